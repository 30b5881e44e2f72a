/*
 * Exposes the views of the dialog_file_add layout as final fields: the etTitle and etContent edit
 * fields and the tvZi, tvCancel and tvYes text views. The static factories either inflate the
 * layout or take an existing view, and the constructor resolves all six slots in one pass through
 * mapBindings. Nothing is bound from data, so invalidateAll and executeBindings only set and clear
 * the pending flag.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class DialogFileAddBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order in which ids are put here, 1 to 5. With the root at slot 0,
     * the constructor requests an array of 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText etContent;
    public final EditText etTitle;
    public final TextView tvCancel;
    public final TextView tvYes;
    public final TextView tvZi;

    static {
        sViewsWithIds.put(R.id.et_title, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_zi, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.tv_yes, 5);
    }

    public DialogFileAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns one entry per slot. Each cast below must match the widget type found at that id,
        // or a ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etContent = (EditText) bindings[2];
        this.etTitle = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[4];
        this.tvYes = (TextView) bindings[5];
        this.tvZi = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single set bit marks the whole binding dirty. No other flag bits are assigned
            // anywhere in this class.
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
        // Accepts no variables: any id is reported as not handled.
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
            // Resets the flags under the lock, so hasPendingBindings reports false until
            // invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogFileAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFileAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent, attaching to it when attachToRoot is true.
        // DataBindingUtil then supplies the binding for R.layout.dialog_file_add.
        return DataBindingUtil.<DialogFileAddBinding>inflate(inflater, R.layout.dialog_file_add, root, attachToRoot, bindingComponent);
    }

    public static DialogFileAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFileAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_file_add, null, false), bindingComponent);
    }

    public static DialogFileAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogFileAddBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_file_add_0".equals(view.getTag())) {
            return new DialogFileAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
