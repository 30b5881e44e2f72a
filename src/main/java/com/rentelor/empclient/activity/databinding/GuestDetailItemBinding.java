/*
 * Binds the guest_detail_item layout. The constructor maps 38 view slots into public fields:
 * labelled rows of LinearLayout and TextView pairs, two extra containers (llS0, llS1), extra
 * labels (tvPjpdname, tvOk) and three ImageViews. Callers get an instance only through the static
 * inflate and bind overloads, which all reach the constructor. There are no variables or
 * observables, so setVariable and onFieldChange always return false and executeBindings only
 * clears the pending flag. The caller fills each view through its field.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;

public class GuestDetailItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its index in the mapBindings array. Index 0 is the root, so ids run from
     * 1 to 37, which makes the array size 38.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_s0, 1);
        sViewsWithIds.put(R.id.ll_s1, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.ll_phone, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.ll_birth, 6);
        sViewsWithIds.put(R.id.tv_birth, 7);
        sViewsWithIds.put(R.id.ll_pjpdid, 8);
        sViewsWithIds.put(R.id.tv_pjpdid, 9);
        sViewsWithIds.put(R.id.ll_pjpd, 10);
        // Example: tv_pjpdname sits at 11, between ll_pjpd at 10 and tv_pjpd at 12, and the
        // constructor reads tvPjpdname from bindings[11]. An index here and its index in the
        // constructor must always change together.
        sViewsWithIds.put(R.id.tv_pjpdname, 11);
        sViewsWithIds.put(R.id.tv_pjpd, 12);
        sViewsWithIds.put(R.id.ll_enddate, 13);
        sViewsWithIds.put(R.id.tv_enddate, 14);
        sViewsWithIds.put(R.id.ll_lastdate, 15);
        sViewsWithIds.put(R.id.tv_lastdate, 16);
        sViewsWithIds.put(R.id.ll_amt, 17);
        sViewsWithIds.put(R.id.tv_amt, 18);
        sViewsWithIds.put(R.id.ll_remain, 19);
        sViewsWithIds.put(R.id.tv_remain, 20);
        sViewsWithIds.put(R.id.ll_treat, 21);
        sViewsWithIds.put(R.id.tv_treat, 22);
        sViewsWithIds.put(R.id.ll_recharge, 23);
        sViewsWithIds.put(R.id.tv_recharge, 24);
        sViewsWithIds.put(R.id.ll_consume, 25);
        sViewsWithIds.put(R.id.tv_consume, 26);
        sViewsWithIds.put(R.id.ll_nocome, 27);
        sViewsWithIds.put(R.id.tv_nocome, 28);
        sViewsWithIds.put(R.id.ll_until, 29);
        sViewsWithIds.put(R.id.tv_until, 30);
        sViewsWithIds.put(R.id.tv_ok, 31);
        sViewsWithIds.put(R.id.ll_gt, 32);
        sViewsWithIds.put(R.id.tv_content, 33);
        sViewsWithIds.put(R.id.ll_imgs, 34);
        sViewsWithIds.put(R.id.iv_1, 35);
        sViewsWithIds.put(R.id.iv_2, 36);
        sViewsWithIds.put(R.id.iv_3, 37);
    }
    /**
     * The root LinearLayout, found at slot 0; callers get it through getRoot() rather than through
     * a field.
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
    public final android.widget.LinearLayout llS0;
    public final android.widget.LinearLayout llS1;
    public final android.widget.LinearLayout llTreat;
    public final android.widget.LinearLayout llUntil;
    public final android.widget.TextView tvAmt;
    public final android.widget.TextView tvBirth;
    public final android.widget.TextView tvConsume;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvEnddate;
    public final android.widget.TextView tvLastdate;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNocome;
    public final android.widget.TextView tvOk;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvPjpd;
    public final android.widget.TextView tvPjpdid;
    public final android.widget.TextView tvPjpdname;
    public final android.widget.TextView tvRecharge;
    public final android.widget.TextView tvRemain;
    public final android.widget.TextView tvTreat;
    public final android.widget.TextView tvUntil;
    /**
     * Only bit 0x1 is used, and it means a rebind is pending. The initial -1L is replaced by 0x1
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public GuestDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root once and fills a 38-slot array, using sViewsWithIds to
        // place each view that has an id.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        // Each cast trusts that the layout keeps this widget type at that index; a mismatch throws
        // ClassCastException during construction.
        this.iv1 = (android.widget.ImageView) bindings[35];
        this.iv2 = (android.widget.ImageView) bindings[36];
        this.iv3 = (android.widget.ImageView) bindings[37];
        this.llAmt = (android.widget.LinearLayout) bindings[17];
        this.llBirth = (android.widget.LinearLayout) bindings[6];
        this.llConsume = (android.widget.LinearLayout) bindings[25];
        this.llEnddate = (android.widget.LinearLayout) bindings[13];
        this.llGt = (android.widget.LinearLayout) bindings[32];
        this.llImgs = (android.widget.LinearLayout) bindings[34];
        this.llLastdate = (android.widget.LinearLayout) bindings[15];
        this.llNocome = (android.widget.LinearLayout) bindings[27];
        this.llPhone = (android.widget.LinearLayout) bindings[4];
        this.llPjpd = (android.widget.LinearLayout) bindings[10];
        this.llPjpdid = (android.widget.LinearLayout) bindings[8];
        this.llRecharge = (android.widget.LinearLayout) bindings[23];
        this.llRemain = (android.widget.LinearLayout) bindings[19];
        this.llS0 = (android.widget.LinearLayout) bindings[1];
        this.llS1 = (android.widget.LinearLayout) bindings[2];
        this.llTreat = (android.widget.LinearLayout) bindings[21];
        this.llUntil = (android.widget.LinearLayout) bindings[29];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain layout tag from the root, so the static bind rejects this view if it
        // is called on it again.
        this.mboundView0.setTag(null);
        this.tvAmt = (android.widget.TextView) bindings[18];
        this.tvBirth = (android.widget.TextView) bindings[7];
        this.tvConsume = (android.widget.TextView) bindings[26];
        this.tvContent = (android.widget.TextView) bindings[33];
        this.tvEnddate = (android.widget.TextView) bindings[14];
        this.tvLastdate = (android.widget.TextView) bindings[16];
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvNocome = (android.widget.TextView) bindings[28];
        this.tvOk = (android.widget.TextView) bindings[31];
        this.tvPhone = (android.widget.TextView) bindings[5];
        this.tvPjpd = (android.widget.TextView) bindings[12];
        this.tvPjpdid = (android.widget.TextView) bindings[9];
        this.tvPjpdname = (android.widget.TextView) bindings[11];
        this.tvRecharge = (android.widget.TextView) bindings[24];
        this.tvRemain = (android.widget.TextView) bindings[20];
        this.tvTreat = (android.widget.TextView) bindings[22];
        this.tvUntil = (android.widget.TextView) bindings[30];
        // Attaches this binding to the root view so that DataBindingUtil can look it up from the
        // view later.
        setRootTag(root);
        // Sets the pending bit and asks for a rebind; because there are no variables, that rebind
        // only clears the bit.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags holds this object's lock, so a flag set by invalidateAll is
        // seen by hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings sets the flag back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (0 in the super call), so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flag out under the lock means a rebind requested while this runs sets a
        // fresh bit and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default binding component. With attachToRoot false, root only supplies layout
     * params.
     */
    public static GuestDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GuestDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates guest_detail_item and builds this binding for the new root.
        return DataBindingUtil.<GuestDetailItemBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.guest_detail_item, root, attachToRoot, bindingComponent);
    }
    public static GuestDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static GuestDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root gets no parent layout params; bind then checks
        // the tag.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.guest_detail_item, null, false), bindingComponent);
    }
    public static GuestDetailItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static GuestDetailItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/guest_detail_item_0" is accepted; any other tag,
        // including null or a tag already cleared by a binding, throws a RuntimeException.
        if (!"layout/guest_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuestDetailItemBinding(bindingComponent, view);
    }
}
