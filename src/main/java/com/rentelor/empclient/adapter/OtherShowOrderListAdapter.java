/*
 * Shows a list of Billing records in a RecyclerView, one row per record, inflated from a layout id
 * the caller passes in. onBindViewHolder fills each row from the record's first seller and first
 * service info, and a tap on a row hands its position to the ItemClickListener. The list starts
 * empty and grows through addData or addItem, each of which redraws the whole list. setData swaps
 * the list without a redraw, so the caller has to notify afterwards.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.Seller;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.callback.ItemClickListener;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherShowOrderListAdapter extends RecyclerView.Adapter<OtherShowOrderListAdapter.ViewHolder>{
    private Context context;
    private List<Billing> data;
    private int resourcesId;
    private ItemClickListener listener;

    public OtherShowOrderListAdapter(Context context, int resourceId, ItemClickListener listener) {
        this.resourcesId = resourceId;
        this.context = context;
        this.listener = listener;
        // Starts with an empty list, so getItemCount and addData work before any data arrives.
        this.data = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resourcesId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LogUtils.logError(position+"-->index");
        Billing billing = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound is the index into data that the
                // listener receives.
                listener.onItemClick(position);
            }
        });
        // Expects each Billing to carry at least one seller; the avatar, seller id and order
        // number all come from this first seller.
        Seller seller = billing.getSellers().get(0);
        if (!ListUtils.isEmpty(billing.getServiceInfos())){
            ServiceInfo serviceInfo = billing.getServiceInfos().get(0);
            holder.projectNameTv.setText(serviceInfo.getProjectName());
        }else {
            holder.projectNameTv.setText("暂无服务");

        }
        // Requests a thumbnail for the seller's avatar, with both sides set to 70dp converted to
        // pixels.
        String url = ImageUtils.buildThumbnailUrl(ListUtils.dpToPx(MainApp.appContext, 70),
                ListUtils.dpToPx(MainApp.appContext, 70), seller.getAvatar());
        ImageUtils.loadImageWithTransform(context, url, holder.ivHead,0,0);
        holder.userId.setText(seller.getSellerId());
        // Masks all but the last six characters of the billing id, so an id ending in 123456 shows
        // NO.***123456. The id needs at least six characters for substring to succeed.
        holder.orderNumTv.setText("NO.***"+seller.getBillingId().substring(seller.getBillingId().length()-6));
        if (TextUtils.isEmpty(billing.getUserRemark())){
            holder.noteTv.setText("");
        }else {
            holder.noteTv.setText(billing.getUserRemark());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return data==null || data.size()==0?0 : data.size();
    }

    /**
     * 追加订单数据进入集合
     */
    public void addData(List<Billing> serviceInfos) {
        data.addAll(serviceInfos);
        notifyDataSetChanged();
    }
    public void addItem(Billing item){
        data.add(item);
        notifyDataSetChanged();
    }
    public void cleanAll() {
        data.clear();
        notifyDataSetChanged();
    }
    public List<Billing> getData() {
        return data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView.
     */
    public void setData(List<Billing> data) {
        this.data = data;
    }


    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Shadows the superclass field of the same name and holds the same row view, so
         * holder.itemView refers to the row root either way.
         */
        View itemView;
        @Bind(R.id.iv_head)
        ImageView ivHead; //头像
        @Bind(R.id.user_id)
        TextView userId;
        @Bind(R.id.project_name_tv)
        TextView projectNameTv; //项目名称
        @Bind(R.id.order_num_tv)
        TextView orderNumTv; //订单号
        @Bind(R.id.note_tv)
        TextView noteTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
