/*
 * Shows a paged list of notices: pulling down reloads from the first page, and pulling up extends
 * the list with the next page. initData builds the backing list and adapter, bindDataToView
 * attaches them along with the refresh and click listeners, and initView sets the title and calls
 * k() on the list after 300 ms. Each fetch result either fills the adapter and advances pageNum,
 * or posts a handler message (6, 7 or 8) that handleMessageCallBack turns into an error or empty
 * state. That state replaces the list only while pageNum is still 1. Tapping an item opens it and
 * marks it read on the server.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.rentelor.empclient.adapter.NoticeAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.NoticeBean;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    View emptyView;
    /**
     * Backing list handed to NoticeAdapter; each successful non-empty page is appended here.
     */
    private List<NoticeBean> notices;

    private NoticeAdapter noticeAdapter;

    /**
     * Next page to request. It is reset to 1 by pull-down and onResume and incremented only after
     * a non-empty page, so the error and empty handlers also read it to tell whether the list is
     * on its first page.
     */
    private int pageNum = 1;
    /**
     * Notice category from the noticeType extra, defaulting to 53. It is sent as the request's
     * type string and forwarded to the detail screen.
     */
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_notice_layout);
        AppGlobalData.setIsNeedRefresh(false);
    }

    @Override
    public void initView() {
        super.initView();
        // Type 53, which is also the default for a missing noticeType extra, gets the 消息中心 title;
        // every other type gets 系统公告.
        if (53 == type) {
            setTitle("消息中心");
        } else {
            setTitle("系统公告");
        }
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.k();
            }
        }, 300);
    }

    @Override
    public void initData() {
        super.initData();
        type = getIntent().getIntExtra("noticeType", 53);
        notices = new ArrayList<>();
        noticeAdapter = new NoticeAdapter(context, R.layout.notice_item_layout, notices);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        pullRefreshView.setAdapter(noticeAdapter);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Pull-down restarts paging, so the success handler clears the adapter before
                // adding page 1.
                pageNum = 1;
                getNoticeList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Pull-up keeps pageNum as the last non-empty page left it, so it asks for the
                // next page; after an empty page it asks for that same page again.
                getNoticeList();
            }
        });
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readNotice(position);
            }
        });
    }

    private void readNotice(final int position) {
        // The clicked position is shifted down by one before indexing notices, so list position 1
        // reads notices.get(0).
        final NoticeBean notice = notices.get(position - 1);
        if (notice != null) {
            // The detail screen opens whether or not the item was already read; only items whose
            // readStatus is not "1" trigger the server call.
            chooseReadNoticeActivity(notice);
            if (!"1".equals(notice.getReadStatus())) {
                try {
                    addSubscription(ApiClient.getInstance().markNoticeRead(notice.getId(), new ResponseObserver<Object>() {
                        @Override
                        public void onError(Throwable e, String msg) {

                        }

                        @Override
                        public void onCompleted() {
                            // The local status becomes "1" only when the request completes, and
                            // the adapter then redraws the item as read; an error leaves it
                            // unread.
                            notice.setReadStatus("1");
                            noticeAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(Object data) {

                        }

                        @Override
                        public void onNullException(Throwable thr) {

                        }
                    }));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Items with a non-blank url open in H5Activity with that url; others open
     * NoticeItemShowActivity with the whole notice serialised to JSON. Both receive the current
     * type extra.
     */
    private void chooseReadNoticeActivity(NoticeBean notice) {
        Intent intent = new Intent();
        //跳转到浏览器
        if (!ListUtils.isBlank(notice.getUrl())) {
            intent.setClass(this, H5Activity.class);
            intent.putExtra("htmlUrl", notice.getUrl());
        } else {
            intent.setClass(this, NoticeItemShowActivity.class);
            intent.putExtra("data", GsonUtils.toJson2(notice));
        }
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void getNoticeList() {
        // Without a network nothing is requested, and the refresh state is left as it is.
        if (haveNet(true)) {
            ApiClient.fetchNoticeList(type + "", pageNum, new Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ApiClient.parseResultJson("获取公告接口", response, new TypeToken<BaseResponse<List<NoticeBean>>>() {
                    }.getType(), new ResultCallback<List<NoticeBean>>() {
                        @Override
                        public void success(String notice, List<NoticeBean> data) {
                            printfSuccessData(notice, data);
                            // On page 1 the adapter is cleared before new data arrives, so a
                            // pull-down replaces the list rather than appending to it.
                            if (pageNum == 1) {
                                noticeAdapter.clear();
                            }
                            // An empty page shows a toast and posts message 7, but the empty view
                            // appears only on page 1. Example: after two pages of 10, pageNum is
                            // 3; an empty page 3 keeps the 20 items and leaves pageNum at 3.
                            if (ListUtils.isEmpty(data)) {
                                showToast("没有更多数据了!");
                                handler.sendEmptyMessage(7);
                            } else {
                                pageNum++;
                                notices.addAll(data);
                            }
                            noticeAdapter.notifyDataSetChanged();
                            // j() runs after every successful parse, whether or not data arrived.
                            pullRefreshView.j();
                        }

                        @Override
                        public void failed(String notice, int code, String message) {
                            // Parse-level failures become message 8 (data-error view); transport
                            // errors below become message 6 (server-error view).
                            otherError(notice, code, message);
                            handler.sendEmptyMessage(8);
                        }
                    });
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    serverError(volleyError, "获取公告接口");
                    handler.sendEmptyMessage(6);
                }
            }, httpTag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paging restarts at 1 before the delayed k() call, so the next successful fetch clears
        // the adapter instead of appending to it.
        if (AppGlobalData.needRefresh2) {
            pageNum = 1;
            LogUtils.logError("正在刷新");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshView.k();
                }
            }, 300);
            AppGlobalData.setIsNeedRefresh(false);
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Codes map as 6 server error, 7 no data, 8 data error, 9 no network; any other code is
        // handled only by the base class call above.
        switch (msg.what) {
            case 6:
                showServersLayout();
                break;
            case 7:
                showNoneDataLayout();
                break;
            case 8:
                showDataErrorLayout();
                break;
            case 9:
                showNoNetLayout();
                break;
        }
    }

    /**
     * 显示服务器抽风的View
     */
    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        pullRefreshView.j();
        // Only a first-page failure clears the list and shows the full-screen state; a failed
        // later page keeps the rows already shown.
        if (pageNum == 1) {
            noticeAdapter.clear();
            noticeAdapter.notifyDataSetChanged();
            showDefaultServersErrorView();
        }
    }

    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        pullRefreshView.j();
        if (pageNum == 1) {
            noticeAdapter.clear();
            noticeAdapter.notifyDataSetChanged();
            showDataErrorErrorView();
        }
    }

    /**
     * 显示没有服务器数据的View
     */
    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        pullRefreshView.j();
        if (pageNum == 1) {
            noticeAdapter.clear();
            noticeAdapter.notifyDataSetChanged();
            showNoneDataView();
        }
    }

    /**
     * 显示网络连接错误的View
     */
    private void showNoNetLayout() {
        LogUtils.logError("网络连接错误!");
        // Unlike the other state handlers, this one posts j() on the view with a 100 ms delay
        // instead of calling it directly.
        pullRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.j();
            }
        }, 100);
        if (pageNum == 1) {
            noticeAdapter.clear();
            noticeAdapter.notifyDataSetChanged();
            showDefaultNetErrorView();
        }
    }

}
