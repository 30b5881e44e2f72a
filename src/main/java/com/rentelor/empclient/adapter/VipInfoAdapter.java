/*
 * ListView adapter for member records, where each row shows card id, name and phone in three
 * TextViews bound through a ButterKnife ViewHolder. The adapter keeps its own reference to the
 * list and reads counts and items from it, not from ArrayAdapter's internal list. setData only
 * replaces that reference and does not call notifyDataSetChanged.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.VipInfoDataBean;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * 会员信息列表Adapter
 */
public class VipInfoAdapter extends ArrayAdapter<VipInfoDataBean> {

    private int resource;

    private List<VipInfoDataBean> data;


    public VipInfoAdapter(Context context, int resource, List<VipInfoDataBean> objects) {
        super(context, resource, objects);
        this.data =objects;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of throwing.
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items come from this adapter's own list, so position must be less than its size.
        VipInfoDataBean item = data.get(position);
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; the holder is stored in the
        // view's tag so later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The field names do not match the content: performanceName shows the card id,
        // countVirtualPerformance the name, and countCommission the phone.
        holder.performanceName.setText(item.getCardId());
        holder.countVirtualPerformance.setText(item.getName());
        holder.countCommission.setText(item.getPhone());
        return convertView;
    }



    public List<VipInfoDataBean> getData() {
        return data;
    }

    /**
     * ArrayAdapter's own list and its getItem still use the list given to the constructor; only
     * getCount and getView see the new one.
     */
    public void setData(List<VipInfoDataBean> data) {
        this.data = data;
    }

    final static class ViewHolder {
        @Bind(R.id.performance_name)
        TextView performanceName;
        @Bind(R.id.count_virtual_performance)
        TextView countVirtualPerformance;
        @Bind(R.id.count_commission)
        TextView countCommission;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
