/*
 * Gives direct access to the card_sell_pay_input layout's root LinearLayout and its two text
 * views, one for display and one for confirming. The inflate overloads and bind all reach the
 * constructor, which fills a three-slot array through mapBindings and keeps the two texts as
 * public fields. No variables are bound, so one dirty bit is set by invalidateAll and cleared by
 * executeBindings without any view being written.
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

public class CardSellPayInputBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvOk;
    public final TextView tvShow;

    static {
        // The root takes slot 0 and these ids take slots 1 and 2, giving the array size of 3 used
        // by mapBindings.
        sViewsWithIds.put(R.id.tv_show, 1);
        sViewsWithIds.put(R.id.tv_ok, 2);
    }

    public CardSellPayInputBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout marker tag now that the binding holds the view.
        this.mboundView0.setTag(null);
        this.tvOk = (TextView) bindings[2];
        this.tvShow = (TextView) bindings[1];
        setRootTag(root);
        // Must stay last so that every field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses; it means a full rebind.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the whole effect of this pass, since there are no expressions to
        // evaluate.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellPayInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the inflated root to the given parent only when attachToRoot is true.
        return DataBindingUtil.<CardSellPayInputBinding>inflate(inflater, R.layout.card_sell_pay_input, root, attachToRoot, bindingComponent);
    }

    public static CardSellPayInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayInputBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent to the inflater and then checks the resulting view's tag through
        // bind.
        return bind(inflater.inflate(R.layout.card_sell_pay_input, null, false), bindingComponent);
    }

    public static CardSellPayInputBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayInputBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from card_sell_pay_input carries this tag, so any other view, or
        // one with no tag, causes the exception below.
        if ("layout/card_sell_pay_input_0".equals(view.getTag())) {
            return new CardSellPayInputBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
