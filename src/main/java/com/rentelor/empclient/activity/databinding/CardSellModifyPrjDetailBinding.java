/*
 * Binds a ProjectDetail, the variable prjd, to the card_sell_modify_prj_detail layout, filling
 * five TextViews with the project name, buy times, buy amount, description and to-date. No view
 * here has an id, so sViewsWithIds is null and mapBindings locates all six views by their binding
 * tags. setPrjd, or setVariable with id 6, stores the object, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings clears both bits and writes every text
 * when either was set. bind admits only a root tagged with this layout's key.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ProjectDetail;

public class CardSellModifyPrjDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view in this layout is looked up by id; every slot comes from binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final TextView tvDate;
    private ProjectDetail mPrjd;

    public CardSellModifyPrjDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0, four unnamed TextViews at 1 to 4, and tvDate at 5. tvDate is
        // public yet is still filled from data.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDate = (TextView) bindings[5];
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Id 6 is the only variable accepted; other ids return false and change nothing.
            case 6:
                setPrjd((ProjectDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPrjd(ProjectDetail Prjd) {
        // Stores the object outside the lock and then sets bit 0x1. A rebind is therefore due even
        // when the same object is passed again, for example after its values changed.
        this.mPrjd = Prjd;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Fires a change notification for id 6, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public ProjectDetail getPrjd() {
        return this.mPrjd;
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
        String prjdProjectName = null;
        String prjdBuyTimes = null;
        String prjdBuyAmt = null;
        String prjdDesc = null;
        String prjdToDate = null;
        ProjectDetail prjd = this.mPrjd;
        // Both conditions are needed. The mask skips work when nothing is dirty, and the null
        // check keeps a missing prjd from throwing, which leaves all five strings null.
        if ((dirtyFlags & 0x3L) != 0 && prjd != null) {
            prjdProjectName = prjd.getProjectName();
            // getBuyTimes and getBuyAmt already return strings, so no conversion happens before
            // they reach the views.
            prjdBuyTimes = prjd.getBuyTimes();
            prjdBuyAmt = prjd.getBuyAmt();
            prjdDesc = prjd.getDesc();
            prjdToDate = prjd.getToDate();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, prjdProjectName);
            TextViewBindingAdapter.setText(this.mboundView2, prjdBuyTimes);
            TextViewBindingAdapter.setText(this.mboundView3, prjdBuyAmt);
            TextViewBindingAdapter.setText(this.mboundView4, prjdDesc);
            // tvDate receives the to-date on every pass, so text the caller sets on it directly is
            // replaced at the next rebind.
            TextViewBindingAdapter.setText(this.tvDate, prjdToDate);
        }
    }

    public static CardSellModifyPrjDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellModifyPrjDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellModifyPrjDetailBinding>inflate(inflater, R.layout.card_sell_modify_prj_detail, root, attachToRoot, bindingComponent);
    }

    public static CardSellModifyPrjDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellModifyPrjDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_modify_prj_detail, null, false), bindingComponent);
    }

    public static CardSellModifyPrjDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellModifyPrjDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag, including one from a different layout, raises a
        // RuntimeException.
        if ("layout/card_sell_modify_prj_detail_0".equals(view.getTag())) {
            return new CardSellModifyPrjDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
