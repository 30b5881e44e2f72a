/*
 * Binds the only_recycler layout, a LinearLayout root around a single LmRecyclerView, and exposes
 * that list as the public recyclerView field. The constructor maps the two views once, clears the
 * root's layout tag, attaches itself to the root and schedules a rebind. The static inflate
 * overloads either let DataBindingUtil inflate against a parent or inflate with no parent and hand
 * the view to bind, which checks the tag before constructing. The dirty flags only track whether a
 * rebind is pending, because the binding holds no variables.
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

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class OnlyRecyclerBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds one entry, recycler_view in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps the binding pending until the first executeBindings, even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LmRecyclerView recyclerView;

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public OnlyRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: index 0 is the root LinearLayout and index 1 the list.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that bind matched, so it is not read again.
        this.mboundView0.setTag(null);
        this.recyclerView = (LmRecyclerView) bindings[1];
        // Links the binding to the root so DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x1 stands for everything being stale.
            this.mDirtyFlags = 0x1L;
        }
        // Defers the rebind to executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled, so each id reports false.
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
            // Resets the flags; nothing else is updated, since no view here takes a bound value.
            this.mDirtyFlags = 0;
        }
    }

    public static OnlyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OnlyRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent-aware path applies the parent's layout params to the root.
        return DataBindingUtil.<OnlyRecyclerBinding>inflate(inflater, R.layout.only_recycler, root, attachToRoot, bindingComponent);
    }

    public static OnlyRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OnlyRecyclerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root ignores parent layout params, then validates the
        // tag in bind.
        return bind(inflater.inflate(R.layout.only_recycler, null, false), bindingComponent);
    }

    public static OnlyRecyclerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OnlyRecyclerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws, and the exception message includes the actual tag.
        if ("layout/only_recycler_0".equals(view.getTag())) {
            return new OnlyRecyclerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
