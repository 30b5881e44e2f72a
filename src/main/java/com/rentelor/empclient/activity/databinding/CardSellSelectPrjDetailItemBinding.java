/*
 * Binds a Project and a ProjectSendInfo to four views of the card_sell_select_prj_detail_item
 * layout and also holds a CardPrjDetailAdapter. Each setter stores its object, ORs in its own
 * dirty bit (prj 0x1, psend 0x2, adapter 0x4) and schedules a rebind, while invalidateAll sets
 * 0x8. executeBindings snapshots the flags and uses two masks, 0x9 for the radio button's short
 * name and 0xa for the three send-info texts, so each group is rewritten only when its own object
 * or a full refresh made it stale. The detail container and the send-info layout are exposed as
 * fields for callers to handle directly.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.CardPrjDetailAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectSendInfo;

public class CardSellSelectPrjDetailItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    /**
     * Bound texts at slots 2 to 4, filled from ProjectSendInfo; they have no ids in sViewsWithIds
     * and are located by their binding tags.
     */
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final LinearLayout llDetail;
    /**
     * Unlike the other public fields, this view is also written by executeBindings, with the
     * project's short name.
     */
    public final RadioButton rbName;
    public final RelativeLayout rlSendinfo;
    /**
     * These three are read only when executeBindings runs; changes inside the objects are not
     * observed, so the setters must be called again.
     */
    private Project mPrj;
    private ProjectSendInfo mPsend;
    private CardPrjDetailAdapter mAdapter;

    static {
        // Ids take slots 5 and 6, after the root at 0 and the bound views at 1 to 4, giving an
        // array size of 7.
        sViewsWithIds.put(R.id.ll_detail, 5);
        sViewsWithIds.put(R.id.rl_sendinfo, 6);
    }

    public CardSellSelectPrjDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llDetail = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rbName = (RadioButton) bindings[1];
        // The radio button is a bound view, so its marker tag is cleared like those of the texts.
        this.rbName.setTag(null);
        this.rlSendinfo = (RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies above the three setter bits, so a full refresh passes both masks used in
            // executeBindings.
            this.mDirtyFlags = 0x8L;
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
            // Ids 5, 7 and 1 go to setPrj, setPsend and setAdapter; a value of the wrong type for
            // its id throws ClassCastException, and an unknown id returns false.
            case 5:
                setPrj((Project) variable);
                break;
            case 7:
                setPsend((ProjectSendInfo) variable);
                break;
            case 1:
                setAdapter((CardPrjDetailAdapter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPrj(Project Prj) {
        this.mPrj = Prj;
        synchronized (this) {
            // ORs in rather than assigning, so bits from other setters or from invalidateAll
            // survive until the next pass.
            this.mDirtyFlags |= 0x1L;
        }
        // Each setter notifies listeners with the same id that setVariable accepts for it.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public Project getPrj() {
        return this.mPrj;
    }

    public void setPsend(ProjectSendInfo Psend) {
        this.mPsend = Psend;
        synchronized (this) {
            // Bit 0x2 is the only setter bit that the 0xa mask in executeBindings tests.
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ProjectSendInfo getPsend() {
        return this.mPsend;
    }

    public void setAdapter(CardPrjDetailAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // Setting this bit only schedules a pass; neither mask used in executeBindings tests
            // 0x4.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public CardPrjDetailAdapter getAdapter() {
        return this.mAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // after this point leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String prjProShortName = null;
        Project prj = this.mPrj;
        // 0x9 combines the prj bit with the full-refresh bit; with only setPsend called the flags
        // are 0x2, 0x2 & 0x9 is 0, and the getter is skipped.
        if ((dirtyFlags & 0x9L) != 0 && prj != null) {
            prjProShortName = prj.getProShortName();
        }
        String psendTimes = null;
        String psendBuyamt = null;
        String psendDesc = null;
        ProjectSendInfo psend = this.mPsend;
        // 0xa combines the psend bit with the full-refresh bit; a null psend leaves all three
        // locals null.
        if ((dirtyFlags & 0xaL) != 0 && psend != null) {
            psendTimes = psend.getTimes();
            psendBuyamt = psend.getBuyamt();
            psendDesc = psend.getDesc();
        }
        // When this mask misses, the radio button keeps its current text; when it matches with prj
        // null, the text is set to null.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.rbName, prjProShortName);
        }
        // With flags 0x2, 0x2 & 0xa is 2, so the three texts update while the radio button text is
        // left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, psendTimes);
            TextViewBindingAdapter.setText(this.mboundView3, psendBuyamt);
            TextViewBindingAdapter.setText(this.mboundView4, psendDesc);
        }
    }

    public static CardSellSelectPrjDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellSelectPrjDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the item layout and builds the binding in one call, attaching to the parent
        // only when attachToRoot is true.
        return DataBindingUtil.<CardSellSelectPrjDetailItemBinding>inflate(inflater, R.layout.card_sell_select_prj_detail_item, root, attachToRoot, bindingComponent);
    }

    public static CardSellSelectPrjDetailItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellSelectPrjDetailItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then verifies the root tag through bind.
        return bind(inflater.inflate(R.layout.card_sell_select_prj_detail_item, null, false), bindingComponent);
    }

    public static CardSellSelectPrjDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CardSellSelectPrjDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout fails this equals, and the exception below is
        // thrown.
        if ("layout/card_sell_select_prj_detail_item_0".equals(view.getTag())) {
            return new CardSellSelectPrjDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
