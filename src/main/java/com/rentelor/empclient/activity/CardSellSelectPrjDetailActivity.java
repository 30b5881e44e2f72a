/*
 * Lets the user pick one or more treatments of one project category and returns them to the
 * caller. The category id arrives as the "tagId" extra, and without it the screen closes at once.
 * A delayed refresh calls getPriceList, which fills CardPrjDetailAdapter, and the page counter
 * decides whether a response replaces or appends rows. On confirm, finishUi turns each checked
 * Project into a ProjectDetail and sends both lists back as JSON extras with RESULT_OK.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.adapter.CardPrjDetailAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectDetail;
import com.rentelor.empclient.bean.ProjectSendInfo;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 选择疗程明细
 */
public class CardSellSelectPrjDetailActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    View emptyView;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Page counter: pull-down resets it to 1 and each successful batch increments it, so a value
     * of 1 means the next response replaces the list.
     */
    private int page = 1;
    /**
     * Category id read from the "tagId" extra and passed to each project request.
     */
    private String typeId;
    private CardPrjDetailAdapter prjAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_sell_select_prj_detail);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("疗程明细", true);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        typeId = getIntent().getStringExtra("tagId");
        // A blank id finishes the screen before the adapter or any listener is set up, so
        // prjAdapter stays null on that path.
        if (ListUtils.isBlank(typeId)) {
            showToast("项目大类错误，请稍后重试");
            finish();
        } else {
            prjAdapter = new CardPrjDetailAdapter(context, null);
            pullRefreshView.setAdapter(prjAdapter);
            pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                    page = 1;
                    getPriceList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                }
            });
            tv_ok.setOnClickListener(this);
            // Posted after 300 ms so that the first load runs through the same onPullDownToRefresh
            // path as a manual pull.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshView.setRefreshing();
                }
            }, 300);
        }
    }

    /**
     * How each callback treats the adapter depends on page. On page 1, results replace the list,
     * while errors and empty results clear it and show the empty view. On later pages, an empty
     * result only shows a toast.
     */
    public void getPriceList() {
        addSubscription(ApiClient.getInstance().getProjects(typeId, 0, new ResponseObserver<List<Project>>() {

            @Override
            public void onError(Throwable e, String hint) {
                outPutApiError(e, hint);
                if (page == 1) {
                    prjAdapter.clear();
                    showCustomEmptyView(outPutApiError(e, hint));
                }
            }

            @Override
            public void onCompleted() {
                pullRefreshView.onRefreshComplete();
            }

            @Override
            public void onNext(List<Project> list) {
                hideEmptyView();
                if (page == 1) {
                    prjAdapter.clear();
                }
                prjAdapter.addData(list);
                // Once page is past 1, a response that comes without a reset is appended instead
                // of replacing the rows.
                page++;
            }

            @Override
            public void onNullException(Throwable e) {
                if (page == 1) {
                    prjAdapter.clear();
                    showCustomEmptyView("暂无疗程信息!");
                } else {
                    showToast("没有更多数据!");
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                finishUi();
                break;
        }
    }

    /**
     * Walks the adapter's projects in order and handles only the checked ones. Each gets a
     * ProjectDetail with a random UUID as its unique key, plus its type, id and short name.
     * Purchase fields come from the checked ProjectSendInfo. If several are checked, the last one
     * wins; if none are checked, those fields stay unset.
     */
    void finishUi() {
        List<Project> data = prjAdapter.getData();
        List<Project> tempprjlist = new ArrayList<>();
        List<ProjectDetail> templist = new ArrayList<>();
        for (Project project : data) {
            if (project.isChecked()) {
                ProjectDetail pd = new ProjectDetail();
                pd.setUnique(UUID.randomUUID().toString());
                pd.setProjectType(project.getProType());
                pd.setProjectId(project.getProjectId());
                pd.setProjectName(project.getProShortName());
                List<ProjectSendInfo> projectSendInfos = project.getProjectSendInfos();
                if (!ListUtils.isEmpty(projectSendInfos)) {
                    for (ProjectSendInfo pInfo : projectSendInfos) {
                        if (pInfo.isChecked()) {
                            pd.setBuyTimes(pInfo.getTimes());
                            pd.setSendTimes(pInfo.getSendtimes());
                            pd.setBuyAmt(pInfo.getBuyamt());
                            pd.setToDate(pInfo.getToDate());
                            pd.setIdd(pInfo.getIdd());
                        }
                    }
                }
                templist.add(pd);
                tempprjlist.add(project);
            }
        }
        // templist and tempprjlist always grow together, so checking one is enough. An empty
        // selection keeps the screen open and shows a toast.
        if (ListUtils.isEmpty(templist)) {
            showToast("请至少选择一个疗程");
        } else {
            Intent intent = new Intent();
            // Both lists go back as JSON strings, and the receiver must parse them into matching
            // types.
            intent.putExtra("tempprjlist", GsonUtils.toJson(tempprjlist));
            intent.putExtra("templist", GsonUtils.toJson(templist));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
