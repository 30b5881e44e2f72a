/*
 * Shows the user's own works as a paged list with pull-to-refresh and load-more, both of which go
 * through getWorksList and its ApiClient.getMyWorks request. The field pageNum is the state they
 * share: refresh resets it to 1, and each non-empty page that arrives is handed to MyWorksAdapter
 * and then advances it, so load-more asks for the next page. Tapping a row opens
 * MyWorksDetailActivity with the item as JSON, and the camera button opens the upload screen. The
 * "refreshWork" preference flag, which the detail screen sets to 1 after a delete or tag edit,
 * makes onResume reload the list.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.databinding.MyWorksBinding;
import com.rentelor.empclient.adapter.MyWorksAdapter;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.List;

public class MyWorksActivity extends BaseActivity {

    MyWorksBinding binding;
    /**
     * Number of the next page to request, starting at 1; it only advances after a non-empty page
     * has been added to the adapter.
     */
    private int pageNum = 1;
    private MyWorksAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_works);
        setTitle("我的作品", true);
        setRightButtonIcon(R.mipmap.camera_white, 0);
        // Clears any leftover flag so that onResume, which runs right after onCreate, does not
        // start a second reload on top of the autoRefresh below.
        PreferenceStore.getInstance().putInt2("refreshWork", 0);

        binding.recyclerView.setErrorIcon(R.mipmap.my_works_nodata);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyWorksAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // Refresh restarts from the first page; loadMore leaves pageNum as it is, because
                // it already points past the last page that loaded.
                pageNum = 1;
                getWorksList();
            }

            @Override
            public void loadMore() {
                getWorksList();
            }
        });
        adapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intentWorks = new Intent(context, MyWorksDetailActivity.class);
                // The detail screen reads this "mywork" extra back with GsonUtils.fromJson and
                // finishes if it is empty.
                intentWorks.putExtra("mywork", GsonUtils.toJson2(adapter.getItem
                        (position)));
                startActivity(intentWorks);
            }
        });
        // The first load goes through the refresh callback above, so pageNum is 1 for it.
        binding.recyclerView.autoRefresh();
    }


    @Override
    public void clickRightButtonMenu() {
        Intent intent = new Intent(this, MyWorksUploadActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加了作品，要刷新列表
        if (PreferenceStore.getInstance().getInt("refreshWork") == 1) {
            // Reset before reloading, so one flag set by the detail screen causes exactly one
            // reload.
            PreferenceStore.getInstance().putInt2("refreshWork", 0);
            binding.recyclerView.autoRefresh();
        }
    }

    private void getWorksList() {
        // When haveNet reports no network, no request is sent and pageNum is unchanged.
        if (!haveNet(true)) return;

        ApiClient.getMyWorks(pageNum, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ApiClient.parseResponse("查询我的作品", response, new TypeToken<BaseResponse<List<Works>>>() {
                }.getType(), new ResultCallback<List<Works>>() {
                    @Override
                    public void success(String message, List<Works> data) {
                        // An empty page leaves pageNum as it is, so the next loadMore asks for the
                        // same page again; e.g. with pages 1 and 2 loaded (pageNum 3), an empty
                        // page 3 keeps the rows and calls showEmpty(3, ...).
                        if (ListUtils.isEmptyList(data)) {
                            if (pageNum == 1) {
                                adapter.clear();
                            }
                            binding.recyclerView.showEmpty(pageNum, "还未上传过自己的作品");
                        } else {
                            binding.recyclerView.loadSuccess(pageNum);
                            // setData runs before the increment, so the adapter gets the number of
                            // the page these rows belong to.
                            adapter.setData(pageNum, data);
                            pageNum++;
                        }
                    }

                    @Override
                    public void failed(String message, int code, String desc) {
                        if (!ListUtils.isEmpty(desc))
                            showToast(desc);
                        hideDialog();

                        // Only a failure on the first page empties the list; a failed later page
                        // keeps the rows already shown.
                        if (pageNum == 1) {
                            adapter.clear();
                        }
                        binding.recyclerView.showEmpty(pageNum, "还未上传过自己的作品");
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("");
                hideDialog();
                // On a transport error the adapter and pageNum stay as they are, and only the list
                // view is told which page failed.
                binding.recyclerView.loadFailed(pageNum);
            }
        });
    }
}
