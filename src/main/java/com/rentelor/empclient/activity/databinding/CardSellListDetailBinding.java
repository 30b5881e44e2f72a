/*
 * Binds a CardBilling to the card_sell_list_detail layout. Five TextViews without ids show the
 * user name, mobile, card type name, card number and total amount; the grid, the image and three
 * LinearLayouts are left public for the caller to fill. setCard, or setVariable with id 3, stores
 * the object, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and, when either bit was set, reads
 * the getters and pushes all five strings to their views. bind checks the root's layout tag before
 * the constructor maps the views.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CardBilling;

public class CardSellListDetailBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final GridView gvSellers;
    public final ImageView ivFinish;
    public final LinearLayout llBtns;
    public final LinearLayout llPayways;
    public final LinearLayout llPrjs;
    private CardBilling mCard;

    static {
        // Views with ids use slots 6 to 10. Slots 1 to 5 hold the TextViews without ids, which
        // mapBindings finds by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_finish, 6);
        sViewsWithIds.put(R.id.ll_prjs, 7);
        sViewsWithIds.put(R.id.gv_sellers, 8);
        sViewsWithIds.put(R.id.ll_payways, 9);
        sViewsWithIds.put(R.id.ll_btns, 10);
    }

    public CardSellListDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 11 slots: the root, five text views and five views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.gvSellers = (GridView) bindings[8];
        this.ivFinish = (ImageView) bindings[6];
        this.llBtns = (LinearLayout) bindings[10];
        this.llPayways = (LinearLayout) bindings[9];
        this.llPrjs = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means rebind everything. It differs from the 0x1 set by setCard so that both
            // kinds of change can be pending at once; executeBindings tests them together with the
            // mask 0x3.
            this.mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the only variable this layout accepts. The cast throws ClassCastException if
            // the object is not a CardBilling, and any other id returns false with no side
            // effects.
            case 3:
                setCard((CardBilling) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setCard(CardBilling Card) {
        // The field is written before the lock is taken; only the flag update is guarded. Example:
        // if the flags are 0 after a pass, this makes them 0x1, so the next executeBindings passes
        // the 0x3 test and refreshes all five texts.
        this.mCard = Card;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on the same id 3 that setVariable accepts, then schedules
        // the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public CardBilling getCard() {
        return this.mCard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a setCard that races with
            // this method leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String cardUserName = null;
        String cardUserMobile = null;
        String cardCardTypeName = null;
        String cardCardNo = null;
        String cardTotalAmt = null;
        CardBilling card = this.mCard;
        // A null card leaves all five strings null, so the views below get null text and the
        // previous card's values are cleared rather than kept.
        if ((dirtyFlags & 0x3L) != 0 && card != null) {
            cardUserName = card.getUserName();
            cardUserMobile = card.getUserMobile();
            cardCardTypeName = card.getCardTypeName();
            cardCardNo = card.getCardNo();
            // String.valueOf turns the total amount into text for its TextView.
            cardTotalAmt = String.valueOf(card.getTotalAmt());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips a view whose current text already equals the
            // new value, so rebinding an unchanged card does not reset the views.
            TextViewBindingAdapter.setText(this.mboundView1, cardUserName);
            TextViewBindingAdapter.setText(this.mboundView2, cardUserMobile);
            TextViewBindingAdapter.setText(this.mboundView3, cardCardTypeName);
            TextViewBindingAdapter.setText(this.mboundView4, cardCardNo);
            TextViewBindingAdapter.setText(this.mboundView5, cardTotalAmt);
        }
    }

    public static CardSellListDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellListDetailBinding>inflate(inflater, R.layout.card_sell_list_detail, root, attachToRoot, bindingComponent);
    }

    public static CardSellListDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_list_detail, null, false), bindingComponent);
    }

    public static CardSellListDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's key, with a RuntimeException that names
        // the actual tag.
        if ("layout/card_sell_list_detail_0".equals(view.getTag())) {
            return new CardSellListDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
