/*
 * Lists customers page by page in a pull-to-refresh recycler, in one of two modes chosen from the
 * starting intent. With a "keyword" extra it searches by keyword through query() into
 * CRMListAdapter2. Otherwise the "crmtyp" extra picks a category, which sets the title and column
 * headers, and getData() loads it into CRMListAdapter, or into CRMListAdapter2 for type 33.
 * Refresh resets pageNum to 1, each non-empty page advances it, and load-more requests the current
 * value. Tapping a row passes that customer as JSON to CRMFilesActivity.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.activity.databinding.CrmListBinding;
import com.rentelor.empclient.adapter.CRMListAdapter;
import com.rentelor.empclient.adapter.CRMListAdapter2;
import com.rentelor.empclient.bean.Customer;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

public class CRMListActivity extends BaseActivity {
    CrmListBinding binding;
    // 关键字
    String keyword;
    // 列表类型
    int typ;
    // 当前页
    int pageNum;

    CRMListAdapter adapter;
    CRMListAdapter2 adapter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.crm_list);

        String title = "客户列表";
        keyword = getIntent().getStringExtra("keyword");
        if (ListUtils.isEmpty(keyword)) {
            typ = getIntent().getIntExtra("crmtyp", -1);
            // -1 means the extra was absent; the method returns before any adapter or refresh
            // listener is set, so no request is made.
            if (typ == -1) {
                showToast("数据异常，请返回重试！");
                return;
            } else if (typ == 3030) {
                title = "全部客户";
                binding.tvTitle4.setText("最后消费");
            } else if (typ == 30) {
                title = "生日客户";
                binding.tvTitle4.setText("生日");
            } else if (typ == 31) {
                title = "卡过期客户";
                binding.tvTitle4.setText("有效日期");
            } else if (typ == 32) {
                title = "余额不足客户";
                binding.tvTitle4.setText("最后消费");
            } else if (typ == 33) {
                title = "服务回访客户";
                binding.tvTitle2.setText("服务项目");
                binding.tvTitle3.setText("服务日期");
                binding.tvTitle4.setText("回访日期");
            } else if (typ == 34) {
                title = "即将流失客户";
                binding.tvTitle4.setText("最后消费");
            }
            // A typ not matched above keeps the default title and headers but still gets a
            // CRMListAdapter.
            if (typ == 33) adapter2 = new CRMListAdapter2(this, typ);
            else adapter = new CRMListAdapter(this, typ);
        } else {
            title = "客户列表";
            binding.tvTitle1.setText("姓名/卡号");
            binding.tvTitle4.setText("最后消费");
            binding.tvTitle3.setVisibility(View.GONE);
            typ = 333;
            // Keyword mode always uses adapter2 with typ 333 and hides the third column.
            adapter2 = new CRMListAdapter2(this, typ);
        }
        setTitle(title, true);

        // Exactly one adapter is non-null here, and item clicks read the row from that adapter.
        if (adapter != null) {
            binding.rvCard.setAdapter(adapter);
            adapter.setOnItemClick(new ItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    Intent intent = new Intent(CRMListActivity.this, CRMFilesActivity.class);
                    intent.putExtra("custom", GsonUtils.toJson2(adapter.getItem(postion)));
                    startActivity(intent);
                }
            });
        } else if (adapter2 != null) {
            binding.rvCard.setAdapter(adapter2);
            adapter2.setOnItemClick(new ItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    Intent intent = new Intent(CRMListActivity.this, CRMFilesActivity.class);
                    intent.putExtra("custom", GsonUtils.toJson2(adapter2.getItem(postion)));
                    startActivity(intent);
                }
            });
        }

        binding.rvCard.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                // Example: refresh sets page 1, and a non-empty result makes it 2, so the next
                // loadMore fetches page 2. An empty or failed load leaves the value unchanged, so
                // the same page is requested again.
                pageNum = 1;
                if (ListUtils.isEmpty(keyword)) getData();
                else query();
            }

            @Override
            public void loadMore() {
                if (ListUtils.isEmpty(keyword)) getData();
                else query();
            }
        });
        // Starts the first refresh, which issues the first request.
        binding.rvCard.autoRefresh();
    }

    /**
     * 根据类型获取数据
     */
    private void getData() {
        // Results go by typ to the same adapter chosen in onCreate, and setData receives the page
        // number along with the rows.
        addSubscription(ApiClient.getService().loadCustomers(typ, pageNum, new ResponseObserver<List<Customer>>() {
            @Override
            public void onError(Throwable throwable, String method) {
                outPutApiError(throwable, method);
                binding.rvCard.stopLoadEmpty(pageNum);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(List<Customer> t) {
                if (ListUtils.isEmpty(t)) {
                    // Only an empty first page clears the list; an empty later page keeps earlier
                    // rows and just ends loading.
                    if (pageNum == 1) {
                        if (typ == 33) adapter2.clear();
                        else adapter.clear();
                    }
                    binding.rvCard.stopLoadEmpty(pageNum);
                } else {
                    binding.rvCard.stopLoadSuccess(pageNum);
                    if (typ == 33) adapter2.setData(pageNum, t);
                    else adapter.setData(pageNum, t);
                    pageNum++;
                }
            }

            @Override
            public void onNullException(Throwable throwable) {
                // Handled the same way as an empty result.
                if (pageNum == 1) {
                    if (typ == 33) adapter2.clear();
                    else adapter.clear();
                }
                binding.rvCard.stopLoadEmpty(pageNum);
            }
        }));
    }

    /**
     * 查询
     */
    private void query() {
        // Follows the same paging rules as getData, but always through adapter2, the only adapter
        // created in keyword mode.
        addSubscription(ApiClient.getService().searchCustomers(keyword, pageNum, new ResponseObserver<List<Customer>>() {
            @Override
            public void onError(Throwable throwable, String method) {
                outPutApiError(throwable, method);
                binding.rvCard.stopLoadEmpty(pageNum);
            }

            @Override
            public void onCompleted() {}

            @Override
            public void onNext(List<Customer> t) {
                if (ListUtils.isEmpty(t)) {
                    if (pageNum == 1) adapter2.clear();
                    binding.rvCard.stopLoadEmpty(pageNum);
                } else {
                    binding.rvCard.stopLoadSuccess(pageNum);
                    adapter2.setData(pageNum, t);
                    pageNum++;
                }
            }

            @Override
            public void onNullException(Throwable throwable) {
                if (pageNum == 1) adapter2.clear();
                binding.rvCard.stopLoadEmpty(pageNum);
            }
        }));
    }
}
