/*
 * Shows customer communication records in two tabs that share one date range and one keyword. Tab
 * 1 (type 1) is a pull-to-refresh list filled by getCommunicationList from a
 * GetCommunicationListParams object, and tab 2 (type 2) is a recycler list filled by getGuest from
 * a hand-built query string. The range is set by a preset menu through changeSelectDate or by a
 * calendar screen returning request code 12, and getInputData copies the keyword and dates into
 * the params before a tab-1 request. Tab-1 failures and empty results come back as handler
 * messages that clear the list, and onResume reloads the active tab when the refreshCommu flag is
 * 1.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.a.d.a_2;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.d.c_2;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.irecyclerview.LmRecyclerView;
import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.CustomerCommunicationListAdapter;
import com.rentelor.empclient.adapter.GuestComuAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.ConsumeRecord;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.bean.GetCommunicationListParams;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 客户沟通记录
 */
public class CommunicationActivity extends BaseActivity {

    /**
     * Selected tab: 1 is the pull-to-refresh list and 2 is the recycler list. Every reload path
     * branches on this value, and any other value reloads nothing.
     */
    private int type = 1;

    //选择时间布局
    @Bind(R.id.choose_date_time_btn)
    LinearLayout chooseDateTimeBtn;
    //用户信息
    @Bind(R.id.user_info_edt)
    EditText userInfoEdt;
    //查询
    @Bind(R.id.query_btn)
    TextView queryBtn;
    //展示数据列表
    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;

    //时间显示
    @Bind(R.id.date_time_tv)
    TextView dateTimeTv;
    /**
     * Current range as strings. changeSelectDate or the calendar result writes them, and
     * getInputData and getGuest read them. They stay null until initView calls changeSelectDate.
     */
    private String dateFrom;
    private String dateTo;

    //记录用户信息
    private String keywords = "";

    /**
     * Request input for tab 1. It only holds the latest keyword and dates after getInputData has
     * copied them in.
     */
    private GetCommunicationListParams getCommunicationListParams;
    private CustomerCommunicationListAdapter communicationListAdapter;

    private c_2 chooseDatePopWindow;

    /**
     * These dates are only the input to changeSelectDate. A calendar range writes dateFrom and
     * dateTo directly, so these can differ from the range on screen.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Order matters: upDateShow maps indices 0 to 3 to today, yesterday, three days and one week,
     * and the last index opens the calendar instead.
     */
    private String[] mMenuItems = {"当天", "昨天", "三天内", "一周内", "自选"};

