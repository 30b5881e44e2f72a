/*
 * Shows one of two lists, chosen by the "type" extra: card types when the extra is 0 or absent,
 * project categories otherwise. Both modes share one pull-to-refresh list. A delayed setRefreshing
 * triggers the first load, and each refresh calls the loader that matches typ. Tapping a card type
 * returns it at once as JSON under "cardstr". Tapping a category opens
 * CardSellSelectPrjDetailActivity with request code 27, and that screen's result is passed back
 * unchanged to this screen's caller.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.ProjectClass;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;

import java.util.List;

/**
 * 办卡时选择会员卡类型或项目大类
 */
public class CardSellSelectTypeActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    @Bind(R.id.empty_layout)
    View emptyLayout;

    /**
     * initView creates only one of these two adapters, depending on typ, and the other stays null.
     */
    MyCommonAdapter<Card> cardtypAdapter;
    MyCommonAdapter<ProjectClass> prjAdapter;
    int typ = 0;//0办卡 1项目

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_list_layout);
    }

    @Override
    public void initView() {
        super.initView();
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyLayout);
        // Any value other than 0 selects project-category mode, not only 1.
        typ = getIntent().getIntExtra("type", 0);
        if (typ == 0) {
            setTitle("会员卡类型", true);
            cardtypAdapter = new MyCommonAdapter<Card>(context, R.layout.service_project_item) {
                @Override
                protected void convert(MyBaseViewHolder holder, final Card item, int position) {
                    // Card rows show the type in the name field and the type name in the price
                    // field.
                    holder.setText(R.id.project_name_tv, item.getType());
                    holder.setText(R.id.price_num_tv, item.getTypeName());
                    holder.setOnClickListener(R.id.beauty_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tapped Card is serialized with GsonUtils and returned under
                            // "cardstr", then this screen finishes straight away.
                            setResult(Activity.RESULT_OK, new Intent().putExtra("cardstr", GsonUtils.toJson(item)));
                            finish();
                        }
                    });
                }
            };
            pullRefreshView.setAdapter(cardtypAdapter);
        } else {
            setTitle("项目大类", true);
            prjAdapter = new MyCommonAdapter<ProjectClass>(context, R.layout.service_project_item) {
                @Override
                protected void convert(MyBaseViewHolder holder, final ProjectClass item, int position) {
                    holder.setText(R.id.project_name_tv, item.getTypeText());
                    holder.setOnClickListener(R.id.beauty_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, CardSellSelectPrjDetailActivity.class);
                            intent.putExtra("tagId", item.getTypeId());
                            // Request code 27 is matched in onActivityResult, which forwards the
                            // detail screen's selection.
                            startActivityForResult(intent, 27);
                        }
                    });
                }
            };
            pullRefreshView.setAdapter(prjAdapter);
        }
        // The listener reads typ on every refresh, so one handler serves both modes.
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                if (typ == 0) {
                    getCardTypeList();
                } else {
                    getPrjClsList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.setRefreshing();
            }
        }, 300);
    }

    private void getCardTypeList() {
        if (haveNet(true)) {
            addSubscription(ApiClient.getInstance().getCardTypes(new ResponseObserver<List<Card>>() {
                @Override
                public void onError(Throwable e, String hint) {
                    outPutApiError(e, hint);
                    showNoneOtherOrderView();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<Card> list) {
                    pullRefreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    cardtypAdapter.replaceAll(list);
                    hideDialog();
                    if (pullRefreshView != null) {
                        pullRefreshView.onRefreshComplete();
                    }
                }

                @Override
                public void onNullException(Throwable throwable) {
                    cardtypAdapter.clear();
                    showToast("没有数据!");
                    showNoneOtherOrderView();
                }
            }));
        }
    }

    private void getPrjClsList() {
        if (haveNet(true)) {
            // The service call is built here from the logged-in user's custId and compId in
            // AppGlobalData plus a fixed 1. It is then handed to getProjectClasses together with a
            // task name.
            addSubscription(ApiClient.getInstance().getProjectClasses("获取项目大类",
                    ApiClient.getInstance().apiService.getProjectTypes(AppGlobalData.userInfoData.custId, AppGlobalData.userInfoData.compId, 1),
                    new ResponseObserver<List<ProjectClass>>() {
                @Override
                public void onError(Throwable e, String hint) {
                    outPutApiError(e, hint);
                    showNoneOtherOrderView();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(List<ProjectClass> list) {
                    pullRefreshView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    prjAdapter.replaceAll(list);
                    hideDialog();
                    if (pullRefreshView != null) {
                        pullRefreshView.onRefreshComplete();
                    }
                }

                @Override
                public void onNullException(Throwable throwable) {
                    prjAdapter.clear();
                    showToast("没有数据!");
                    showNoneOtherOrderView();
                }
            }));
        }
    }

    /**
     * Shared error and empty path for both modes. It clears whichever adapter exists, hides the
     * dialog, shows the empty layout in place of the list, and ends the refresh.
     */
    private void showNoneOtherOrderView() {
        // only the adapter matching typ has been created
        if (cardtypAdapter != null) {
            cardtypAdapter.clear();
        }
        if (prjAdapter != null) {
            prjAdapter.clear();
        }
        hideDialog();
        pullRefreshView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (pullRefreshView != null) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from the detail screen are ignored, so this screen stays open for
        // another choice.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 27:
                // The detail screen's Intent, which carries tempprjlist and templist, is handed
                // unchanged to this screen's caller, so both screens close after a selection.
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }
}
