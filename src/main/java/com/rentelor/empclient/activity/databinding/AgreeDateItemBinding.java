/*
 * Holds the views of a date item layout as public fields for callers to set directly: a week
 * label, a date label and a third text view. The layout declares no variables to bind. Both
 * inflate paths and bind end in the constructor, which looks views up by id into a four-slot array
 * and schedules one rebind. The dirty flag shared by the lifecycle methods is guarded by the
 * instance lock, and executeBindings only resets it.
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

public class AgreeDateItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Indexes start at 1 because mapBindings puts the root at index 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 1, which
     * stays until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvDate;
    public final TextView tvWeek;
    public final TextView tvXian;

    static {
        sViewsWithIds.put(R.id.tv_week, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_xian, 3);
    }

    public AgreeDateItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvWeek = (TextView) bindings[1];
        this.tvXian = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the scheduled rebind runs executeBindings and zeroes
            // the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected and nothing is stored.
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

    public static AgreeDateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AgreeDateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing the parent lets the inflater apply the root's layout parameters; with
        // attachToRoot true the view is also added to that parent.
        return (AgreeDateItemBinding) DataBindingUtil.inflate(inflater, R.layout.agree_date_item, root, attachToRoot, bindingComponent);
    }

    public static AgreeDateItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AgreeDateItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.agree_date_item, null, false), bindingComponent);
    }

    public static AgreeDateItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AgreeDateItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/agree_date_item_0".equals(view.getTag())) {
            return new AgreeDateItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
