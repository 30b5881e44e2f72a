/*
 * Binds and releases the views of BillActivity for ButterKnife. bind first lets the BaseActivity
 * binder set the inherited fields. It then looks up each of twelve layout ids in source and casts
 * the view to the type of the matching BillActivity field. unbind clears the inherited fields and
 * then sets all twelve to null. The fields are assigned directly, so they cannot be private in
 * BillActivity.
 */
package com.rentelor.empclient.activity;

import android.view.View;

import butterknife.ButterKnife;

public class BillActivity$$ViewBinder<T extends com.rentelor.empclient.activity.BillActivity> extends com.rentelor.empclient.activity.BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and the quoted text names the
   * field in that error. castView checks the view against the field's type in the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.pull_refresh_scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.order_list_layout, "field 'orderListLayout'");
    target.orderListLayout = finder.castView(view, R.id.order_list_layout, "field 'orderListLayout'");
    view = finder.findRequiredView(source, R.id.order_btn, "field 'orderBtn'");
    target.orderBtn = finder.castView(view, R.id.order_btn, "field 'orderBtn'");
    view = finder.findRequiredView(source, R.id.add_order_btn, "field 'addOrderBtn'");
    target.addOrderBtn = finder.castView(view, R.id.add_order_btn, "field 'addOrderBtn'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.delete_input, "field 'deleteInput'");
    target.deleteInput = finder.castView(view, R.id.delete_input, "field 'deleteInput'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.other_order_list_layout, "field 'otherOrderListLayout'");
    target.otherOrderListLayout = finder.castView(view, R.id.other_order_list_layout, "field 'otherOrderListLayout'");
    view = finder.findRequiredView(source, R.id.none_my_order_layout, "field 'emptyMyOrderLayout'");
    target.emptyMyOrderLayout = finder.castView(view, R.id.none_my_order_layout, "field 'emptyMyOrderLayout'");
    // The id none_order_list_layout binds to emptyMyOrderView, while none_my_order_layout goes to
    // emptyMyOrderLayout. Swapping either mapping changes which placeholder BillActivity toggles
    // and which one it fills with text.
    view = finder.findRequiredView(source, R.id.none_order_list_layout, "field 'emptyMyOrderView'");
    target.emptyMyOrderView = finder.castView(view, R.id.none_order_list_layout, "field 'emptyMyOrderView'");
    view = finder.findRequiredView(source, R.id.none_other_order_layout, "field 'emptyOtherOrderView'");
    target.emptyOtherOrderView = finder.castView(view, R.id.none_other_order_layout, "field 'emptyOtherOrderView'");
    view = finder.findRequiredView(source, R.id.other_server_layout, "field 'otherServerLayout'");
    target.otherServerLayout = finder.castView(view, R.id.other_server_layout, "field 'otherServerLayout'");
  }

  /**
   * Nulling every bound field lets the activity drop its view references after unbinding. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.pullToRefreshScrollView = null;
    target.orderListLayout = null;
    target.orderBtn = null;
    target.addOrderBtn = null;
    target.et_search = null;
    target.deleteInput = null;
    target.tv_search = null;
    target.otherOrderListLayout = null;
    target.emptyMyOrderLayout = null;
    target.emptyMyOrderView = null;
    target.emptyOtherOrderView = null;
    target.otherServerLayout = null;
  }
}
