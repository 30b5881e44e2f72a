/*
 * Binds the qrcode_pay layout with only its LinearLayout root mapped, so callers reach children
 * through getRoot rather than through fields. With no ids registered, mapBindings fills just slot
 * 0. The constructor clears the root's tag, attaches the binding and schedules a rebind, and
 * executeBindings only resets the single dirty bit.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentelor.empclient.activity.R;

public class QrcodePayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Left null because no child view is looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;

    public QrcodePayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding only the root LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag after bind has matched it.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x1, the one stale bit.
            this.mDirtyFlags = 0x1L;
        }
        // Queues executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only while the bit set by invalidateAll is still present.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id.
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
            // Clears the pending bit; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    public static QrcodePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates against the parent so the root gets that parent's layout params.
        return DataBindingUtil.<QrcodePayBinding>inflate(inflater, R.layout.qrcode_pay, root, attachToRoot, bindingComponent);
    }

    public static QrcodePayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, then the tag check in bind.
        return bind(inflater.inflate(R.layout.qrcode_pay, null, false), bindingComponent);
    }

    public static QrcodePayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from other layouts, or with no tag, throw instead of binding.
        if ("layout/qrcode_pay_0".equals(view.getTag())) {
            return new QrcodePayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
