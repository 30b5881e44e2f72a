/*
 * Binds the crm layout to a CustomerCount bean and exposes the search box, the filter rows and the
 * pull-to-refresh scroll view as fields. setBean, or setVariable with id 2, stores the bean, marks
 * flag 0x1 and requests a rebind; invalidateAll marks 0x2 instead. executeBindings then copies six
 * counts from the bean into the six unnamed TextViews at slots 1 to 6, turning each into a String
 * with String.valueOf. The views' text changes only when executeBindings runs after such a
 * request.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.pulltorefresh.PullToRefreshScrollView;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CustomerCount;

public class CrmBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the bean changed and bit 0x2 means everything was invalidated. executeBindings
     * tests both together with the mask 0x3.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    public final EditText etSearch;
    public final ImageView ivDelete;
    public final LinearLayout llAll;
    public final LinearLayout llBirth;
    public final LinearLayout llLess;
    public final LinearLayout llLosing;
    public final LinearLayout llOver;
    public final LinearLayout llPayback;
    public final PullToRefreshScrollView svInfo;
    public final TextView tvSearch;
    /**
     * Holds whatever was last passed to setBean, possibly null. Only getBean and executeBindings
     * read it.
     */
    private CustomerCount mBean;

    static {
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.iv_delete, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.sv_info, 10);
        sViewsWithIds.put(R.id.ll_all, 11);
        sViewsWithIds.put(R.id.ll_birth, 12);
        sViewsWithIds.put(R.id.ll_over, 13);
        sViewsWithIds.put(R.id.ll_less, 14);
        sViewsWithIds.put(R.id.ll_payback, 15);
        sViewsWithIds.put(R.id.ll_losing, 16);
    }

    public CrmBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots: 0 is the root, 1 to 6 are the bound TextViews, and 7 to 16 are the id
        // lookups above. Slots 1 to 6 are not in sViewsWithIds, so mapBindings finds them by the
        // tags that the following lines clear.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[7];
        this.ivDelete = (ImageView) bindings[8];
        this.llAll = (LinearLayout) bindings[11];
        this.llBirth = (LinearLayout) bindings[12];
        this.llLess = (LinearLayout) bindings[14];
        this.llLosing = (LinearLayout) bindings[16];
        this.llOver = (LinearLayout) bindings[13];
        this.llPayback = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each view that mapBindings found by tag has that tag cleared once it is held in a field,
        // starting with the root.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.svInfo = (PullToRefreshScrollView) bindings[10];
        this.tvSearch = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than 0x1, so a full invalidation can be told apart from a bean
            // change. Both pass the 0x3 test, so either way all six texts are rewritten.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 2 is the bean variable. Any other id leaves the bean untouched and returns false,
            // so the caller knows it was not handled.
            case 2:
                setBean((CustomerCount) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(CustomerCount Bean) {
        // The field is assigned before the flag is raised, so a rebind triggered by this call
        // already sees the new bean. notifyPropertyChanged(2) then tells property listeners on
        // this binding that the bean changed.
        this.mBean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public CustomerCount getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String beanMyMemberNo = null;
        String beanCountBirthday = null;
        String beanToActivate = null;
        String beanLowbalance = null;
        String beanCountPayback = null;
        String beanCountLastday = null;
        CustomerCount bean = this.mBean;
        // Example: after setBean(x) the flags are 0x1, and 0x1 & 0x3 is 1, so the six getters are
        // read. With flags at 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanMyMemberNo = String.valueOf(bean.getMyMemberNo());
            beanCountBirthday = String.valueOf(bean.getCountBirthday());
            beanToActivate = String.valueOf(bean.getToActivate());
            beanLowbalance = String.valueOf(bean.getLowbalance());
            beanCountPayback = String.valueOf(bean.getCountPayback());
            beanCountLastday = String.valueOf(bean.getCountLastday());
        }
        // This test is repeated without the null check, so a null bean still passes null text to
        // all six TextViews.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanMyMemberNo);
            TextViewBindingAdapter.setText(this.mboundView2, beanCountBirthday);
            TextViewBindingAdapter.setText(this.mboundView3, beanToActivate);
            TextViewBindingAdapter.setText(this.mboundView4, beanLowbalance);
            TextViewBindingAdapter.setText(this.mboundView5, beanCountPayback);
            TextViewBindingAdapter.setText(this.mboundView6, beanCountLastday);
        }
    }

    public static CrmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CrmBinding>inflate(inflater, R.layout.crm, root, attachToRoot, bindingComponent);
    }

    public static CrmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.crm, null, false), bindingComponent);
    }

    public static CrmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the crm layout is accepted; anything else raises the
        // RuntimeException below.
        if ("layout/crm_0".equals(view.getTag())) {
            return new CrmBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
