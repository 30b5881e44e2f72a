/*
 * Backs the image grid of the works-upload screen with a list of picture URLs, where an empty
 * string marks the add slot. A filled entry shows its thumbnail and a delete button, and the empty
 * entry shows the add placeholder. Deleting removes the entry and makes sure an add slot exists
 * again.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.View;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.MyWorksUploadShowItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

public class MyWorksUploadShowAdapter_image extends BaseBindingRecyclerAdapter<String> {

    public MyWorksUploadShowAdapter_image(Context context) {
        super(context, R.layout.my_works_upload_show_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MyWorksUploadShowItemBinding b = (MyWorksUploadShowItemBinding) holder.binding;
        final String picurl = getItem(position);
        // The empty entry shows the white add image with no delete button; taps on the add slot
        // are not handled here.
        if (ListUtils.isEmpty(picurl)) {
            b.ivAdd.setImageResource(R.mipmap.add_bg_white);
            b.ivDel.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(context, picurl, b.ivAdd, 150, 150);
            b.ivDel.setVisibility(View.VISIBLE);
            //删除
            b.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is only valid until the list changes, which is why
                    // notifyDataSetChanged follows and rebinds every row with fresh positions.
                    datalist.remove(position);
                    // Example: with the full list [a, b] and no add slot, deleting position 0
                    // leaves [b], and an empty entry is appended to give [b, ""].
                    if (!datalist.contains("")) {
                        datalist.add("");
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
