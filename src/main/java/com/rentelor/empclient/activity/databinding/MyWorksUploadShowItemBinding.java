/*
 * Binds the my_works_upload_show_item layout, a RelativeLayout root holding two ImageViews, and
 * hands those images to callers as final fields. The parentless inflate and both bind overloads
 * reach the constructor through the tag check in bind, while the parent-aware inflate goes through
 * DataBindingUtil. The constructor looks the views up once and then schedules a rebind. No
 * variables are handled, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only raises and clears one bit.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentelor.empclient.activity.R;

public class MyWorksUploadShowItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is kept for the root,
     * so ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding already counts as pending before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final ImageView ivAdd;
    public final ImageView ivDel;

    static {
        sViewsWithIds.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.iv_del, 2);
    }

    public MyWorksUploadShowItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two ids registered above, so iv_add lands in 1 and
        // iv_del in 2, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivAdd = (ImageView) bindings[1];
        this.ivDel = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the layout tag that bind matched, now that the root has been mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses; setting it marks the whole layout stale.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from invalidateAll until executeBindings resets it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so every call reports false.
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
            // Resetting the flags under the lock is the whole rebind, because no view here takes a
            // bound value; afterwards hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    public static MyWorksUploadShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadShowItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against the given parent, so the root receives that parent's
        // layout params.
        return DataBindingUtil.<MyWorksUploadShowItemBinding>inflate(inflater, R.layout.my_works_upload_show_item, root, attachToRoot, bindingComponent);
    }

    public static MyWorksUploadShowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadShowItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then passes the view
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.my_works_upload_show_item, null, false), bindingComponent);
    }

    public static MyWorksUploadShowItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadShowItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects views from any other layout; a null tag also fails, since equals on the literal
        // returns false, and the exception message shows the tag it found.
        if ("layout/my_works_upload_show_item_0".equals(view.getTag())) {
            return new MyWorksUploadShowItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
