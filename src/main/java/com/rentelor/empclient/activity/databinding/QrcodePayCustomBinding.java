/*
 * Binds the qrcode_pay_custom layout and exposes a QR ImageView, a LinearLayout named llNoshow,
 * two RadioButtons for Alipay and WeChat, and a TextView as final fields. The static block ties
 * each view id to a slot, the constructor casts those slots into the fields, and the binding then
 * follows the one-bit dirty cycle of invalidateAll, requestRebind and executeBindings. Callers
 * fill the views themselves, because setVariable refuses every id and executeBindings writes
 * nothing.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class QrcodePayCustomBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot order comes from these puts: rb_alipay 1, rb_wechat 2, tv_typ 3, iv_qrcode 4, ll_noshow
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 makes hasPendingBindings true even before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView ivQrcode;
    public final LinearLayout llNoshow;
    public final RadioButton rbAlipay;
    public final RadioButton rbWechat;
    public final TextView tvTyp;

    static {
        sViewsWithIds.put(R.id.rb_alipay, 1);
        sViewsWithIds.put(R.id.rb_wechat, 2);
        sViewsWithIds.put(R.id.tv_typ, 3);
        sViewsWithIds.put(R.id.iv_qrcode, 4);
        sViewsWithIds.put(R.id.ll_noshow, 5);
    }

    public QrcodePayCustomBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, the root plus five ids; the casts below read slots 4, 5, 0, 1, 2, 3 in field
        // order, so each one must match the put above that uses the same number.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivQrcode = (ImageView) bindings[4];
        this.llNoshow = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag that bind matched from the root.
        this.mboundView0.setTag(null);
        // rbAlipay and rbWechat come from slots 1 and 2; swapping the puts would swap which button
        // each field holds.
        this.rbAlipay = (RadioButton) bindings[1];
        this.rbWechat = (RadioButton) bindings[2];
        this.tvTyp = (TextView) bindings[3];
        // Records this binding on the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the single stale bit 0x1.
            this.mDirtyFlags = 0x1L;
        }
        // Defers the view update to executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from invalidateAll until executeBindings zeroes the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so binding data has to go through the public view fields.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroes the flags under the lock and updates no view.
            this.mDirtyFlags = 0;
        }
    }

    public static QrcodePayCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate with the parent's layout params and optional attachment.
        return DataBindingUtil.<QrcodePayCustomBinding>inflate(inflater, R.layout.qrcode_pay_custom, root, attachToRoot, bindingComponent);
    }

    public static QrcodePayCustomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayCustomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the root keeps no parent layout params; bind then checks the tag.
        return bind(inflater.inflate(R.layout.qrcode_pay_custom, null, false), bindingComponent);
    }

    public static QrcodePayCustomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayCustomBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is bound; anything else, including a null tag,
        // throws.
        if ("layout/qrcode_pay_custom_0".equals(view.getTag())) {
            return new QrcodePayCustomBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
