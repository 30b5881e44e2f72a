/*
 * Binds the appointment settings layout and reaches all of its views through public fields. These
 * are containers named before, today and after, a today label, a confirm button and its container,
 * a radio group of three buttons, and a time list. The layout has no variables, so the class only
 * locates views and tracks a dirty flag. Construction maps fourteen slots by id, tags the root and
 * requests a rebind. invalidateAll, hasPendingBindings and executeBindings read and write
 * mDirtyFlags under the instance lock, and executeBindings just clears it.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class AppointSetBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button btnOk;
    public final LinearLayout llAfter;
    public final LinearLayout llBefore;
    public final LinearLayout llBtn;
    public final LinearLayout llBtns;
    public final LinearLayout llToday;
    public final LinearLayout llTops;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RadioButton rb1;
    public final RadioButton rb2;
    public final RadioButton rb3;
    public final RadioGroup rgAll;
    public final LmRecyclerView rvTime;
    public final TextView tvToday;

    static {
        // Each number is the index its view lands at in the bindings array.
        sViewsWithIds.put(R.id.ll_tops, 1);
        sViewsWithIds.put(R.id.ll_before, 2);
        sViewsWithIds.put(R.id.ll_today, 3);
        sViewsWithIds.put(R.id.tv_today, 4);
        sViewsWithIds.put(R.id.ll_after, 5);
        sViewsWithIds.put(R.id.ll_btn, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
        sViewsWithIds.put(R.id.ll_btns, 8);
        sViewsWithIds.put(R.id.rg_all, 9);
        sViewsWithIds.put(R.id.rb_1, 10);
        sViewsWithIds.put(R.id.rb_2, 11);
        sViewsWithIds.put(R.id.rb_3, 12);
        sViewsWithIds.put(R.id.rv_time, 13);
    }

    public AppointSetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the root plus thirteen id-mapped views; the largest index used, 13, must stay
        // below it or mapBindings would write past the array.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnOk = (Button) bindings[7];
        this.llAfter = (LinearLayout) bindings[5];
        this.llBefore = (LinearLayout) bindings[2];
        this.llBtn = (LinearLayout) bindings[6];
        this.llBtns = (LinearLayout) bindings[8];
        this.llToday = (LinearLayout) bindings[3];
        this.llTops = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rb1 = (RadioButton) bindings[10];
        this.rb2 = (RadioButton) bindings[11];
        this.rb3 = (RadioButton) bindings[12];
        this.rgAll = (RadioGroup) bindings[9];
        // The layout must use the LmRecyclerView class at rv_time, or this cast throws during
        // construction.
        this.rvTime = (LmRecyclerView) bindings[13];
        this.tvToday = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it now, so the flag set here
        // stays visible to hasPendingBindings until then.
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
        // The zero passed to super registers no observed fields, so no local field ever reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing under one lock keeps a flag set by another thread from being
            // lost between the read and the reset.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AppointSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AppointSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AppointSetBinding) DataBindingUtil.inflate(inflater, R.layout.appoint_set, root, attachToRoot, bindingComponent);
    }

    public static AppointSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AppointSetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.appoint_set, null, false), bindingComponent);
    }

    public static AppointSetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AppointSetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; a view from another layout, or a root
        // already bound (its tag cleared), reaches the exception.
        if ("layout/appoint_set_0".equals(view.getTag())) {
            return new AppointSetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