    //找客人沟通次数和客户沟通切换
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.xian_1)
    TextView xian_1;
    @Bind(R.id.xian_2)
    TextView xian_2;
    @Bind(R.id.rv_list)
    LmRecyclerView rvList;
    private GuestComuAdapter gtAdapter;
    /**
     * Backing list for tab 2. Each successful getGuest replaces it, and the item click handler
     * reads it by position.
     */
    private List<ConsumeSession> glist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communication_history_layout);
        // Resetting the flag here means the onResume check right after creation finds 0 and starts
        // no reload of its own.
        PreferenceStore.getInstance().putInt2("refreshCommu", 0);// 重置 通知消息

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("客户沟通", true);
        queryBtn.setOnClickListener(this);
        chooseDateTimeBtn.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        // The default range is today to today, so after changeSelectDate both dateFrom and dateTo
        // hold today's date.
        startDate = new Date();
        endDate = startDate;
        // dateFrom and dateTo are still null at this point, so the params hold null dates until
        // getInputData runs.
        getCommunicationListParams = new GetCommunicationListParams();
        getCommunicationListParams.setKeyword(keywords);
        getCommunicationListParams.setDateFrom(dateFrom);
        getCommunicationListParams.setDateTo(dateTo);

        changeSelectDate();
        chooseDatePopWindow = new c_2(this, mMenuItems);
        chooseDatePopWindow.a("请选择").a(ContextCompat.getColor(context, R.color.system_bg))
                .showAnim(new a_2())
                .dismissAnim(null);
        chooseDatePopWindow.a(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                chooseDatePopWindow.dismiss();
                // The last entry, index 4, opens the calendar with request code 12, and the chosen
                // range arrives in onActivityResult.
                if (i == mMenuItems.length - 1) {// 选择自定义时间
                    Intent intent = new Intent(context, MultiSelectCalendarActivity.class);
                    startActivityForResult(intent, 12);
                    return;
                }

                upDateShow(i);
            }
        });
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(pullRefreshView);
        communicationListAdapter = new CustomerCommunicationListAdapter(this, R.layout.communication_history_item, new ArrayList<CustomerCommunicationBean>());
        pullRefreshView.setAdapter(communicationListAdapter);
        // Tab-1 load path: each pull-down first copies the current keyword and dates into the
        // params, then requests the list.
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                getInputData();//获得输入的用户信息，一起提交到服务器
                getCommunicationList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                /**
                 * 点击进入查看沟通详情页面
                 */
                lookCommunicationDetails(i);

            }
        });
        userInfoEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a reload. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKey(userInfoEdt);
                    getInputData();

                    // Message 4 ends in pullRefreshView.k(), so it is sent only on tab 1.
                    if (type == 1) {
                        handler.sendEmptyMessage(4);
                    } else if (type == 2) {
                        rvList.a();
                    }

                }
                return false;
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);

        glist = new ArrayList<>();
        gtAdapter = new GuestComuAdapter(context, glist);
        rvList.setAdapter(gtAdapter);
        // Tab 2 has no paging: load more is disabled and its callback is empty, so only refresh
        // calls getGuest.
        rvList.setLoadMoreEnabled(false);
        rvList.setBothRefresh(new com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener() {
            @Override
            public void refresh() {
                getGuest();
            }

            @Override
            public void loadMore() {

            }
        });
        gtAdapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads glist, which getGuest replaces and passes to the adapter in the same step,
                // so positions line up with the rows shown.
                ConsumeSession consumeSession = glist.get(position);
                if (consumeSession != null) {
                    Intent intent = new Intent();
                    // The session is passed as JSON under ConsumeSess, while tab 1 passes fetched
                    // details under ConsumeRecordData.
                    intent.putExtra("ConsumeSess", GsonUtils.toJson(consumeSession));
                    intent.setClass(context, CommunicationDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Schedules pullRefreshView.k() 300 ms later through the shared handler. Message 4 and the
        // tab-1 switch lead to the same call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.k();
            }
        }, 300);
    }

    //获取客勤沟通


    public void getGuest() {
        // Dates are appended as they are, while the keyword is URL-encoded with Uri.encode and
        // left out of the query entirely when empty.
        String param = "?dateFrom=" + dateFrom + "&dateTo=" + dateTo;
        if (!TextUtils.isEmpty(keywords)) {
            param += "&keyword=" + Uri.encode(keywords);
        }

        ApiClient.getGuestCommunicationList(param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogUtils.logDebug(response);
                ApiClient.parseResponse("获取客勤沟通列表", response, new TypeToken<BaseResponse<List<ConsumeSession>>>() {
                }.getType(), new ResultCallback<List<ConsumeSession>>() {
                    @Override
                    public void success(String action, List<ConsumeSession> data) {
                        // A null payload calls rvList.b(1) and keeps the old list, the same call
                        // used on both failure paths. Any non-null data, even an empty list,
                        // replaces glist and the adapter data and then calls c(1).
                        if (data == null) {
                            rvList.b(1);
                        } else {
                            glist = data;
                            gtAdapter.setData(glist);
                            rvList.c(1);
                        }
                    }

                    @Override
                    public void failed(String action, int errorCode, String failData) {
                        otherError(action, errorCode, failData);
                        rvList.b(1);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取客勤沟通列表");
                rvList.b(1);
            }
        }, httpTag);
    }


    /**
     * 获取客户沟通记录
     */
    public void getCommunicationList() {
        // haveNet(true) is checked first, and when it fails no request is sent.
        if (!haveNet(true)) {
            return;
        }
        ApiClient.getCommunicationList(getCommunicationListParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取客户沟通列表", response, new TypeToken<BaseResponse<List<CustomerCommunicationBean>>>() {
                }.getType(), new ResultCallback<List<CustomerCommunicationBean>>() {
                    @Override
                    public void success(String action, List<CustomerCommunicationBean> data) {
                        printfSuccessData(action, data);
                        // Null or empty data goes through message 7, which clears the adapter.
                        // Non-empty data is cleared and then added, so new results never append to
                        // the previous query's rows.
                        if (ListUtils.isEmpty(data)) {
                            handler.sendEmptyMessage(7);
                            return;
                        }
                        hideEmptyView();
                        communicationListAdapter.clear();
                        communicationListAdapter.addAll(data);
                    }

                    @Override
                    public void failed(String action, int errorCode, String failData) {
                        otherError(action, errorCode, failData);
                        // A parse or server-reported failure posts message 8, and a transport
                        // error below posts 6. Both end in handleMessageCallBack clearing the
                        // tab-1 list.
                        handler.sendEmptyMessage(8);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取客户沟通列表");
                handler.sendEmptyMessage(6);
            }
        }, httpTag);
    }

    /**
     * Applies a preset range for indices 0 to 3, then reloads whichever tab is active. Any other
     * index reloads with the unchanged range.
     */
    private void upDateShow(int index) {
        switch (index) {
            case 0:
                chooseToday();
                break;
            case 1:
                chooseYesterday();
                break;
            case 2:
                chooseThreeDays();
                break;
            case 3:
                chooseWeekDay();
                break;
        }

        if (type == 1) {
            pullRefreshView.k();
        } else if (type == 2) {
            rvList.a();
        }

    }


    /**
     * 选择昨天
     */
    private void chooseYesterday() {
        // Yesterday is a one-day range: start and end are the same date, one day back.
        startDate = DateUtils.addDays(new Date(), -1);
        endDate = startDate;
        changeSelectDate();

    }

    /**
     * 选择当天
     */
    private void chooseToday() {
        startDate = new Date();
        endDate = startDate;
        changeSelectDate();

    }

    /**
     * 选择三天内
     */
    private void chooseThreeDays() {
        // Three days inclusive: today minus 2 through today, so day 10 gives days 8, 9 and 10.
        startDate = DateUtils.addDays(new Date(), -2);
        endDate = new Date();
        changeSelectDate();
    }

    /**
     * 选择一周内
     */
    private void chooseWeekDay() {
        // A week is seven days inclusive: today minus 6 through today.
        startDate = DateUtils.addDays(new Date(), -6);
        endDate = new Date();
        changeSelectDate();
    }

    /**
     * 更新选择的时间显示
     */
    private void changeSelectDate() {
        // The label is built from the same two formatted dates, so after this call it matches
        // dateFrom and dateTo.
        dateFrom = DateUtils.format3(startDate, "yyyy-MM-dd");// 选择开始场次
        dateTo = DateUtils.format3(endDate, "yyyy-MM-dd");// 选择结束场次

        dateTimeTv.setText(String.valueOf(DateUtils.format3(startDate, "yyyy-MM-dd") + " ~ " + DateUtils.format3(endDate, "yyyy-MM-dd")));
    }

    /**
     * <pre>
     *     查看沟通详情
     * </pre>
     *
     * @param position
     */
    private void lookCommunicationDetails(int position) {
        // Shows the progress dialog before the request, and the success path hides it before
        // opening the details screen.
        showDialog();

        getCommunicationDetails(position);
    }

    private void getCommunicationDetails(int position) {
        if (!haveNet(false)) {
            hideDialog();
            return;
        }
        // The click position is shifted down by one before the adapter lookup, so position 1 maps
        // to the first adapter row.
        CustomerCommunicationBean item = communicationListAdapter.getItem(position - 1);
        if (item == null) {
            showToast("数据异常");
            return;
        }
        // Details are fetched by the row's id and passed to CommunicationDetailsActivity as JSON
        // under ConsumeRecordData.
        ApiClient.getCommunicationDetails(item.getId(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("获取客户沟通详情", response, new TypeToken<BaseResponse<ConsumeRecord>>() {
                }.getType(), new ResultCallback<ConsumeRecord>() {
                    @Override
                    public void success(String action, ConsumeRecord data) {
                        printfSuccessData(action, data);
                        hideDialog();
                        Intent intent = new Intent();
                        intent.putExtra("ConsumeRecordData", GsonUtils.toJson(data));
                        intent.setClass(context, CommunicationDetailsActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void failed(String action, int errorCode, String failData) {
                        otherError(action, errorCode, failData);
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                serverError(error, "获取客户沟通详情");
            }
        }, httpTag);
    }


    /**
     * Must run before getCommunicationList so the request carries the latest text and range. The
     * trimmed keyword stored here is also what getGuest reads.
     */
    public void getInputData() {

        //获取文本框的用户信息
        keywords = userInfoEdt.getText().toString().trim();
        getCommunicationListParams.setKeyword(keywords);
        getCommunicationListParams.setDateFrom(dateFrom);
        getCommunicationListParams.setDateTo(dateTo);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choose_date_time_btn:
                chooseDatePopWindow.show();
                break;
            case R.id.query_btn:
                hideSoftKey(userInfoEdt);
                getInputData();//获得输入的用户信息，一起提交到服务器

                // Tab 1 reloads through handler message 4, and tab 2 calls rvList.a() directly.
                if (type == 1) {
                    handler.sendEmptyMessage(4);
                } else if (type == 2) {
                    rvList.a();
                }

                break;
            // A tab switch recolors both labels, swaps the underline and the visible list, sets
            // type, and reloads the newly shown list straight away.
            case R.id.tv_1:
                tv_1.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
                tv_2.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                xian_1.setVisibility(View.VISIBLE);
                xian_2.setVisibility(View.INVISIBLE);
                type = 1;
                pullRefreshView.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                pullRefreshView.k();
                break;
            case R.id.tv_2:
                tv_1.setTextColor(ContextCompat.getColor(context, R.color.text_color));
                tv_2.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
                xian_1.setVisibility(View.INVISIBLE);
                xian_2.setVisibility(View.VISIBLE);
                type = 2;
                pullRefreshView.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                rvList.a();

                break;
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Messages 6, 7, 8 and 9 each log, call pullRefreshView.j() and clear the tab-1 adapter,
        // so a failed or empty load never leaves the previous rows on screen. Message 9 also shows
        // a network toast.
        switch (msg.what) {
            case 6:
                //服务器抽风情况
                showServersLayout();
                break;
            case 7:
                //没有数据
                showNoneDataLayout();
                break;
            case 8:
                // 解析出错情况
                showDataErrorLayout();
                break;
            case 9:
                // 没有网络情况
                showNoNetLayout();
                break;
            case 4:
                pullRefreshView.k();
                break;
        }
    }

    //显示没有网络的样式
    private void showNoNetLayout() {
        showToast("请检查网络连接!");
        LogUtils.logError("网络连接错误!");
        pullRefreshView.j();
        updateAdapterData();
    }

    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        pullRefreshView.j();
        updateAdapterData();


    }

    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        pullRefreshView.j();
        updateAdapterData();

    }

    /**
     * 当服务器和数据没有成功的时候，清空数据
     */
    private void updateAdapterData() {
        // Clears only the tab-1 adapter. The tab-2 list keeps its rows on these paths.
        communicationListAdapter.clear();
    }


    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        pullRefreshView.j();
        updateAdapterData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled calendar, leaves the range
        // unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 12:// 自定义时间

                // The calendar returns the range as a list with the start at index 0 and the end
                // at index 1. These strings go straight into dateFrom and dateTo, and startDate
                // and endDate are left unchanged.
                ArrayList<String> selectDate = data.getStringArrayListExtra("date_Time");
                dateFrom = selectDate.get(0);// 选择开始场次
                dateTo = selectDate.get(1);// 选择结束场次

                dateTimeTv.setText(String.valueOf(dateFrom + " ~ " + dateTo));
                if (type == 1) {
                    pullRefreshView.k();
                } else if (type == 2) {
                    rvList.a();
                }

                break;

            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When refreshCommu is 1 on resume, it is reset to 0 before reloading, so each setting of
        // the flag causes one reload of the active tab.
        if (1 == PreferenceStore.getInstance().getInt("refreshCommu")) {
            PreferenceStore.getInstance().putInt2("refreshCommu", 0);
            if (type == 1) {
                pullRefreshView.k();
            } else if (type == 2) {
                rvList.a();
            }

        }
    }
}
