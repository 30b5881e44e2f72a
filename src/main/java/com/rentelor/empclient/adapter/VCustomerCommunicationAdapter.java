/*
 * Shows customer communication log entries: each row gets an employee label, a timestamp, the
 * content text, one line per service project, and up to three image thumbnails. onBindViewHolder
 * builds the row, and showImageView loads each thumbnail and sets a click that opens
 * LargePicActivity with every image URL and the tapped index. The context passed in must be an
 * Activity, because image loading casts it to one.
 */
package com.rentelor.empclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.LargePicActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.ClientLogItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 与客户沟通Adapter
 */
public class VCustomerCommunicationAdapter extends BaseBindingRecyclerAdapter<ConsumeSession> {

    public VCustomerCommunicationAdapter(Context context) {
        super(context, R.layout.client_log_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ClientLogItemBinding binding = (ClientLogItemBinding) holder.binding;
        ConsumeSession data = getItem(position);
        if (data != null) {
            // The label is empId, a dash and empName, plus the job level in brackets when it is
            // not empty; id 12, name A and level 3 give "12-A(3)".
            String empId = data.getEmpId();
            empId = empId + "-" + data.getEmpName();
            if (!ListUtils.isEmpty(data.getJobLevel())) {
                empId += "(" + data.getJobLevel() + ")";
            }
            binding.tvName.setText(empId);
            // createDate is a millisecond timestamp, shown as yyyy-MM-dd HH:mm.
            binding.dataTimeTv.setText(DateUtils.format3(new Date(data.getCreateDate()), "yyyy-MM-dd HH:mm"));
            binding.commentsTv.setText(data.getContent());
            // getConsumeRecord() must not be null, as it is dereferenced directly.
            List<CustomerCommunicationBean.ProjectsEntity> service = data.getConsumeRecord().getProjects();
            // Recycled rows keep old project views, so they are removed before the current
            // record's projects are added.
            binding.serversProjectLayout.removeAllViews();
            if (!ListUtils.isEmpty(service)) {
                for (CustomerCommunicationBean.ProjectsEntity entity : service) {
                    // Each project name gets its own inflated service_item_layout view, added to
                    // the row in list order.
                    View view = inflater.inflate(R.layout.service_item_layout, null);
                    TextView projectName = ButterKnife.findById(view, R.id.servers_name_tv);
                    projectName.setText(entity.getName());
                    binding.serversProjectLayout.addView(view);
                }
            }
            List<ShopImage> images = data.getImages();
            // All three thumbnails start hidden so a recycled row shows none of the previous
            // record's images; only slots filled below become visible.
            binding.iv1.setVisibility(View.INVISIBLE);
            binding.iv2.setVisibility(View.INVISIBLE);
            binding.iv3.setVisibility(View.INVISIBLE);
            if(ListUtils.isEmpty(images)) {
                binding.rowImg.setVisibility(View.GONE);
            } else {
                binding.rowImg.setVisibility(View.VISIBLE);
                // The list keeps every URL, empty ones included, so a thumbnail's index matches
                // its position in images and in the viewer's list.
                final ArrayList<String> imagePath = new ArrayList<>();
                for (ShopImage obj : images) {
                    imagePath.add(obj.getUrl());
                }
                // Only indexes 0 to 2 have a thumbnail slot; a fourth or later image gets no
                // thumbnail but its URL is still passed to the viewer. An empty URL leaves its
                // slot invisible.
                for (int i = 0; i < images.size(); i++) {
                    if (!ListUtils.isEmpty(images.get(i).getUrl())) {
                        if (i == 0) {
                            showImageView(0,imagePath,binding.iv1);
                        }
                        if (i == 1) {
                            showImageView(1,imagePath,binding.iv2);
                        }
                        if (i == 2) {
                            showImageView(2,imagePath,binding.iv3);
                        }

                    }
                }
            }

        }

    }


    /**
     * 显示图片
     */
    private void showImageView(final int index, final ArrayList<String> imagePath, ImageView iv) {
        // Loads the image at 200 by 200; the cast throws ClassCastException if the adapter's
        // context is not an Activity.
        ImageUtils.loadImage((Activity) context, imagePath.get(index),iv,200,200);
        iv.setVisibility(View.VISIBLE);
        // The listener is set again on each bind, so it holds the current row's URL list and
        // index.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The viewer receives the tapped index as "page", that image's URL, and the full
                // URL list.
                intent.putExtra("page", index);
                intent.putExtra("currentImageUrl", imagePath.get(index));
                intent.putStringArrayListExtra("imageUrls", imagePath);
                intent.setClass(context, LargePicActivity.class);
                context.startActivity(intent);
            }
        });

    }
}
