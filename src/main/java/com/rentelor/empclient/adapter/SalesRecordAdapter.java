/*
 * Binds StoreOrder items into sales_history_item rows through the data-binding view holder
 * supplied by BaseBindingRecyclerAdapter. Each row gets a channel label chosen from the order
 * status, the first goods name, the order time and two amounts. Only status 8 also shows a
 * settlement marker.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.SalesHistoryItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.StoreGoods;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.Date;
import java.util.List;

/**
 * 商城销售记录 Adapter
 */
public class SalesRecordAdapter extends BaseBindingRecyclerAdapter<StoreOrder> {
    public SalesRecordAdapter(Context context) {
        super(context, R.layout.sales_history_item);
    }

    @Override public void onBindViewHolder(final BindingViewHolder holder, final int position) {
        final SalesHistoryItemBinding binding = (SalesHistoryItemBinding) holder.binding;
        StoreOrder order = getItem(position);
        if (order != null) {
            String name = null;
            // Hidden by default, so a reused row does not keep the marker from an earlier status-8
            // order.
            binding.tvStatus.setVisibility(View.GONE);
            if (order.getStatus() == 8) {
                name = "糯米支付";

                binding.tvStatus.setVisibility(View.VISIBLE);
                // A null or 0 settlement status counts as unsettled and is shown in gray; any
                // other value counts as settled and is shown in red.
                if (order.getOrderSettStatus() == null || order.getOrderSettStatus() == 0) {
                    binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                    binding.tvStatus.setText("(未结算)");
                } else {
                    binding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.amt_red));
                    binding.tvStatus.setText("(已结算)");
                }
            } else if (order.getStatus() == 1) {
                name = "微店特惠";
            } else {
                name = "M商城";
            }

            // Appends a dash and the first goods name, then 等 ("and others") when there is more
            // than one item, so two goods give label—firstName 等.
            List<StoreGoods> goodsList = order.getStoreGoodsList();
            if (goodsList != null && goodsList.size() > 0) {
                name += "—" + order.getStoreGoodsList().get(0).getGoodsName();
                if (goodsList.size() > 1) {
                    name += " 等";
                }
            }
            binding.tvShopName.setText(name);
            binding.tvDatetime.setText(DateUtils.format3(new Date(order.getOrderDate()), "yyyy-MM-dd HH:mm:ss"));
            // Both amounts are formatted through NumberUtils.formatDecimal with an argument of 1
            // and prefixed with a yuan sign.
            binding.tvPrice.setText("￥" + NumberUtils.formatDecimal(order.getAmount(), 1));
            binding.tvIncome.setText("￥" + NumberUtils.formatDecimal(order.getSubsidyAmount(), 1));
        }
    }
}
