/*
 * Gives direct access to the views of the card_sell_pay layout: two amount texts, three rows that
 * each pair a radio button, a container and a text, a RecyclerView and a confirm text. Each static
 * factory either inflates that layout or accepts an already-inflated view, and every path ends in
 * the constructor, which finds all the children once through mapBindings. No layout variables
 * exist, so the invalidateAll, requestRebind and executeBindings cycle only sets and clears one
 * dirty bit and never changes a view.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class CardSellPayBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view's resource id to its slot in the mapBindings array; slot 0 is reserved for
     * the root, so the ids use 1 to 13 and the array size passed in the constructor is 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so the binding counts as pending during construction; the
     * constructor's invalidateAll narrows this to the single bit 0x1.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout llAtm;
    public final LinearLayout llCash;
    public final LinearLayout llOnline;
    public final RadioButton rbAtm;
    public final RadioButton rbCash;
    public final RadioButton rbOnline;
    public final RecyclerView rvEmp;
    public final TextView tvAllamt;
    public final TextView tvAmt;
    public final TextView tvAtm;
    public final TextView tvCash;
    public final TextView tvOk;
    public final TextView tvOnline;

    static {
        sViewsWithIds.put(R.id.tv_allamt, 1);
        sViewsWithIds.put(R.id.tv_amt, 2);
        sViewsWithIds.put(R.id.rb_cash, 3);
        sViewsWithIds.put(R.id.ll_cash, 4);
        sViewsWithIds.put(R.id.tv_cash, 5);
        sViewsWithIds.put(R.id.rb_atm, 6);
        sViewsWithIds.put(R.id.ll_atm, 7);
        sViewsWithIds.put(R.id.tv_atm, 8);
        sViewsWithIds.put(R.id.rb_online, 9);
        sViewsWithIds.put(R.id.ll_online, 10);
        sViewsWithIds.put(R.id.tv_online, 11);
        sViewsWithIds.put(R.id.rv_emp, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
    }

    public CardSellPayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The returned array follows sViewsWithIds, for example the view with id ll_atm lands at
        // bindings[7]; each cast below must match the view type in the layout, or construction
        // fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.llAtm = (LinearLayout) bindings[7];
        this.llCash = (LinearLayout) bindings[4];
        this.llOnline = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root; setRootTag below then
        // records this binding on the root so DataBindingUtil can find it again from the view.
        this.mboundView0.setTag(null);
        this.rbAtm = (RadioButton) bindings[6];
        this.rbCash = (RadioButton) bindings[3];
        this.rbOnline = (RadioButton) bindings[9];
        this.rvEmp = (RecyclerView) bindings[12];
        this.tvAllamt = (TextView) bindings[1];
        this.tvAmt = (TextView) bindings[2];
        this.tvAtm = (TextView) bindings[8];
        this.tvCash = (TextView) bindings[5];
        this.tvOk = (TextView) bindings[13];
        this.tvOnline = (TextView) bindings[11];
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so a first executeBindings runs even
        // though nothing here has a value to push.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings for later instead of running it now, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts; after executeBindings has zeroed the flags this returns
            // false.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed inside one lock, so a bit set by another thread is either
        // seen here or kept for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent supplies layout params for the root element, and the root is added to it only
        // when attachToRoot is true.
        return DataBindingUtil.<CardSellPayBinding>inflate(inflater, R.layout.card_sell_pay, root, attachToRoot, bindingComponent);
    }

    public static CardSellPayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.card_sell_pay, null, false), bindingComponent);
    }

    public static CardSellPayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout fails this equals, and the
        // exception message reports the tag that was found.
        if ("layout/card_sell_pay_0".equals(view.getTag())) {
            return new CardSellPayBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
