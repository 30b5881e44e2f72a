/*
 * Binds the my_store layout, a LinearLayout root with ten id'd views, each kept in a public final
 * field: mostly TextViews, plus an ImageView, a nested LinearLayout and an LmRecyclerView. The
 * inflate and bind overloads all arrive at the constructor. The constructor reads the views out of
 * one mapped array and then calls invalidateAll. No variables are declared, so this class sets no
 * view content: setVariable and onFieldChange return false and executeBindings only zeroes the
 * dirty flags.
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

import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.activity.R;

public class MyStoreBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ten ids are mapped to slots 1 through 10 in layout order, from iv_head at 1 to recycler at
     * 10; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final LinearLayout dateTimeLayout;
    public final TextView dateTimeTv;
    public final ImageView ivHead;
    public final TextView mallPriceTv;
    public final TextView preferentialPriceTv;
    public final LmRecyclerView recycler;
    public final TextView settingAccountBtn;
    public final TextView tvName;
    public final TextView tvNuomi;
    public final TextView vouchersNumTv;

    static {
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.setting_account_btn, 3);
        sViewsWithIds.put(R.id.date_time_layout, 4);
        sViewsWithIds.put(R.id.date_time_tv, 5);
        sViewsWithIds.put(R.id.preferential_price_tv, 6);
        sViewsWithIds.put(R.id.mall_price_tv, 7);
        sViewsWithIds.put(R.id.vouchers_num_tv, 8);
        sViewsWithIds.put(R.id.tv_nuomi, 9);
        sViewsWithIds.put(R.id.recycler, 10);
    }

    public MyStoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 11 is ten id'd views plus the root; for instance R.id.vouchers_num_tv maps to 8, so
        // bindings[8] becomes vouchersNumTv.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dateTimeLayout = (LinearLayout) bindings[4];
        this.dateTimeTv = (TextView) bindings[5];
        this.ivHead = (ImageView) bindings[1];
        this.mallPriceTv = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means bind() will reject this same view later, because its
        // check compares that tag.
        this.mboundView0.setTag(null);
        this.preferentialPriceTv = (TextView) bindings[6];
        this.recycler = (LmRecyclerView) bindings[10];
        this.settingAccountBtn = (TextView) bindings[3];
        this.tvName = (TextView) bindings[2];
        this.tvNuomi = (TextView) bindings[9];
        this.vouchersNumTv = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier flag value with 0x1; executeBindings does not read which bit
            // is set, so the value only needs to be nonzero.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means a pass is still owed: this is true right after construction
            // and false once executeBindings has run.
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

    public static MyStoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyStoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MyStoreBinding>inflate(inflater, R.layout.my_store, root, attachToRoot, bindingComponent);
    }

    public static MyStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyStoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and attachToRoot false, then goes through bind(), so a
        // root without the my_store layout tag throws instead of returning a binding.
        return bind(inflater.inflate(R.layout.my_store, null, false), bindingComponent);
    }

    public static MyStoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyStoreBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/my_store_0".equals(view.getTag())) {
            return new MyStoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
