/*
 * Binds the today_service_b layout to public fields under a LinearLayout root: an avatar, nine
 * header TextViews and an LmRecyclerView. Each static inflate or bind call passes a tagged root to
 * the constructor. The constructor fetches all ten id views in one tree walk, clears the root's
 * tag, stores the binding on the root and requests the first rebind. The layout has no variables
 * or observed fields, so the dirty flag is the only state, toggled between invalidateAll and
 * executeBindings under a lock.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class TodayServiceBBinding extends ViewDataBinding {
    public final ImageView ivAvatar;

    public final LmRecyclerView recyclerView;

    /**
     * Read from the view with id tv_, stored at slot 3.
     */
    public final TextView tv;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    public final TextView tv4;

    public final TextView tvId;

    public final TextView tvJob;

    public final TextView tvName;

    private final LinearLayout mboundView0;

    /**
     * No bound layouts are included, so this is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // Ids fill slots 1 to 10 in this order; with the root at 0 that makes the 11 slots mapped
        // below.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_id, 2);
        sViewsWithIds.put(R.id.tv_, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_job, 5);
        sViewsWithIds.put(R.id.tv_1, 6);
        sViewsWithIds.put(R.id.tv_2, 7);
        sViewsWithIds.put(R.id.tv_3, 8);
        sViewsWithIds.put(R.id.tv_4, 9);
        // Slot 10 must hold an LmRecyclerView, or its cast in the constructor throws.
        sViewsWithIds.put(R.id.recyclerView, 10);
    }

    /**
     * Non-zero at creation so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TodayServiceBBinding(DataBindingComponent bindingComponent, View root) {
        // Registers zero observed local fields with the base class.
        super(bindingComponent, root, 0);
        // The view with R.id.tv_job, for example, ends up in bindings[5] and is assigned to tvJob
        // below.
        final Object[]bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root; its layout tag is cleared, so a repeat bind on the same view
        // throws.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView) bindings[10];
        this.tv = (android.widget.TextView) bindings[3];
        this.tv1 = (android.widget.TextView) bindings[6];
        this.tv2 = (android.widget.TextView) bindings[7];
        this.tv3 = (android.widget.TextView) bindings[8];
        this.tv4 = (android.widget.TextView) bindings[9];
        this.tvId = (android.widget.TextView) bindings[2];
        this.tvJob = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[4];
        // Attaches this binding to the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock keeps this write ordered with the read and clear in executeBindings.
            mDirtyFlags = 1L;
        }
        // The rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // -1 and 1 both count as pending; only 0 means bound.
            if ( mDirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized(this) {
            prevDirtyFlags = mDirtyFlags;
            // Taking and clearing the flag is all the work, as no view here has a binding
            // expression.
            mDirtyFlags = 0L;
        }
    }

    public static TodayServiceBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The inflated row is added to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<TodayServiceBBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.today_service_b, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceBBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no container layout params are applied before bind checks
        // the tag.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.today_service_b, null, false), bindingComponent);
    }

    public static TodayServiceBBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceBBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root of this layout has this tag; any other view, tagged or not, throws before
        // construction.
        if (!"layout/today_service_b_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TodayServiceBBinding(bindingComponent, view);
    }
}
