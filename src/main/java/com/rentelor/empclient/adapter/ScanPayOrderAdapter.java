/*
 * Lists scan-to-pay StoreOrder records in a BaseAdapter, inflating adapter_scanpay_order rows and
 * reusing them through a ViewHolder stored in the view's tag. The adapter works on the list passed
 * in: addItem appends to it without notifying, while setData replaces it and clear empties it,
 * each followed by a redraw. getView maps the numeric status to a payment-method label and
 * payStatus to a checked-out or refunded badge.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.StoreOrder;
import com.rentelor.empclient.util.DateUtils;

import java.util.List;

public class ScanPayOrderAdapter extends BaseAdapter {

    private Context context;
    private List<StoreOrder> result;

    public ScanPayOrderAdapter(Context context, List<StoreOrder> result) {
        this.context = context;
        this.result = result;
    }

    /**
     * Appends in place without notifyDataSetChanged, so the list is not redrawn until the caller
     * notifies.
     */
    public void addItem(List<StoreOrder> invoiceRecordsBeanList) {
        this.result.addAll(invoiceRecordsBeanList);
    }

    public void setData(List<StoreOrder> invoiceRecordsBeanList) {
        this.result = invoiceRecordsBeanList;
        this.notifyDataSetChanged();
    }

    public void clear() {
        result.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public StoreOrder getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_scanpay_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StoreOrder order = getItem(position);
        viewHolder.tvAmount.setText("￥" + order.getAmount());
        viewHolder.tvCreateDate.setText(DateUtils.format2(order.getCreateDate(), "HH:mm"));
        // The payee column shows the fixed reprint label 重打此单 for every order.
        viewHolder.tvPayee.setText("重打此单");

        // Status 6, 7 and 18 each map to a payment-method label. A null status shows 未知 (unknown),
        // and any other value shows empty text, so a reused row drops its old label.
        if (order.getStatus() == null) {
            viewHolder.tvPayType.setText("未知");
        } else if (order.getStatus() == 6) {
            viewHolder.tvPayType.setText("支付宝");
        } else if (order.getStatus() == 7) {
            viewHolder.tvPayType.setText("微信");
        } else if (order.getStatus() == 18) {
            viewHolder.tvPayType.setText("银行卡");
        } else {
            viewHolder.tvPayType.setText("");
        }

        // Only payStatus 3 marks the order as refunded with an orange badge; null or any other
        // value shows it as checked out in green.
        if (order.getPayStatus() == null || order.getPayStatus() != 3) {
            viewHolder.tvPayStatus.setText("已结账");
            viewHolder.tvPayStatus.setBackgroundResource(R.drawable.note_green);
        } else {
            viewHolder.tvPayStatus.setText("已退款");
            viewHolder.tvPayStatus.setBackgroundResource(R.drawable.note_orange);
        }

        // A null remark shows just the 备注： (remark) prefix.
        viewHolder.tvRemark.setText("备注：" + (order.getRemark() == null ? "" : order.getRemark()));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_createDate)
        TextView tvCreateDate;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_payType)
        TextView tvPayType;
        @Bind(R.id.tv_payStatus)
        TextView tvPayStatus;
        @Bind(R.id.tv_payee)
        TextView tvPayee;
        @Bind(R.id.tv_remark)
        TextView tvRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
