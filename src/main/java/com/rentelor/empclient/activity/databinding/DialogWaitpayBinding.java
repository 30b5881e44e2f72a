/*
 * Wraps the dialog_waitpay layout, a LinearLayout root holding the id'd views ll_alert and
 * tv_giveup, exposed as llAlert and tvGiveup. Callers get an instance from inflate or bind. The
 * constructor maps the views once, then invalidateAll marks the binding dirty and schedules a
 * pass. With no variables declared, setVariable and onFieldChange answer false for every call and
 * executeBindings merely clears the flags.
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

public class DialogWaitpayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * ll_alert maps to slot 1 and tv_giveup to slot 2 in the array from mapBindings, with slot 0
     * being the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout llAlert;
    public final TextView tvGiveup;

    static {
        sViewsWithIds.put(R.id.ll_alert, 1);
        sViewsWithIds.put(R.id.tv_giveup, 2);
    }

    public DialogWaitpayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is one root slot plus two id'd views, so bindings[1] and bindings[2] are the only
        // non-root slots read.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llAlert = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGiveup = (TextView) bindings[2];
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
        // This stays true from construction until executeBindings has run: the field starts at -1,
        // invalidateAll sets it to 0x1, and only executeBindings brings it to 0.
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

    public static DialogWaitpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogWaitpayBinding>inflate(inflater, R.layout.dialog_waitpay, root, attachToRoot, bindingComponent);
    }

    public static DialogWaitpayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitpayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_waitpay, null, false), bindingComponent);
    }

    public static DialogWaitpayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWaitpayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout string is accepted. Anything else throws a
        // RuntimeException naming the tag, and that includes a view already bound once, since its
        // tag was cleared.
        if ("layout/dialog_waitpay_0".equals(view.getTag())) {
            return new DialogWaitpayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
