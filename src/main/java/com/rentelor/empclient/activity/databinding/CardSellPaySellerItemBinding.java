/*
 * Gives access to the card_sell_pay_seller_item layout's views: a radio button, an EditText and a
 * plain View named diliver. The inflate overloads and bind all lead to the constructor, which
 * collects a four-slot array through mapBindings and casts each entry to its field type. Nothing
 * in the layout is bound to a variable, so the class only runs the one-bit dirty cycle, and
 * callers read and write these widgets directly.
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
import android.widget.RadioButton;

import com.rentelor.empclient.activity.R;

public class CardSellPaySellerItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final View diliver;
    public final EditText etRate;
    public final RadioButton rbName;

    static {
        // Slot order is rb_name 1, et_rate 2, diliver 3, with the root at 0, giving the array size
        // of 4.
        sViewsWithIds.put(R.id.rb_name, 1);
        sViewsWithIds.put(R.id.et_rate, 2);
        sViewsWithIds.put(R.id.diliver, 3);
    }

    public CardSellPaySellerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every view must already carry the id listed in sViewsWithIds, or its slot stays null and
        // the matching field is null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast to plain View accepts any widget type the layout uses for this id.
        this.diliver = (View) bindings[3];
        this.etRate = (EditText) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag; the tags of the child views are left as they are.
        this.mboundView0.setTag(null);
        this.rbName = (RadioButton) bindings[1];
        setRootTag(root);
        // Schedules the first pass only after all fields have been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, the flags, since 0x1 already means that everything is
            // stale.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while the bit set by invalidateAll is still waiting for
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock finishes the pass, because there are no
            // expressions to apply.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CardSellPaySellerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false the parent only supplies layout params, and the caller adds
        // the view itself, as a RecyclerView adapter must.
        return DataBindingUtil.<CardSellPaySellerItemBinding>inflate(inflater, R.layout.card_sell_pay_seller_item, root, attachToRoot, bindingComponent);
    }

    public static CardSellPaySellerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and sends the view through bind for the tag check.
        return bind(inflater.inflate(R.layout.card_sell_pay_seller_item, null, false), bindingComponent);
    }

    public static CardSellPaySellerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellPaySellerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, fails the check and the exception below reports it.
        if ("layout/card_sell_pay_seller_item_0".equals(view.getTag())) {
            return new CardSellPaySellerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
