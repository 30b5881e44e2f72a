/*
 * Binds the guest_comu_item layout to Java fields: the constructor walks the inflated view tree
 * once and stores each view that has an id in a public final field, so callers reach them without
 * findViewById. Every static inflate and bind overload ends in the constructor, either directly or
 * through DataBindingUtil. The layout has no variables or observables, so setVariable and
 * onFieldChange always refuse and executeBindings only resets the dirty flag. Any text or images
 * in these views must be set by the caller through the fields.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class GuestComuItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so ids start at 1, and the highest slot, 34, is why the constructor asks for an array
     * of 35.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: tv_name goes to slot 1, so the constructor reads tvName from bindings[1].
        // Renumbering an entry here means changing the matching index in the constructor too.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_card, 2);
        sViewsWithIds.put(R.id.ll_phone, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.ll_birth, 5);
        sViewsWithIds.put(R.id.tv_birth, 6);
        sViewsWithIds.put(R.id.ll_pjpdid, 7);
        sViewsWithIds.put(R.id.tv_pjpdid, 8);
        sViewsWithIds.put(R.id.ll_pjpd, 9);
        sViewsWithIds.put(R.id.tv_pjpd, 10);
        sViewsWithIds.put(R.id.ll_enddate, 11);
        sViewsWithIds.put(R.id.tv_enddate, 12);
        sViewsWithIds.put(R.id.ll_lastdate, 13);
        sViewsWithIds.put(R.id.tv_lastdate, 14);
        sViewsWithIds.put(R.id.ll_amt, 15);
        sViewsWithIds.put(R.id.tv_amt, 16);
        sViewsWithIds.put(R.id.ll_remain, 17);
        sViewsWithIds.put(R.id.tv_remain, 18);
        sViewsWithIds.put(R.id.ll_treat, 19);
        sViewsWithIds.put(R.id.tv_treat, 20);
        sViewsWithIds.put(R.id.ll_recharge, 21);
        sViewsWithIds.put(R.id.tv_recharge, 22);
        sViewsWithIds.put(R.id.ll_consume, 23);
        sViewsWithIds.put(R.id.tv_consume, 24);
        sViewsWithIds.put(R.id.ll_nocome, 25);
        sViewsWithIds.put(R.id.tv_nocome, 26);
        sViewsWithIds.put(R.id.ll_until, 27);
        sViewsWithIds.put(R.id.tv_until, 28);
        sViewsWithIds.put(R.id.ll_gt, 29);
        sViewsWithIds.put(R.id.tv_content, 30);
        sViewsWithIds.put(R.id.ll_imgs, 31);
        sViewsWithIds.put(R.id.iv_1, 32);
        sViewsWithIds.put(R.id.iv_2, 33);
        sViewsWithIds.put(R.id.iv_3, 34);
    }
    /**
     * The root LinearLayout, which always sits in slot 0. It is private because callers get the
     * root through getRoot().
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView iv1;
    public final android.widget.ImageView iv2;
    public final android.widget.ImageView iv3;
    public final android.widget.LinearLayout llAmt;
    public final android.widget.LinearLayout llBirth;
    public final android.widget.LinearLayout llConsume;
    public final android.widget.LinearLayout llEnddate;
    public final android.widget.LinearLayout llGt;
    public final android.widget.LinearLayout llImgs;
    public final android.widget.LinearLayout llLastdate;
    public final android.widget.LinearLayout llNocome;
    public final android.widget.LinearLayout llPhone;
    public final android.widget.LinearLayout llPjpd;
    public final android.widget.LinearLayout llPjpdid;
    public final android.widget.LinearLayout llRecharge;
    public final android.widget.LinearLayout llRemain;
    public final android.widget.LinearLayout llTreat;
    public final android.widget.LinearLayout llUntil;
    public final android.widget.TextView tvAmt;
    public final android.widget.TextView tvBirth;
    public final android.widget.TextView tvCard;
    public final android.widget.TextView tvConsume;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvEnddate;
    public final android.widget.TextView tvLastdate;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNocome;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvPjpd;
    public final android.widget.TextView tvPjpdid;
    public final android.widget.TextView tvRecharge;
    public final android.widget.TextView tvRemain;
    public final android.widget.TextView tvTreat;
    public final android.widget.TextView tvUntil;
    /**
     * Bit 0x1 means a rebind is pending. The starting value -1L (all bits set) is replaced by 0x1
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public GuestComuItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills a 35-slot array, placing views that have an id
        // at the index sViewsWithIds gives them.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Each cast assumes the layout still uses this widget type at that slot; if it does not, a
        // ClassCastException is thrown while the binding is built.
        this.iv1 = (android.widget.ImageView) bindings[32];
        this.iv2 = (android.widget.ImageView) bindings[33];
        this.iv3 = (android.widget.ImageView) bindings[34];
        this.llAmt = (android.widget.LinearLayout) bindings[15];
        this.llBirth = (android.widget.LinearLayout) bindings[5];
        this.llConsume = (android.widget.LinearLayout) bindings[23];
        this.llEnddate = (android.widget.LinearLayout) bindings[11];
        this.llGt = (android.widget.LinearLayout) bindings[29];
        this.llImgs = (android.widget.LinearLayout) bindings[31];
        this.llLastdate = (android.widget.LinearLayout) bindings[13];
        this.llNocome = (android.widget.LinearLayout) bindings[25];
        this.llPhone = (android.widget.LinearLayout) bindings[3];
        this.llPjpd = (android.widget.LinearLayout) bindings[9];
        this.llPjpdid = (android.widget.LinearLayout) bindings[7];
        this.llRecharge = (android.widget.LinearLayout) bindings[21];
        this.llRemain = (android.widget.LinearLayout) bindings[17];
        this.llTreat = (android.widget.LinearLayout) bindings[19];
        this.llUntil = (android.widget.LinearLayout) bindings[27];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain layout tag on the root that bind checks, so calling the static bind a
        // second time on this same view fails that check.
        this.mboundView0.setTag(null);
        this.tvAmt = (android.widget.TextView) bindings[16];
        this.tvBirth = (android.widget.TextView) bindings[6];
        this.tvCard = (android.widget.TextView) bindings[2];
        this.tvConsume = (android.widget.TextView) bindings[24];
        this.tvContent = (android.widget.TextView) bindings[30];
        this.tvEnddate = (android.widget.TextView) bindings[12];
        this.tvLastdate = (android.widget.TextView) bindings[14];
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvNocome = (android.widget.TextView) bindings[26];
        this.tvPhone = (android.widget.TextView) bindings[4];
        this.tvPjpd = (android.widget.TextView) bindings[10];
        this.tvPjpdid = (android.widget.TextView) bindings[8];
        this.tvRecharge = (android.widget.TextView) bindings[22];
        this.tvRemain = (android.widget.TextView) bindings[18];
        this.tvTreat = (android.widget.TextView) bindings[20];
        this.tvUntil = (android.widget.TextView) bindings[28];
        // Records this binding on the root view so that DataBindingUtil can find it later from
        // that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; with no variables, that pass only clears
        // the flag.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // The flag is shared by invalidateAll, hasPendingBindings and executeBindings, so every
        // read and write of it holds this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so this returns true from construction until the
            // first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because the layout has no variables to set; false tells the
        // caller the value was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so no field change can ever call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flag under the lock, so a request made during this pass sets a new
        // bit and is not lost; there are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the app-wide default binding component. When attachToRoot is false, root only supplies
     * layout params and the view is not added to it.
     */
    public static GuestComuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GuestComuItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates guest_comu_item and returns this binding for its root.
        return DataBindingUtil.<GuestComuItemBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.guest_comu_item, root, attachToRoot, bindingComponent);
    }
    public static GuestComuItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuestComuItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent; bind then
        // checks the tag and builds the binding.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.guest_comu_item, null, false), bindingComponent);
    }
    public static GuestComuItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GuestComuItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/guest_comu_item_0". A view from another layout, a null
        // tag, or a view whose tag this class has already cleared all throw a RuntimeException.
        if (!"layout/guest_comu_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuestComuItemBinding(bindingComponent, view);
    }
}
