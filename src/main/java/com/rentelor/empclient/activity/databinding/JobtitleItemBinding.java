/*
 * Binds the jobtitle_item layout, a LinearLayout root containing a RelativeLayout (rlBg) and a
 * TextView (titleShow). The static inflate and bind entries all reach the constructor. The
 * constructor maps the two views once and then invalidates, so the base class schedules a pass.
 * With no variables, setVariable and onFieldChange return false and executeBindings just clears
 * the dirty flags.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class JobtitleItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * rl_bg is mapped to slot 1 and title_show to slot 2 of the array that mapBindings fills; the
     * root stays in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlBg;
    public final TextView titleShow;

    static {
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.title_show, 2);
    }

    public JobtitleItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 matches the root plus two id'd views. bindings[1] is cast to RelativeLayout and
        // bindings[2] to TextView, so the layout must use those types for these ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this line the root's plain tag is null, so passing the same view to bind() again
        // throws.
        this.mboundView0.setTag(null);
        this.rlBg = (RelativeLayout) bindings[1];
        this.titleShow = (TextView) bindings[2];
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static JobtitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JobtitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Here the parent and attachToRoot go to the inflater, so the new root can take layout
        // parameters from root and be attached when requested.
        return DataBindingUtil.<JobtitleItemBinding>inflate(inflater, R.layout.jobtitle_item, root, attachToRoot, bindingComponent);
    }

    public static JobtitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JobtitleItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.jobtitle_item, null, false), bindingComponent);
    }

    public static JobtitleItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JobtitleItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than the exact layout string, null included, reaches the RuntimeException
        // with that tag in its message.
        if ("layout/jobtitle_item_0".equals(view.getTag())) {
            return new JobtitleItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
