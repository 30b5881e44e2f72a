/*
 * Resolves the eight views of the dialog_show_appoint layout into final TextView fields, from
 * tvName and type through tvNotes to refuse and accept. Construction goes through mapBindings with
 * a nine-slot array, and each field is cast from the slot that sViewsWithIds gives its id. The
 * class binds no data, so its flag methods only track whether the rebind requested by
 * invalidateAll is still pending.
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

public class DialogShowAppointBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow the puts: tv_name 1, type 2, tv_phone 3, tv_time 4, tv_desc 5, tv_notes 6,
     * refuse 7 and accept 8. Adding an id needs a new slot and a larger count in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView accept;
    public final TextView refuse;
    public final TextView tvDesc;
    public final TextView tvName;
    public final TextView tvNotes;
    public final TextView tvPhone;
    public final TextView tvTime;
    public final TextView type;

    static {
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.type, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
        sViewsWithIds.put(R.id.tv_notes, 6);
        sViewsWithIds.put(R.id.refuse, 7);
        sViewsWithIds.put(R.id.accept, 8);
    }

    public DialogShowAppointBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root at 0 plus the eight mapped ids at 1 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Fields are assigned in name order, not slot order, so each index must match the slot in
        // sViewsWithIds.
        this.accept = (TextView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refuse = (TextView) bindings[7];
        this.tvDesc = (TextView) bindings[5];
        this.tvName = (TextView) bindings[1];
        this.tvNotes = (TextView) bindings[6];
        this.tvPhone = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[4];
        this.type = (TextView) bindings[2];
        // Links the binding to its root view so that lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the binding's monitor, which is shared with hasPendingBindings and
            // executeBindings.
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
        // No variables: every variable id yields false.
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
            // Resetting to 0 marks the requested rebind as done.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogShowAppointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShowAppointBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogShowAppointBinding>inflate(inflater, R.layout.dialog_show_appoint, root, attachToRoot, bindingComponent);
    }

    public static DialogShowAppointBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShowAppointBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_show_appoint, null, false), bindingComponent);
    }

    public static DialogShowAppointBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShowAppointBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_show_appoint_0".equals(view.getTag())) {
            return new DialogShowAppointBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
