/*
 * Gives callers direct references to the six id'd views of the crm_list_item_2 layout, an
 * ImageView and five TextViews, and binds no data itself. A static table gives each id a slot in
 * the array that mapBindings fills. The constructor copies those slots into public fields, tags
 * the root and schedules a first rebind, which only clears the dirty flags. The inflate overloads
 * either delegate to DataBindingUtil or inflate without a parent and pass the view to bind(),
 * which requires the layout's root tag before it builds the object.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class CrmListItem2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id. Slot 0 is kept for the root LinearLayout, so these six
     * fill slots 1 to 6 of the 7 requested in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_gender, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_card, 3);
        sViewsWithIds.put(R.id.tv_s1, 4);
        sViewsWithIds.put(R.id.tv_s2, 5);
        sViewsWithIds.put(R.id.tv_days, 6);
    }
    // views
    public final android.widget.ImageView ivGender;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvCard;
    public final android.widget.TextView tvDays;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvS1;
    public final android.widget.TextView tvS2;

    /**
     * Any nonzero value means a rebind is pending. It starts with every bit set, and the
     * constructor's invalidateAll replaces it with 0x1 straight away.
     */
    private long mDirtyFlags = -1L;

    public CrmListItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivGender = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string that bind() matched on the root, so a second bind() on the
        // same root throws.
        this.mboundView0.setTag(null);
        this.tvCard = (android.widget.TextView) bindings[3];
        this.tvDays = (android.widget.TextView) bindings[6];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvS1 = (android.widget.TextView) bindings[4];
        this.tvS2 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is held because executeBindings swaps the same field under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags but writes nothing to any view, so the public fields are
            // left for the caller to fill.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CrmListItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmListItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CrmListItem2Binding>inflate(inflater, com.rentelor.empclient.activity.R.layout.crm_list_item_2, root, attachToRoot, bindingComponent);
    }
    public static CrmListItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmListItem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then runs bind(), so the root tag check
        // applies on this path too.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.crm_list_item_2, null, false), bindingComponent);
    }
    public static CrmListItem2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmListItem2Binding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, throws RuntimeException
        // before any view is mapped.
        if (!"layout/crm_list_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrmListItem2Binding(bindingComponent, view);
    }
}
