/*
 * Backs a ListView of customer communication records, one row per CustomerCommunicationBean,
 * showing name, card number, service date, service projects and the latest session text. Rows are
 * inflated from the layout id given to the constructor and reuse a ViewHolder stored in the row's
 * tag, whose fields ButterKnife fills. Counting and binding read the adapter's own data field,
 * which setData replaces without notifying the list.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerCommunicationListAdapter extends ArrayAdapter<CustomerCommunicationBean> {


    /**
     * The layout id passed as textViewResourceId; getView inflates whole rows from it.
     */
    private int resource;

    private List<CustomerCommunicationBean> data;

    public CustomerCommunicationListAdapter(Context context, int textViewResourceId,
                                            ArrayList<CustomerCommunicationBean> datas) {
        super(context, textViewResourceId, datas);
        this.resource = textViewResourceId;
        this.data = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerCommunicationBean customerCommunicationBean = data.get(position);
        final ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag; a recycled convertView already
        // carries its holder, so ButterKnife runs once per row view. Inflating with a null parent
        // means the root's layout parameters from the XML are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.customerNameTv.setText(customerCommunicationBean.getRealName());
        viewHolder.cardNumTv.setText(customerCommunicationBean.getCardNo());
        // getServiceDate is used as epoch milliseconds and shown as year-month-day; dataTimeTv
        // itself is not set here.
        viewHolder.dataTime.setText(DateUtils.format3(new Date(customerCommunicationBean.getServiceDate()), "yyyy-MM-dd"));
        // Recycled rows still hold the previous record's project views, so the container is
        // emptied before adding one 16sp black TextView with 5dp top and bottom padding per
        // project.
        viewHolder.serviceProjectLayout.removeAllViews();
        if (!ListUtils.isEmpty(customerCommunicationBean.getProjects())) {
            viewHolder.serviceProjectLayout.removeAllViews();
            for (CustomerCommunicationBean.ProjectsEntity project : customerCommunicationBean.getProjects()) {
                TextView projectName = new TextView(getContext());
                projectName.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                projectName.setPadding(0, ListUtils.dp2px(getContext(), 5), 0, ListUtils.dp2px(getContext(), 5));
                projectName.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                projectName.setTextSize(16);
                projectName.setText(project.getName());
                viewHolder.serviceProjectLayout.addView(projectName);
            }
        }

        // A missing session, missing content or whitespace-only content all show the no-record
        // placeholder; otherwise the content is shown untrimmed.
        if (customerCommunicationBean.getConsumeSession() == null ||
                customerCommunicationBean.getConsumeSession().getContent() == null ||
                TextUtils.isEmpty(customerCommunicationBean.getConsumeSession().getContent().trim())) {
            viewHolder.communicationHistory.setText("暂无记录");
        } else {
            viewHolder.communicationHistory.setText(customerCommunicationBean.getConsumeSession().getContent());
        }
        return convertView;
    }


    public int getResource() {
        return resource;
    }

    /**
     * A new layout applies only to rows inflated afterwards; recycled rows keep the layout they
     * were built with.
     */
    public void setResource(int resource) {
        this.resource = resource;
    }

    public List<CustomerCommunicationBean> getData() {
        return data;
    }

    public void setData(List<CustomerCommunicationBean> data) {
        this.data = data;
    }

    static final class ViewHolder {

        @Bind(R.id.customer_name_tv)
        TextView customerNameTv;
        @Bind(R.id.card_num_tv)
        TextView cardNumTv;
        @Bind(R.id.data_time_tv)
        TextView dataTimeTv;
        @Bind(R.id.data_time)
        TextView dataTime;
        @Bind(R.id.service_project_layout)
        LinearLayout serviceProjectLayout;
        @Bind(R.id.communication_history)
        TextView communicationHistory;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
