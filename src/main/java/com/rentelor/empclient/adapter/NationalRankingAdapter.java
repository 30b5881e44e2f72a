/*
 * Fills a list of national performance-ranking rows, one PerformanceRankingNational per row.
 * getView reuses a row view together with its tagged ViewHolder. The first three positions show a
 * crown image; later rows show a three-digit rank that setShowNum and setNum build from digit
 * images. Every row then shows the employee name and one amount chosen by showType, and is
 * highlighted when it belongs to the user held in AppGlobalData.userInfoData. getCount and getView
 * read the data field, so a list passed to setData appears only once the caller refreshes the
 * adapter.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.PerformanceRankingNational;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

public class NationalRankingAdapter extends ArrayAdapter<PerformanceRankingNational> {
    private int resource;
    private List<PerformanceRankingNational> data;
    /**
     * Fixed at construction; getView compares it with 54, 56 and 57 to pick the amount field, and
     * any other value falls back to the card amount.
     */
    private int showType;

    public NationalRankingAdapter(Context context, int resource, List<PerformanceRankingNational> data, int showType) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
        this.showType = showType;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an absent ranking renders nothing instead of failing
        // on data.size().
        return data != null && data.size() != 0 ? data.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PerformanceRankingNational item = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every branch sets the visibility of both the crown view and the digit layout, because a
        // recycled view may still carry the state of a row of the other kind.
        switch (position) {
            case 0:
                holder.threeRankingLayout.setVisibility(View.VISIBLE);
                holder.outsideThreeLayout.setVisibility(View.GONE);
                holder.threeRankingLayout.setImageResource(R.mipmap.king_1);
                break;
            case 1:
                holder.threeRankingLayout.setVisibility(View.VISIBLE);
                holder.outsideThreeLayout.setVisibility(View.GONE);
                holder.threeRankingLayout.setImageResource(R.mipmap.king_2);
                break;
            case 2:
                holder.threeRankingLayout.setVisibility(View.VISIBLE);
                holder.outsideThreeLayout.setVisibility(View.GONE);
                holder.threeRankingLayout.setImageResource(R.mipmap.king_3);
                break;
            default:
                holder.threeRankingLayout.setVisibility(View.GONE);
                holder.outsideThreeLayout.setVisibility(View.VISIBLE);
                // Positions 3 to 9 derive the rank from the position itself. From position 10 on,
                // the item's getMingci() text is used instead, so the row shows the rank the item
                // carries: a mingci of "12" at position 11 shows the digits 0, 1, 2.
                if (position <10){
                    setShowNum(holder,position,null);
                }else{
                    setShowNum(holder,position,item.getMingci());
                }

        }
        holder.nameTv.setText(item.getEmpname());
        LogUtils.logTagged("showType",""+showType);
        if (showType==54) {
            holder.countPerformanceTv.setText(NumberUtils.formatTwoDecimals(item.getTotalamt()));
        }else if (showType ==56) {
            holder.countPerformanceTv.setText(NumberUtils.formatTwoDecimals(item.getProjamt()));
        }else if (showType ==57) {
            holder.countPerformanceTv.setText(NumberUtils.formatTwoDecimals(item.getProdamt()));
        }else{
            holder.countPerformanceTv.setText(NumberUtils.formatTwoDecimals(item.getCardamt()));
        }
        // The row is highlighted only when company, customer and employee ids all match the
        // current user. Every other row gets the page background, which also clears the highlight
        // from a recycled view.
        if (item.getCompid().equals(AppGlobalData.userInfoData.compId) &&
                item.getCustid().equals(AppGlobalData.userInfoData.custId) &&
                item.getEmpid().equals(AppGlobalData.userInfoData.userId)){
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.hint_text_bg));
        }else{
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.page_bg));
        }
        return convertView;
    }

    /**
     * Shows a rank as three digits: hundreds in firstIv, tens in secondIv and units in thirdIv.
     * The rank is position+1, or the parsed mingci when one is given; a non-numeric mingci throws
     * NumberFormatException. Position 4 gives rank 5 and the digits 0, 0, 5; mingci "123" gives 1,
     * 2, 3. A rank of 1000 or more keeps only its last three digits, so 1234 shows 234.
     */
    private void setShowNum (ViewHolder holder,int position,String mingci){
        if (mingci != null){
            position = Integer.parseInt(mingci) -1;
        }
        int third = (position+1)%10;
        int second = ((position+1)/10)%10;
        int four = ((position+1)/100)%10;
        setNum(holder.firstIv,four);
        setNum(holder.secondIv,second);
        setNum(holder.thirdIv,third);
    }

    /**
     * Maps one digit to its image. A value outside 0 to 9 matches no case and leaves the view
     * showing its previous image.
     */
    private void setNum (ImageView imageView , int num){
        switch (num){
            case 0:
                imageView.setImageResource(R.mipmap.zero);
                break;
            case 1:
                imageView.setImageResource(R.mipmap.one);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.two);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.three);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.four);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.five);
                break;
            case 6:
                imageView.setImageResource(R.mipmap.six);
                break;
            case 7:
                imageView.setImageResource(R.mipmap.seven);
                break;
            case 8:
                imageView.setImageResource(R.mipmap.eight);
                break;
            case 9:
                imageView.setImageResource(R.mipmap.nine);
                break;
        }
    }

    static final class ViewHolder {
        @Bind(R.id.three_ranking_layout)
        ImageView threeRankingLayout;
        @Bind(R.id.first_iv)
        ImageView firstIv;
        @Bind(R.id.second_iv)
        ImageView secondIv;
        @Bind(R.id.third_iv)
        ImageView thirdIv;
        @Bind(R.id.outside_three_layout)
        LinearLayout outsideThreeLayout;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.count_performance_tv)
        TextView countPerformanceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public List<PerformanceRankingNational> getData() {
        return data;
    }

    public void setData(List<PerformanceRankingNational> data) {
        this.data = data;
    }
}
