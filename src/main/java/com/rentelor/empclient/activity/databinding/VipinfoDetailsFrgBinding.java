/*
 * Connects the vipinfo_details_frg layout to fields. mapBindings fills a five-slot array with the
 * root LinearLayout in slot 0 and, by id, the course, account and consume LinearLayouts and the
 * LmRecyclerView in slots 1 to 4. The binding declares no variables, so setVariable and
 * onFieldChange return false, a pass only clears the dirty flags, and callers work with the
 * exposed views directly. The inflate overloads end either in DataBindingUtil.inflate or in bind,
 * which checks the view's tag.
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

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class VipinfoDetailsFrgBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout llAccount;
    public final LinearLayout llConsume;
    public final LinearLayout llCourse;
    public final LmRecyclerView recyclerView;

    static {
        // These slot numbers decide which array entry each constructor field is cast from;
        // changing one without the other puts the wrong view in a field or fails the cast.
        sViewsWithIds.put(R.id.ll_course, 1);
        sViewsWithIds.put(R.id.ll_account, 2);
        sViewsWithIds.put(R.id.ll_consume, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }

    public VipinfoDetailsFrgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots, one more than the largest slot listed, 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llAccount = (LinearLayout) bindings[2];
        this.llConsume = (LinearLayout) bindings[3];
        this.llCourse = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (LmRecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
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
            // Flags are read and reset to 0 under the lock, so hasPendingBindings reports false
            // afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static VipinfoDetailsFrgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static VipinfoDetailsFrgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VipinfoDetailsFrgBinding>inflate(inflater, R.layout.vipinfo_details_frg, root, attachToRoot, bindingComponent);
    }

    public static VipinfoDetailsFrgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static VipinfoDetailsFrgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.vipinfo_details_frg, null, false), bindingComponent);
    }

    public static VipinfoDetailsFrgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VipinfoDetailsFrgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag throws a RuntimeException that names it.
        if ("layout/vipinfo_details_frg_0".equals(view.getTag())) {
            return new VipinfoDetailsFrgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
