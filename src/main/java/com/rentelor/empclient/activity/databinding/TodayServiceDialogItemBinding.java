/*
 * Binds the today_service_dialog_item layout, whose LinearLayout root is itself public as llBg
 * next to a name TextView and a nested RecyclerView. The constructor maps the three views once,
 * clears the root's tag, attaches itself and schedules a rebind. No variables are handled, so
 * executeBindings only clears the single dirty bit, and callers set the text, background and list
 * adapter themselves.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class TodayServiceDialogItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_pname takes slot 1 and rv_emp slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start marks the binding pending before the first rebind.
     */
    private long mDirtyFlags = -1;
    /**
     * Unlike most bindings in this package, the root is exposed as a public field rather than kept
     * private.
     */
    public final LinearLayout llBg;
    public final RecyclerView rvEmp;
    public final TextView tvPname;

    static {
        sViewsWithIds.put(R.id.tv_pname, 1);
        sViewsWithIds.put(R.id.rv_emp, 2);
    }

    public TodayServiceDialogItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, then the two registered ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.llBg = (LinearLayout) bindings[0];
        // Removes the layout tag after bind matched it.
        this.llBg.setTag(null);
        this.rvEmp = (RecyclerView) bindings[2];
        this.tvPname = (TextView) bindings[1];
        // Stores this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single stale bit.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from invalidateAll until the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised.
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
            // Resets the flags; none of the views is touched here.
            this.mDirtyFlags = 0;
        }
    }

    public static TodayServiceDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the item root gets the parent's layout params, with
        // attachToRoot deciding whether it is added.
        return DataBindingUtil.<TodayServiceDialogItemBinding>inflate(inflater, R.layout.today_service_dialog_item, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.today_service_dialog_item, null, false), bindingComponent);
    }

    public static TodayServiceDialogItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this item layout is bound; any other tag, or a null one, throws a
        // RuntimeException.
        if ("layout/today_service_dialog_item_0".equals(view.getTag())) {
            return new TodayServiceDialogItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
