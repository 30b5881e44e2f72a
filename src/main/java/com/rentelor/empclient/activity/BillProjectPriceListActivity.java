/*
 * Shows a paged price list of service projects or products, and opens BillAddServicePersonActivity
 * for the tapped entry, carrying its name, price and id. initData reads the category, the prjprd
 * kind and three origin flags from the launching intent. bindDataToView then picks the data
 * source: with no typeId it fills the list once from a JSON extra, otherwise getPriceList fetches
 * pages from the server. The page counter is shared between the pull listeners and the response
 * callbacks, and only a successful non-empty response advances it.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

//服务方案价目表
public class BillProjectPriceListActivity extends BaseActivity {
    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    View emptyView;

    /**
     * Created in bindDataToView, so it is null before that call; the row click handler and every
     * response callback use it.
     */
    private MyCommonAdapter<Project> projectPriceAdapter;
    /**
     * Category id from the "tagId" extra; when it is empty, the list comes from the intent instead
     * of the server.
     */
    private String typeId;
    /**
     * Next page to request. It is reset to 1 on pull-down and advanced only in onNext, so page 1
     * always means the list is being replaced rather than appended.
     */
    private int page = 1;
    private int prjprd;//prjprd 0 项目；prjprd 1 产品
    //是否是从完工任务结单页面跳转过来的
    private boolean isFinishOrder = false;
    //是否来自订单客户提交单页面
    private boolean fromCommitOrder = false;
    //是否来自完工任务单页面
    private boolean fromFinishOrder =false;
    /**
     * Label used in the title and in the empty-result messages; initData replaces it when prjprd
     * is 1.
     */
    String desc = "服务项目";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.products_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(desc + "价目表", true);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyView);
        // Allows both pull-down and pull-up, for paging; bindDataToView turns this off when the
        // list comes from the intent.
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        typeId = getIntent().getStringExtra("tagId");
        prjprd = getIntent().getIntExtra("prjprd", 0); //prjprd 0 项目；prjprd 1 产品
        if (prjprd == 1) {
            desc = "产品";
        }
        //是否是从完工任务结单页面跳转过来的
        isFinishOrder = getIntent().getBooleanExtra("isFinishOrder", false);
        //是否来自订单客户提交单页面
        fromCommitOrder = getIntent().getBooleanExtra("fromCommitOrder", false);
        //是否来自完工任务单页面
        fromFinishOrder = getIntent().getBooleanExtra("fromFinishOrder",false);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        projectPriceAdapter = new MyCommonAdapter<Project>(context, R.layout.service_project_item) {
            @Override
            protected void convert(MyBaseViewHolder helper, final Project item, final int index) {
                helper.setText(R.id.project_name_tv, item.getProShortName());
                // The price is shown with a "￥" prefix and formatted by formatOneDecimal.
                helper.setText(R.id.price_num_tv, ("￥" + com.rentelor.empclient.util.NumberUtils.formatOneDecimal(Double.valueOf(item.getStandPrice()))));

                helper.setOnClickListener(R.id.beauty_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent nextIntent = new Intent();
                        // Forwards the kind and the three origin flags unchanged, so the next
                        // screen can tell where the flow started.
                        nextIntent.putExtra("prjprd",prjprd);
                        nextIntent.putExtra("projectName", projectPriceAdapter.getItem(index).getProShortName());
                        nextIntent.putExtra("servicePrice", Double.valueOf(projectPriceAdapter.getItem(index).getStandPrice()).doubleValue());
                        nextIntent.putExtra("projectNo",projectPriceAdapter.getItem(index).getProjectId());
                        nextIntent.putExtra("isFinishOrder",isFinishOrder);
                        nextIntent.putExtra("fromCommitOrder",fromCommitOrder);
                        nextIntent.putExtra("fromFinishOrder",fromFinishOrder);
                        nextIntent.setClass(context,BillAddServicePersonActivity.class);
                        startActivity(nextIntent);
                    }
                });
            }
        };
        pullRefreshView.setAdapter(projectPriceAdapter);

        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Resetting to 1 makes onNext clear the old rows before adding the fresh first
                // page.
                page = 1;
                getPriceList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Do work to refresh the list here.
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Requests the current value of page, which onNext has already moved past the last
                // page loaded. For example, after the first load page is 2, so pull-up fetches
                // page 2 and appends it.
                getPriceList();
            }
        });
        // No category means no server source: the list is parsed from the "resultlist" JSON extra,
        // and paging is disabled because there is nothing more to fetch.
        if (TextUtils.isEmpty(typeId)) {
            pullRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            ArrayList<Project> datas = GsonUtils.fromJsonList(getIntent().getStringExtra("resultlist"), new TypeToken<List<Project>>() {
            }.getType());
            projectPriceAdapter.addAll(datas);
        } else {
            // Only the server-backed branch schedules this call on the list view, 300 ms after
            // binding.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullRefreshView.k();
                }
            }, 300);
        }
    }

    //获取服务项目定价
    public void getPriceList() {  //prjprd 0 项目；prjprd 1 产品
        // Sends prjprd, typeId and page. The callbacks below tell a first page (page == 1) from a
        // later one, so that failures on page 1 replace the list with an empty view while failures
        // on later pages leave the loaded rows in place.
        addSubscription(ApiClient.getInstance().getProjectPriceList(prjprd, typeId, page, new ResponseObserver<List<Project>>() {
            @Override
            public void onError(Throwable e, String errMsg) {
                outPutApiError(e, errMsg);
                if (page == 1) {
                    projectPriceAdapter.clear();
                    showCustomEmptyView(outPutApiError(e, errMsg));
                }
            }

            @Override
            public void onCompleted() {
                pullRefreshView.j();
            }

            @Override
            public void onNext(List<Project> data) {
                LogUtils.logError("data result");
                hideEmptyView();
                // On the first page the old rows are dropped; later pages are appended. Then page
                // moves on, so the next pull-up asks for the following page.
                if (page == 1) {
                    projectPriceAdapter.clear();
                }
                projectPriceAdapter.addAll(data);
                page++;
            }

            @Override
            public void onNullException(Throwable e) {
                LogUtils.logError("onNullException result");
                // An empty first page clears the list and shows the "no data" empty view. An empty
                // later page only shows a toast and leaves page unchanged, so another pull-up asks
                // for the same page again.
                if (page == 1) {
                    projectPriceAdapter.clear();
                    showToast("暂无" + desc + "信息!");
                    showCustomEmptyView("暂无" + desc + "信息!");
                } else {
                    showToast("没有更多数据!");
                }
            }
        }));
    }
}
