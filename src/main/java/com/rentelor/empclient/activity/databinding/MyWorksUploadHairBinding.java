/*
 * Binds the my_works_upload_hair layout, exposing two EditTexts, two TextViews, two RecyclerViews,
 * a RadioGroup, a RadioButton and a LinearLayout under its LinearLayout root. bind or inflate
 * produces the instance, and the constructor fills and casts a ten-slot view array. After that,
 * the only state kept is a dirty flag, which executeBindings resets without writing to any view.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class MyWorksUploadHairBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * rv_img takes slot 1 and the text fields and counters take 2 to 5. ll_tags, rg_all, rb_sex
     * and rv_all follow at 6 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText etDesc;
    public final EditText etTitle;
    public final LinearLayout llTags;
    public final RadioButton rbSex;
    public final RadioGroup rgAll;
    public final RecyclerView rvAll;
    public final RecyclerView rvImg;
    public final TextView tvCountDesc;
    public final TextView tvCountTitle;

    static {
        sViewsWithIds.put(R.id.rv_img, 1);
        sViewsWithIds.put(R.id.et_title, 2);
        sViewsWithIds.put(R.id.tv_count_title, 3);
        sViewsWithIds.put(R.id.et_desc, 4);
        sViewsWithIds.put(R.id.tv_count_desc, 5);
        sViewsWithIds.put(R.id.ll_tags, 6);
        sViewsWithIds.put(R.id.rg_all, 7);
        sViewsWithIds.put(R.id.rb_sex, 8);
        sViewsWithIds.put(R.id.rv_all, 9);
    }

    public MyWorksUploadHairBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and nine ids.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // etDesc and etTitle share the EditText type, so their slots 4 and 2 must match et_desc
        // and et_title in the table; a swap would not fail any cast.
        this.etDesc = (EditText) bindings[4];
        this.etTitle = (EditText) bindings[2];
        this.llTags = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag below stores the binding on the root
        // instead.
        this.mboundView0.setTag(null);
        this.rbSex = (RadioButton) bindings[8];
        // rgAll reads slot 7 and rbSex reads slot 8, matching rg_all and rb_sex in the table.
        this.rgAll = (RadioGroup) bindings[7];
        this.rvAll = (RecyclerView) bindings[9];
        this.rvImg = (RecyclerView) bindings[1];
        // The two counter TextViews are told apart only by slot, 5 for tv_count_desc and 3 for
        // tv_count_title.
        this.tvCountDesc = (TextView) bindings[5];
        this.tvCountTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks one pending bit under the lock, then calls requestRebind after releasing it to
            // schedule executeBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true whenever the flag is nonzero, which holds from construction until the
            // next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is declared, so every id is refused with false.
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
            // Clears the pending state; the views are left exactly as they are.
            this.mDirtyFlags = 0;
        }
    }

    public static MyWorksUploadHairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadHairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MyWorksUploadHairBinding>inflate(inflater, R.layout.my_works_upload_hair, root, attachToRoot, bindingComponent);
    }

    public static MyWorksUploadHairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadHairBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the tagged root to bind.
        return bind(inflater.inflate(R.layout.my_works_upload_hair, null, false), bindingComponent);
    }

    public static MyWorksUploadHairBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadHairBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact tag throws a RuntimeException that names the tag found.
        if ("layout/my_works_upload_hair_0".equals(view.getTag())) {
            return new MyWorksUploadHairBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
