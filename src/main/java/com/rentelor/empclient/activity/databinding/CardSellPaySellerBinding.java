/*
 * Keeps a reference to the one RecyclerView inside the card_sell_pay_seller layout, whose root is
 * a LinearLayout. Callers get an instance from inflate or bind, and both reach the constructor,
 * which locates the list through mapBindings and then schedules a first rebind. With no variables,
 * executeBindings only clears the dirty bit that invalidateAll sets.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentelor.empclient.activity.R;

public class CardSellPaySellerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RecyclerView rvEmp;

    static {
        // A single id at slot 1 plus the root at slot 0 gives the array size of 2.
        sViewsWithIds.put(R.id.rv_emp, 1);
    }

    public CardSellPaySellerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns the root at index 0 and the RecyclerView at index 1; a layout whose rv_emp is
        // not a RecyclerView fails the cast below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvEmp = (RecyclerView) bindings[1];
        // Stores this binding on the root so DataBindingUtil can return it when given the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit under the same lock that executeBindings uses to clear it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so the call always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset here, so hasPendingBindings returns false until the next
            // invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellPaySellerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into the parent and builds this binding in
        // one step.
        return DataBindingUtil.<CardSellPaySellerBinding>inflate(inflater, R.layout.card_sell_pay_seller, root, attachToRoot, bindingComponent);
    }

    public static CardSellPaySellerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root is neither attached nor measured against a container
        // before bind checks its tag.
        return bind(inflater.inflate(R.layout.card_sell_pay_seller, null, false), bindingComponent);
    }

    public static CardSellPaySellerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only views whose tag marks them as the root of card_sell_pay_seller.
        if ("layout/card_sell_pay_seller_0".equals(view.getTag())) {
            return new CardSellPaySellerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
