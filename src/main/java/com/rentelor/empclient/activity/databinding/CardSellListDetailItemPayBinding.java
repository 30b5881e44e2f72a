/*
 * Gives typed access to the card_sell_list_detail_item_pay layout: a LinearLayout root holding
 * tvName and tvDesc. The views match those of the detail item binding, but they come from a
 * separate layout resource and tag key, so a view inflated from one cannot be bound as the other.
 * The constructor maps and stores the views, and invalidateAll then marks the binding dirty.
 * executeBindings only resets the flags because the layout declares no variables.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class CardSellListDetailItemPayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at first, so the binding reads as pending even before invalidateAll narrows
     * the value to 0x1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvDesc;
    public final TextView tvName;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
    }

    public CardSellListDetailItemPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills slot 0 with the root and slots 1 and 2 from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are zeroed under the same lock that invalidateAll uses. An invalidation made
        // after this point therefore survives and schedules its own pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellListDetailItemPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailItemPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellListDetailItemPayBinding>inflate(inflater, R.layout.card_sell_list_detail_item_pay, root, attachToRoot, bindingComponent);
    }

    public static CardSellListDetailItemPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailItemPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and not attached, then checked by bind. A
        // parent-aware inflate must use the overload that takes a ViewGroup.
        return bind(inflater.inflate(R.layout.card_sell_list_detail_item_pay, null, false), bindingComponent);
    }

    public static CardSellListDetailItemPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailItemPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's key, such as the detail item's key, ends in a
        // RuntimeException.
        if ("layout/card_sell_list_detail_item_pay_0".equals(view.getTag())) {
            return new CardSellListDetailItemPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
