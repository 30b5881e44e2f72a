/*
 * Binds one Customer to a list row layout: the name, mobile and card type name go into three
 * TextViews that are not exposed, while the gender ImageView and the days TextView are public for
 * callers to set directly. setBean stores the customer, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings copies and clears the flags under the lock,
 * and when either bit is set, reads the three getters and writes all three texts. setVariable
 * routes variable id 2 to setBean, so the same row can be filled by id or by the typed setter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Customer;

public class CrmListItem1Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * The three text views carry no ids, only binding slots 1 to 3, so they are reachable only
     * through executeBindings.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final ImageView ivGender;
    public final TextView tvDays;
    /**
     * The row's data; null is allowed and clears the three texts on the next pass.
     */
    private Customer mBean;

    static {
        // Id-mapped views start at slot 4 because slots 1 to 3 are already taken by the bound text
        // views.
        sViewsWithIds.put(R.id.iv_gender, 4);
        sViewsWithIds.put(R.id.tv_days, 5);
    }

    public CrmListItem1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivGender = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapping, since the binding now holds a direct
        // reference to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDays = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 rather than ORing it, which also drops bit 0x1; the 0x3 mask in
            // executeBindings covers either bit, so the texts are still rewritten.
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
            // Any other id returns false so the caller knows this binding has no such variable.
            case 2:
                setBean((Customer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(Customer Bean) {
        // The field is written before the lock, and the flag is set inside it so a running pass
        // cannot lose the bit while it reads and clears the flags.
        this.mBean = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 2 changed, then schedules the pass
        // that writes the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public Customer getBean() {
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
            // Copying and zeroing under the lock lets later setBean calls mark new work while this
            // pass uses its snapshot.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String beanName = null;
        String beanMobile = null;
        String beanCardTypeName = null;
        Customer bean = this.mBean;
        // Example: after setBean the flags are 0x1 and 0x1 & 0x3 is non-zero, so the three getters
        // are read; with a null bean they stay null.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanName = bean.getName();
            beanMobile = bean.getMobile();
            beanCardTypeName = bean.getCardTypeName();
        }
        // Runs even for a null bean, so a row reused for no customer shows empty texts rather than
        // old values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanName);
            TextViewBindingAdapter.setText(this.mboundView2, beanMobile);
            TextViewBindingAdapter.setText(this.mboundView3, beanCardTypeName);
        }
    }

    public static CrmListItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CrmListItem1Binding>inflate(inflater, R.layout.crm_list_item_1, root, attachToRoot, bindingComponent);
    }

    public static CrmListItem1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListItem1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation followed by bind keeps the same tag check as wrapping an existing
        // view.
        return bind(inflater.inflate(R.layout.crm_list_item_1, null, false), bindingComponent);
    }

    public static CrmListItem1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListItem1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for crm_list_item_1 is accepted; otherwise the exception shows the
        // tag that was found.
        if ("layout/crm_list_item_1_0".equals(view.getTag())) {
            return new CrmListItem1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
