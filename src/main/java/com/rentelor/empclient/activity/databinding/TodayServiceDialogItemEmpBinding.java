/*
 * Connects the today_service_dialog_item_emp layout to Java fields. The constructor has
 * mapBindings collect the view tree into a four-slot array, with the root LinearLayout in slot 0
 * and the three text views in the slots registered in sViewsWithIds, and keeps each of them as a
 * field. No variables are declared, so setVariable and onFieldChange return false and a binding
 * pass only clears the dirty flags. Each inflate overload ends either in DataBindingUtil.inflate
 * or in bind, and bind accepts only a view carrying this layout's tag.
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

public class TodayServiceDialogItemEmpBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; the slot count of 4 passed to
     * mapBindings must exceed the largest slot listed here, 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x1
     * straight away.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvEmp1;
    public final TextView tvStatus1;
    public final TextView tvXian;

    static {
        sViewsWithIds.put(R.id.tv_emp1, 1);
        sViewsWithIds.put(R.id.tv_status1, 2);
        sViewsWithIds.put(R.id.tv_xian, 3);
    }

    public TodayServiceDialogItemEmpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once it is mapped, and setRootTag below then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.tvEmp1 = (TextView) bindings[1];
        this.tvStatus1 = (TextView) bindings[2];
        this.tvXian = (TextView) bindings[3];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so one executeBindings pass follows
        // construction.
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
            // With no bound variables there are no expressions to apply, so reading and resetting
            // the flags under the lock is the whole pass and hasPendingBindings reports false
            // afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TodayServiceDialogItemEmpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemEmpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TodayServiceDialogItemEmpBinding>inflate(inflater, R.layout.today_service_dialog_item_emp, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceDialogItemEmpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemEmpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.today_service_dialog_item_emp, null, false), bindingComponent);
    }

    public static TodayServiceDialogItemEmpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemEmpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with any other tag, or with none, makes this throw a RuntimeException that names
        // the tag it found.
        if ("layout/today_service_dialog_item_emp_0".equals(view.getTag())) {
            return new TodayServiceDialogItemEmpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
