/*
 * Shows a customer's communication records, each with time, text, the first consumed project with
 * its price, and up to three photos. onBindViewHolder fills a data-binding row from getItem.
 * showImageView loads each photo and makes a tap open LargePicActivity with every image URL and
 * the tapped index. The context must be an Activity, since image loading casts it to one.
 */
package com.rentelor.empclient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rentelor.empclient.activity.LargePicActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CrmComuItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.CustomerCommunicationBean;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CRMComuAdapter extends BaseBindingRecyclerAdapter<ConsumeSession> {

    public CRMComuAdapter(Context context) {
        super(context, R.layout.crm_comu_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CrmComuItemBinding binding = (CrmComuItemBinding) holder.binding;
        final ConsumeSession item = getItem(position);
        // A null item leaves the row as it was last bound.
        if(item != null){
            // createDate is used as epoch milliseconds for the Date.
            binding.tvTime.setText(DateUtils.format3(new Date(item.getCreateDate()), "yyyy-MM-dd HH:mm"));
            binding.tvComment.setText(item.getContent());
            List<CustomerCommunicationBean.ProjectsEntity> prjs = item.getConsumeRecord().getProjects();
            if(!ListUtils.isEmpty(prjs)){
                // Only the first project's name and price are shown. With no projects these two
                // views are cleared.
                CustomerCommunicationBean.ProjectsEntity p = prjs.get(0);
                binding.tvPrj.setText(p.getName());
                binding.tvAmt.setText(NumberUtils.formatOneDecimal(p.getPrice()));
            }else{
                binding.tvPrj.setText("");
                binding.tvAmt.setText("");
            }
            List<ShopImage> sImages = item.getImages();
            // All three photos are hidden first so a recycled row never shows an earlier item's
            // images; INVISIBLE keeps their layout space.
            binding.iv1.setVisibility(View.INVISIBLE);
            binding.iv2.setVisibility(View.INVISIBLE);
            binding.iv3.setVisibility(View.INVISIBLE);
            // With no images the whole photo row is removed from the layout.
            if(ListUtils.isEmpty(sImages)){
                binding.rowImg.setVisibility(View.GONE);
            }else{
                binding.rowImg.setVisibility(View.VISIBLE);
                // Every URL is collected, empty ones included, so list indexes match sImages and
                // the viewer gets the same list.
                final ArrayList<String> imagePath =new ArrayList<String>();
                for(ShopImage s: sImages){
                    imagePath.add(s.getUrl());
                }
                // Only indexes 0 to 2 have views; later images go only to the viewer. Example:
                // URLs [a, "", c] show a in iv1, leave iv2 hidden, and show c in iv3, whose tap
                // sends page 2.
                for(int i=0; i<sImages.size(); i++){
                    if(ListUtils.isEmptyText(sImages.get(i).getUrl())) continue;
                    if (i == 0)showImageView(0,imagePath,binding.iv1);
                    if (i == 1)showImageView(1,imagePath,binding.iv2);
                    if (i == 2)showImageView(2,imagePath,binding.iv3);
                }
            }
        }
    }
    /**
     * Loads the image at index into the view at 200 by 200, shows the view, and makes a tap open
     * the viewer at that index.
     */
    private void showImageView(final int index,final ArrayList<String> imagePath,ImageView mIvNew){
        ImageUtils.loadImage((Activity) context,imagePath.get(index),mIvNew, 200, 200);
        mIvNew.setVisibility(View.VISIBLE);
        mIvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Page and currentImageUrl point to the same entry; imageUrls carries all
                // collected URLs for paging.
                intent.putExtra("page", index);
                intent.putExtra("currentImageUrl", imagePath.get(index));
                intent.putStringArrayListExtra("imageUrls", imagePath);
                intent.setClass(context, LargePicActivity.class);
                context.startActivity(intent);
            }
        });
    }

}
