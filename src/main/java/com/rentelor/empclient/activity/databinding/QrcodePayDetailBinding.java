/*
 * Binds the qrcode_pay_detail layout and exposes ten child views as final fields: the logo, name,
 * address and amount views, a RadioGroup with a bank RadioButton and a divider View, a remark
 * EditText, and two Buttons. The constructor resolves every view once through the id-to-slot table
 * and attaches the binding to the root. No variable or observable field is wired, so the
 * dirty-flag cycle only marks and clears one pending bit, and callers fill and read the views
 * directly.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class QrcodePayDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ten ids in slots 1 to 10, listed top to bottom from the logo to b_bank_pay; slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The -1 start keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * Slot 10, the last entry in the table.
     */
    public final Button bBankPay;
    public final Button bScanPay;
    public final EditText etRemark;
    public final ImageView ivShopLogo;
    public final RadioButton payTypeBank;
    /**
     * Typed as a plain View, so the cast from slot 7 succeeds for whatever view class carries that
     * id.
     */
    public final View payTypeBankLine;
    public final RadioGroup payTypeRad;
    public final TextView tvAmount;
    public final TextView tvShopAddr;
    public final TextView tvShopName;

    static {
        sViewsWithIds.put(R.id.iv_shop_logo, 1);
        sViewsWithIds.put(R.id.tv_shop_name, 2);
        sViewsWithIds.put(R.id.tv_shop_addr, 3);
        sViewsWithIds.put(R.id.tv_amount, 4);
        sViewsWithIds.put(R.id.pay_type_rad, 5);
        sViewsWithIds.put(R.id.pay_type_bank, 6);
        sViewsWithIds.put(R.id.pay_type_bank_line, 7);
        sViewsWithIds.put(R.id.et_remark, 8);
        sViewsWithIds.put(R.id.b_scan_pay, 9);
        sViewsWithIds.put(R.id.b_bank_pay, 10);
    }

    public QrcodePayDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots, the ten ids plus the root. Worked case: et_remark was put at 8, so
        // bindings[8] is cast to EditText below; giving it another number in the table without
        // changing that cast would hand etRemark the wrong view or fail the cast.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bBankPay = (Button) bindings[10];
        this.bScanPay = (Button) bindings[9];
        this.etRemark = (EditText) bindings[8];
        this.ivShopLogo = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after bind has matched it.
        this.mboundView0.setTag(null);
        this.payTypeBank = (RadioButton) bindings[6];
        this.payTypeBankLine = (View) bindings[7];
        this.payTypeRad = (RadioGroup) bindings[5];
        this.tvAmount = (TextView) bindings[4];
        this.tvShopAddr = (TextView) bindings[3];
        this.tvShopName = (TextView) bindings[2];
        // Attaches the binding to the root so it can be fetched back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 0x1, the one bit this class uses.
            this.mDirtyFlags = 0x1L;
        }
        // Queues a rebind instead of doing the work now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings has reset the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each variable id is refused, so the amount and shop text have to be set on the fields
        // directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 observable fields, so no change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only resets the pending bit; no view is changed by the binding.
            this.mDirtyFlags = 0;
        }
    }

    public static QrcodePayDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates against the parent so the root picks up that parent's layout params.
        return DataBindingUtil.<QrcodePayDetailBinding>inflate(inflater, R.layout.qrcode_pay_detail, root, attachToRoot, bindingComponent);
    }

    public static QrcodePayDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflation, after which bind verifies the layout tag.
        return bind(inflater.inflate(R.layout.qrcode_pay_detail, null, false), bindingComponent);
    }

    public static QrcodePayDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static QrcodePayDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws with the tag that was found.
        if ("layout/qrcode_pay_detail_0".equals(view.getTag())) {
            return new QrcodePayDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
