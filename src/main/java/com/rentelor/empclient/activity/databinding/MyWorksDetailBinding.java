/*
 * Binds the my_works_detail layout, exposing thirteen views under a LinearLayout root: a
 * ScrollView, two LinearLayouts, four ImageViews, five TextViews and one RecyclerView.
 * Construction goes through bind, which checks the root's layout tag, and then the constructor,
 * which collects views by id into a fourteen-slot array and casts each one to its field type.
 * Because it holds no variables, its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class MyWorksDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 13 in the order registered below. Each field in the constructor
     * must read the same slot its id is registered under.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView ivImg1;
    public final ImageView ivImg2;
    public final ImageView ivImg3;
    public final ImageView ivImg4;
    public final LinearLayout llAll;
    public final LinearLayout llImgs2;
    public final RecyclerView rvTags;
    public final ScrollView scrollView;
    public final TextView tvEdit;
    public final TextView tvPing;
    public final TextView tvTime;
    public final TextView tvTitle;
    public final TextView tvZan;

    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.ll_all, 2);
        sViewsWithIds.put(R.id.iv_img1, 3);
        sViewsWithIds.put(R.id.iv_img2, 4);
        sViewsWithIds.put(R.id.ll_imgs2, 5);
        sViewsWithIds.put(R.id.iv_img3, 6);
        sViewsWithIds.put(R.id.iv_img4, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_zan, 10);
        sViewsWithIds.put(R.id.tv_ping, 11);
        sViewsWithIds.put(R.id.rv_tags, 12);
        sViewsWithIds.put(R.id.tv_edit, 13);
    }

    public MyWorksDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at index 0 plus the thirteen registered ids.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // Each cast uses the slot from the static table. For example, iv_img3 is registered as 6,
        // so ivImg3 reads bindings[6]. A layout view of another type throws ClassCastException
        // here.
        this.ivImg1 = (ImageView) bindings[3];
        this.ivImg2 = (ImageView) bindings[4];
        this.ivImg3 = (ImageView) bindings[6];
        this.ivImg4 = (ImageView) bindings[7];
        this.llAll = (LinearLayout) bindings[2];
        this.llImgs2 = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvTags = (RecyclerView) bindings[12];
        this.scrollView = (ScrollView) bindings[1];
        this.tvEdit = (TextView) bindings[13];
        this.tvPing = (TextView) bindings[11];
        this.tvTime = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[8];
        this.tvZan = (TextView) bindings[10];
        // Stores this binding on the root view after the plain tag is cleared, so the binding can
        // be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written under the same lock that hasPendingBindings and executeBindings
            // use. requestRebind, called after the lock is released, schedules a later pass that
            // runs executeBindings.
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
        // No variable id is recognised, so every call reports false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flag under the lock makes a later hasPendingBindings return
        // false. No view property is written in this pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static MyWorksDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Supplying a parent lets its layout parameters apply to the inflated root. attachToRoot
        // decides whether the root is also added to that parent.
        return DataBindingUtil.<MyWorksDetailBinding>inflate(inflater, R.layout.my_works_detail, root, attachToRoot, bindingComponent);
    }

    public static MyWorksDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.my_works_detail, null, false), bindingComponent);
    }

    public static MyWorksDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/my_works_detail_0".equals(view.getTag())) {
            return new MyWorksDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
