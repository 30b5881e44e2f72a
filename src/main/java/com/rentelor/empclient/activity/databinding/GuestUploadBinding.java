/*
 * Wraps the guest_upload layout, a LinearLayout root holding an EditText, a TextView and a
 * RecyclerView, reached as etDesc, tvCountDesc and rvImg. Each inflate and bind overload ends in
 * the constructor. The constructor finds the three views in one walk of the tree and then calls
 * invalidateAll. The layout has no variables, so nothing is pushed into these views here:
 * setVariable and onFieldChange return false and executeBindings only clears the dirty bits.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class GuestUploadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot map in layout order: et_desc to 1, tv_count_desc to 2 and rv_img to 3; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText etDesc;
    public final RecyclerView rvImg;
    public final TextView tvCountDesc;

    static {
        sViewsWithIds.put(R.id.et_desc, 1);
        sViewsWithIds.put(R.id.tv_count_desc, 2);
        sViewsWithIds.put(R.id.rv_img, 3);
    }

    public GuestUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 holds the root plus three id'd views; for example bindings[3] is the view with
        // R.id.rv_img and becomes rvImg.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etDesc = (EditText) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvImg = (RecyclerView) bindings[3];
        this.tvCountDesc = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty from the start; the pass it requests finds no views to update
        // and only zeroes the flags.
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
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; returning false tells the caller the value was not stored.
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

    public static GuestUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuestUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<GuestUploadBinding>inflate(inflater, R.layout.guest_upload, root, attachToRoot, bindingComponent);
    }

    public static GuestUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GuestUploadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This is the parentless path: no container is used while inflating, and the result is
        // validated through bind(), which throws if the root lacks the guest_upload layout tag.
        return bind(inflater.inflate(R.layout.guest_upload, null, false), bindingComponent);
    }

    public static GuestUploadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GuestUploadBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/guest_upload_0".equals(view.getTag())) {
            return new GuestUploadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
