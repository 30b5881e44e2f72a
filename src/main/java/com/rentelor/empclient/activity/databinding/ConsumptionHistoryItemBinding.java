/*
 * Wraps an inflated consumption_history_item layout in an object with typed view fields. The
 * inflate overloads build the view tree, and bind checks the root's tag before calling the
 * constructor, which takes the date TextView and the ll_historys LinearLayout out of the tree by
 * id. No variables are bound here, so setVariable rejects every id and executeBindings only resets
 * the dirty flags that invalidateAll sets.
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

public class ConsumptionHistoryItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView dataTimeTv;
    public final LinearLayout llHistorys;

    static {
        sViewsWithIds.put(R.id.data_time_tv, 1);
        sViewsWithIds.put(R.id.ll_historys, 2);
    }

    public ConsumptionHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns three slots: 0 is the root LinearLayout, and 1 and 2 are the views whose ids
        // sViewsWithIds maps to those indices. Each cast below throws ClassCastException if the
        // layout uses another widget type at that id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dataTimeTv = (TextView) bindings[1];
        this.llHistorys = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on; setRootTag then stores this binding on the
        // root in its place.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    public static ConsumptionHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ConsumptionHistoryItemBinding>inflate(inflater, R.layout.consumption_history_item, root, attachToRoot, bindingComponent);
    }

    public static ConsumptionHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.consumption_history_item, null, false), bindingComponent);
    }

    public static ConsumptionHistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConsumptionHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this equals and falls through to the exception, whose
        // message shows the tag found. A null view throws NullPointerException here instead.
        if ("layout/consumption_history_item_0".equals(view.getTag())) {
            return new ConsumptionHistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
