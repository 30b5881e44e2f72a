/*
 * Binds each Tag's name into a text row of R.layout.my_works_detail_item_tags; it handles no taps
 * and ignores the selection flag.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.MyWorksDetailItemTagsBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Tag;

import java.util.List;

public class MyWorksDetailAdapter_tags extends BaseBindingRecyclerAdapter<Tag> {
    public MyWorksDetailAdapter_tags(Context context, List<Tag> data) {
        super(context, data, R.layout.my_works_detail_item_tags);
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final MyWorksDetailItemTagsBinding b = (MyWorksDetailItemTagsBinding) holder.binding;
        final Tag bean = getItem(position);
        // The item is used without a null check, so every position must hold a Tag.
        b.tvName.setText(bean.getName());
    }
}
