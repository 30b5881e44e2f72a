/*
 * Drives a RecyclerView of sellers, each shown as an avatar and a seller id. onCreateViewHolder
 * inflates the current resourcesId. onBindViewHolder logs the position, builds a thumbnail URL and
 * loads the avatar through ImageUtils. The list starts empty; addData, addItem, cleanAll and
 * setData each change it and then redraw every item.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.Seller;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPersonListAdapter extends RecyclerView.Adapter<OrderPersonListAdapter.ViewHolder> {

    private Context context;
    private List<Seller> data;
    private int resourcesId;

    public OrderPersonListAdapter(Context context, int resourcesId) {
        this.context = context;
        this.resourcesId = resourcesId;
        this.data = new ArrayList<>();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(resourcesId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LogUtils.logError(position+"-->index");
        final Seller item = data.get(position);
        // The thumbnail is requested 70 dp square, with both sides converted by ListUtils.dpToPx
        // using the application context.
        String thumbnailUrl = ImageUtils.buildThumbnailUrl(ListUtils.dpToPx(MainApp.appContext, 70), ListUtils.dpToPx(MainApp.appContext, 70), item.getAvatar());
        //加载用户头像
        ImageUtils.loadImageWithTransform(context, thumbnailUrl, holder.ivHead, 0, 0);
        holder.userIdTv.setText(item.getSellerId());
    }

    @Override
    public int getItemCount() {
        // setData accepts null, which counts here as no items.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.user_id_tv)
        TextView userIdTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void addData(List<Seller> list) {
        this.data.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(Seller item) {
        this.data.add(item);
        notifyDataSetChanged();
    }

    public void cleanAll() {
        this.data.clear();
        notifyDataSetChanged();
    }


    public List<Seller> getData() {
        return data;
    }

    public void setData(List<Seller> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Only views created after this call use the new layout, because onCreateViewHolder reads the
     * id and existing holders stay on the old one. Any new layout must still contain iv_head and
     * user_id_tv.
     */
    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }
}
