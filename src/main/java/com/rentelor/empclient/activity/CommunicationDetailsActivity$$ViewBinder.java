/*
 * Binds each annotated view field of the communication details screen to its view in the layout,
 * and clears those fields again on unbind, on top of what the base activity's binder already does.
 * bind lets the superclass bind its own fields first, then looks up each of the 38 fields by id
 * and casts the view to the field's declared type. unbind runs the superclass cleanup and then
 * nulls the same 38 fields in the same order. The ids, field names and field types here must stay
 * in step with the @Bind annotations on the activity, or binding fails at the first mismatch.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

/**
 * The type bound lets the binder assign fields straight onto the target, so the activity's bound
 * fields must be visible from this package and must not be private.
 */
public class CommunicationDetailsActivity$$ViewBinder<T extends CommunicationDetailsActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * finder decides how views are looked up in source. findRequiredView throws rather than
   * returning null when an id is absent, and the quoted description names the field in that error.
   * A layout missing any of these ids therefore stops binding at that field, and the fields after
   * it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's views are bound before this class's, so inherited fields are ready by
    // the time any of these are assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each view is used only once, right after it is found,
    // to cast and store it.
    View view;
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    // castView casts to the field's type, which is inferred from the assignment target, so a view
    // of the wrong class at this id fails here with the same field description.
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.card_num_tv, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.card_num_tv, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.card_type_tv, "field 'cardTypeTv'");
    target.cardTypeTv = finder.castView(view, R.id.card_type_tv, "field 'cardTypeTv'");
    view = finder.findRequiredView(source, R.id.user_sex_tv, "field 'userSexTv'");
    target.userSexTv = finder.castView(view, R.id.user_sex_tv, "field 'userSexTv'");
    view = finder.findRequiredView(source, R.id.servers_layout, "field 'serversLayout'");
    target.serversLayout = finder.castView(view, R.id.servers_layout, "field 'serversLayout'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view = finder.findRequiredView(source, R.id.communication_record_tv, "field 'communicationRecordTv'");
    target.communicationRecordTv = finder.castView(view, R.id.communication_record_tv, "field 'communicationRecordTv'");
    view = finder.findRequiredView(source, R.id.text_size_num, "field 'textSizeNum'");
    target.textSizeNum = finder.castView(view, R.id.text_size_num, "field 'textSizeNum'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.row_img, "field 'rowImg'");
    target.rowImg = finder.castView(view, R.id.row_img, "field 'rowImg'");
    view = finder.findRequiredView(source, R.id.ll_imgs, "field 'llImgs'");
    target.llImgs = finder.castView(view, R.id.ll_imgs, "field 'llImgs'");
    view = finder.findRequiredView(source, R.id.communication_history_layout, "field 'communicationHistoryLayout'");
    target.communicationHistoryLayout = finder.castView(view, R.id.communication_history_layout, "field 'communicationHistoryLayout'");
    view = finder.findRequiredView(source, R.id.old_history_layout, "field 'oldHistoryLayout'");
    target.oldHistoryLayout = finder.castView(view, R.id.old_history_layout, "field 'oldHistoryLayout'");
    // The root is bound as a ScrollView, and the activity scrolls it back to the top after filling
    // the screen, so the layout's root at this id must really be a ScrollView.
    view = finder.findRequiredView(source, R.id.the_root_layout, "field 'theRootLayout'");
    target.theRootLayout = finder.castView(view, R.id.the_root_layout, "field 'theRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_prj, "field 'tv_prj'");
    target.tv_prj = finder.castView(view, R.id.tv_prj, "field 'tv_prj'");
    // From here on the bindings cover the follow-up section and its rows; the activity shows or
    // hides those rows one by one, depending on the task's item type.
    view = finder.findRequiredView(source, R.id.ll_keqin, "field 'll_keqin'");
    target.ll_keqin = finder.castView(view, R.id.ll_keqin, "field 'll_keqin'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = finder.castView(view, R.id.tv_birth, "field 'tvBirth'");
    view = finder.findRequiredView(source, R.id.tv_pjpd, "field 'tvPjpd'");
    target.tvPjpd = finder.castView(view, R.id.tv_pjpd, "field 'tvPjpd'");
    view = finder.findRequiredView(source, R.id.tv_enddate, "field 'tvEnddate'");
    target.tvEnddate = finder.castView(view, R.id.tv_enddate, "field 'tvEnddate'");
    view = finder.findRequiredView(source, R.id.tv_lastdate, "field 'tvLastdate'");
    target.tvLastdate = finder.castView(view, R.id.tv_lastdate, "field 'tvLastdate'");
    view = finder.findRequiredView(source, R.id.tv_remain, "field 'tvRemain'");
    target.tvRemain = finder.castView(view, R.id.tv_remain, "field 'tvRemain'");
    view = finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tv_amt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.tv_treat, "field 'tvTreat'");
    target.tvTreat = finder.castView(view, R.id.tv_treat, "field 'tvTreat'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'tvConsume'");
    target.tvConsume = finder.castView(view, R.id.tv_consume, "field 'tvConsume'");
    view = finder.findRequiredView(source, R.id.tv_nocome, "field 'tvNocome'");
    target.tvNocome = finder.castView(view, R.id.tv_nocome, "field 'tvNocome'");
    view = finder.findRequiredView(source, R.id.tv_until, "field 'tvUntil'");
    target.tvUntil = finder.castView(view, R.id.tv_until, "field 'tvUntil'");
    // Each ll* row bound below pairs with the tv* text bound above it. The activity sets the text
    // and the row's visibility separately, so both halves must exist in the layout.
    view = finder.findRequiredView(source, R.id.ll_birth, "field 'llBirth'");
    target.llBirth = finder.castView(view, R.id.ll_birth, "field 'llBirth'");
    view = finder.findRequiredView(source, R.id.ll_pjpd, "field 'llPjpd'");
    target.llPjpd = finder.castView(view, R.id.ll_pjpd, "field 'llPjpd'");
    view = finder.findRequiredView(source, R.id.ll_enddate, "field 'llEnddate'");
    target.llEnddate = finder.castView(view, R.id.ll_enddate, "field 'llEnddate'");
    view = finder.findRequiredView(source, R.id.ll_lastdate, "field 'llLastdate'");
    target.llLastdate = finder.castView(view, R.id.ll_lastdate, "field 'llLastdate'");
    view = finder.findRequiredView(source, R.id.ll_remain, "field 'llRemain'");
    target.llRemain = finder.castView(view, R.id.ll_remain, "field 'llRemain'");
    view = finder.findRequiredView(source, R.id.ll_amt, "field 'llAmt'");
    target.llAmt = finder.castView(view, R.id.ll_amt, "field 'llAmt'");
    view = finder.findRequiredView(source, R.id.ll_treat, "field 'llTreat'");
    target.llTreat = finder.castView(view, R.id.ll_treat, "field 'llTreat'");
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge'");
    target.llRecharge = finder.castView(view, R.id.ll_recharge, "field 'llRecharge'");
    view = finder.findRequiredView(source, R.id.ll_consume, "field 'llConsume'");
    target.llConsume = finder.castView(view, R.id.ll_consume, "field 'llConsume'");
    view = finder.findRequiredView(source, R.id.ll_nocome, "field 'llNocome'");
    target.llNocome = finder.castView(view, R.id.ll_nocome, "field 'llNocome'");
    view = finder.findRequiredView(source, R.id.ll_until, "field 'llUntil'");
    target.llUntil = finder.castView(view, R.id.ll_until, "field 'llUntil'");
  }

  /**
   * unbind drops every reference that bind set, so the views can be reclaimed once the activity no
   * longer needs them. Calling it without a matching bind is harmless, because it only writes
   * nulls.
   */
  @Override public void unbind(T target) {
    // The superclass clears its own fields first; the order does not matter here, since no field
    // depends on another.
    super.unbind(target);

    // The fields are nulled in the same order bind assigned them, which makes it easy to check
    // that none were added to one method and not the other.
    target.userNameTv = null;
    target.cardNumTv = null;
    target.cardTypeTv = null;
    target.userSexTv = null;
    target.serversLayout = null;
    target.saveTv = null;
    target.communicationRecordTv = null;
    target.textSizeNum = null;
    target.ivImg = null;
    target.rowImg = null;
    target.llImgs = null;
    target.communicationHistoryLayout = null;
    target.oldHistoryLayout = null;
    target.theRootLayout = null;
    target.tv_prj = null;
    target.ll_keqin = null;
    target.tvBirth = null;
    target.tvPjpd = null;
    target.tvEnddate = null;
    target.tvLastdate = null;
    target.tvRemain = null;
    target.tvAmt = null;
    target.tvTreat = null;
    target.tvRecharge = null;
    target.tvConsume = null;
    target.tvNocome = null;
    target.tvUntil = null;
    target.llBirth = null;
    target.llPjpd = null;
    target.llEnddate = null;
    target.llLastdate = null;
    target.llRemain = null;
    target.llAmt = null;
    target.llTreat = null;
    target.llRecharge = null;
    target.llConsume = null;
    target.llNocome = null;
    target.llUntil = null;
  }
}
