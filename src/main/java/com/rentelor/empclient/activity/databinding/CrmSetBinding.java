/*
 * Keeps eleven EditTexts of the crm_set layout in step with one CustomerSetting bean, and also
 * exposes a ScrollView found by id. Calling setBean, or setVariable with id 2, stores the bean,
 * marks bit 0x1 dirty, notifies property 2 and requests a rebind; invalidateAll marks bit 0x2
 * instead. executeBindings takes and clears the flags under the object's lock. When either bit is
 * set, it reads the bean's eleven string getters and writes each string into its EditText. Text
 * the user types is not read back into the bean here.
 */
package com.rentelor.empclient.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CustomerSetting;

public class CrmSetBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the ScrollView is found by id, at slot 12. The EditTexts are not listed, so
        // mapBindings places them in slots 1 to 11 by the tags they carry in the layout.
        sViewsWithIds.put(R.id.sv_info, 12);
    }
    // views
    public final android.widget.EditText etA1;
    public final android.widget.EditText etA2;
    public final android.widget.EditText etActivate;
    public final android.widget.EditText etB1;
    public final android.widget.EditText etB2;
    public final android.widget.EditText etBirth;
    public final android.widget.EditText etC1;
    public final android.widget.EditText etC2;
    public final android.widget.EditText etOver;
    public final android.widget.EditText etSafe;
    public final android.widget.EditText etSvisit;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ScrollView svInfo;
    // variables
    private CustomerSetting mBean;

    /**
     * Bit 0x1 means the bean changed and bit 0x2 means a full invalidate. executeBindings tests
     * both at once with the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public CrmSetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.etA1 = (android.widget.EditText) bindings[1];
        // The tags that mapBindings read are cleared on every bound EditText; svInfo, which is
        // located by id, keeps its tag.
        this.etA1.setTag(null);
        this.etA2 = (android.widget.EditText) bindings[2];
        this.etA2.setTag(null);
        this.etActivate = (android.widget.EditText) bindings[11];
        this.etActivate.setTag(null);
        this.etB1 = (android.widget.EditText) bindings[3];
        this.etB1.setTag(null);
        this.etB2 = (android.widget.EditText) bindings[4];
        this.etB2.setTag(null);
        this.etBirth = (android.widget.EditText) bindings[9];
        this.etBirth.setTag(null);
        this.etC1 = (android.widget.EditText) bindings[5];
        this.etC1.setTag(null);
        this.etC2 = (android.widget.EditText) bindings[6];
        this.etC2.setTag(null);
        this.etOver = (android.widget.EditText) bindings[8];
        this.etOver.setTag(null);
        this.etSafe = (android.widget.EditText) bindings[7];
        this.etSafe.setTag(null);
        this.etSvisit = (android.widget.EditText) bindings[10];
        this.etSvisit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.svInfo = (android.widget.ScrollView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1, but both bits trigger the
                // same full rewrite, so nothing is lost.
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
                // Casts without a check, so a non-CustomerSetting object passed for id 2 throws
                // ClassCastException; null passes through and clears the bean.
                setBean((CustomerSetting) variable);
                break;
            default:
                // Any other id returns false and leaves the bean untouched.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(CustomerSetting Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORs in the bean bit, so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, the same id that setVariable maps to the bean.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public CustomerSetting getBean() {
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
            // Snapshot and reset happen together under the lock, so a setBean after this point
            // sets a fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTypeC2 = null;
        java.lang.String beanServiceCallback = null;
        java.lang.String beanTypeB1 = null;
        java.lang.String beanSafeBalance = null;
        java.lang.String beanTypeB2 = null;
        java.lang.String beanCardBirthday = null;
        java.lang.String beanTypeA1 = null;
        java.lang.String beanTypeA2 = null;
        java.lang.String beanTypeC1 = null;
        java.lang.String beanToActivate = null;
        java.lang.String beanCardExpire = null;
        // Read once into a local so that the null check and every getter below see the same bean.
        com.rentelor.empclient.bean.CustomerSetting bean = mBean;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2 is nonzero, so
        // the bean is read. After a setBean with nothing else pending the flags are 0x1, and 0x1 &
        // 0x3 = 1 takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every local stays null, and the writes below still run, so each
                // EditText is given null.
                if (bean != null) {
                    // read bean.typeC2
                    beanTypeC2 = bean.getTypeC2();
                    // read bean.serviceCallback
                    beanServiceCallback = bean.getServiceCallback();
                    // read bean.typeB1
                    beanTypeB1 = bean.getTypeB1();
                    // read bean.safeBalance
                    beanSafeBalance = bean.getSafeBalance();
                    // read bean.typeB2
                    beanTypeB2 = bean.getTypeB2();
                    // read bean.cardBirthday
                    beanCardBirthday = bean.getCardBirthday();
                    // read bean.typeA1
                    beanTypeA1 = bean.getTypeA1();
                    // read bean.typeA2
                    beanTypeA2 = bean.getTypeA2();
                    // read bean.typeC1
                    beanTypeC1 = bean.getTypeC1();
                    // read bean.toActivate
                    beanToActivate = bean.getToActivate();
                    // read bean.cardExpire
                    beanCardExpire = bean.getCardExpire();
                }
        }
        // Uses the same mask as the check above, so the reads and writes always happen together; a
        // flags value of 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etA1, beanTypeA1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etA2, beanTypeA2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etActivate, beanToActivate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etB1, beanTypeB1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etB2, beanTypeB2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etBirth, beanCardBirthday);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etC1, beanTypeC1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etC2, beanTypeC2);
            // etOver receives the bean's cardExpire, and etSvisit receives its serviceCallback.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etOver, beanCardExpire);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSafe, beanSafeBalance);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etSvisit, beanServiceCallback);
        }
    }

    public static CrmSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CrmSetBinding>inflate(inflater, com.rentelor.empclient.activity.R.layout.crm_set, root, attachToRoot, bindingComponent);
    }
    public static CrmSetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmSetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then calls bind(), so the crm_set root tag is
        // still required.
        return bind(inflater.inflate(com.rentelor.empclient.activity.R.layout.crm_set, null, false), bindingComponent);
    }
    public static CrmSetBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CrmSetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any root tag other than this string, null included.
        if (!"layout/crm_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CrmSetBinding(bindingComponent, view);
    }
}
