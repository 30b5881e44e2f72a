/*
 * Connects the activity's fields to the views of its layout and later releases them. bind first
 * lets the BaseActivity binder fill the inherited fields. It then looks up each view by its
 * resource id, casts it to the field's declared type and stores it on the target. unbind calls the
 * parent and then sets the same fields back to null. Both methods must cover the same set of
 * fields, so a field added in one has to be added in the other.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The bound type parameter lets this binder serve the activity or any subclass of it. Extending
 * the BaseActivity binder keeps the views declared on the base class bound as well.
 */
public class BillAddServicePersonActivity$$ViewBinder<T extends com.rentelor.empclient.activity.BillAddServicePersonActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity's own view tree. The finder hides
   * whether lookups go through an Activity, a View or a Dialog.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent runs first, so inherited fields are set before any field of this class is
    // touched.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error if the id is missing from the layout. The quoted
    // description names the field in that error, so a wrong layout points straight at the field
    // affected.
    view = finder.findRequiredView(source, R.id.service_pre_tv, "field 'servicePreTv'");
    // castView casts the found view to the field's declared type. For example, service_price_ed
    // must really be an EditText, or binding fails with this description.
    target.servicePreTv = finder.castView(view, R.id.service_pre_tv, "field 'servicePreTv'");
    view = finder.findRequiredView(source, R.id.tv_title_num, "field 'tv_title_num'");
    target.tv_title_num = finder.castView(view, R.id.tv_title_num, "field 'tv_title_num'");
    view = finder.findRequiredView(source, R.id.tv_ci, "field 'tv_ci'");
    target.tv_ci = finder.castView(view, R.id.tv_ci, "field 'tv_ci'");
    view = finder.findRequiredView(source, R.id.tv_title_discount, "field 'tv_title_discount'");
    target.tv_title_discount = finder.castView(view, R.id.tv_title_discount, "field 'tv_title_discount'");
    view = finder.findRequiredView(source, R.id.service_people_pre_tv, "field 'servicePeoplePreTv'");
    target.servicePeoplePreTv = finder.castView(view, R.id.service_people_pre_tv, "field 'servicePeoplePreTv'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tv_title_1'");
    target.tv_title_1 = finder.castView(view, R.id.tv_title_1, "field 'tv_title_1'");
    view = finder.findRequiredView(source, R.id.tv_title_2, "field 'tv_title_2'");
    target.tv_title_2 = finder.castView(view, R.id.tv_title_2, "field 'tv_title_2'");
    view = finder.findRequiredView(source, R.id.tv_title_3, "field 'tv_title_3'");
    target.tv_title_3 = finder.castView(view, R.id.tv_title_3, "field 'tv_title_3'");
    view = finder.findRequiredView(source, R.id.servers_no_tv, "field 'serversNoTv'");
    target.serversNoTv = finder.castView(view, R.id.servers_no_tv, "field 'serversNoTv'");
    view = finder.findRequiredView(source, R.id.next_go_iv, "field 'nextGoIv'");
    target.nextGoIv = finder.castView(view, R.id.next_go_iv, "field 'nextGoIv'");
    view = finder.findRequiredView(source, R.id.go_choose_service_layout, "field 'goChooseServiceLayout'");
    target.goChooseServiceLayout = finder.castView(view, R.id.go_choose_service_layout, "field 'goChooseServiceLayout'");
    view = finder.findRequiredView(source, R.id.servers_name_tv, "field 'serversNameTv'");
    target.serversNameTv = finder.castView(view, R.id.servers_name_tv, "field 'serversNameTv'");
    // servicePriceEd, serversNumberTv and et_discount are editable fields. The activity reads them
    // back to compute the line total.
    view = finder.findRequiredView(source, R.id.service_price_ed, "field 'servicePriceEd'");
    target.servicePriceEd = finder.castView(view, R.id.service_price_ed, "field 'servicePriceEd'");
    view = finder.findRequiredView(source, R.id.servers_number_tv, "field 'serversNumberTv'");
    target.serversNumberTv = finder.castView(view, R.id.servers_number_tv, "field 'serversNumberTv'");
    view = finder.findRequiredView(source, R.id.et_discount, "field 'et_discount'");
    target.et_discount = finder.castView(view, R.id.et_discount, "field 'et_discount'");
    view = finder.findRequiredView(source, R.id.service_count_price_tv, "field 'serviceCountPriceTv'");
    target.serviceCountPriceTv = finder.castView(view, R.id.service_count_price_tv, "field 'serviceCountPriceTv'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commitBtn'");
    target.commitBtn = finder.castView(view, R.id.commit_btn, "field 'commitBtn'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view = finder.findRequiredView(source, R.id.commit_btn2, "field 'commitBtn2'");
    target.commitBtn2 = finder.castView(view, R.id.commit_btn2, "field 'commitBtn2'");
    view = finder.findRequiredView(source, R.id.can_cancel_layout, "field 'canCancelLayout'");
    target.canCancelLayout = finder.castView(view, R.id.can_cancel_layout, "field 'canCancelLayout'");
    // These three ids differ from their field names: edit_btn goes to imageButton1, edit_btn2 to
    // imageButton2 and edit_btn3 to imageButton3. Searching by field name will not find the id.
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'imageButton1'");
    target.imageButton1 = finder.castView(view, R.id.edit_btn, "field 'imageButton1'");
    view = finder.findRequiredView(source, R.id.edit_btn2, "field 'imageButton2'");
    target.imageButton2 = finder.castView(view, R.id.edit_btn2, "field 'imageButton2'");
    view = finder.findRequiredView(source, R.id.edit_btn3, "field 'imageButton3'");
    target.imageButton3 = finder.castView(view, R.id.edit_btn3, "field 'imageButton3'");
    // From here on, each staff slot N (1 to 4) binds the same six views: ll_aN, ll_pN, tv_pnameN,
    // tv_pidN, tv_ptypN and tv_ptypnameN. The activity addresses slots by that numeric suffix.
    view = finder.findRequiredView(source, R.id.ll_a1, "field 'll_a1'");
    target.ll_a1 = finder.castView(view, R.id.ll_a1, "field 'll_a1'");
    view = finder.findRequiredView(source, R.id.ll_p1, "field 'll_p1'");
    target.ll_p1 = finder.castView(view, R.id.ll_p1, "field 'll_p1'");
    view = finder.findRequiredView(source, R.id.tv_pname1, "field 'tv_pname1'");
    target.tv_pname1 = finder.castView(view, R.id.tv_pname1, "field 'tv_pname1'");
    view = finder.findRequiredView(source, R.id.tv_pid1, "field 'tv_pid1'");
    target.tv_pid1 = finder.castView(view, R.id.tv_pid1, "field 'tv_pid1'");
    view = finder.findRequiredView(source, R.id.tv_ptyp1, "field 'tv_ptyp1'");
    target.tv_ptyp1 = finder.castView(view, R.id.tv_ptyp1, "field 'tv_ptyp1'");
    view = finder.findRequiredView(source, R.id.tv_ptypname1, "field 'tv_ptypname1'");
    target.tv_ptypname1 = finder.castView(view, R.id.tv_ptypname1, "field 'tv_ptypname1'");
    view = finder.findRequiredView(source, R.id.ll_a2, "field 'll_a2'");
    target.ll_a2 = finder.castView(view, R.id.ll_a2, "field 'll_a2'");
    view = finder.findRequiredView(source, R.id.ll_p2, "field 'll_p2'");
    target.ll_p2 = finder.castView(view, R.id.ll_p2, "field 'll_p2'");
    view = finder.findRequiredView(source, R.id.tv_pname2, "field 'tv_pname2'");
    target.tv_pname2 = finder.castView(view, R.id.tv_pname2, "field 'tv_pname2'");
    view = finder.findRequiredView(source, R.id.tv_pid2, "field 'tv_pid2'");
    target.tv_pid2 = finder.castView(view, R.id.tv_pid2, "field 'tv_pid2'");
    view = finder.findRequiredView(source, R.id.tv_ptyp2, "field 'tv_ptyp2'");
    target.tv_ptyp2 = finder.castView(view, R.id.tv_ptyp2, "field 'tv_ptyp2'");
    view = finder.findRequiredView(source, R.id.tv_ptypname2, "field 'tv_ptypname2'");
    target.tv_ptypname2 = finder.castView(view, R.id.tv_ptypname2, "field 'tv_ptypname2'");
    view = finder.findRequiredView(source, R.id.ll_a3, "field 'll_a3'");
    target.ll_a3 = finder.castView(view, R.id.ll_a3, "field 'll_a3'");
    view = finder.findRequiredView(source, R.id.ll_p3, "field 'll_p3'");
    target.ll_p3 = finder.castView(view, R.id.ll_p3, "field 'll_p3'");
    view = finder.findRequiredView(source, R.id.tv_pname3, "field 'tv_pname3'");
    target.tv_pname3 = finder.castView(view, R.id.tv_pname3, "field 'tv_pname3'");
    view = finder.findRequiredView(source, R.id.tv_pid3, "field 'tv_pid3'");
    target.tv_pid3 = finder.castView(view, R.id.tv_pid3, "field 'tv_pid3'");
    view = finder.findRequiredView(source, R.id.tv_ptyp3, "field 'tv_ptyp3'");
    target.tv_ptyp3 = finder.castView(view, R.id.tv_ptyp3, "field 'tv_ptyp3'");
    view = finder.findRequiredView(source, R.id.tv_ptypname3, "field 'tv_ptypname3'");
    target.tv_ptypname3 = finder.castView(view, R.id.tv_ptypname3, "field 'tv_ptypname3'");
    // ll_all4 is bound alongside the fourth slot's views. The activity hides it in product mode,
    // where only three slots are used.
    view = finder.findRequiredView(source, R.id.ll_all4, "field 'll_all4'");
    target.ll_all4 = finder.castView(view, R.id.ll_all4, "field 'll_all4'");
    view = finder.findRequiredView(source, R.id.ll_a4, "field 'll_a4'");
    target.ll_a4 = finder.castView(view, R.id.ll_a4, "field 'll_a4'");
    view = finder.findRequiredView(source, R.id.ll_p4, "field 'll_p4'");
    target.ll_p4 = finder.castView(view, R.id.ll_p4, "field 'll_p4'");
    view = finder.findRequiredView(source, R.id.tv_pname4, "field 'tv_pname4'");
    target.tv_pname4 = finder.castView(view, R.id.tv_pname4, "field 'tv_pname4'");
    view = finder.findRequiredView(source, R.id.tv_pid4, "field 'tv_pid4'");
    target.tv_pid4 = finder.castView(view, R.id.tv_pid4, "field 'tv_pid4'");
    view = finder.findRequiredView(source, R.id.tv_ptyp4, "field 'tv_ptyp4'");
    target.tv_ptyp4 = finder.castView(view, R.id.tv_ptyp4, "field 'tv_ptyp4'");
    view = finder.findRequiredView(source, R.id.tv_ptypname4, "field 'tv_ptypname4'");
    target.tv_ptypname4 = finder.castView(view, R.id.tv_ptypname4, "field 'tv_ptypname4'");
  }

  /**
   * Releasing every view reference stops the activity object from holding the view tree after
   * unbinding. Any later access to these fields sees null.
   */
  @Override public void unbind(T target) {
    // The parent clears its own inherited fields first, mirroring the order used in bind.
    super.unbind(target);

    // The fields are cleared in the same order they were assigned in bind, which makes it easy to
    // check that none is missed.
    target.servicePreTv = null;
    target.tv_title_num = null;
    target.tv_ci = null;
    target.tv_title_discount = null;
    target.servicePeoplePreTv = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.serversNoTv = null;
    target.nextGoIv = null;
    target.goChooseServiceLayout = null;
    target.serversNameTv = null;
    target.servicePriceEd = null;
    target.serversNumberTv = null;
    target.et_discount = null;
    target.serviceCountPriceTv = null;
    target.commitBtn = null;
    target.cancelBtn = null;
    target.commitBtn2 = null;
    target.canCancelLayout = null;
    target.imageButton1 = null;
    target.imageButton2 = null;
    target.imageButton3 = null;
    target.ll_a1 = null;
    target.ll_p1 = null;
    target.tv_pname1 = null;
    target.tv_pid1 = null;
    target.tv_ptyp1 = null;
    target.tv_ptypname1 = null;
    target.ll_a2 = null;
    target.ll_p2 = null;
    target.tv_pname2 = null;
    target.tv_pid2 = null;
    target.tv_ptyp2 = null;
    target.tv_ptypname2 = null;
    target.ll_a3 = null;
    target.ll_p3 = null;
    target.tv_pname3 = null;
    target.tv_pid3 = null;
    target.tv_ptyp3 = null;
    target.tv_ptypname3 = null;
    target.ll_all4 = null;
    target.ll_a4 = null;
    target.ll_p4 = null;
    target.tv_pname4 = null;
    target.tv_pid4 = null;
    target.tv_ptyp4 = null;
    target.tv_ptypname4 = null;
  }
}
