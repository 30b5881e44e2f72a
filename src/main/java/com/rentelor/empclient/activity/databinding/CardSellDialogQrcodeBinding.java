/*
 * Holds typed references to the views of the card_sell_dialog_qrcode layout: a LinearLayout root
 * and one ImageView, ivQrcode. The static inflate and bind methods create or attach the layout and
 * check the root's layout tag before building the object. The constructor then maps the views into
 * an array by index and marks the binding dirty. The layout declares no data variables, so
 * setVariable refuses every id and executeBindings only clears the dirty flags that invalidateAll
 * set.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentelor.empclient.activity.R;

public class CardSellDialogQrcodeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view id iv_qrcode to slot 1 of the array that mapBindings fills; slot 0 is always the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * invalidateAll in the constructor narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView ivQrcode;

    static {
        sViewsWithIds.put(R.id.iv_qrcode, 1);
    }

    public CardSellDialogQrcodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and returns a 2-slot array. The casts below
        // assume the root is a LinearLayout and iv_qrcode is an ImageView; otherwise they throw
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivQrcode = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against the read-and-clear in executeBindings. requestRebind
        // runs outside the lock and schedules executeBindings instead of running it at once.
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

    public static CardSellDialogQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellDialogQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellDialogQrcodeBinding>inflate(inflater, R.layout.card_sell_dialog_qrcode, root, attachToRoot, bindingComponent);
    }

    public static CardSellDialogQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellDialogQrcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_dialog_qrcode, null, false), bindingComponent);
    }

    public static CardSellDialogQrcodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellDialogQrcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout's key is accepted. Any other tag, including
        // none, ends in the RuntimeException below, and a null view fails on getTag.
        if ("layout/card_sell_dialog_qrcode_0".equals(view.getTag())) {
            return new CardSellDialogQrcodeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
