/*
 * Wraps an inflated crm_comu_item layout and exposes a project, amount, time and comment TextView,
 * plus three ImageViews inside the rowImg row. bind checks the root tag, the constructor maps nine
 * slots into fields, and invalidateAll schedules a rebind. The views get no values from this
 * class; setVariable and onFieldChange always return false.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class CrmComuItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks the binding as pending from the start. The constructor's invalidateAll then sets it
     * to 0x1, and requestRebind schedules executeBindings, which returns it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final LinearLayout rowImg;
    public final TextView tvAmt;
    public final TextView tvComment;
    public final TextView tvPrj;
    public final TextView tvTime;

    static {
        sViewsWithIds.put(R.id.tv_prj, 1);
        sViewsWithIds.put(R.id.tv_amt, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_comment, 4);
        sViewsWithIds.put(R.id.row_img, 5);
        sViewsWithIds.put(R.id.iv_1, 6);
        sViewsWithIds.put(R.id.iv_2, 7);
        sViewsWithIds.put(R.id.iv_3, 8);
    }

    public CrmComuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, the four TextViews at 1 to 4, rowImg at 5 and the three
        // images at 6 to 8, as mapped in sViewsWithIds. A view of another type at any of those ids
        // makes its cast throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.iv1 = (ImageView) bindings[6];
        this.iv2 = (ImageView) bindings[7];
        this.iv3 = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that bind checked, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.rowImg = (LinearLayout) bindings[5];
        this.tvAmt = (TextView) bindings[2];
        this.tvComment = (TextView) bindings[4];
        this.tvPrj = (TextView) bindings[1];
        this.tvTime = (TextView) bindings[3];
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
        // Reading and zeroing the flags under the same lock that invalidateAll uses keeps a
        // concurrent invalidation from being lost between the read and the reset.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CrmComuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmComuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CrmComuItemBinding>inflate(inflater, R.layout.crm_comu_item, root, attachToRoot, bindingComponent);
    }

    public static CrmComuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmComuItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the root through bind, so the tag check in bind runs
        // on this path too.
        return bind(inflater.inflate(R.layout.crm_comu_item, null, false), bindingComponent);
    }

    public static CrmComuItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmComuItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException whose message carries the tag found.
        if ("layout/crm_comu_item_0".equals(view.getTag())) {
            return new CrmComuItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
