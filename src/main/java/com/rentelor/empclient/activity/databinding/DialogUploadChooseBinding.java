/*
 * Binds the dialog_upload_choose layout, a LinearLayout root holding three id'd LinearLayouts kept
 * in public final fields. The static inflate and bind overloads all funnel into the constructor.
 * The constructor fetches the views in one tree walk and then calls invalidateAll to schedule a
 * pass. No variables exist, so setVariable and onFieldChange return false and executeBindings only
 * resets the dirty bits.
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

import com.rentelor.empclient.activity.R;

public class DialogUploadChooseBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot map for mapBindings, in layout order: ll_hair to 1, ll_nail to 2 and ll_face to 3; slot
     * 0 stays the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout llFace;
    public final LinearLayout llHair;
    public final LinearLayout llNail;

    static {
        sViewsWithIds.put(R.id.ll_hair, 1);
        sViewsWithIds.put(R.id.ll_nail, 2);
        sViewsWithIds.put(R.id.ll_face, 3);
    }

    public DialogUploadChooseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 is the root plus three id'd views, and each index read below must match the
        // static block; for example bindings[3] holds the view with R.id.ll_face, so llFace
        // receives it.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llFace = (LinearLayout) bindings[3];
        this.llHair = (LinearLayout) bindings[1];
        this.llNail = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means this view cannot be handed to bind() again, because
        // the tag check there would throw.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule a pass that ends in executeBindings, which
        // then sets the flags back to 0.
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

    public static DialogUploadChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUploadChooseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike the parentless overloads, this path lets the inflater use root for the new view's
        // layout parameters and attach the view when attachToRoot is true.
        return DataBindingUtil.<DialogUploadChooseBinding>inflate(inflater, R.layout.dialog_upload_choose, root, attachToRoot, bindingComponent);
    }

    public static DialogUploadChooseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUploadChooseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_upload_choose, null, false), bindingComponent);
    }

    public static DialogUploadChooseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUploadChooseBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_upload_choose_0".equals(view.getTag())) {
            return new DialogUploadChooseBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
