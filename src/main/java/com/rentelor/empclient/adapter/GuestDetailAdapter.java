/*
 * Fills one customer-record row from a Guest. onBindViewHolder first writes every text field,
 * hides all optional sections, reveals those that match the item type, and then switches the
 * follow-up area by task status. A record not yet followed up gets a button that opens
 * GuestUploadActivity for that record. A followed-up record shows up to three feedback thumbnails
 * through setImg, and each one opens LargePicActivity on the full comma-separated image list. The
 * context and datalist fields come from BaseBindingRecyclerAdapter.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rentelor.empclient.activity.GuestUploadActivity;
import com.rentelor.empclient.activity.LargePicActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.GuestDetailItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.Guest;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:顾客档案适配器
 */
public class GuestDetailAdapter extends BaseBindingRecyclerAdapter<Guest> {

    public GuestDetailAdapter(Context context, List<Guest> data) {
        super(context, data, R.layout.guest_detail_item);
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because the constructor hands R.layout.guest_detail_item to the base
        // class, which inflates it into the holder's binding.
        final GuestDetailItemBinding b = (GuestDetailItemBinding) holder.binding;
        final Guest bean = datalist.get(position);
        //顾客信息
        b.tvName.setText(bean.getMemname() + "(" + bean.getMemberid() + ")");
        String phone = bean.getMobile();
        b.tvPhone.setText(phone);
        b.tvBirth.setText(bean.getBirthday());
        //项目名称
        b.tvPjpdid.setText(bean.getItemcode());
        // The label is reset to the project-name text on every bind and only types 1 and 2
        // overwrite it below, so a reused row never keeps the treatment-course label from an
        // earlier item.
        b.tvPjpdname.setText("项目名称：");
        b.tvPjpd.setText(bean.getItemname());
        // The end-date field and the valid-until field further down both show the expiry date,
        // converted by DateUtils.toDashedDate.
        b.tvEnddate.setText(DateUtils.toDashedDate(bean.getExpiredate()));
        b.tvLastdate.setText(DateUtils.toDashedDate(bean.getTaskdate()));
        // Concatenating with an empty string turns the numeric count into text, so setText gets a
        // string rather than an int.
        b.tvRemain.setText(bean.getRemaincount() + "");
        //财务状况
        b.tvAmt.setText(NumberUtils.formatTwoDecimals(bean.getCardamount()));
        b.tvTreat.setText(NumberUtils.formatTwoDecimals(bean.getRemaintreatamt()));
        b.tvRecharge.setText(NumberUtils.formatTwoDecimals(bean.getRechargeamount()));
        b.tvConsume.setText(NumberUtils.formatTwoDecimals(bean.getConsumeamount()));
        b.tvNocome.setText(bean.getNotcomedays() + "");
        b.tvUntil.setText(DateUtils.toDashedDate(bean.getExpiredate()));
        b.tvContent.setText(bean.getFeedbackcontent());
        //根据类型显示和隐藏不同项目
        b.llPjpd.setVisibility(View.GONE);
        b.llNocome.setVisibility(View.GONE);
        b.llLastdate.setVisibility(View.GONE);
        b.llAmt.setVisibility(View.GONE);
        b.llTreat.setVisibility(View.GONE);
        b.llRecharge.setVisibility(View.GONE);
        b.llConsume.setVisibility(View.GONE);
        b.llUntil.setVisibility(View.GONE);
        b.llPjpdid.setVisibility(View.GONE);
        b.llEnddate.setVisibility(View.GONE);
        b.llRemain.setVisibility(View.GONE);
        b.llBirth.setVisibility(View.GONE);
        // Several types can share a layout. For example, type 8 shows amount, treatment balance,
        // days not visited and valid-until, while type 9 shows item code, end date, remaining
        // count and treatment balance.
        if(bean.getItemtype() == 1||bean.getItemtype() == 2){
            b.tvPjpdname.setText("应做疗程：");
            b.llPjpd.setVisibility(View.VISIBLE);
                b.llNocome.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 3){
            b.llPjpd.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 4){
            b.llPjpd.setVisibility(View.VISIBLE);
            b.llLastdate.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 5||bean.getItemtype() == 6||bean.getItemtype() == 11){
            b.llAmt.setVisibility(View.VISIBLE);
            b.llTreat.setVisibility(View.VISIBLE);
            b.llRecharge.setVisibility(View.VISIBLE);
            b.llConsume.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 7){
            b.llPjpd.setVisibility(View.VISIBLE);
            b.llLastdate.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 8){
            b.llAmt.setVisibility(View.VISIBLE);
            b.llTreat.setVisibility(View.VISIBLE);
            b.llNocome.setVisibility(View.VISIBLE);
            b.llUntil.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 9){
            b.llPjpdid.setVisibility(View.VISIBLE);
            b.llEnddate.setVisibility(View.VISIBLE);
            b.llRemain.setVisibility(View.VISIBLE);
            b.llTreat.setVisibility(View.VISIBLE);
        }
        if(bean.getItemtype() == 10){
            b.llBirth.setVisibility(View.VISIBLE);
        }
        //判断回访状态
        if(bean.getTaskstatus() != null){
            if(bean.getTaskstatus() == 0){
                //未回访
                b.llS0.setVisibility(View.VISIBLE);
                b.llS1.setVisibility(View.GONE);
                b.tvOk.setVisibility(View.VISIBLE);
                b.llGt.setVisibility(View.GONE);
                //回访
                b.tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The record id is passed under the "idd" key, so GuestUploadActivity has
                        // to read that same key.
                        intent.putExtra("idd",bean.getId());
                        intent.setClass(context, GuestUploadActivity.class);
                        context.startActivity(intent);
                    }
                });
            }else if(bean.getTaskstatus() == 1){
                //已回访
                b.llS0.setVisibility(View.GONE);
                b.llS1.setVisibility(View.VISIBLE);
                b.tvOk.setVisibility(View.GONE);
                b.llGt.setVisibility(View.VISIBLE);
                //回访图片
                String feedbackimgurl= bean.getFeedbackImgurl();
                // Without feedback image URLs, the whole thumbnail strip is hidden.
                if(ListUtils.isEmpty(feedbackimgurl)){
                    b.llImgs.setVisibility(View.GONE);
                }else{
                    b.llImgs.setVisibility(View.VISIBLE);
                    // All three slots are made INVISIBLE first, which keeps their space and hides
                    // images left from a reused row until setImg shows the slots that have a URL.
                    b.iv1.setVisibility(View.INVISIBLE);
                    b.iv2.setVisibility(View.INVISIBLE);
                    b.iv3.setVisibility(View.INVISIBLE);
                    // The list holds every URL, including any beyond three, so the large-picture
                    // screen can page through all of them while only the first three get
                    // thumbnails.
                    final ArrayList<String> strings = new ArrayList<>();
                    // Example: "a,b" gives the list [a, b]. iv1 shows a and opens page 0, iv2
                    // shows b and opens page 1, and iv3 stays invisible.
                    if(feedbackimgurl.contains(",")){
                        String[] strarray =feedbackimgurl.split(",");
                        for (String s : strarray){
                            strings.add(s);
                        }
                        for (int i=0;i<strarray.length;i++){
                            if(i == 0){
                                setImg(strarray[i],b.iv1,i,strings);
                            }
                            if(i == 1){
                                setImg(strarray[i],b.iv2,i,strings);
                            }
                            if(i == 2){
                                setImg(strarray[i],b.iv3,i,strings);
                            }
                        }
                    }else{
                        // A value with no comma is treated as one image at page 0.
                        strings.add(feedbackimgurl);
                        setImg(feedbackimgurl,b.iv1,0,strings);
                    }
                }
            }
        }
    }

    /**
     * 设置图片
     */
    private void setImg(String url,ImageView iv,final int pos,final ArrayList<String> imagePath){
        // Loads the thumbnail at 150 by 150, shows the slot, and on tap opens LargePicActivity at
        // page pos over the whole URL list.
        ImageUtils.loadImage(context, url, iv,150,150);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("page",pos);
                intent.putStringArrayListExtra("imageUrls",imagePath);
                intent.setClass(context, LargePicActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
