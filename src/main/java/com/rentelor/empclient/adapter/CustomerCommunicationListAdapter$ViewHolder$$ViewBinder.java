/*
 * Fills the six view fields of CustomerCommunicationListAdapter.ViewHolder from a row view and
 * clears them again; ButterKnife.bind in the holder's constructor looks this class up by its name.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class CustomerCommunicationListAdapter$ViewHolder$$ViewBinder<T extends CustomerCommunicationListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing, and castView
    // converts the view to the field's type, so the row layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.customer_name_tv, "field 'customerNameTv'");
    target.customerNameTv = finder.castView(view, R.id.customer_name_tv, "field 'customerNameTv'");
    view = finder.findRequiredView(source, R.id.card_num_tv, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.card_num_tv, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.data_time_tv, "field 'dataTimeTv'");
    target.dataTimeTv = finder.castView(view, R.id.data_time_tv, "field 'dataTimeTv'");
    view = finder.findRequiredView(source, R.id.data_time, "field 'dataTime'");
    target.dataTime = finder.castView(view, R.id.data_time, "field 'dataTime'");
    view = finder.findRequiredView(source, R.id.service_project_layout, "field 'serviceProjectLayout'");
    target.serviceProjectLayout = finder.castView(view, R.id.service_project_layout, "field 'serviceProjectLayout'");
    view = finder.findRequiredView(source, R.id.communication_history, "field 'communicationHistory'");
    target.communicationHistory = finder.castView(view, R.id.communication_history, "field 'communicationHistory'");
  }

  @Override public void unbind(T target) {
    // unbind drops every view reference so the holder no longer holds the row's views.
    target.customerNameTv = null;
    target.cardNumTv = null;
    target.dataTimeTv = null;
    target.dataTime = null;
    target.serviceProjectLayout = null;
    target.communicationHistory = null;
  }
}
