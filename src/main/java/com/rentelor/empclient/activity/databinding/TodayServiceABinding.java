/*
 * Binds the today_service_a layout to public fields under a LinearLayout root. The fields are a
 * header of avatar and text views, a RefreshRecyclerView, and an empty layout with error icon,
 * error message and hint text. Every static inflate and bind method reaches the constructor, which
 * collects all fourteen id views in one walk of the tree, clears the root's layout tag, attaches
 * the binding and marks it dirty. No variables or observed fields exist, so the dirty flag is the
 * only state. invalidateAll sets that flag, hasPendingBindings reads it and executeBindings clears
 * it.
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

import com.quaviro.pulltorefresh.RefreshRecyclerView;
import com.rentelor.empclient.activity.R;

public class TodayServiceABinding extends ViewDataBinding {
    public final LinearLayout emptyLayout;

    public final ImageView errorIcon;

    public final TextView errorMsg;

    public final ImageView ivAvatar;

    public final RefreshRecyclerView recyclerView;

    public final TextView subHintMsg;

    /**
     * Taken from the view with id tv_, mapped at slot 3.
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
     * Null because nothing is included from another bound layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // Ids take slots 1 to 14 in this order and the root takes 0, giving the 15 slots mapped in
        // the constructor.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_id, 2);
        sViewsWithIds.put(R.id.tv_, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_job, 5);
        sViewsWithIds.put(R.id.tv_1, 6);
        sViewsWithIds.put(R.id.tv_2, 7);
        sViewsWithIds.put(R.id.tv_3, 8);
        sViewsWithIds.put(R.id.tv_4, 9);
        // Slot 10 must hold a RefreshRecyclerView, and slots 11 to 14 hold the empty layout and
        // its contents.
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.empty_layout, 11);
        sViewsWithIds.put(R.id.error_icon, 12);
        sViewsWithIds.put(R.id.error_msg, 13);
        sViewsWithIds.put(R.id.sub_hint_msg, 14);
    }

    /**
     * Starts non-zero so a new binding counts as pending; 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TodayServiceABinding(DataBindingComponent bindingComponent, View root) {
        // The zero tells the base class there are no observed local fields to register.
        super(bindingComponent, root, 0);
        // A missing id leaves its slot null, and the assignment below then stores null in that
        // field; for example, R.id.recyclerView is read from bindings[10].
        final Object[]bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.emptyLayout = (android.widget.LinearLayout) bindings[11];
        this.errorIcon = (android.widget.ImageView) bindings[12];
        this.errorMsg = (android.widget.TextView) bindings[13];
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root; its layout tag is cleared after mapping, so binding the same
        // root again fails the tag check.
        this.mboundView0.setTag(null);
        this.recyclerView = (com.quaviro.pulltorefresh.RefreshRecyclerView) bindings[10];
        this.subHintMsg = (android.widget.TextView) bindings[14];
        this.tv = (android.widget.TextView) bindings[3];
        this.tv1 = (android.widget.TextView) bindings[6];
        this.tv2 = (android.widget.TextView) bindings[7];
        this.tv3 = (android.widget.TextView) bindings[8];
        this.tv4 = (android.widget.TextView) bindings[9];
        this.tvId = (android.widget.TextView) bindings[2];
        this.tvJob = (android.widget.TextView) bindings[5];
        this.tvName = (android.widget.TextView) bindings[4];
        // Stores the binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One flag stands for the whole layout, so it is simply set to 1.
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than calling it directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including -1 before the first rebind, counts as pending.
            if ( mDirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized(this) {
            prevDirtyFlags = mDirtyFlags;
            // The flag is read and zeroed under the lock; no view has an expression, so nothing
            // else is written to the views.
            mDirtyFlags = 0L;
        }
    }

    public static TodayServiceABinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceABinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and uses attachToRoot to decide whether to
        // add it.
        return android.databinding.DataBindingUtil.<TodayServiceABinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.today_service_a, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceABinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflation without a parent means no container layout params are set; bind then validates
        // the tag.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.today_service_a, null, false), bindingComponent);
    }

    public static TodayServiceABinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceABinding bind(View view, DataBindingComponent bindingComponent) {
        // The _0 tag marks the root of this layout; any other or missing tag throws instead of
        // casting unrelated views.
        if (!"layout/today_service_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TodayServiceABinding(bindingComponent, view);
    }
}
