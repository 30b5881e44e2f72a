/*
 * Keeps references to the views of the crm_list layout: four title TextViews above an
 * LmRecyclerView called rvCard. mapBindings walks the inflated tree once and returns an array
 * indexed by the static id table, and the constructor copies each slot into a typed field. Nothing
 * is bound from data, so the invalidateAll, requestRebind and executeBindings cycle only marks and
 * clears one dirty flag. Each inflate overload ends in DataBindingUtil or in bind, and bind
 * refuses any view whose tag does not name this layout's root.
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

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class CrmListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LmRecyclerView rvCard;
    public final TextView tvTitle1;
    public final TextView tvTitle2;
    public final TextView tvTitle3;
    public final TextView tvTitle4;

    static {
        // The four titles take slots 1 to 4 and the list takes 5; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.tv_title1, 1);
        sViewsWithIds.put(R.id.tv_title2, 2);
        sViewsWithIds.put(R.id.tv_title3, 3);
        sViewsWithIds.put(R.id.tv_title4, 4);
        sViewsWithIds.put(R.id.rv_card, 5);
    }

    public CrmListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six is the root plus five id-mapped views; the index of each cast below must match the
        // slot set in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is only needed until mapping finishes, so it is cleared here.
        this.mboundView0.setTag(null);
        this.rvCard = (LmRecyclerView) bindings[5];
        this.tvTitle1 = (TextView) bindings[1];
        this.tvTitle2 = (TextView) bindings[2];
        this.tvTitle3 = (TextView) bindings[3];
        this.tvTitle4 = (TextView) bindings[4];
        setRootTag(root);
        // Ensures one pass is scheduled after construction even though no views are updated by it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One dirty bit is enough because this binding has no variables whose changes need
            // separate bits.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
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
            // This pass only resets the flags under the lock; the view fields are left for callers
            // to fill.
            this.mDirtyFlags = 0;
        }
    }

    public static CrmListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil attach the root to the given parent when attachToRoot is true.
        return DataBindingUtil.<CrmListBinding>inflate(inflater, R.layout.crm_list, root, attachToRoot, bindingComponent);
    }

    public static CrmListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.crm_list, null, false), bindingComponent);
    }

    public static CrmListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one already wrapped, no longer carries this tag and is
        // rejected.
        if ("layout/crm_list_0".equals(view.getTag())) {
            return new CrmListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
