/*
 * Shows tags as chips that can be selected several at a time. Each chip's colour follows the Tag's
 * ischeck flag, and a tap flips only that tag and redraws the list. The shared item layout also
 * has add and edit icons, which this adapter always hides.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.MyWorksUploadShowItemTagsBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

public class MyWorksUploadAdapter_tags extends BaseBindingRecyclerAdapter<Tag> {
    public MyWorksUploadAdapter_tags(Context context, List<Tag> data) {
        super(context, data, R.layout.my_works_upload_show_item_tags);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, final int position) {
        MyWorksUploadShowItemTagsBinding b = (MyWorksUploadShowItemTagsBinding) holder.binding;
        final Tag bean = getItem(position);
        // A null tag or one with an empty id returns before the row is touched.
        if (bean == null || ListUtils.isEmpty(bean.getId())) {
            return;
        }
        b.tvName.setVisibility(View.VISIBLE);
        b.ivAdd.setVisibility(View.GONE);
        b.ivEdit.setVisibility(View.GONE);
        b.tvName.setText(bean.getName());
        // Selected tags are blue with white text; unselected ones are white with the normal text
        // colour.
        if (bean.ischeck) {
            b.tvName.setTextColor(ContextCompat.getColor(context, R.color.white));
            b.tvName.setBackgroundResource(R.drawable.circle_blue);
        } else {
            b.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            b.tvName.setBackgroundResource(R.drawable.circle_white);
        }
        b.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped tag flips, so other selected tags stay selected.
                bean.ischeck = !bean.ischeck;
                notifyDataSetChanged();
            }
        });
    }
}
