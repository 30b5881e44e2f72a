/*
 * Holds the views of the crm_frg layout: an LmRecyclerView list between two LinearLayout rows,
 * each row with its own TextView. The constructor takes a single array from mapBindings, filled
 * according to the static id table, and casts each slot to the field type declared here. No
 * variables or observable fields exist, so setVariable and onFieldChange always return false, and
 * a rebind pass only clears the dirty flag. Callers either inflate the layout through one of the
 * inflate overloads or wrap an already inflated view with bind, which verifies the root's layout
 * tag first.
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

public class CrmFrgBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout llNewshow;
    public final LinearLayout llNewshowBot;
    public final LmRecyclerView recyclerView;
    public final TextView tvNewshow;
    public final TextView tvNewshowBot;

    static {
        // Slots follow the layout's order: the top row 1, its text 2, the list 3, the bottom row 4
        // and its text 5.
        sViewsWithIds.put(R.id.ll_newshow, 1);
        sViewsWithIds.put(R.id.tv_newshow, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        // Each id needs its own slot here; an id left out of this table would never be collected
        // by mapBindings.
        sViewsWithIds.put(R.id.ll_newshow_bot, 4);
        sViewsWithIds.put(R.id.tv_newshow_bot, 5);
    }

    public CrmFrgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 plus the five id-mapped views, and each cast assumes the view
        // at that slot has the type declared in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llNewshow = (LinearLayout) bindings[1];
        this.llNewshowBot = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done, so bind will not accept this
        // view again.
        this.mboundView0.setTag(null);
        this.recyclerView = (LmRecyclerView) bindings[3];
        this.tvNewshow = (TextView) bindings[2];
        this.tvNewshowBot = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass; until it runs, hasPendingBindings reports true because the
        // flags start as -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because this binding has a single dirty bit and no variable
            // bits to keep.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write the flags.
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
            // Clearing the flag ends the pending state; there are no bound expressions to apply.
            this.mDirtyFlags = 0;
        }
    }

    public static CrmFrgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFrgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and attaches as asked, then returns a binding of this type for
        // the crm_frg root.
        return DataBindingUtil.<CrmFrgBinding>inflate(inflater, R.layout.crm_frg, root, attachToRoot, bindingComponent);
    }

    public static CrmFrgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFrgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the caller must add the returned root view to a
        // container itself.
        return bind(inflater.inflate(R.layout.crm_frg, null, false), bindingComponent);
    }

    public static CrmFrgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFrgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for crm_frg is accepted; any other tag, including null, ends in the
        // exception with that tag shown.
        if ("layout/crm_frg_0".equals(view.getTag())) {
            return new CrmFrgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
