/*
 * Shows account history grouped by day key: each key string in datalist is one row, and the
 * entries under that key are inflated as child views inside the row. initData merges a list of
 * maps into two parallel lists, keys in datalist and entry lists in childData, so index i of one
 * always pairs with index i of the other. clear empties both together, and onBindViewHolder relies
 * on that pairing to pick a row's entries by position.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.AccountHistoryChildLayoutBinding;
import com.rentelor.empclient.activity.databinding.ConsumptionHistoryItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.AccountHistoryData;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消费历史Adapter
 */
public class VAccountHistoryAdapter extends BaseBindingRecyclerAdapter<String> {

    //子布局数据
    private List<List<AccountHistoryData>> childData = new ArrayList<>();
    //当前展示子布局数据
    private List<AccountHistoryData> currentChildViewData = new ArrayList<>();
    public VAccountHistoryAdapter(Context context) {
        super(context, new ArrayList<String>(), R.layout.consumption_history_item);
    }

    /**
     * Walks every map in order: a key not yet in datalist is appended with its entry list, and a
     * key already present has its entries appended to that row, so rows keep first-seen order. For
     * example, maps {k:[a]} then {k:[b]} give one row k with [a, b]. Null or empty input changes
     * nothing and skips the refresh.
     */
    public void initData(List<Map<String, List<AccountHistoryData>>> maps) {

        if (!ListUtils.isEmpty(maps)) {
            for (Map<String, List<AccountHistoryData>> map : maps) {
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    List<AccountHistoryData> value = map.get(key);
                    int index = datalist.indexOf(key);
                    if(index < 0) {
                        datalist.add(key);
                        // Every new key gets its own entry list at the same index.
                        childData.add(value);
                    } else {
                        // Merging into a new copy leaves the list taken from the caller's earlier
                        // map unchanged.
                        List<AccountHistoryData> merged = new ArrayList<>(childData.get(index));
                        merged.addAll(value);
                        childData.set(index, merged);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * 清空历史数据
     */
    @Override
    public void clear() {
        // Both parallel lists are cleared together so no key is left paired with another key's
        // entries.
        datalist.clear();
        childData.clear();
        currentChildViewData.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ConsumptionHistoryItemBinding binding = (ConsumptionHistoryItemBinding) holder.binding;
        String value = getItem(position);
        // The key must be yyyyMMdd text; it is shown re-formatted as yyyy-MM-dd.
        binding.dataTimeTv.setText(DateUtils.format3(DateUtils.parse2(value, "yyyyMMdd"), "yyyy-MM-dd"));
        // Holds only the entries of the row bound most recently.
        currentChildViewData = childData.get(position);
        // Rows are recycled, so old child views are removed first or entries from a previous row
        // would stay visible.
        binding.llHistorys.removeAllViews();
        for (AccountHistoryData data : currentChildViewData) {
            // Each entry gets its own child view, and every child shows the same global compId as
            // its store number.
            AccountHistoryChildLayoutBinding childLayoutBinding = (AccountHistoryChildLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.account_history_child_layout, null, false);
            childLayoutBinding.storeNumTv.setText(AppGlobalData.userInfoData.compId);
            if(TextUtils.isEmpty(data.getActionName())) {
                childLayoutBinding.accountTypeTv.setText("--");
            } else {
                childLayoutBinding.accountTypeTv.setText(data.getActionName());
            }
            childLayoutBinding.actionTypeTv.setText(data.getTypeName());
            // The amount is shown with no decimal places.
            childLayoutBinding.actionMoneyTv.setText(NumberUtils.formatDecimal(data.getAmount(), 0));
            binding.llHistorys.addView(childLayoutBinding.getRoot());
        }
    }
}
