/*
 * Wraps an inflated consumption_list_item_layout in an object that exposes its project name,
 * date-time and money TextViews. Inflation goes either through DataBindingUtil or through bind,
 * which checks the root tag, and the constructor maps the views out of the tree once. Nothing is
 * bound to data, so setVariable rejects every id, onFieldChange reports no change, and a rebind
 * only clears the dirty flags.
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

public class ConsumptionListItemLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each looked-up view id its slot in the mapped array. The slots run 1 to 3 because slot
     * 0 is the root, which is why mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView actionMoneyTv;
    public final TextView dateTimeTv;
    public final TextView projectNameTv;

    static {
        sViewsWithIds.put(R.id.project_name_tv, 1);
        sViewsWithIds.put(R.id.date_time_tv, 2);
        sViewsWithIds.put(R.id.action_money_tv, 3);
    }

    public ConsumptionListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The fields are filled by slot, not in layout order: slot 3 is the money view and slot 1
        // is the project name, matching the sViewsWithIds entries.
        this.actionMoneyTv = (TextView) bindings[3];
        this.dateTimeTv = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.projectNameTv = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses. requestRebind then schedules
            // executeBindings, which sets the flags back to zero.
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

    public static ConsumptionListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionListItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ConsumptionListItemLayoutBinding>inflate(inflater, R.layout.consumption_list_item_layout, root, attachToRoot, bindingComponent);
    }

    public static ConsumptionListItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionListItemLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so its root gets no layout params from a container.
        // bind then checks the tag before it builds the binding.
        return bind(inflater.inflate(R.layout.consumption_list_item_layout, null, false), bindingComponent);
    }

    public static ConsumptionListItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionListItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in the RuntimeException below.
        if ("layout/consumption_list_item_layout_0".equals(view.getTag())) {
            return new ConsumptionListItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
