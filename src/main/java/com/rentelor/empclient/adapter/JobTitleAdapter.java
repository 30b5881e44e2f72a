/*
 * Shows job titles as chips whose colour follows each JobTitle's ischeck flag. A tap flips the
 * tapped title, clears the flag on every title with a different gsb02c value and redraws the list,
 * so selection works as a single choice keyed by gsb02c.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.JobtitleItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.JobTitle;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

/**
 * Description:职位
 */

public class JobTitleAdapter extends BaseBindingRecyclerAdapter<JobTitle> {

    public JobTitleAdapter(Context context, List<JobTitle> data) {
        super(context, data, R.layout.jobtitle_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        JobtitleItemBinding b = (JobtitleItemBinding) holder.binding;
        // A null title or one whose gsb03c name is empty gets the blank branch below instead of
        // being bound.
        final JobTitle bean = getItem(position);
        // A title that is null or has an empty name is not bound. Its row is reset to an empty,
        // unselected state with no click action.
        if (bean == null || ListUtils.isEmpty(bean.getGsb03c())) {
            b.titleShow.setText("");
            b.rlBg.setBackgroundResource(R.drawable.circle_white);
            b.titleShow.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
            b.rlBg.setOnClickListener(null);
            return;
        }
        b.titleShow.setText(bean.getGsb03c());
        // Selected chips are blue with white text; unselected ones are white with the log text
        // colour.
        if (bean.ischeck) {
            b.rlBg.setBackgroundResource(R.drawable.circle_blue);
            b.titleShow.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            b.rlBg.setBackgroundResource(R.drawable.circle_white);
            b.titleShow.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
        }
        b.rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with A selected, tapping B sets B true and A false. Tapping B again
                // sets B false, leaving nothing selected.
                bean.ischeck = !bean.ischeck;
                for (JobTitle j : getData()) {
                    if (!j.getGsb02c().equals(bean.getGsb02c())) {
                        j.ischeck = false;
                    }
                }
                // The whole list is redrawn because other titles' flags may have changed, not just
                // this row.
                notifyDataSetChanged();
            }
        });
    }
}
