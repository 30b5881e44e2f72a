/*
 * Binds one project row to a ProjectDetail, showing its project name and its times text in two
 * text views, and exposes an edit button as a field. setPrjd, or setVariable with id 6, stores the
 * detail, registers it in observation slot 0 and sets dirty bit 1. A whole-object change reported
 * through onFieldChange sets the same bit, and invalidateAll sets bit 2. executeBindings takes and
 * clears the bits under the lock; if either is set, it copies both strings from the current detail
 * into the views.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ProjectDetail;

public class CardSellAddProjectItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton editBtn;
    private ProjectDetail mPrjd;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    static {
        sViewsWithIds.put(R.id.edit_btn, 3);
    }

    public CardSellAddProjectItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields and matches slot 0 used by
        // updateRegistration in setPrjd.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.editBtn = (ImageButton) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views 1 and 2 have no id entry; mapBindings finds them by their binding tags, and
        // clearing those tags leaves them as ordinary views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit; together with bit 1 for the detail, the mask 3 in
            // executeBindings covers both.
            this.mDirtyFlags = 2;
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
        boolean z = true;
        switch (variableId) {
            // This is the same id setPrjd passes to notifyPropertyChanged; any other id returns
            // false and leaves the binding unchanged.
            case 6:
                setPrjd((ProjectDetail) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setPrjd(ProjectDetail Prjd) {
        // Registering before storing moves observation from the old detail to the new one; a null
        // detail only drops the old registration.
        updateRegistration(0, Prjd);
        this.mPrjd = Prjd;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding are notified before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public ProjectDetail getPrjd() {
        return this.mPrjd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePrjd((ProjectDetail) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePrjd(ProjectDetail Prjd, int fieldId) {
        switch (fieldId) {
            // Field id 0 is how data binding reports a change to the whole object; changes to
            // single properties return false and request no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String prjdAllTimes = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String prjdProjectName;
        ProjectDetail prjd = this.mPrjd;
        // Example: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so a non-null detail
        // is read; a null detail leaves both strings null and clears the views.
        if ((dirtyFlags & 3) == 0 || prjd == null) {
            prjdProjectName = null;
        } else {
            prjdProjectName = prjd.getProjectName();
            prjdAllTimes = prjd.getAllTimes();
        }
        // If neither bit is set, the views are untouched; the adapter also skips setText when the
        // text is already equal.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, prjdProjectName);
            TextViewBindingAdapter.setText(this.mboundView2, prjdAllTimes);
        }
    }

    public static CardSellAddProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellAddProjectItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CardSellAddProjectItemBinding) DataBindingUtil.inflate(inflater, R.layout.card_sell_add_project_item, root, attachToRoot, bindingComponent);
    }

    public static CardSellAddProjectItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellAddProjectItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.card_sell_add_project_item, null, false), bindingComponent);
    }

    public static CardSellAddProjectItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellAddProjectItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/card_sell_add_project_item_0".equals(view.getTag())) {
            return new CardSellAddProjectItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
