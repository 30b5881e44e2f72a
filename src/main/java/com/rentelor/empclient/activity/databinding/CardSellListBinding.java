/*
 * Gives typed access to the views of the card_sell_list layout: two TextViews for start and end
 * time and an LmRecyclerView, under a LinearLayout root. The static inflate overloads either go
 * through DataBindingUtil with an optional parent, or inflate detached and pass the view to bind.
 * bind verifies the root's layout tag before calling the constructor. The constructor fills the
 * fields from the mapBindings array and marks the binding dirty. With no variables, setVariable
 * always returns false and executeBindings only resets the flags, so the caller must set the texts
 * and the adapter itself.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class CardSellListBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView endTime;
    public final LmRecyclerView rvCard;
    public final TextView startTime;

    static {
        // Slots 1 to 3 of the bindings array come from these ids. The constructor's casts depend
        // on this numbering, so changing a slot here means changing the matching cast.
        sViewsWithIds.put(R.id.start_time, 1);
        sViewsWithIds.put(R.id.end_time, 2);
        sViewsWithIds.put(R.id.rv_card, 3);
    }

    public CardSellListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 4 is one root slot plus the three views that have ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.endTime = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's binding tag once the view is captured. setRootTag below then records
        // this binding on the root view so it can be found again from that view.
        this.mboundView0.setTag(null);
        this.rvCard = (LmRecyclerView) bindings[3];
        this.startTime = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    public static CardSellListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CardSellListBinding>inflate(inflater, R.layout.card_sell_list, root, attachToRoot, bindingComponent);
    }

    public static CardSellListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflating with a null parent and attachToRoot false returns the layout's own root, which
     * bind then checks for the card_sell_list tag.
     */
    public static CardSellListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_list, null, false), bindingComponent);
    }

    public static CardSellListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/card_sell_list_0".equals(view.getTag())) {
            return new CardSellListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
