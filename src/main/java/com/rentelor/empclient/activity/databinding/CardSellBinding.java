/*
 * Gives the card sale form typed access to its views through public fields, since the layout has
 * no variables. The views are text inputs named name, mobile, card number and save amount, labels
 * such as card type, minimum amount, sendaccount and sendamt, project containers, and a next
 * label, all inside a scroll view. Callers read input and attach listeners through these fields.
 * Every factory method reaches the constructor, which maps fifteen ids into indexes 1 to 15, tags
 * the root and requests a rebind. The shared dirty flag only marks a pending rebind, and
 * executeBindings clears it.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class CardSellBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etCardno;
    public final EditText etMobile;
    public final EditText etName;
    public final EditText etSaveamt;
    public final LinearLayout llCard;
    public final LinearLayout llPrj;
    public final LinearLayout llProjects;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ScrollView refreshPullView;
    public final TextView tvCardtype;
    public final TextView tvCardtypename;
    public final TextView tvMinamt;
    public final TextView tvNext;
    public final TextView tvSendaccount;
    public final TextView tvSendamt;
    public final TextView tvShowchoose;

    static {
        // Each id maps to the index its view takes in the array from mapBindings; index 0 is the
        // root.
        sViewsWithIds.put(R.id.refresh_pull_view, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.et_mobile, 3);
        sViewsWithIds.put(R.id.et_cardno, 4);
        sViewsWithIds.put(R.id.tv_cardtype, 5);
        sViewsWithIds.put(R.id.tv_cardtypename, 6);
        sViewsWithIds.put(R.id.tv_showchoose, 7);
        sViewsWithIds.put(R.id.ll_card, 8);
        sViewsWithIds.put(R.id.tv_minamt, 9);
        sViewsWithIds.put(R.id.tv_sendaccount, 10);
        sViewsWithIds.put(R.id.tv_sendamt, 11);
        sViewsWithIds.put(R.id.ll_prj, 12);
        sViewsWithIds.put(R.id.et_saveamt, 13);
        sViewsWithIds.put(R.id.ll_projects, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }

    public CardSellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 16 must exceed the largest index, 15; a view at a mapped id whose class differs
        // from its field makes the casts below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.etCardno = (EditText) bindings[4];
        this.etMobile = (EditText) bindings[3];
        this.etName = (EditText) bindings[2];
        this.etSaveamt = (EditText) bindings[13];
        this.llCard = (LinearLayout) bindings[8];
        this.llPrj = (LinearLayout) bindings[12];
        this.llProjects = (LinearLayout) bindings[14];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The view at refresh_pull_view must be a ScrollView or a subclass for this cast to hold.
        this.refreshPullView = (ScrollView) bindings[1];
        this.tvCardtype = (TextView) bindings[5];
        this.tvCardtypename = (TextView) bindings[6];
        this.tvMinamt = (TextView) bindings[9];
        this.tvNext = (TextView) bindings[15];
        this.tvSendaccount = (TextView) bindings[10];
        this.tvSendamt = (TextView) bindings[11];
        this.tvShowchoose = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; the value only drives hasPendingBindings
            // until executeBindings clears it.
            this.mDirtyFlags = 1;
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
        // No variables exist, so any id returns false and nothing is kept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and reset happen under one lock so a concurrent invalidateAll is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding from the layout id; the cast holds only
        // while card_sell resolves to this class.
        return (CardSellBinding) DataBindingUtil.inflate(inflater, R.layout.card_sell, root, attachToRoot, bindingComponent);
    }

    public static CardSellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent, the XML root's layout parameters are dropped, and bind rejects the view
        // unless its tag matches.
        return bind(inflater.inflate(R.layout.card_sell, null, false), bindingComponent);
    }

    public static CardSellBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag gives false here and reaches the exception instead of a
        // NullPointerException; an already bound root also fails because its tag was cleared.
        if ("layout/card_sell_0".equals(view.getTag())) {
            return new CardSellBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
