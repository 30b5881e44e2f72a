/*
 * Binds the views of the qrcode_pay_shop layout to public fields: a LinearLayout root holding an
 * amount EditText and a next Button. Callers reach these views without findViewById. Every static
 * inflate and bind path ends in the constructor, which maps the view tree once, stores the binding
 * on the root and marks it dirty. The layout declares no variables and no observed fields, so
 * setVariable and onFieldChange reject everything and executeBindings only resets the dirty flag.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rentelor.empclient.activity.R;

public class QrcodePayShopBinding extends ViewDataBinding {
    public final Button btnNext;

    public final EditText etAmount;

    private final LinearLayout mboundView0;

    /**
     * Stays null because the layout includes no other bound layouts, so mapBindings has nothing
     * extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
    }

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // view id -> index in the mapped bindings array
    static {
        // Index 0 is kept for the root, so the two id views take 1 and 2 and the constructor needs
        // an array of three slots.
        sViewsWithIds.put(R.id.et_amount, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
    }

    /**
     * Starts non-zero so a new binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public QrcodePayShopBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observed local fields, zero here, which fits
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root, putting the root at index 0 and each view whose
        // id is in sViewsWithIds at its mapped index; the view with R.id.et_amount lands in
        // bindings[1] and is cast to EditText below.
        final Object[]bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnNext = (android.widget.Button) bindings[2];
        this.etAmount = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root. Its layout tag has already been read, and clearing it means a
        // later bind on this same view fails the tag check.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if ( mDirtyFlags != 0L ) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long prevDirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset under the same lock as invalidateAll, so an invalidation
            // from another thread is either seen here or left pending.
            prevDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    public static QrcodePayShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, honouring attachToRoot, and builds the binding from
        // the root's tag.
        return android.databinding.DataBindingUtil.<QrcodePayShopBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.qrcode_pay_shop, root, attachToRoot, bindingComponent);
    }

    public static QrcodePayShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no container layout params are applied; bind then checks the
        // tag.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.qrcode_pay_shop, null, false), bindingComponent);
    }

    public static QrcodePayShopBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root of this layout carries this tag; any other view, including one with a null
        // tag, throws before the constructor casts anything.
        if (!"layout/qrcode_pay_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QrcodePayShopBinding(bindingComponent, view);
    }
}
