/*
 * Holds the views of the dialog_share2 layout: the beizhu edit field, the tvCount text view and
 * two LinearLayout containers at slots 3 and 4. Every factory reaches the constructor, which maps
 * five slots through mapBindings and casts each one to its field. No data or observable fields are
 * bound, so only the pending flag changes.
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
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class DialogShare2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so beizhu, tv_count and the two containers take slots 1 to
     * 4 and the array size is 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText beizhu;
    public final LinearLayout llWechat;
    public final LinearLayout llWechatFriend;
    public final TextView tvCount;

    static {
        sViewsWithIds.put(R.id.beizhu, 1);
        sViewsWithIds.put(R.id.tv_count, 2);
        sViewsWithIds.put(R.id.ll_wechat, 3);
        sViewsWithIds.put(R.id.ll_wechat_friend, 4);
    }

    public DialogShare2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.beizhu = (EditText) bindings[1];
        this.llWechat = (LinearLayout) bindings[3];
        this.llWechatFriend = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount = (TextView) bindings[2];
        // Attaches this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Called after the lock is released. The rebind it requests is carried out by
        // executeBindings.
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
            // Zeroed under the lock; no view is updated here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogShare2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShare2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogShare2Binding>inflate(inflater, R.layout.dialog_share2, root, attachToRoot, bindingComponent);
    }

    public static DialogShare2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShare2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes null as the parent and false for attaching, so the inflated root stands alone
        // until a caller adds it to a view hierarchy.
        return bind(inflater.inflate(R.layout.dialog_share2, null, false), bindingComponent);
    }

    public static DialogShare2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogShare2Binding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_share2_0".equals(view.getTag())) {
            return new DialogShare2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
