/*
 * Fills a list of notice rows from NoticeBean items. getView reuses a row view and its tagged
 * ViewHolder, then loads the cover image and sets the title, the formatted creation time and the
 * content text. The title colour follows the read status. getCount and getView both read the data
 * field, so a list passed to setData shows on the next refresh.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.NoticeBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;

import java.util.List;

public class NoticeAdapter extends ArrayAdapter<NoticeBean> {
    private int resource;
    private List<NoticeBean> data;

    public NoticeAdapter(Context context, int resource, List<NoticeBean> data) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeBean item = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.loadImage(getContext(), item.getCover(),holder.imgNew, AppGlobalData.screenWidth, 0);
        holder.titleNew.setText(item.getTitle());
        // Only a readStatus of exactly "1" greys the title; null or any other value gives black.
        // Both branches set a colour, so a recycled row never keeps the other colour. Calling
        // equals on the literal keeps a null status from throwing.
        if ("1".equals(item.getReadStatus())){
            holder.titleNew.setTextColor(ContextCompat.getColor(getContext(),R.color.gray));
        }else {
            holder.titleNew.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
        }
        // The creation date is formatted to the minute with this pattern before it is shown.
        String time = DateUtils.format3(item.getCreateDate(), "yyyy-MM-dd HH:mm");
        holder.timeNew.setText(time);
        holder.contentNew.setText(item.getContent());
        return convertView;
    }

    static final class ViewHolder {
        @Bind(R.id.img_new)
        ImageView imgNew;
        @Bind(R.id.title_new)
        TextView titleNew;
        @Bind(R.id.time_new)
        TextView timeNew;
        @Bind(R.id.content_new)
        TextView contentNew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public List<NoticeBean> getData() {
        return data;
    }

    public void setData(List<NoticeBean> data) {
        this.data = data;
    }
}
