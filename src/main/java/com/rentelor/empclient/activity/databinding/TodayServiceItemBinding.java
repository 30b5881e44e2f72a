/*
 * Connects the today_service_item row layout to fields and to one variable, a ServiceEmp. setEmp,
 * or setVariable with id 4, stores the emp, sets dirty bit 0x1 and requests a rebind. The later
 * executeBindings pass copies the emp's card type name into tvCard and its employee name into the
 * unnamed text view in slot 2. invalidateAll uses a separate bit, 0x2, and the pass writes the
 * texts when either bit is set. The other exposed views, including the TimerTextView, get no
 * values here and are left to the code holding the binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.ServiceEmp;

public class TodayServiceItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final TextView mboundView2;
    public final ImageView ivCircle;
    public final LinearLayout llItem;
    public final LinearLayout llStatus;
    public final TextView tvCard;
    public final TextView tvCname;
    public final TextView tvDtime;
    public final com.rentelor.empclient.view.TimerTextView tvDtimeshow;
    public final TextView tvStatus;
    private ServiceEmp mEmp;

    static {
        // Only slots 3 to 8 are listed by id; slots 0 to 2 hold the root, tvCard and the text view
        // in slot 2, the three views whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_cname, 3);
        sViewsWithIds.put(R.id.tv_dtime, 4);
        sViewsWithIds.put(R.id.tv_dtimeshow, 5);
        sViewsWithIds.put(R.id.ll_status, 6);
        sViewsWithIds.put(R.id.iv_circle, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
    }

    public TodayServiceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 through 8, one more than the largest slot in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivCircle = (ImageView) bindings[7];
        this.llItem = (LinearLayout) bindings[0];
        this.llItem.setTag(null);
        this.llStatus = (LinearLayout) bindings[6];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvCard = (TextView) bindings[1];
        this.tvCard.setTag(null);
        this.tvCname = (TextView) bindings[3];
        this.tvDtime = (TextView) bindings[4];
        this.tvDtimeshow = (com.rentelor.empclient.view.TimerTextView) bindings[5];
        this.tvStatus = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate bit and drops a pending 0x1, but the 0x3 test in
            // executeBindings still rewrites both texts.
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
            // Id 4 is the only variable this binding takes; any other id returns false, and a
            // value that is not a ServiceEmp fails the cast here.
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
        this.mEmp = Emp;
        synchronized (this) {
            // The OR keeps a pending 0x2 bit, so a pass after construction followed by setEmp sees
            // 0x3.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The rebind runs later, so several setEmp calls before it collapse into one pass that
        // reads the last emp stored.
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
        String empCardTypeName = null;
        String empEmpName = null;
        ServiceEmp emp = this.mEmp;
        // Trace: construction leaves 0x2, setEmp makes it 0x3, and the pass reads 0x3, resets the
        // flags to 0 and fetches both names. With a null emp both strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && emp != null) {
            empCardTypeName = emp.getCardTypeName();
            empEmpName = emp.getEmpName();
        }
        // The texts are written whenever either bit is set, so a null emp puts null text on both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCard, empCardTypeName);
            TextViewBindingAdapter.setText(this.mboundView2, empEmpName);
        }
    }

    public static TodayServiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TodayServiceItemBinding>inflate(inflater, R.layout.today_service_item, root, attachToRoot, bindingComponent);
    }

    public static TodayServiceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.today_service_item, null, false), bindingComponent);
    }

    public static TodayServiceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TodayServiceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; anything else throws with the found
        // tag in the message.
        if ("layout/today_service_item_0".equals(view.getTag())) {
            return new TodayServiceItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
