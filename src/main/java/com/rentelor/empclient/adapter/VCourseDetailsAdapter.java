/*
 * Lists course records from the given list, one row each, showing the project name, the remaining
 * and used counts, and a description line that appears only when the remark has text.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CourseHistoryItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.GCM06;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 课程详情Adapter
 */
public class VCourseDetailsAdapter extends BaseBindingRecyclerAdapter<GCM06>{

    public VCourseDetailsAdapter(Context context, List<GCM06> data) {
        super(context, data, R.layout.course_history_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        CourseHistoryItemBinding binding = (CourseHistoryItemBinding) holder.binding;
        GCM06 data = getItem(position);
        if (data != null) {
            binding.courseNameTv.setText(data.getProjectName());
            // Both counts are formatted with no decimal places.
            binding.residueNumTv.setText(NumberUtils.formatDecimal(data.getSurplusTimes(), 0));
            binding.usedNumTv.setText(NumberUtils.formatDecimal(data.getUsedTimes(), 0));
            // The description is hidden for an empty remark and explicitly made visible otherwise,
            // because a recycled row may still be hidden from an earlier item.
            if (ListUtils.isEmpty(data.getRemark())) {
                binding.tvDesc.setVisibility(View.GONE);
            } else {
                binding.tvDesc.setText(data.getRemark());
                binding.tvDesc.setVisibility(View.VISIBLE);
            }
        }
    }
}
