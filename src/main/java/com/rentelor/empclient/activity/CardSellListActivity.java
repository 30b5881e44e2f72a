/*
 * Lists card sale billings between a start date and an end date page by page, and opens
 * CardSellListDetailActivity for a tapped row. A refresh sets pageNum back to 1, while load-more
 * keeps the current value. getData sends startTime, endTime and pageNum to queryCardBillings; a
 * non-empty page goes to the adapter before pageNum is incremented, so pageNum holds the next page
 * to request. typ records which date field the picker is editing. A detail result carrying
 * "refresh" 1 reloads from page 1.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.quaviro.pulltorefresh.irecyclerview.OnBothRefreshListener;
import com.rentelor.empclient.activity.databinding.CardSellListBinding;
import com.rentelor.empclient.adapter.CardSellListAdapter;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * 售卡列表
 */
public class CardSellListActivity extends BaseActivity {

    private CardSellListBinding binding;

    private CardSellListAdapter sadapter;

    /**
     * Next page to request; it starts at 1 and advances only after a non-empty page.
     */
    private int pageNum = 1;

    /**
     * 1 while the start date is being picked and 2 for the end date; showDateResult uses it to
     * choose the field to fill.
     */
    int typ = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CardSellListBinding) DataBindingUtil.setContentView(this, R.layout.card_sell_list);

        setTitle("售卡明细", true);
        // The adapter starts with no data; rows arrive through setData in getData.
        sadapter = new CardSellListAdapter(this, null);
        sadapter.setOnItemClick(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent(context, CardSellListDetailActivity.class);
                it.putExtra("cardData", GsonUtils.toJson2(sadapter.getItem(position)));
                // The detail screen is started for a result, so that voiding a billing there can
                // trigger a reload in onActivityResult.
                startActivityForResult(it, 29);
            }
        });
        binding.rvCard.setAdapter(sadapter);
        binding.rvCard.setBothRefresh(new OnBothRefreshListener() {
            @Override
            public void refresh() {
                pageNum = 1;
                getData();
            }

            @Override
            public void loadMore() {
                getData();
            }
        });
        // Both date fields start from DateUtils.today(), which sets the range of the first query.
        binding.startTime.setText(DateUtils.today());
        binding.endTime.setText(DateUtils.today());
        binding.rvCard.a();
    }

    /**
     * 点击查询
     */
    public void clickSearch(View view) {
        binding.rvCard.a();
    }

    private void getData() {
        String startTime = binding.startTime.getText().toString();
        String endTime = binding.endTime.getText().toString();
        // If either date is empty, a toast is shown and no request is sent.
        if (ListUtils.isEmpty(startTime) || ListUtils.isEmpty(endTime)) {
            showToast("开始、结束日期不正确");
        } else {
            addSubscription(ApiClient.getService().queryCardBillings(startTime, endTime, pageNum, new ResponseObserver<List<CardBilling>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e, String msg) {
                    outPutApiError(e, msg);
                    binding.rvCard.a(pageNum);
                }

                @Override
                public void onNext(List<CardBilling> data) {
                    // For an empty page, the adapter is cleared only when it was page 1, so later
                    // empty pages keep the rows already loaded; pageNum does not advance.
                    if (ListUtils.isEmptyList(data)) {
                        if (pageNum == 1) {
                            sadapter.clear();
                        }
                        binding.rvCard.b(pageNum);
                    } else {
                        binding.rvCard.c(pageNum);
                        // The page number is passed before it is incremented. For example, the
                        // first non-empty response uses 1 and leaves pageNum at 2.
                        sadapter.setData(pageNum, data);
                        pageNum++;
                    }
                }

                @Override
                public void onNullException(Throwable nullException) {
                    // Handled the same way as an empty page.
                    if (pageNum == 1) {
                        sadapter.clear();
                    }
                    binding.rvCard.b(pageNum);
                }
            }));
        }
    }

    /**
     * Marks the start field as the target and opens the picker on its current text.
     */
    public void showDate1(View view) {
        typ = 1;
        showDateDialog(binding.startTime.getText().toString());
    }

    /**
     * Marks the end field as the target and opens the picker on its current text.
     */
    public void showDate2(View view) {
        typ = 2;
        showDateDialog(binding.endTime.getText().toString());
    }

    @Override
    public void showDateDialog(String defaultDate) {
        com.quaviro.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.quaviro.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String date) {
                showDateResult(date);
            }
        }, defaultDate).show(getSupportFragmentManager());
    }

    @Override
    public void showDateResult(String date) {
        // An empty date leaves both fields as they are.
        if (!ListUtils.isEmpty(date)) {
            if (typ == 1) {
                binding.startTime.setText(date);
            }
            if (typ == 2) {
                binding.endTime.setText(date);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 29:
                    // Only a result with refresh 1 restarts at page 1; other results leave the
                    // list unchanged.
                    int refresh = data.getIntExtra("refresh", 0);
                    if (refresh == 1) {
                        pageNum = 1;
                        getData();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
