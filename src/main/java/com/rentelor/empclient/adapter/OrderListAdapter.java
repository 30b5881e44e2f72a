/*
 * Drives a RecyclerView of orders, one Billing per card. onCreateViewHolder inflates the layout id
 * given to the constructor. onBindViewHolder colours the card header by status and shows the order
 * id, amount, time and a note taken from the first service or product. It also reports taps to the
 * ItemClickListener by position. The list starts empty and grows through addData and addItem;
 * these and cleanAll redraw every item.
 */
package com.rentelor.empclient.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private int resourcesId;
    private List<Billing> data;
    private ItemClickListener listItemClickCallBack;

    public OrderListAdapter(int resourcesId, ItemClickListener listItemClickCallBack) {
        this.resourcesId = resourcesId;
        this.data = new ArrayList<>();
        this.listItemClickCallBack = listItemClickCallBack;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resourcesId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Billing item = data.get(position);
        // The listener captures the position passed to this bind, so a tap reports the index the
        // item had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listItemClickCallBack.onItemClick(position);
            }
        });
        // Statuses 0, 1 and 2 pick a blue, green or orange header. Any other status sets nothing,
        // so a recycled card keeps the header of its previous order.
        switch (item.getStatus()){
            case 0:
                holder.topBgLayout.setBackgroundResource(R.drawable.order_top_bg_blue);
                break;
            case 1:
                holder.topBgLayout.setBackgroundResource(R.drawable.order_top_bg_green);
                break;
            case 2:
                holder.topBgLayout.setBackgroundResource(R.drawable.order_top_bg_orange);
                break;
        }
        holder.orderNoTv.setText(item.getId());
        // The amount goes through Double.valueOf, is formatted to two decimals and is prefixed
        // with ￥.
        holder.consumptionMoneyTv.setText("￥" + NumberUtils.formatTwoDecimals(Double.valueOf(item.getAmount())));
        holder.consumptionTimeTv.setText(DateUtils.format3(item.getCreateDate(),"HH:mm:ss"));
        // The note prefers the first service's project name, then the first product's name. When
        // both lists are empty the text is cleared so a recycled card shows no older note.
        List<ServiceInfo> serviceInfos = item.getServiceInfos();
        if (ListUtils.isEmpty(serviceInfos)) {
            List<ProductInfo> productInfos = item.getProductInfos();
            if (ListUtils.isEmpty(productInfos)) {
                holder.noteTv.setText("");
            } else {
                holder.noteTv.setText(productInfos.get(0).getProductName());
            }
        } else {
            holder.noteTv.setText(serviceInfos.get(0).getProjectName());
        }
    }

    @Override
    public int getItemCount() {
        // setData can replace the list with null, which this check reports as zero items.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.order_no_tv)
        TextView orderNoTv;
        @Bind(R.id.consumption_money_tv)
        TextView consumptionMoneyTv;
        @Bind(R.id.consumption_time_tv)
        TextView consumptionTimeTv;
        @Bind(R.id.note_tv)
        TextView noteTv;
        @Bind(R.id.top_bg_layout)
        LinearLayout topBgLayout;
        /**
         * Holds the same view passed to super, so holder.itemView in onBindViewHolder resolves to
         * this field.
         */
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public void addData(List<Billing> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(Billing item) {
        this.data.add(item);
        notifyDataSetChanged();
    }

    public void cleanAll() {
        this.data.clear();
        notifyDataSetChanged();
    }


    public List<Billing> getData() {
        return data;
    }

    /**
     * Replaces the list without notifying the RecyclerView. Later calls to addData, addItem and
     * cleanAll change this new list.
     */
    public void setData(List<Billing> data) {
        this.data = data;
    }

    public ItemClickListener getListItemClickCallBack() {
        return listItemClickCallBack;
    }

    public void setListItemClickCallBack(ItemClickListener listItemClickCallBack) {
        this.listItemClickCallBack = listItemClickCallBack;
    }
}
