/*
 * Shows the employee's shifts for a chosen start and end date. Tapping either date field opens a
 * date dialog whose answer arrives in showDateResult, with CLICK_TAG recording which field asked.
 * The query button validates the range, copies the field texts into startDateTime and endDateTime
 * and sends message 4. The list's refresh listener calls queryScheduling, which requests that
 * range and reports empty, parse-failure, server-error and offline outcomes as handler messages 7,
 * 8, 6 and 9. handleMessageCallBack turns each message into a cleared list and a state view.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.SchedulingAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.SchedulingBean;
import com.rentelor.empclient.bean.ShiftEmpDetail;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MySchedulingActivity extends BaseActivity {

  @Bind(R.id.start_date)
  TextView startDate;
  @Bind(R.id.end_date)
  TextView endDate;
  @Bind(R.id.query_my_scheduling)
  Button query;
  @Bind(R.id.pull_refresh_view)
  PullToRefreshListView pullRefreshView;
  @Bind(R.id.empty_layout)
  LinearLayout emptyLayout;

  /**
   * Last date accepted by showDateResult; the dialogs for both fields open from it, not from the
   * field's own text.
   */
  private Date selectDate;

  /**
   * The range sent to the server. Apart from initData, only getDateFormatString updates it, so
   * edits to the fields take effect only after a successful checkCanQuery.
   */
  private String startDateTime;

  private String endDateTime;

  private SchedulingAdapter adapter;

  private List<SchedulingBean> schedulingdatas;

  /**
   * Set to 35 when the start field opened the dialog and 36 for the end field; showDateResult
   * treats any value other than 35 as the end field.
   */
  private int CLICK_TAG;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scheduling);
  }

  @Override public void initData() {
    super.initData();
    selectDate = new Date();
    schedulingdatas = new ArrayList<>();
    adapter = new SchedulingAdapter(this, R.layout.scheduling_item, schedulingdatas);
    startDateTime = DateUtils.formatDate(new Date());
    endDateTime = DateUtils.formatDate(new Date());
  }

  @Override public void initView() {
    super.initView();
    setTitle("我的排班");
    setLeftButtonIcon(R.mipmap.icon_return, 0);
    setPullToRefreshView(pullRefreshView);
    setEmptyView(emptyLayout);
    startDate.setText(startDateTime);
    endDate.setText(endDateTime);
    // Copies the field texts back so the first request uses today for both ends.
    getDateFormatString();
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
    case R.id.start_date:
      CLICK_TAG = 35;
      showDateDialog(DateUtils.formatDate(selectDate));
      break;
    case R.id.end_date:
      CLICK_TAG = 36;
      showDateDialog(DateUtils.formatDate(selectDate));
      break;
    case R.id.query_my_scheduling:
      if (checkCanQuery()) {
        handler.sendEmptyMessage(4);
      }
      break;
    }
  }

  private void queryScheduling() {
    //没网络时
    if (!NetworkUtils.isNetworkAvailable(this)) {
      // When offline, no request is made; message 9 clears the list and shows the network error
      // view.
      showToast("请检查网络连接!");
      handler.sendEmptyMessage(9);
    } else {
      ApiClient.request(startDateTime, endDateTime, new Response.Listener<String>() {
        @Override public void onResponse(String response) {
          ApiClient.parseResponse("获取排班接口", response, new TypeToken<BaseResponse<List<ShiftEmpDetail>>>() {
          }.getType(), new ResultCallback<List<ShiftEmpDetail>>() {
            @Override public void success(String tag, List<ShiftEmpDetail> data) {
              // An empty list becomes message 7. Otherwise the list is rebuilt from scratch, and
              // any detail whose shift is null is left out, so the list can have fewer rows than
              // data.
              if (ListUtils.isEmptyList(data)) {
                handler.sendEmptyMessage(7);
              } else {
                hideEmptyView();
                schedulingdatas.clear();
                for (ShiftEmpDetail detail : data) {
                  SchedulingBean bean = new SchedulingBean();
                  bean.setStartDate(detail.getDate());
                  if (detail.getShift() != null) {
                    bean.setScheduleName(detail.getShift().getShiftName());
                    bean.setDutyTime(detail.getShift().getStart());
                    bean.setOffTime(detail.getShift().getEnd());
                    schedulingdatas.add(bean);
                  }
                }
                adapter.notifyDataSetChanged();
              }
            }

            @Override public void failed(String tag, int error, String failText) {
              otherError(tag, error, failText);
              // A parse failure sends message 8, which shows the data error view. A transport
              // error below sends message 6 and shows the server error view.
              handler.sendEmptyMessage(8);
            }
          });
        }
      }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError error) {
          serverError(error, "获取排班接口");
          handler.sendEmptyMessage(6);
        }
      }, httpTag);
    }
  }

  private boolean checkCanQuery() {
    boolean canQuery = true;
    // Validates the field texts, not the stored range. A negative daysBetween(start, end) rejects
    // the query with a toast and leaves startDateTime and endDateTime unchanged.
    Date startTimeDate = DateUtils.parseDate(startDate.getText().toString());
    Date endTimeDate = DateUtils.parseDate(endDate.getText().toString());
    int betweenStartAndEnd = DateUtils.daysBetween(startTimeDate, endTimeDate);
    if (betweenStartAndEnd < 0) {
      showToast("查询日期条件错误!");
      canQuery = false;
    } else {
      getDateFormatString();
    }

    return canQuery;
  }

  public void getDateFormatString() {
    startDateTime = startDate.getText().toString();
    endDateTime = endDate.getText().toString();
  }

  @Override public void bindDataToView() {
    super.bindDataToView();
    pullRefreshView.setAdapter(adapter);
    startDate.setOnClickListener(this);
    endDate.setOnClickListener(this);
    query.setOnClickListener(this);
    pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.currentTimeString();
        pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Both pull directions rerun the same query without checkCanQuery, so they use the range
        // last copied by getDateFormatString.
        queryScheduling();
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.currentTimeString();
        pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        queryScheduling();
      }
    });
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        pullRefreshView.k();
      }
    }, 300);
  }

  @Override public void showDateResult(String data) {
    if (!TextUtils.isEmpty(data)) {
      Date date = DateUtils.parseDate(data);
      // The chosen day is rejected when daysBetween(today, date) is above 63 or below -62. For
      // example, 70 or -63 shows a toast and keeps the field and selectDate unchanged, while 10 is
      // accepted.
      int betweenToday = DateUtils.daysBetween(new Date(), date);
      if (betweenToday > 63) {
        showToast("超过两个月了!");
      } else if (betweenToday < -62) {
        showToast("两个月之前的日期不能查询!");
      } else {
        selectDate = date;
        if (CLICK_TAG == 35) {
          startDate.setText(data);
        } else {
          endDate.setText(data);
        }
      }
    }
  }

  @Override public void handleMessageCallBack(Message msg) {
    super.handleMessageCallBack(msg);
    switch (msg.what) {
    case 7:
      // Each outcome message other than 4 empties schedulingdatas before switching to its state
      // view.
      schedulingdatas.clear();
      showNoneDataView();
      break;
    case 4:
      pullRefreshView.k();
      break;
    case 6:
      schedulingdatas.clear();
      showDefaultServersErrorView();
      break;
    case 8:
      schedulingdatas.clear();
      showDataErrorErrorView();
      break;
    case 9:
      schedulingdatas.clear();
      showDefaultNetErrorView();
      break;
    }
  }
}
