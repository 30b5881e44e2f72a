/*
 * Wraps the account history row layout and exposes its four text views as public fields, which
 * callers fill in code; no layout variables are bound. Every static inflate and bind overload ends
 * in the constructor. The constructor maps views by id into a five-slot array, attaches this
 * binding to the root and marks it dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, and executeBindings only clears it, so a rebind
 * writes nothing to the views.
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

public class AccountHistoryChildLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the array built by mapBindings; index 0 is kept for
     * the root, so these ids take 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView accountTypeTv;
    public final TextView actionMoneyTv;
    public final TextView actionTypeTv;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView storeNumTv;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_num_tv, 1);
        sViewsWithIds.put(R.id.account_type_tv, 2);
        sViewsWithIds.put(R.id.action_type_tv, 3);
        sViewsWithIds.put(R.id.action_money_tv, 4);
    }

    public AccountHistoryChildLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The size 5 covers the root plus the four id-mapped views; if a view at one of these ids
        // is not the class its field expects, the casts below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.accountTypeTv = (TextView) bindings[2];
        this.actionMoneyTv = (TextView) bindings[4];
        this.actionTypeTv = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this, getTag on the root returns null, so passing the same view to bind again
        // reaches the exception there.
        this.mboundView0.setTag(null);
        this.storeNumTv = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty; with no variables this single bit is all
            // that is used.
            this.mDirtyFlags = 1;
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AccountHistoryChildLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountHistoryChildLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AccountHistoryChildLayoutBinding) DataBindingUtil.inflate(inflater, (int) R.layout.account_history_child_layout, root, attachToRoot, bindingComponent);
    }

    public static AccountHistoryChildLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AccountHistoryChildLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent gives a detached view whose root layout parameters from XML
        // are not applied; bind then checks its tag.
        return bind(inflater.inflate(R.layout.account_history_child_layout, null, false), bindingComponent);
    }

    public static AccountHistoryChildLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AccountHistoryChildLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a view with no tag falls through to the exception
        // instead of a NullPointerException.
        if ("layout/account_history_child_layout_0".equals(view.getTag())) {
            return new AccountHistoryChildLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
