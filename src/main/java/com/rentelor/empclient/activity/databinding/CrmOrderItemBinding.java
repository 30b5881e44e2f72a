/*
 * Exposes the four id'd TextViews of the crm_order_item layout, and keeps the root LinearLayout
 * private. It has no variables and writes no data itself. mapBindings fills a five-slot array
 * whose slot 0 is the root, and the constructor copies the slots into fields, tags the root and
 * requests a rebind. bind() only builds the object when the root carries the layout's tag, and
 * each inflate overload ends either in that check or in DataBindingUtil.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class CrmOrderItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_prj, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        // tv_status takes the last slot, 4, which matches the array size of 5 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_status, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvPrj;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;

    /**
     * Starts as all ones. The constructor's invalidateAll sets it to 0x1, and only executeBindings
     * sets it back to 0, which is the only way hasPendingBindings turns false.
     */
    private long mDirtyFlags = -1L;

    public CrmOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping, so bind() rejects the same root a second
        // time.
        this.mboundView0.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvPrj = (android.widget.TextView) bindings[2];
        this.tvStatus = (android.widget.TextView) bindings[4];
        this.tvTime = (android.widget.TextView) bindings[1];
        // Tags the root with this binding before invalidateAll asks for the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable and returns false for every id, so a caller trying to set one learns
        // that nothing was bound.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole rebind; the TextViews keep whatever text the caller
            // gave them.
            mDirtyFlags = 0;
        }
    }

    public static CrmOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CrmOrderItemBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.crm_order_item, root, attachToRoot, bindingComponent);
    }
    public static CrmOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the view is never attached; bind() then checks its tag and builds the
        // binding.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.crm_order_item, null, false), bindingComponent);
    }
    public static CrmOrderItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag throws RuntimeException naming the tag that was found.
        if (!"layout/crm_order_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrmOrderItemBinding(bindingComponent, view);
    }
}
