/*
 * Binds the time_item2 layout to public fields: a RelativeLayout root holding a background
 * RelativeLayout, a time TextView and a status ImageView. The static factories either inflate the
 * layout or take an existing root, check its tag, and hand it to the constructor. The constructor
 * collects the views by id in one tree walk, keeps the root privately and schedules a first
 * rebind. Because no variables or observed fields exist, the binding work reduces to setting and
 * clearing one dirty flag.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class TimeItem2Binding extends ViewDataBinding {
    public final RelativeLayout rlBg;

    public final ImageView status;

    public final TextView timeShow;

    private final RelativeLayout mboundView0;

    /**
     * Null because the layout has no bound includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // These three ids fill slots 1 to 3 after the root at 0, so four slots are mapped; status
        // sits at 3 and time_show at 2, which the casts below must match.
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.time_show, 2);
        sViewsWithIds.put(R.id.status, 3);
    }

    /**
     * Non-zero at construction, so a fresh binding reports pending bindings until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public TimeItem2Binding(DataBindingComponent bindingComponent, View root) {
        // The root is passed to the base class along with zero observed fields.
        super(bindingComponent, root, 0);
        // A slot whose view type differs from its cast would throw ClassCastException here; for
        // example, slot 3 must hold an ImageView.
        final Object[]bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // bindings[0] is the root; its layout tag is cleared, so a repeat bind on this view fails
        // the check in bind.
        this.mboundView0.setTag(null);
        this.rlBg = (android.widget.RelativeLayout) bindings[1];
        this.status = (android.widget.ImageView) bindings[3];
        this.timeShow = (android.widget.TextView) bindings[2];
        // Links the root to this binding for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the whole layout dirty with the single flag bit.
            mDirtyFlags = 1L;
        }
        // The rebind is deferred; hasPendingBindings stays true until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means work is pending.
            if ( mDirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout defines no variables, so false is returned for any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized(this) {
            prevDirtyFlags = mDirtyFlags;
            // Clearing inside the lock pairs with invalidateAll's locked write; the flags have no
            // expression to drive, so the method ends here.
            mDirtyFlags = 0L;
        }
    }

    public static TimeItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TimeItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil so root and attachToRoot decide whether the row is
        // added to a parent.
        return android.databinding.DataBindingUtil.<TimeItem2Binding>inflate(inflater, com.rentelor.empclient.activity.R.layout.time_item2, root, attachToRoot, bindingComponent);
    }

    public static TimeItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TimeItem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Uses a null parent, then relies on bind's tag check to build the binding.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.time_item2, null, false), bindingComponent);
    }

    public static TimeItem2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TimeItem2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; otherwise a RuntimeException names the
        // tag that was found.
        if (!"layout/time_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimeItem2Binding(bindingComponent, view);
    }
}
