/*
 * Shows guest communication sessions as cards, each ConsumeSession carrying the guest task whose
 * details fill the row. The task's item type picks which detail rows are visible, and for tasks
 * with status 1 up to three of the session's images appear as thumbnails. setImg loads a thumbnail
 * and makes tapping it open LargePicActivity at that image within the full URL list.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rentelor.empclient.activity.LargePicActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.GuestComuItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ConsumeSession;
import com.rentelor.empclient.bean.Guest;
import com.rentelor.empclient.bean.ShopImage;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class GuestComuAdapter extends BaseBindingRecyclerAdapter<ConsumeSession> {

    public GuestComuAdapter(Context context, List<ConsumeSession> list) {
        super(context, list, R.layout.guest_comu_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GuestComuItemBinding binding= (GuestComuItemBinding) holder.binding;
        ConsumeSession consumeSession=datalist.get(position);
        // Without a session or task the bind stops here, so none of the views below are touched
        // for this row.
        if(consumeSession==null||consumeSession.getStaffTask()==null){
            return;
        }
        Guest guest=consumeSession.getStaffTask();
        binding.tvName.setText(guest.getMemname());
        binding.tvCard.setText(guest.getMemberid());
        binding.tvPhone.setText(guest.getMobile());
        binding.tvBirth.setText(guest.getBirthday());
        binding.tvPjpdid.setText(guest.getItemcode());
        binding.tvPjpd.setText(guest.getItemname());
        // Expiry and task dates go through toDashedDate and money fields through
        // formatTwoDecimals; tvUntil repeats the expiry date.
        binding.tvEnddate.setText(DateUtils.toDashedDate(guest.getExpiredate()));
        binding.tvLastdate.setText(DateUtils.toDashedDate(guest.getTaskdate()));
        binding.tvRemain.setText(guest.getRemaincount()+"");
        binding.tvAmt.setText(NumberUtils.formatTwoDecimals(guest.getCardamount()));
        binding.tvTreat.setText(NumberUtils.formatTwoDecimals(guest.getRemaintreatamt()));
        binding.tvRecharge.setText(NumberUtils.formatTwoDecimals(guest.getRechargeamount()));
        binding.tvConsume.setText(NumberUtils.formatTwoDecimals(guest.getConsumeamount()));
        binding.tvNocome.setText(guest.getNotcomedays()+"");
        binding.tvUntil.setText(DateUtils.toDashedDate(guest.getExpiredate()));
        binding.tvContent.setText(consumeSession.getContent());
        // All rows are hidden first and each item type then switches its rows to visible. Types 1
        // and 2 also put a fixed label before tvPjpd's item name.
        binding.llPjpd.setVisibility(View.GONE);
        binding.llNocome.setVisibility(View.GONE);
        binding.llLastdate.setVisibility(View.GONE);
        binding.llAmt.setVisibility(View.GONE);
        binding.llTreat.setVisibility(View.GONE);
        binding.llRecharge.setVisibility(View.GONE);
        binding.llConsume.setVisibility(View.GONE);
        binding.llUntil.setVisibility(View.GONE);
        binding.llPjpdid.setVisibility(View.GONE);
        binding.llEnddate.setVisibility(View.GONE);
        binding.llRemain.setVisibility(View.GONE);
        binding.llBirth.setVisibility(View.GONE);
        // Each check is independent, so only the matching branches show rows: types 4 and 7 show
        // the same two rows, 5, 6 and 11 the four money rows, and a type outside 1 to 11 leaves
        // every detail row hidden. For example type 8 shows amount, treatment, not-come days and
        // until date.
        if(guest.getItemtype()==1||guest.getItemtype()==2){
            // This overwrites the plain item name set above with a labelled one.
            binding.tvPjpd.setText("应做疗程 " + guest.getItemname());
            binding.llPjpd.setVisibility(View.VISIBLE);
            binding.llNocome.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==3){
            binding.llPjpd.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==4){
            binding.llPjpd.setVisibility(View.VISIBLE);
            binding.llLastdate.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==5||guest.getItemtype()==6||guest.getItemtype()==11){
            binding.llAmt.setVisibility(View.VISIBLE);
            binding.llTreat.setVisibility(View.VISIBLE);
            binding.llRecharge.setVisibility(View.VISIBLE);
            binding.llConsume.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==7){
            binding.llPjpd.setVisibility(View.VISIBLE);
            binding.llLastdate.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==8){
            binding.llAmt.setVisibility(View.VISIBLE);
            binding.llTreat.setVisibility(View.VISIBLE);
            binding.llNocome.setVisibility(View.VISIBLE);
            binding.llUntil.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==9){
            binding.llPjpdid.setVisibility(View.VISIBLE);
            binding.llEnddate.setVisibility(View.VISIBLE);
            binding.llRemain.setVisibility(View.VISIBLE);
            binding.llTreat.setVisibility(View.VISIBLE);
        }
        if(guest.getItemtype()==10){
            binding.llBirth.setVisibility(View.VISIBLE);
        }

        List<ShopImage> imgs=consumeSession.getImages();
        // Images appear only when the task status is exactly 1; a null or other status, or status
        // 1 with no images, hides llImgs.
        if(guest.getTaskstatus()!=null&&guest.getTaskstatus()==1){
            if(ListUtils.isNullOrEmpty(imgs)){
                binding.llImgs.setVisibility(View.GONE);
            }else{
                binding.llGt.setVisibility(View.VISIBLE);
                binding.llImgs.setVisibility(View.VISIBLE);
                // Slots start invisible rather than gone so the three thumbnails keep their
                // places; only slots that receive an image become visible, e.g. two images leave
                // iv3 as a blank space.
                binding.iv1.setVisibility(View.INVISIBLE);
                binding.iv2.setVisibility(View.INVISIBLE);
                binding.iv3.setVisibility(View.INVISIBLE);
                // The URL list holds every image, not only the first three, so the large view can
                // page through all of them.
                ArrayList<String> imageUrls=new ArrayList<>();
                for(ShopImage img:imgs){
                    imageUrls.add(img.getUrl());
                }
                // Only indexes 0, 1 and 2 have a slot; later images get no thumbnail but stay
                // reachable from the large view.
                for(int i=0;i<imgs.size();i++){
                    if(i==0){
                        setImg(imgs.get(i).getUrl(),binding.iv1,i,imageUrls);
                    }
                    if(i==1){
                        setImg(imgs.get(i).getUrl(),binding.iv2,i,imageUrls);
                    }
                    if(i==2){
                        setImg(imgs.get(i).getUrl(),binding.iv3,i,imageUrls);
                    }
                }
            }
        }else{
            binding.llImgs.setVisibility(View.GONE);
        }
    }

    /**
     * Loads imgUrl into imageView with sizes 150 by 150 through ImageUtils, shows it, and on tap
     * starts LargePicActivity with the tapped index as page and the full list as imageUrls; e.g.
     * tapping iv2 opens page 1.
     */
    private void setImg(String imgUrl,ImageView imageView,final int index,final ArrayList<String> imageUrls){
        ImageUtils.loadImage(context,imgUrl,imageView,150,150);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("page",index);
                intent.putStringArrayListExtra("imageUrls",imageUrls);
                intent.setClass(context,LargePicActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
