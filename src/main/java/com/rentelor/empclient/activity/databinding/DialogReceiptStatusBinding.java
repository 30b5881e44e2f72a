/*
 * Gives typed access to the seven views of the dialog_receipt_status layout: the imgStatus image
 * and six text views, from txtStatus to txtReceipt. Whether an instance comes from inflate or
 * bind, the constructor builds it by filling an eight-slot array with mapBindings and casting each
 * slot to its field. No data is bound into these views, so the flag methods only track whether a
 * rebind is pending.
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
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class DialogReceiptStatusBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the puts: img_status is 1, txt_status is 2, and so on up to
     * txt_receipt at 7. With the root at 0, the array needs 8 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ImageView imgStatus;
    public final TextView tvMsg;
    public final TextView txtAmount;
    public final TextView txtPaymoney;
    public final TextView txtReceipt;
    public final TextView txtSeeAmountBook;
    public final TextView txtStatus;

    static {
        sViewsWithIds.put(R.id.img_status, 1);
        sViewsWithIds.put(R.id.txt_status, 2);
        sViewsWithIds.put(R.id.txt_paymoney, 3);
        sViewsWithIds.put(R.id.txt_amount, 4);
        sViewsWithIds.put(R.id.tv_msg, 5);
        sViewsWithIds.put(R.id.txt_see_amount_book, 6);
        sViewsWithIds.put(R.id.txt_receipt, 7);
    }

    public DialogReceiptStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 8 must be one more than the largest slot in sViewsWithIds, or reads such as
        // bindings[7] would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imgStatus = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root loses its tag here; the other slots were found through their ids.
        this.mboundView0.setTag(null);
        this.tvMsg = (TextView) bindings[5];
        this.txtAmount = (TextView) bindings[4];
        this.txtPaymoney = (TextView) bindings[3];
        this.txtReceipt = (TextView) bindings[7];
        this.txtSeeAmountBook = (TextView) bindings[6];
        this.txtStatus = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending. 1 is enough because no separate fields are
            // tracked.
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
        // No variable id is recognised, so each call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 is the only work done here. Afterwards hasPendingBindings returns
            // false.
            this.mDirtyFlags = 0;
        }
    }

    public static DialogReceiptStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReceiptStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogReceiptStatusBinding>inflate(inflater, R.layout.dialog_receipt_status, root, attachToRoot, bindingComponent);
    }

    public static DialogReceiptStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReceiptStatusBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_receipt_status, null, false), bindingComponent);
    }

    public static DialogReceiptStatusBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogReceiptStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_receipt_status_0".equals(view.getTag())) {
            return new DialogReceiptStatusBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
