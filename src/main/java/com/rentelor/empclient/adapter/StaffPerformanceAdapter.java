/*
 * Fills one table row per StaffPerformance: the name as text and four amounts formatted by
 * NumberUtils.formatTwoDecimals. Rows reuse views through a ViewHolder kept in the view's tag, and
 * the global MainApp.retryIntervalSec value decides whether two of the amount columns are hidden.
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

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.StaffPerformance;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 员工绩效的表格数据的adapter
 *
 */
public class StaffPerformanceAdapter extends ArrayAdapter<StaffPerformance> {
    /**
     * Read by getView and getCount; setData swaps it without notifying, so a redraw needs
     * notifyDataSetChanged.
     */
    private List<StaffPerformance> data;

    private int resource;

    public StaffPerformanceAdapter(Context context, int resource, List<StaffPerformance> data) {
        super(context, resource, data);
        this.data = data;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StaffPerformance staffPerformance = data.get(position);
        ViewHolder viewHolder;
        // Inflates and binds only when nothing is offered for reuse; otherwise the tag holds the
        // holder made earlier.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // text

        // 员工名称
        viewHolder.performanceName.setText(staffPerformance.getName());
        // 营业额
        viewHolder.turnover.setText(NumberUtils.formatTwoDecimals(staffPerformance.getAmt()));
        // 虚拟业绩
        viewHolder.virtualPerformance.setText(NumberUtils.formatTwoDecimals(staffPerformance.getVperf()));
        // 公司业绩
        viewHolder.firmPerformance.setText(NumberUtils.formatTwoDecimals(staffPerformance.getTpref()));

        // 轮牌提成
        viewHolder.commission.setText(NumberUtils.formatTwoDecimals(staffPerformance.getComm()));

        // When MainApp.retryIntervalSec is 0, the virtual and firm performance views are hidden;
        // for other values this method does not touch their visibility.
        if (MainApp.retryIntervalSec == 0) {
            // 隐藏虚拟业绩和公司业绩
            viewHolder.virtualPerformance.setVisibility(View.GONE);
            viewHolder.firmPerformance.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    /**
     * view holder
     *
     *
     */
    final static class ViewHolder {
        // 员工姓名
        @Bind(R.id.performance_name)
        TextView performanceName;
        // 营业额
        @Bind(R.id.turnover)
        TextView turnover;
        // 虚拟业绩
        @Bind(R.id.virtual_performance)
        TextView virtualPerformance;
        // 公司业绩
        @Bind(R.id.firm_performance)
        TextView firmPerformance;
        // 轮牌提成
        @Bind(R.id.commission)
        TextView commission;

        /**
         * One bind call fills all five fields, and each id must exist in the row layout.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }

    public List<StaffPerformance> getData() {
        return data;
    }

    public void setData(List<StaffPerformance> data) {
        this.data = data;
    }
}
