/*
 * Binds the my_works_item layout, a LinearLayout root containing a LinearLayout, four ImageViews
 * and four TextViews, all nine exposed as public fields. bind verifies the root's tag, and the
 * constructor fills a ten-slot array through mapBindings and casts each slot. invalidateAll then
 * marks the binding dirty. With no variables or observed fields, executeBindings only resets the
 * flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class MyWorksItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * ll_imgs takes slot 1, the four image views follow at 2 to 5, and the text views take 6 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView ivImg1;
    public final ImageView ivImg2;
    public final ImageView ivImg3;
    public final ImageView ivImg4;
    public final LinearLayout llImgs;
    public final TextView tvName;
    public final TextView tvPing;
    public final TextView tvTime;
    public final TextView tvZan;

    static {
        sViewsWithIds.put(R.id.ll_imgs, 1);
        sViewsWithIds.put(R.id.iv_img1, 2);
        sViewsWithIds.put(R.id.iv_img2, 3);
        sViewsWithIds.put(R.id.iv_img3, 4);
        sViewsWithIds.put(R.id.iv_img4, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_zan, 8);
        sViewsWithIds.put(R.id.tv_ping, 9);
    }

    public MyWorksItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 plus the nine registered ids.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The four image views share one type, so a slot mix-up among them would not fail a cast.
        // Each must read the slot registered for its id, such as iv_img1 at 2.
        this.ivImg1 = (ImageView) bindings[2];
        this.ivImg2 = (ImageView) bindings[3];
        this.ivImg3 = (ImageView) bindings[4];
        this.ivImg4 = (ImageView) bindings[5];
        // llImgs reads slot 1 even though it is assigned after the image views. The order of these
        // assignments does not matter, only the slot numbers do.
        this.llImgs = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag so that only the binding tag set by setRootTag remains on
        // it.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[6];
        this.tvPing = (TextView) bindings[9];
        this.tvTime = (TextView) bindings[7];
        this.tvZan = (TextView) bindings[8];
        setRootTag(root);
        // Runs last, after every final field is assigned, so a scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit under the lock shared with hasPendingBindings and executeBindings,
            // then requests the rebind outside the lock.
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
        // Every variable id is rejected, because this binding declares none.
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
            // Clearing the flag is the whole pass; no view property is assigned here.
            this.mDirtyFlags = 0;
        }
    }

    public static MyWorksItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout and builds this binding from the
        // tagged root.
        return DataBindingUtil.<MyWorksItemBinding>inflate(inflater, R.layout.my_works_item, root, attachToRoot, bindingComponent);
    }

    public static MyWorksItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.my_works_item, null, false), bindingComponent);
    }

    public static MyWorksItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException instead of returning a binding.
        if ("layout/my_works_item_0".equals(view.getTag())) {
            return new MyWorksItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
