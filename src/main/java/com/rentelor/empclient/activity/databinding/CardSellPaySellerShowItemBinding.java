/*
 * Fills two text views of the card_sell_pay_seller_show_item layout from an EmpInfo: the name and
 * the rate. setEmp stores the object, sets dirty bit 0x1 and schedules a rebind, and
 * executeBindings later copies getEmpName and getRate into the two texts. invalidateAll uses a
 * second bit, 0x2, so both a changed EmpInfo and a full refresh pass the 0x3 mask that gates the
 * view updates. The image and container views are only exposed as fields for callers to handle.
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
import com.rentelor.empclient.bean.EmpInfo;

public class CardSellPaySellerShowItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * Slots 1 and 2 have no id in sViewsWithIds; mapBindings finds them through their binding tags
     * and they are written only by executeBindings.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final ImageView ivAdd;
    public final LinearLayout llShow;
    /**
     * Read only inside executeBindings; a change to a field of the same EmpInfo is not observed,
     * so setEmp has to be called again to refresh the texts.
     */
    private EmpInfo mEmp;

    static {
        // Slots 3 and 4 follow the two bound texts at 1 and 2, so mapBindings needs an array of 5.
        sViewsWithIds.put(R.id.ll_show, 3);
        sViewsWithIds.put(R.id.iv_add, 4);
    }

    public CardSellPaySellerShowItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[4];
        this.llShow = (LinearLayout) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clearing the tags of the bound texts removes the binding markers once they have been
        // located.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, kept apart from the EmpInfo bit 0x1 so that setEmp can
            // OR its own bit into the flags.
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
            // Id 4 is the one this layout accepts; any other id falls through and returns false,
            // so the caller knows the variable does not belong here.
            case 4:
                setEmp((EmpInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEmp(EmpInfo Emp) {
        this.mEmp = Emp;
        synchronized (this) {
            // ORs the bit in, so a pending full rebind (0x2) is kept; setting both before a frame
            // leaves 0x3, and one pass handles both.
            this.mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the emp value changed before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public EmpInfo getEmp() {
        return this.mEmp;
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
        String empEmpName = null;
        String empRate = null;
        EmpInfo emp = this.mEmp;
        // For example, after setEmp only, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the getters
        // run; with a null emp they are skipped and both locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && emp != null) {
            empEmpName = emp.getEmpName();
            empRate = emp.getRate();
        }
        // Tested again without the null check, so a null emp still writes null into both texts
        // instead of leaving the old values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, empEmpName);
            TextViewBindingAdapter.setText(this.mboundView2, empRate);
        }
    }

    public static CardSellPaySellerShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Builds the binding in one step from the item layout, attaching to the parent only when
        // asked.
        return DataBindingUtil.<CardSellPaySellerShowItemBinding>inflate(inflater, R.layout.card_sell_pay_seller_show_item, root, attachToRoot, bindingComponent);
    }

    public static CardSellPaySellerShowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerShowItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.card_sell_pay_seller_show_item, null, false), bindingComponent);
    }

    public static CardSellPaySellerShowItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerShowItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this item layout fails the tag check and the exception
        // reports its tag.
        if ("layout/card_sell_pay_seller_show_item_0".equals(view.getTag())) {
            return new CardSellPaySellerShowItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
