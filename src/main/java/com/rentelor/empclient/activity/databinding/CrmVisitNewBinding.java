/*
 * Collects the views of the crm_visit_new form into public fields: a name and a time TextView,
 * four rows each made of a LinearLayout, a TextView and an ImageView, an EditText for the reason,
 * and two more TextViews at the end. All seventeen views are found by id through the static table
 * and a single mapBindings call; the root takes slot 0. No data is bound, so callers read and set
 * these views directly, and a rebind pass only clears the dirty flag. Instances come from inflate,
 * which inflates crm_visit_new, or from bind on a view tagged as its root.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class CrmVisitNewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText etReason;
    public final ImageView iv1;
    public final ImageView iv2;
    public final ImageView iv3;
    public final ImageView iv4;
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll3;
    public final LinearLayout ll4;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tvName;
    public final TextView tvOk;
    public final TextView tvTime;
    public final TextView tvZi;

    static {
        // Slots follow the layout's order: name 1, time 2, then each row as container, text and
        // image, such as 3, 4, 5 for the first row.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.ll_1, 3);
        sViewsWithIds.put(R.id.tv_1, 4);
        sViewsWithIds.put(R.id.iv_1, 5);
        sViewsWithIds.put(R.id.ll_2, 6);
        sViewsWithIds.put(R.id.tv_2, 7);
        sViewsWithIds.put(R.id.iv_2, 8);
        sViewsWithIds.put(R.id.ll_3, 9);
        sViewsWithIds.put(R.id.tv_3, 10);
        sViewsWithIds.put(R.id.iv_3, 11);
        sViewsWithIds.put(R.id.ll_4, 12);
        sViewsWithIds.put(R.id.tv_4, 13);
        sViewsWithIds.put(R.id.iv_4, 14);
        // The reason EditText takes slot 15 and the two trailing TextViews 16 and 17.
        sViewsWithIds.put(R.id.et_reason, 15);
        sViewsWithIds.put(R.id.tv_zi, 16);
        sViewsWithIds.put(R.id.tv_ok, 17);
    }

    public CrmVisitNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eighteen slots: the root plus the seventeen id-mapped views, matching the highest slot
        // index, 17.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.etReason = (EditText) bindings[15];
        this.iv1 = (ImageView) bindings[5];
        this.iv2 = (ImageView) bindings[8];
        this.iv3 = (ImageView) bindings[11];
        this.iv4 = (ImageView) bindings[14];
        // The fields are assigned in name order, not slot order; each index must still match the
        // static table, for example ll1 at 3 and iv1 at 5.
        this.ll1 = (LinearLayout) bindings[3];
        this.ll2 = (LinearLayout) bindings[6];
        this.ll3 = (LinearLayout) bindings[9];
        this.ll4 = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's string tag is cleared once mapping is done, so bind will reject this view
        // afterwards.
        this.mboundView0.setTag(null);
        this.tv1 = (TextView) bindings[4];
        this.tv2 = (TextView) bindings[7];
        this.tv3 = (TextView) bindings[10];
        this.tv4 = (TextView) bindings[13];
        this.tvName = (TextView) bindings[1];
        this.tvOk = (TextView) bindings[17];
        this.tvTime = (TextView) bindings[2];
        this.tvZi = (TextView) bindings[16];
        setRootTag(root);
        // Starts the pending cycle; with no expressions the pass that follows only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is used because no variable changes need to be told apart.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, since the flags start at -1 and
            // invalidateAll leaves them non-zero.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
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
            // The pass resets the flags and leaves every view as the caller set it.
            this.mDirtyFlags = 0;
        }
    }

    public static CrmVisitNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmVisitNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation into a parent goes through DataBindingUtil, which returns this binding for the
        // inflated root.
        return DataBindingUtil.<CrmVisitNewBinding>inflate(inflater, R.layout.crm_visit_new, root, attachToRoot, bindingComponent);
    }

    public static CrmVisitNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmVisitNewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the returned root is not attached; the caller adds it where needed.
        return bind(inflater.inflate(R.layout.crm_visit_new, null, false), bindingComponent);
    }

    public static CrmVisitNewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmVisitNewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged as this layout's root is refused before any cast is tried.
        if ("layout/crm_visit_new_0".equals(view.getTag())) {
            return new CrmVisitNewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
