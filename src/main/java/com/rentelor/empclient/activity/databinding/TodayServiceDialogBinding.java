/*
 * Binds the today_service_dialog layout and shows the service type of a ServiceEmp in a TextView
 * that is kept private. setEmp stores the employee, raises dirty bit 0x1 and schedules a rebind,
 * while invalidateAll sets bit 0x2. executeBindings then copies the service type into that
 * TextView whenever either bit is set. The other seven views, such as the close and gender
 * ImageViews, the list and the confirm TextView, are public fields for callers to wire; the
 * binding never writes to them.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ServiceEmp;

public class TodayServiceDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The registered ids start at 2, because slot 1 is taken by the private TextView, which has no
     * entry here and is found by mapBindings through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 covers both bits, so the binding counts as pending before invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    public final ImageView ivBoy;
    public final ImageView ivClose;
    public final ImageView ivGirl;
    public final RecyclerView rvPrj;
    public final TextView tvCustom;
    public final TextView tvOk;
    /**
     * The employee whose service type fills the private TextView; it may be null.
     */
    private ServiceEmp mEmp;

    static {
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.tv_custom, 3);
        sViewsWithIds.put(R.id.iv_boy, 4);
        sViewsWithIds.put(R.id.iv_girl, 5);
        sViewsWithIds.put(R.id.rv_prj, 6);
        sViewsWithIds.put(R.id.tv_ok, 7);
    }

    public TodayServiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root, the private TextView at 1 and the six ids at 2 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivBoy = (ImageView) bindings[4];
        this.ivClose = (ImageView) bindings[2];
        this.ivGirl = (ImageView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears that TextView's binding tag once it has been mapped, as with the root.
        this.mboundView1.setTag(null);
        this.rvPrj = (RecyclerView) bindings[6];
        this.tvCustom = (TextView) bindings[3];
        this.tvOk = (TextView) bindings[7];
        // Attaches the binding to the root for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; it is set alone, so a fresh binding holds 0x2 until
            // setEmp adds 0x1.
            this.mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which will write the text.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit remains, that is until executeBindings runs.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted and is routed to setEmp; any other id returns false, and a value
        // that is not a ServiceEmp makes the cast throw.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setEmp((ServiceEmp) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEmp(ServiceEmp Emp) {
        // Assigned outside the lock; only the flag update below is synchronized.
        this.mEmp = Emp;
        synchronized (this) {
            // ORs in bit 0x1 so a pending invalidate bit 0x2 is kept: 0x2 | 0x1 gives 0x3.
            this.mDirtyFlags |= 0x1L;
        }
        // Uses the same id 4 that setVariable accepts, so property listeners see the change.
        notifyPropertyChanged(4);
        // Queues the rebind that will show the new service type.
        super.requestRebind();
    }

    public ServiceEmp getEmp() {
        return this.mEmp;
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
        String empServiceType = null;
        ServiceEmp emp = this.mEmp;
        // Mask 0x3 covers both the invalidate bit and the emp bit. Worked case: invalidateAll then
        // setEmp leaves 0x3, 0x3 & 0x3 is 3, so the type is read; with emp null the type stays
        // null.
        if ((dirtyFlags & 0x3L) != 0 && emp != null) {
            empServiceType = emp.getServiceType();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit even when emp is null, so setting a null employee clears the
            // text to null.
            TextViewBindingAdapter.setText(this.mboundView1, empServiceType);
        }
    }

    public static TodayServiceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate with the parent's layout params.
        return DataBindingUtil.<TodayServiceDialogBinding>inflate(inflater, R.layout.today_service_dialog, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is used, so no parent layout params apply, then bind checks the tag.
        return bind(inflater.inflate(R.layout.today_service_dialog, null, false), bindingComponent);
    }

    public static TodayServiceDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views with another tag, or none, throw instead of being bound.
        if ("layout/today_service_dialog_0".equals(view.getTag())) {
            return new TodayServiceDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
