/*
 * Lists featured works page by page in a pull-to-refresh list and, on a tap, opens an external app
 * or offers to download it. Each pull first loads the style list while typeData is empty; that
 * load resets pageNum to 1 and then fetches products, otherwise the page in pageNum is fetched
 * directly. Successful pages go into data behind myAdapter. An empty body, an empty list or a
 * request error posts a code to the handler, and handleMessageCallBack turns it into a layout.
 * pageNum is shared by all these paths and decides whether a result replaces the list or extends
 * it.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.PullToRefreshBase;
import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.adapter.ProductionListAdapter;
import com.rentelor.empclient.bean.FZoomChoicenessParams;
import com.rentelor.empclient.bean.ProductInfoBean;
import com.rentelor.empclient.bean.ProductTypeBean;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductionActivity extends BaseActivity {

    @Bind(R.id.pull_refresh_view)
    PullToRefreshListView pullRefreshView;
    private ProductionListAdapter myAdapter;
    /**
     * Backing list shared with myAdapter: page 1 results replace it and later pages are appended.
     */
    private List<ProductInfoBean> data;
    private FZoomChoicenessParams fZoomChoicenessParams;
    /**
     * Style list, also handed to the adapter. While it is empty, every refresh loads styles before
     * products.
     */
    private List<ProductTypeBean> typeData;
    @Bind(R.id.empty_layout)
    View emptyLayout;
    /**
     * Next page to request. It is 1 after a pull down or a style load, and it rises by one after
     * each non-empty product page, so after the first page it is 2.
     */
    int pageNum = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.products_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("全国精选");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        // BOTH enables the pull down handler, which restarts from page 1, and the pull up handler,
        // which loads the next page.
        pullRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        setPullToRefreshView(pullRefreshView);
        setEmptyView(emptyLayout);
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        onBackPressed();
    }


    @Override
    public void initData() {
        super.initData();
        data = new ArrayList<>();
        typeData = new ArrayList<>();
        myAdapter = new ProductionListAdapter(this, R.layout.production_list_item, data, typeData);
        // One params object is reused for every request. Only the page index is updated in
        // getProductionList; page size 10 and the two flags stay fixed.
        fZoomChoicenessParams = new FZoomChoicenessParams();
        fZoomChoicenessParams.setPageIndex(pageNum);
        fZoomChoicenessParams.setPageSize(10);
        fZoomChoicenessParams.setShowInHairVolume(1);
        fZoomChoicenessParams.setFromAdmin(1);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        pullRefreshView.setAdapter(myAdapter);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Reset before fetching so the success path clears data and replaces it instead of
                // appending.
                pageNum = 1;
                if (ListUtils.isListEmpty(typeData)) {
                    getHairStyleInfo();
                } else {
                    getProductionList();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel(DateUtils.currentTimeString());
                // Pull up leaves pageNum as it is, so it requests the page after the last loaded
                // one. Without styles it still goes through getHairStyleInfo, which restarts at
                // page 1.
                if (ListUtils.isListEmpty(typeData)) {
                    getHairStyleInfo();
                } else {
                    getProductionList();
                }
            }
        });
        pullRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the package is checked; the tapped position is ignored, so every item leads
                // to the same app.
                if (ListUtils.isAppInstalled(context, "com.rentelor.fzone.activity")) {
                    openApp("com.rentelor.fzone.activity");
                } else {
                    createAlertDialog();
                }
            }
        });

        //启动时主动刷新一次数据
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshView.k();
            }
        }, 300);
    }


    /**
     * Starts the package's launcher activity by querying launcher intents limited to that package
     * and taking the first match. getPackageInfo throws when the package is absent, and next()
     * throws when the package has no launcher activity. Both are caught and only logged, so the
     * tap then does nothing visible.
     */
    private void openApp(String packageName) {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(pi.packageName);
            ResolveInfo ri = getPackageManager().queryIntentActivities(intent, 0).iterator().next();
            if (ri != null) {
                String className = ri.activityInfo.name;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName cn = new ComponentName(packageName, className);
                launchIntent.setComponent(cn);
                startActivity(launchIntent);
            }
        } catch (Exception e) {
            Log.e("main", "打开应用失败！包名：" + packageName);
        }
    }

    /**
     * Asks whether to go to the download page. Only the positive button acts; the negative one
     * just lets the dialog close.
     */
    public void createAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("想看更多详情需要安装发界，请点击确定前往下载。");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToDownloadFzone();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * 引导用户去应用市场下载发界
     */
    private void goToDownloadFzone() {
        // Opens the store's web page for the external app through whatever app handles ACTION_VIEW
        // for that address.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.rentelor.fzone.activity");
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * 获取精选列表数据
     */
    public void getProductionList() {
        if (haveNet(true)) {
            // Written on every call because pageNum changes between requests while the params
            // object is shared.
            fZoomChoicenessParams.setPageIndex(pageNum);
            ApiClient.getChoicenessProductions(fZoomChoicenessParams, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty body posts 8, which handleMessageCallBack turns into the data error
                    // layout.
                    if (TextUtils.isEmpty(response)) {
                        // 数据出错
                        handler.sendEmptyMessage(8);
                        return;
                    }
                    printfSuccessData("作品精选接口", response);
                    List<ProductInfoBean> list = (List<ProductInfoBean>) GsonUtils.fromJsonType(response, new TypeToken<List<ProductInfoBean>>() {
                    }.getType());
                    // An empty list posts 7, the no-data layout, and leaves data and pageNum
                    // untouched.
                    if (ListUtils.isListEmpty(list)) {
                        // 没有数据
                        handler.sendEmptyMessage(7);
                        return;
                    } else {
                        hideEmptyView();
                        // On page 1 the old items are dropped first, so a pull down replaces the
                        // list, while later pages append. Example: after page 1 loads, pageNum
                        // becomes 2 and the next pull up requests page 2.
                        if (pageNum == 1) {
                            data.clear();
                        }
                        data.addAll(list);
                        myAdapter.notifyDataSetChanged();
                        pageNum++;
                    }
                }
            }, new Response.ErrorListener() {
                // Posts 6, the server error layout, and then logs the error.
                @Override
                public void onErrorResponse(VolleyError error) {
                    // 服务器错误
                    handler.sendEmptyMessage(6);
                    serverError(error, "作品精选接口");
                }
            }, httpTag);
        }
    }

    /**
     * 获取发界发型风格
     */
    private void getHairStyleInfo() {
        if (haveNet(true)) {
            // Styles are loaded before any products. Success chains into getProductionList, while
            // failure and empty results post the same codes as the product request.
            ApiClient.getHairStyles(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    printfSuccessData("获取发界发型风格接口", response);
                    if (TextUtils.isEmpty(response)) {
                        handler.sendEmptyMessage(8);
                    } else {
                        List<ProductTypeBean> list = (List<ProductTypeBean>) GsonUtils.fromJsonType(response, new TypeToken<List<ProductTypeBean>>() {
                        }.getType());
                        if (ListUtils.isListEmpty(list)) {
                            handler.sendEmptyMessage(7);
                        } else {
                            // Styles replace the old list, and pageNum is reset so the product
                            // fetch that follows starts from page 1 and clears stale items.
                            typeData.clear();
                            typeData.addAll(list);
                            pageNum = 1;
                            getProductionList();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "获取发界发型风格接口");
                    handler.sendEmptyMessage(6);
                }
            }, httpTag);
        }
    }

    @Override
    public void handleMessageCallBack(Message msg) {
        super.handleMessageCallBack(msg);
        // Codes: 9 no network, 6 server error, 7 no data, 8 data error. Any other code gets only
        // the base class handling.
        switch (msg.what) {
            case 9:
                showNoNetLayout();
                break;
            case 6:
                showServersLayout();
                break;
            case 7:
                showNoneDataLayout();
                break;
            case 8:
                showDataErrorLayout();
                break;
        }
    }

    private void showServersLayout() {
        LogUtils.logError("服务器抽风!");
        pullRefreshView.j();
        // Only a failure on page 1 empties the list and shows the full error view; on later pages
        // the loaded items stay on screen. For example, a failed request for page 3 leaves pages 1
        // and 2 visible.
        if (pageNum == 1) {
            data.clear();
            myAdapter.notifyDataSetChanged();
            showDefaultServersErrorView();
        }
    }

    private void showDataErrorLayout() {
        LogUtils.logError("数据出错!");
        pullRefreshView.j();
        if (pageNum == 1) {
            data.clear();
            myAdapter.notifyDataSetChanged();
            showDataErrorErrorView();
        }
    }

    private void showNoneDataLayout() {
        LogUtils.logError("没有数据!");
        pullRefreshView.j();
        // With pageNum above 1, an empty page leaves the loaded items in place and shows no empty
        // view.
        if (pageNum == 1) {
            data.clear();
            myAdapter.notifyDataSetChanged();
            showNoneDataView();
        }
    }

    private void showNoNetLayout() {
        // Unlike the other three layouts, this one also shows a toast.
        showToast("请检查网络连接!");
        LogUtils.logError("网络连接错误!");
        pullRefreshView.j();
        if (pageNum == 1) {
            data.clear();
            myAdapter.notifyDataSetChanged();
            showDefaultNetErrorView();
        }
    }
}
