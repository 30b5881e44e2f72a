/*
 * Binds the dialog_works_tags layout, a LinearLayout root holding five RecyclerViews and two
 * TextViews, each reached through a public final field. Every inflate and bind overload ends in
 * the constructor, which collects the views from one tree walk and then calls invalidateAll. The
 * layout declares no variables, so this class never updates views itself: setVariable and
 * onFieldChange return false and executeBindings only zeroes the dirty flags.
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
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class DialogWorksTagsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow layout order: rv_hair_sex at 1 through rv_hair_face at 5, then tv_no at 6 and
     * tv_yes at 7; slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final RecyclerView rvHairColor;
    public final RecyclerView rvHairFace;
    public final RecyclerView rvHairModel;
    public final RecyclerView rvHairSex;
    public final RecyclerView rvHairStyle;
    public final TextView tvNo;
    public final TextView tvYes;

    static {
        sViewsWithIds.put(R.id.rv_hair_sex, 1);
        sViewsWithIds.put(R.id.rv_hair_style, 2);
        sViewsWithIds.put(R.id.rv_hair_model, 3);
        sViewsWithIds.put(R.id.rv_hair_color, 4);
        sViewsWithIds.put(R.id.rv_hair_face, 5);
        sViewsWithIds.put(R.id.tv_no, 6);
        sViewsWithIds.put(R.id.tv_yes, 7);
    }

    public DialogWorksTagsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 8 is one root slot plus seven id'd views; for example R.id.rv_hair_color is mapped
        // to 4, so bindings[4] is cast to RecyclerView and becomes rvHairColor.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is nulled after mapping, so handing this same view to bind() later
        // fails its tag check and throws.
        this.mboundView0.setTag(null);
        this.rvHairColor = (RecyclerView) bindings[4];
        this.rvHairFace = (RecyclerView) bindings[5];
        this.rvHairModel = (RecyclerView) bindings[3];
        this.rvHairSex = (RecyclerView) bindings[1];
        this.rvHairStyle = (RecyclerView) bindings[2];
        this.tvNo = (TextView) bindings[6];
        this.tvYes = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this class uses; since executeBindings ignores which bits
            // are set, any nonzero value would act the same.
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
        // Returns false for every id, which tells the caller that this layout has no such
        // variable.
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

    public static DialogWorksTagsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWorksTagsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogWorksTagsBinding>inflate(inflater, R.layout.dialog_works_tags, root, attachToRoot, bindingComponent);
    }

    public static DialogWorksTagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWorksTagsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates through bind(), so the
        // root comes back detached and the caller adds it to a container itself.
        return bind(inflater.inflate(R.layout.dialog_works_tags, null, false), bindingComponent);
    }

    public static DialogWorksTagsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogWorksTagsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_works_tags_0".equals(view.getTag())) {
            return new DialogWorksTagsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
