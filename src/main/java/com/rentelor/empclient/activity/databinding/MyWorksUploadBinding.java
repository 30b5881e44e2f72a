/*
 * Binds the my_works_upload layout, exposing an EditText, a RadioButton, a TextView and six
 * RecyclerViews under a LinearLayout root. The constructor maps these nine views into a ten-slot
 * array using the id table, casts each one, tags the root with the binding and marks it dirty. No
 * variables are accepted, so the pending state only moves between invalidateAll and
 * executeBindings.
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
import android.widget.TextView;

import com.rentelor.empclient.activity.R;

public class MyWorksUploadBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * rb_hair is slot 1, rv_img 2, et_title 3 and tv_count_title 4, and the five rv_hair_ lists
     * take slots 5 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final EditText etTitle;
    public final RadioButton rbHair;
    public final RecyclerView rvHairColor;
    public final RecyclerView rvHairFace;
    public final RecyclerView rvHairModel;
    public final RecyclerView rvHairSex;
    public final RecyclerView rvHairStyle;
    public final RecyclerView rvImg;
    public final TextView tvCountTitle;

    static {
        sViewsWithIds.put(R.id.rb_hair, 1);
        sViewsWithIds.put(R.id.rv_img, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.tv_count_title, 4);
        sViewsWithIds.put(R.id.rv_hair_sex, 5);
        sViewsWithIds.put(R.id.rv_hair_style, 6);
        sViewsWithIds.put(R.id.rv_hair_model, 7);
        sViewsWithIds.put(R.id.rv_hair_color, 8);
        sViewsWithIds.put(R.id.rv_hair_face, 9);
    }

    public MyWorksUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine ids at 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etTitle = (EditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the plain layout tag so the root keeps only the binding reference set by
        // setRootTag.
        this.mboundView0.setTag(null);
        this.rbHair = (RadioButton) bindings[1];
        // rvHairColor reads slot 8, registered for rv_hair_color. All six lists share the
        // RecyclerView type, so swapping two slot numbers would bind the wrong list without any
        // cast failing.
        this.rvHairColor = (RecyclerView) bindings[8];
        this.rvHairFace = (RecyclerView) bindings[9];
        this.rvHairModel = (RecyclerView) bindings[7];
        this.rvHairSex = (RecyclerView) bindings[5];
        this.rvHairStyle = (RecyclerView) bindings[6];
        this.rvImg = (RecyclerView) bindings[2];
        // tvCountTitle reads slot 4, which belongs to tv_count_title and not to et_title at 3.
        this.tvCountTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings true. requestRebind then schedules
            // the pass that runs executeBindings.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means pending, so this is true until executeBindings resets the
            // flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so the call always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observables were registered in the super call, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Only zeroes the flag under the lock; none of the mapped views is touched.
            this.mDirtyFlags = 0;
        }
    }

    public static MyWorksUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MyWorksUploadBinding>inflate(inflater, R.layout.my_works_upload, root, attachToRoot, bindingComponent);
    }

    public static MyWorksUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root's layout parameters unresolved until it is
        // added to a container.
        return bind(inflater.inflate(R.layout.my_works_upload, null, false), bindingComponent);
    }

    public static MyWorksUploadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyWorksUploadBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other tag, including null, leads to the
        // RuntimeException.
        if ("layout/my_works_upload_0".equals(view.getTag())) {
            return new MyWorksUploadBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
