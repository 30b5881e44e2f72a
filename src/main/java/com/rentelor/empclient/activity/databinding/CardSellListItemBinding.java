/*
 * Binds a CardBilling, held as the variable bean, to the card_sell_list_item layout. Three
 * TextViews without ids show the user name, card type name and total amount, while tvStatus is
 * left public for the caller to set. setBean, or setVariable with id 2, stores the bean, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings takes and clears
 * both bits under the lock and, if either was set, copies the three values into their views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CardBilling;

public class CardSellListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    public final TextView tvStatus;
    private CardBilling mBean;

    static {
        // Only tvStatus has an id, in slot 4. Slots 1 to 3 are found through binding tags, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.tv_status, 4);
    }

    public CardSellListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvStatus = (TextView) bindings[4];
        setRootTag(root);
        // Sets 0x2, so the first executeBindings writes the texts even if setBean is never called;
        // in that case they stay null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // Id 2 is the only variable accepted here. An object that is not a CardBilling throws
            // ClassCastException from the cast.
            case 2:
                setBean((CardBilling) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(CardBilling Bean) {
        this.mBean = Bean;
        synchronized (this) {
            // Example: starting from 0x2 after construction, this gives 0x3. Either way, the 0x3
            // mask test in executeBindings passes.
            this.mDirtyFlags |= 0x1L;
        }
        // Listeners registered for id 2 hear of the new bean before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public CardBilling getBean() {
        return this.mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String beanUserName = null;
        String beanCardTypeName = null;
        String beanTotalAmt = null;
        CardBilling bean = this.mBean;
        // With a null bean the three strings stay null, so the views are cleared on the next pass.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanUserName = bean.getUserName();
            beanCardTypeName = bean.getCardTypeName();
            beanTotalAmt = String.valueOf(bean.getTotalAmt());
        }
        // tvStatus is never touched here, so whatever the caller wrote to it survives rebinding.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanUserName);
            TextViewBindingAdapter.setText(this.mboundView2, beanCardTypeName);
            TextViewBindingAdapter.setText(this.mboundView3, beanTotalAmt);
        }
    }

    public static CardSellListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellListItemBinding>inflate(inflater, R.layout.card_sell_list_item, root, attachToRoot, bindingComponent);
    }

    public static CardSellListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_list_item, null, false), bindingComponent);
    }

    public static CardSellListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if ("layout/card_sell_list_item_0".equals(view.getTag())) {
            return new CardSellListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
