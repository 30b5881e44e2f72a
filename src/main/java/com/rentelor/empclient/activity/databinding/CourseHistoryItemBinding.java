/*
 * Wraps an inflated course_history_item layout and gives typed access to four TextViews: course
 * name, remaining count, used count and a description. bind accepts a root only if it has the
 * expected tag, and the constructor then maps those views into final fields. The binding carries
 * no variables: setVariable always returns false, and executeBindings does nothing beyond
 * resetting the dirty flags.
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

public class CourseHistoryItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView courseNameTv;
    public final TextView residueNumTv;
    public final TextView tvDesc;
    public final TextView usedNumTv;

    static {
        sViewsWithIds.put(R.id.course_name_tv, 1);
        sViewsWithIds.put(R.id.residue_num_tv, 2);
        sViewsWithIds.put(R.id.used_num_tv, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
    }

    public CourseHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for five slots, the root at 0 plus ids 1 to 4. tv_desc is slot 4 even though it is
        // declared before usedNumTv, so the casts follow the index, not the field order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.courseNameTv = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.residueNumTv = (TextView) bindings[2];
        this.tvDesc = (TextView) bindings[4];
        this.usedNumTv = (TextView) bindings[3];
        // Registers this binding on the root after the root's tag was cleared above, so the root
        // view now leads back to this object.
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
            // Any nonzero flag value counts as pending, including the initial -1 and the 0x1 set
            // by invalidateAll.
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

    public static CourseHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CourseHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passes the parent and attachToRoot through unchanged. With attachToRoot true the new
        // tree is added to root, and the binding for it is returned either way.
        return DataBindingUtil.<CourseHistoryItemBinding>inflate(inflater, R.layout.course_history_item, root, attachToRoot, bindingComponent);
    }

    public static CourseHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CourseHistoryItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.course_history_item, null, false), bindingComponent);
    }

    public static CourseHistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CourseHistoryItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag test is the only guard. A view from another layout throws a RuntimeException
        // naming its tag.
        if ("layout/course_history_item_0".equals(view.getTag())) {
            return new CourseHistoryItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
