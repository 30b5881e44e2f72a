/*
 * Binds the eighteen views of a bill item row into a BillItem_prjprd holder and releases them
 * again; each view is looked up by id in the source, which must contain every one of them, and
 * cast to the type of its field.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class BillItem_prjprd$$ViewBinder<T extends BillItem_prjprd> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, failing with the quoted field description if it
   * is missing, and then casts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each found view is stored in the target
    // straight away.
    View view;
    view = finder.findRequiredView(source, R.id.servers_project_layout, "field 'serversProjectLayout'");
    target.serversProjectLayout = finder.castView(view, R.id.servers_project_layout, "field 'serversProjectLayout'");
    view = finder.findRequiredView(source, R.id.project_no_tv, "field 'projectNoTv'");
    target.projectNoTv = finder.castView(view, R.id.project_no_tv, "field 'projectNoTv'");
    view = finder.findRequiredView(source, R.id.project_name_tv, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name_tv, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.servers_number_tv, "field 'serversNumberTv'");
    target.serversNumberTv = finder.castView(view, R.id.servers_number_tv, "field 'serversNumberTv'");
    view = finder.findRequiredView(source, R.id.servers_number_tv_1, "field 'serversNumberTv1'");
    target.serversNumberTv1 = finder.castView(view, R.id.servers_number_tv_1, "field 'serversNumberTv1'");
    // The discount text and its ll_discount container are both bound, so callers can fill in the
    // value or hide the whole block.
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = finder.findRequiredView(source, R.id.project_unit_price_tv, "field 'projectUnitPriceTv'");
    target.projectUnitPriceTv = finder.castView(view, R.id.project_unit_price_tv, "field 'projectUnitPriceTv'");
    view = finder.findRequiredView(source, R.id.service_people_tv, "field 'servicePeopleTv'");
    target.servicePeopleTv = finder.castView(view, R.id.service_people_tv, "field 'servicePeopleTv'");
    // editBtn is declared as an ImageButton, so the view with this id must be an ImageButton or a
    // subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.edit_btn, "field 'editBtn'");
    target.editBtn = finder.castView(view, R.id.edit_btn, "field 'editBtn'");
    view = finder.findRequiredView(source, R.id.pay_way_tv, "field 'payWayTv'");
    target.payWayTv = finder.castView(view, R.id.pay_way_tv, "field 'payWayTv'");
    // ll_count and ll_discount are LinearLayout containers, bound separately from the text views
    // inside them so a section can be shown or hidden as a whole.
    view = finder.findRequiredView(source, R.id.ll_count, "field 'll_count'");
    target.ll_count = finder.castView(view, R.id.ll_count, "field 'll_count'");
    view = finder.findRequiredView(source, R.id.ll_discount, "field 'll_discount'");
    target.ll_discount = finder.castView(view, R.id.ll_discount, "field 'll_discount'");
    // The four title views are bound before the holder's constructor runs its type branch, which
    // writes their text immediately.
    view = finder.findRequiredView(source, R.id.tv_title_id, "field 'tv_title_id'");
    target.tv_title_id = finder.castView(view, R.id.tv_title_id, "field 'tv_title_id'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    view = finder.findRequiredView(source, R.id.tv_title_seller, "field 'tv_title_seller'");
    target.tv_title_seller = finder.castView(view, R.id.tv_title_seller, "field 'tv_title_seller'");
    view = finder.findRequiredView(source, R.id.tv_title_num, "field 'tv_title_num'");
    target.tv_title_num = finder.castView(view, R.id.tv_title_num, "field 'tv_title_num'");
    // Both mark views are bound here; the holder's constructor then makes exactly one of them
    // visible.
    view = finder.findRequiredView(source, R.id.tv_mark_prj, "field 'tv_mark_prj'");
    target.tv_mark_prj = finder.castView(view, R.id.tv_mark_prj, "field 'tv_mark_prj'");
    view = finder.findRequiredView(source, R.id.tv_mark_prd, "field 'tv_mark_prd'");
    target.tv_mark_prd = finder.castView(view, R.id.tv_mark_prd, "field 'tv_mark_prd'");
  }

  /**
   * Nulls every field set in bind, the same eighteen, so the holder drops its references to the
   * row's views.
   */
  @Override public void unbind(T target) {
    target.serversProjectLayout = null;
    target.projectNoTv = null;
    target.projectNameTv = null;
    target.serversNumberTv = null;
    target.serversNumberTv1 = null;
    target.tv_discount = null;
    target.projectUnitPriceTv = null;
    target.servicePeopleTv = null;
    target.editBtn = null;
    target.payWayTv = null;
    target.ll_count = null;
    target.ll_discount = null;
    target.tv_title_id = null;
    target.tv_title_name = null;
    target.tv_title_seller = null;
    target.tv_title_num = null;
    target.tv_mark_prj = null;
    target.tv_mark_prd = null;
  }
}
