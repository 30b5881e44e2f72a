/*
 * Binds the crm_files_info form to a CustomerFiles bean. The bean's birthday goes into a TextView,
 * and its address, company, career, work years, diet and preferences go into six EditTexts.
 * setBean, or setVariable with id 2, stores the bean and flags 0x1; invalidateAll flags 0x2;
 * executeBindings writes the seven strings whenever either flag is set. The binding only pushes
 * bean values into the views, and nothing here writes typed text back to the bean. Other views,
 * such as the radio buttons, the remark list and the ok button, are exposed by id.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CustomerFiles;

public class CrmFilesInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only six views are looked up by id, at slots 8 to 13. Slots 1 to 7 hold the bound views and
     * are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final TextView mboundView1;
    public final EditText etAddr;
    public final EditText etCompany;
    public final EditText etEat;
    public final EditText etFancy;
    public final EditText etJob;
    public final EditText etWorkyear;
    public final LinearLayout llAdd;
    public final RadioButton rbNo;
    public final RadioButton rbYes;
    public final ListView rvRemark;
    public final ScrollView svInfo;
    public final TextView tvBirthnow;
    public final TextView tvOk;
    private CustomerFiles mBean;

    static {
        sViewsWithIds.put(R.id.tv_birthnow, 8);
        sViewsWithIds.put(R.id.rb_yes, 9);
        sViewsWithIds.put(R.id.rb_no, 10);
        sViewsWithIds.put(R.id.rv_remark, 11);
        sViewsWithIds.put(R.id.ll_add, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
    }

    public CrmFilesInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: 0 is the ScrollView root, 1 is the birthday TextView, 2 to 7 are the
        // EditTexts in the order addr, company, job, workyear, eat, fancy, and 8 to 13 are the id
        // lookups.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.etAddr = (EditText) bindings[2];
        // Each bound view's tag is cleared after the view is placed in a field, and the root's tag
        // is cleared below. The id-only views at slots 8 to 13 are not touched.
        this.etAddr.setTag(null);
        this.etCompany = (EditText) bindings[3];
        this.etCompany.setTag(null);
        this.etEat = (EditText) bindings[6];
        this.etEat.setTag(null);
        this.etFancy = (EditText) bindings[7];
        this.etFancy.setTag(null);
        this.etJob = (EditText) bindings[4];
        this.etJob.setTag(null);
        this.etWorkyear = (EditText) bindings[5];
        this.etWorkyear.setTag(null);
        this.llAdd = (LinearLayout) bindings[12];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rbNo = (RadioButton) bindings[10];
        this.rbYes = (RadioButton) bindings[9];
        this.rvRemark = (ListView) bindings[11];
        // Here the root is a ScrollView, and it is exposed publicly as svInfo rather than held in
        // a private field.
        this.svInfo = (ScrollView) bindings[0];
        this.svInfo.setTag(null);
        this.tvBirthnow = (TextView) bindings[8];
        this.tvOk = (TextView) bindings[13];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, separate from the bean bit 0x1. Both fall inside the
            // 0x3 mask that executeBindings checks.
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
        // Id 2 is the only variable. It is cast to CustomerFiles, so passing another type under id
        // 2 throws ClassCastException.
        switch (variableId) {
            case 2:
                setBean((CustomerFiles) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(CustomerFiles Bean) {
        this.mBean = Bean;
        // The bean is assigned before this flag is raised, so a rebind that sees 0x1 also sees the
        // new bean.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public CustomerFiles getBean() {
        return this.mBean;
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
        String beanBirthday = null;
        String beanAddress = null;
        String beanCompany = null;
        String beanCareer = null;
        String beanWorkYears = null;
        String beanDiet = null;
        String beanPreferences = null;
        CustomerFiles bean = this.mBean;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is 2, so a non-null bean's seven
        // getters are read. With a null bean, all seven strings stay null.
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanBirthday = bean.getBirthday();
            beanAddress = bean.getAddress();
            beanCompany = bean.getCompany();
            beanCareer = bean.getCareer();
            beanWorkYears = bean.getWorkYears();
            beanDiet = bean.getDiet();
            beanPreferences = bean.getPreferences();
        }
        // The getters' Strings are passed on unchanged, so a null field in the bean reaches its
        // view as null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanBirthday);
            TextViewBindingAdapter.setText(this.etAddr, beanAddress);
            TextViewBindingAdapter.setText(this.etCompany, beanCompany);
            TextViewBindingAdapter.setText(this.etJob, beanCareer);
            TextViewBindingAdapter.setText(this.etWorkyear, beanWorkYears);
            TextViewBindingAdapter.setText(this.etEat, beanDiet);
            TextViewBindingAdapter.setText(this.etFancy, beanPreferences);
        }
    }

    public static CrmFilesInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CrmFilesInfoBinding>inflate(inflater, R.layout.crm_files_info, root, attachToRoot, bindingComponent);
    }

    public static CrmFilesInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.crm_files_info, null, false), bindingComponent);
    }

    public static CrmFilesInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CrmFilesInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for crm_files_info passes; any other view throws the RuntimeException
        // below.
        if ("layout/crm_files_info_0".equals(view.getTag())) {
            return new CrmFilesInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
