/*
 * Binds the sales_history_item layout to five public TextViews under a LinearLayout root: shop
 * name, status, date-time, price and income. Callers fill these views directly. The static inflate
 * and bind methods all reach the constructor, which finds the views in one pass over the tree,
 * clears the root's layout tag, attaches the binding to the root and requests a rebind. Because
 * the layout has no variables, the dirty flag is the only state, set by invalidateAll and cleared
 * by executeBindings under the same lock.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class SalesHistoryItemBinding extends ViewDataBinding {
    public final TextView tvDatetime;

    public final TextView tvIncome;

    public final TextView tvPrice;

    public final TextView tvShopName;

    public final TextView tvStatus;

    private final LinearLayout mboundView0;

    /**
     * Null since the layout pulls in no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // Indices run 1 to 5 in this order; 0 is the root, so the constructor's array length is 6.
        // The order here need not match the order of the public fields, only the casts below.
        sViewsWithIds.put(R.id.tv_shop_name, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_datetime, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_income, 5);
    }

    /**
     * Begins as -1 rather than 0 so hasPendingBindings is true before the first rebind; any
     * non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public SalesHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are registered, so onFieldChange is never given anything to
        // track.
        super(bindingComponent, root, 0);
        // For example, the view with R.id.tv_price is stored at bindings[4] and assigned to
        // tvPrice below; a view id missing from the layout would leave its slot null.
        final Object[]bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root; its layout tag is cleared after mapping, so calling bind on it
        // again throws.
        this.mboundView0.setTag(null);
        this.tvDatetime = (android.widget.TextView) bindings[3];
        this.tvIncome = (android.widget.TextView) bindings[5];
        this.tvPrice = (android.widget.TextView) bindings[4];
        this.tvShopName = (android.widget.TextView) bindings[1];
        this.tvStatus = (android.widget.TextView) bindings[2];
        // Attaches this binding to the root view so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every call resets the flags to 1 rather than OR-ing bits in, since one flag covers
            // the whole layout.
            mDirtyFlags = 1L;
        }
        // Asks the base class to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if ( mDirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable ids exist for this layout, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized(this) {
            // The old value is taken and the flag zeroed in one locked step; nothing else is
            // applied because no view here has a binding expression.
            prevDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    public static SalesHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SalesHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The overloads without a component pass DataBindingUtil's default one and end up here or
        // in the parentless inflate below.
        return android.databinding.DataBindingUtil.<SalesHistoryItemBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.sales_history_item, root, attachToRoot, bindingComponent);
    }

    public static SalesHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SalesHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent means the root's layout params are not generated from a container and the view
        // is not attached anywhere.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.sales_history_item, null, false), bindingComponent);
    }

    public static SalesHistoryItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SalesHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag ends in _0, which marks the root of this layout; a view from another layout or
        // an untagged view throws here.
        if (!"layout/sales_history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SalesHistoryItemBinding(bindingComponent, view);
    }
}
