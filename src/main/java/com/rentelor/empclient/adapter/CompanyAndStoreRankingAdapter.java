/*
 * Fills each ranking row from a PerformanceRankingStoreCompany. The rank decides between a crown
 * image for places 1 to 3 and three digit images for any other place; then the name and formatted
 * total amount are set, and the row is tinted when its compId equals
 * AppGlobalData.userInfoData.compId. Recycled rows can be reused because each branch sets both
 * visibilities and the background every time.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.PerformanceRankingStoreCompany;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 门店或公司排行: rank badge, store or company name and total amount; the signed-in user's
 * store is highlighted.
 */
public class CompanyAndStoreRankingAdapter extends ArrayAdapter<PerformanceRankingStoreCompany> {

    /**
     * Crown images for ranks 1, 2 and 3, indexed by rank minus one.
     */
    private static final int[] KINGS = {R.mipmap.king_1, R.mipmap.king_2, R.mipmap.king_3};
    /**
     * Digit images indexed by the digit's value, 0 to 9.
     */
    private static final int[] DIGITS = {R.mipmap.zero, R.mipmap.one, R.mipmap.two, R.mipmap.three, R.mipmap.four,
            R.mipmap.five, R.mipmap.six, R.mipmap.seven, R.mipmap.eight, R.mipmap.nine};
    private int resource;

    public CompanyAndStoreRankingAdapter(Context context, int resource, List<PerformanceRankingStoreCompany> data) {
        super(context, resource, data);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
        }
        PerformanceRankingStoreCompany item = getItem(position);
        ImageView king = ButterKnife.findById(convertView, R.id.three_ranking_layout);
        View digits = ButterKnife.findById(convertView, R.id.outside_three_layout);
        // The rank is the row's mingci when given, otherwise its place in the list.
        int rank = item.getMingci() == null ? position + 1 : NumberUtils.parseIntSafe(item.getMingci());
        // Example: a mingci of "2" gives rank 2 and a crown; a null mingci at position 6 gives
        // rank 7 and digit images.
        boolean crown = rank >= 1 && rank <= 3;
        king.setVisibility(crown ? View.VISIBLE : View.GONE);
        digits.setVisibility(crown ? View.GONE : View.VISIBLE);
        // Digit example: rank 42 shows 0, 4, 2; rank 1234 shows 2, 3, 4, since only the hundreds,
        // tens and units digits are drawn.
        if (crown) {
            king.setImageResource(KINGS[rank - 1]);
        } else {
            ((ImageView) ButterKnife.findById(convertView, R.id.first_iv)).setImageResource(DIGITS[rank / 100 % 10]);
            ((ImageView) ButterKnife.findById(convertView, R.id.second_iv)).setImageResource(DIGITS[rank / 10 % 10]);
            ((ImageView) ButterKnife.findById(convertView, R.id.third_iv)).setImageResource(DIGITS[rank % 10]);
        }
        ((TextView) ButterKnife.findById(convertView, R.id.name_tv)).setText(item.getCompName());
        ((TextView) ButterKnife.findById(convertView, R.id.count_performance_tv)).setText(NumberUtils.formatTwoDecimals(item.getTotalAmt()));
        boolean mine = AppGlobalData.userInfoData.compId.equals(item.getCompId());
        // One of the two colours is always set, so a recycled row never keeps another row's
        // highlight.
        convertView.setBackgroundColor(ContextCompat.getColor(getContext(), mine ? R.color.hint_text_bg : R.color.page_bg));
        return convertView;
    }
}
