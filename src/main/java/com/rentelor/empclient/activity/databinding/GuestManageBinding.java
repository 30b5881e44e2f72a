/*
 * Binds the guest_manage layout: a root LinearLayout with two list views that the constructor
 * exposes as fields, rvDate (a standard RecyclerView) and rvList. The static inflate and bind
 * overloads all lead to the constructor. The layout has no variables, so the caller must give both
 * lists their adapters and data.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class GuestManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rv_date maps to slot 1 and rv_list to slot 2, with the root in slot 0, giving the array size
     * of 3 used below.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_date, 1);
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.RecyclerView rvDate;
    public final com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView rvList;
    private long mDirtyFlags = -1L;
    public GuestManageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a later static bind on this same view fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.rvDate = (android.support.v7.widget.RecyclerView) bindings[1];
        // If the layout uses another class at slot 2, this cast throws ClassCastException while
        // the binding is built.
        this.rvList = (com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks a rebind as pending; hasPendingBindings stays true until executeBindings
                // resets the flag to 0.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observables registered in the super call, there is nothing here to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flag under the lock, and does nothing else.
            mDirtyFlags = 0;
        }
    }
    public static GuestManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GuestManageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates guest_manage with the given component. When attachToRoot is
        // false, root only supplies layout params.
        return DataBindingUtil.<GuestManageBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.guest_manage, root, attachToRoot, bindingComponent);
    }
    public static GuestManageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuestManageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the new root to bind, which checks its tag.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.guest_manage, null, false), bindingComponent);
    }
    public static GuestManageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GuestManageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the tag is exactly "layout/guest_manage_0".
        if (!"layout/guest_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuestManageBinding(bindingComponent, view);
    }
}
