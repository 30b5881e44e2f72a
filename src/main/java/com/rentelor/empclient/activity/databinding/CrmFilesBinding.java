/*
 * Wraps an inflated crm_files layout: a header with gender, name, phone, call and SMS views, a
 * CRMView at slot 6 and a ViewPager at slot 7. bind verifies the root tag, the constructor maps
 * the eight slots into final fields, and invalidateAll queues a rebind. Nothing is data-bound
 * here, so executeBindings only clears the pending flags.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.view.CRMView;

public class CrmFilesBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 7 in declaration order. Slot 0 is reserved for the root, which is why
     * mapBindings is given a size of 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final CRMView cvCustom;
    public final ImageView ivGender;
    public final ImageView ivSms;
    public final ImageView ivTel;
    public final TextView tvName;
    public final TextView tvPhone;
    public final ViewPager viewpager;

    static {
        sViewsWithIds.put(R.id.iv_gender, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.iv_tel, 4);
        sViewsWithIds.put(R.id.iv_sms, 5);
        sViewsWithIds.put(R.id.cv_custom, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }

    public CrmFilesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The CRMView and ViewPager casts need exactly those types at cv_custom and viewpager;
        // otherwise construction fails with ClassCastException.
        this.cvCustom = (CRMView) bindings[6];
        this.ivGender = (ImageView) bindings[1];
        this.ivSms = (ImageView) bindings[5];
        this.ivTel = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[2];
        this.tvPhone = (TextView) bindings[3];
        this.viewpager = (ViewPager) bindings[7];
        // Stores this binding on the root, so the same root view maps back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any flags with 0x1, so hasPendingBindings returns true until
            // executeBindings sets them to zero.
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
        // Accepts no variables: every id returns false and nothing is stored.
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

    public static CrmFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it. The parent and the
        // attachToRoot flag are passed through unchanged.
        return DataBindingUtil.<CrmFilesBinding>inflate(inflater, R.layout.crm_files, root, attachToRoot, bindingComponent);
    }

    public static CrmFilesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.crm_files, null, false), bindingComponent);
    }

    public static CrmFilesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag for this layout is accepted; any other value, including null, throws.
        if ("layout/crm_files_0".equals(view.getTag())) {
            return new CrmFilesBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
