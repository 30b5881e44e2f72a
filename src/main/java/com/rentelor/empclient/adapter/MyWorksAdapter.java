/*
 * Lists the user's works, each row showing topic, creation time, like and comment counts, and a
 * strip of image thumbnails. onBindViewHolder collects the image URLs of a Works into a list and
 * hands each index to setImg. setImg loads the i-th URL into the i-th child of the strip and wires
 * a tap to clickImg, which opens LargePicActivity on the same list at that index. The base class
 * supplies context and the data, which is filled in after construction since the constructor
 * passes none.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rentelor.empclient.activity.LargePicActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.MyWorksItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.bean.WorksImage;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWorksAdapter extends BaseBindingRecyclerAdapter<Works> {
    public MyWorksAdapter(Context context) {
        super(context, R.layout.my_works_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MyWorksItemBinding b = (MyWorksItemBinding) holder.binding;
        Works bean = getItem(position);
        // A null item returns before any view is touched.
        if (bean == null) {
            return;
        }
        b.tvName.setText(bean.getTopic());
        b.tvTime.setText(DateUtils.formatDateTime(bean.getCreateDate()));
        b.tvZan.setText(String.valueOf(bean.getLikeCount()));
        b.tvPing.setText(String.valueOf(bean.getCommentCount()));
        //图片
        List<WorksImage> images = bean.getImages();
        final ArrayList<String> imgUrls = new ArrayList<>();
        if (ListUtils.isEmpty(images)) {
            b.llImgs.setVisibility(View.GONE);
        } else {
            b.llImgs.setVisibility(View.VISIBLE);
            // All four thumbnail slots are made INVISIBLE first so a reused row keeps their
            // spacing but not old images; setImg then shows only the slots that have a URL.
            b.ivImg1.setVisibility(View.INVISIBLE);
            b.ivImg2.setVisibility(View.INVISIBLE);
            b.ivImg3.setVisibility(View.INVISIBLE);
            b.ivImg4.setVisibility(View.INVISIBLE);
            for (WorksImage i : images) {
                imgUrls.add(i.getUrl());
            }
            for (int i = 0; i < images.size(); i++) {
                // Image i goes into child i of llImgs, cast to ImageView, so the strip's children
                // must be image views in display order.
                setImg(imgUrls, i, (ImageView) b.llImgs.getChildAt(i));
            }
        }
    }

    /**
     * 设置图片
     */
    private void setImg(final ArrayList<String> url, final int index, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        // The thumbnail is requested at 100 by 120 dp, converted to pixels for the current screen.
        ImageUtils.loadImage(context, url.get(index), iv, ListUtils.dpToPx(context, 100), ListUtils.dpToPx(context, 120));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImg(url, index);
            }
        });
    }

    /**
     * 展示大图
     *
     * @param imageUrls 图片链接
     * @param position  集合在第几位
     */
    private void clickImg(ArrayList<String> imageUrls, int position) {
        String imgUrl = imageUrls.get(position);
        Intent intent = new Intent();
        // Passes the index, the tapped URL and the whole list, so the large-picture screen can
        // open at the tapped image and page through the rest.
        intent.putExtra("page", position);
        intent.putExtra("currentImageUrl", imgUrl);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        intent.setClass(context, LargePicActivity.class);
        context.startActivity(intent);
    }
}
