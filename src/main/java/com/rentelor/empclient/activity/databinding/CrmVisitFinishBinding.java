/*
 * Fills five text views of the crm_visit_finish layout from one Visit bean. It also hands the
 * caller the rest of the layout's views as public fields that it never writes: three images, a row
 * container and four more TextViews. Setting the bean through setBean or setVariable id 2 marks
 * bit 0x1, and invalidateAll marks 0x2. On either bit, executeBindings reads the bean's contacts,
 * visitReason, ctimeShow, vtimeShow and visitResult and writes them out. bind() only accepts a
 * root that carries this layout's tag.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Visit;

public class CrmVisitFinishBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views found by id occupy slots 6 to 13. Slots 1 to 5 hold the bound text views, which
     * mapBindings places by their layout tags, and slot 0 is the root, 14 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tv_rt, 7);
        sViewsWithIds.put(R.id.tv_zi, 8);
        sViewsWithIds.put(R.id.row_img, 9);
        sViewsWithIds.put(R.id.iv_1, 10);
        sViewsWithIds.put(R.id.iv_2, 11);
        sViewsWithIds.put(R.id.iv_3, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
    }
    // views
    public final android.widget.EditText etResult;
    public final android.widget.ImageView iv1;
    public final android.widget.ImageView iv2;
    public final android.widget.ImageView iv3;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout rowImg;
    public final android.widget.TextView tvCtime;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOk;
    public final android.widget.TextView tvReason;
    public final android.widget.TextView tvRt;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvVtime;
    public final android.widget.TextView tvZi;
    // variables
    private Visit mBean;

    private long mDirtyFlags = -1L;

    public CrmVisitFinishBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etResult = (android.widget.EditText) bindings[5];
        // Each bound view's tag is cleared once it is mapped; views found only by id, such as iv1,
        // keep theirs.
        this.etResult.setTag(null);
        this.iv1 = (android.widget.ImageView) bindings[10];
        this.iv2 = (android.widget.ImageView) bindings[11];
        this.iv3 = (android.widget.ImageView) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowImg = (android.widget.LinearLayout) bindings[9];
        this.tvCtime = (android.widget.TextView) bindings[2];
        this.tvCtime.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvOk = (android.widget.TextView) bindings[13];
        this.tvReason = (android.widget.TextView) bindings[4];
        this.tvReason.setTag(null);
        this.tvRt = (android.widget.TextView) bindings[7];
        this.tvStatus = (android.widget.TextView) bindings[6];
        this.tvVtime = (android.widget.TextView) bindings[3];
        this.tvVtime.setTag(null);
        this.tvZi = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which costs nothing because executeBindings treats
                // 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2 :
                // Unchecked cast: a non-Visit object passed for id 2 throws ClassCastException,
                // while null is accepted and clears the bean.
                setBean((Visit) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(Visit Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // The OR keeps a pending 0x2 intact.
            mDirtyFlags |= 0x1L;
        }
        // Property 2 is the id that setVariable routes to the bean, so listeners hear of the
        // change under that id.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public Visit getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are captured and zeroed in one locked step, so a later setBean sets a new bit
            // rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String beanContacts = null;
        // The local copy keeps the null check and the five getter calls on one bean even if
        // setBean runs meanwhile.
        com.rentelor.empclient.bean.Visit bean = mBean;
        java.lang.String beanVisitReason = null;
        java.lang.String beanCtimeShow = null;
        java.lang.String beanVtimeShow = null;
        java.lang.String beanVisitResult = null;

        // Worked case: the constructor leaves the flags at 0x2, and 0x2 & 0x3 = 2, so the first
        // rebind reads the bean. If no bean is set yet it keeps the nulls and writes null into all
        // five views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bean != null) {
                    // read bean.contacts
                    beanContacts = bean.getContacts();
                    // read bean.visitReason
                    beanVisitReason = bean.getVisitReason();
                    // read bean.ctimeShow
                    beanCtimeShow = bean.getCtimeShow();
                    // read bean.vtimeShow
                    beanVtimeShow = bean.getVtimeShow();
                    // read bean.visitResult
                    beanVisitResult = bean.getVisitResult();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // etResult is an EditText, but only visitResult flows into it; edits made there are
            // not copied back to the bean by this class.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etResult, beanVisitResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCtime, beanCtimeShow);
            // tvName receives the bean's contacts string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanContacts);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, beanVisitReason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVtime, beanVtimeShow);
        }
    }

    public static CrmVisitFinishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitFinishBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CrmVisitFinishBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.crm_visit_finish, root, attachToRoot, bindingComponent);
    }
    public static CrmVisitFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitFinishBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.crm_visit_finish, null, false), bindingComponent);
    }
    public static CrmVisitFinishBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmVisitFinishBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other tag throws RuntimeException before construction.
        if (!"layout/crm_visit_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrmVisitFinishBinding(bindingComponent, view);
    }
}
