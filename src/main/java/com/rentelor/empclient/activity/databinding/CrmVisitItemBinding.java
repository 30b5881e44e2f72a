/*
 * Maps the three id'd TextViews of the crm_visit_item layout, tv_desc, tv_time and tv_status, into
 * public fields for a caller to fill. The binding declares no variables and writes no text.
 * mapBindings fills a four-slot array with the root in slot 0 and the ids in the slots the static
 * table names. The constructor copies them out, and invalidateAll schedules a rebind that only
 * resets the dirty flags.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class CrmVisitItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_desc, tv_time and tv_status land in slots 1, 2 and 3. To match, the constructor reads
     * tvTime from slot 2 and tvStatus from slot 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;

    /**
     * All bits stay set until the constructor's invalidateAll sets 0x1; only executeBindings
     * brings the value to 0.
     */
    private long mDirtyFlags = -1L;

    public CrmVisitItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, so the tag check in bind() fails on this root from now on.
        this.mboundView0.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[1];
        this.tvStatus = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is all a rebind does; any text the caller placed in the
            // TextViews stays.
            mDirtyFlags = 0;
        }
    }

    public static CrmVisitItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CrmVisitItemBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.crm_visit_item, root, attachToRoot, bindingComponent);
    }
    public static CrmVisitItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then routed through bind() and its tag check.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.crm_visit_item, null, false), bindingComponent);
    }
    public static CrmVisitItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws RuntimeException.
        if (!"layout/crm_visit_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrmVisitItemBinding(bindingComponent, view);
    }
}
