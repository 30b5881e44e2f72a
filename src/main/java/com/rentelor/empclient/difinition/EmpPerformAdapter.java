/*
 * Binds staff performance records to list rows, one StaffPerBean per row at its list index, with
 * eleven fields covering person, action, bill, code, name, payment way, three amounts, commission
 * and quantity. getView reuses a recycled row when one is given, reading its text views back from
 * the ViewCache tag set when the row was first inflated. On every bind it reads the shared
 * ClientContext to decide whether the actual-performance column shows. It then fills the texts and
 * paints a striped background by position.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.StaffPerBean;
import com.rentelor.empclient.service.ClientContext;

import java.util.List;

public class EmpPerformAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StaffPerBean> staffPerList;
    private int resource;

    /**
     * staffPerList may be null, in which case getCount reports zero rows.
     */
    public EmpPerformAdapter(Context context, List<StaffPerBean> staffPerList, int resource) {
        this.staffPerList = staffPerList;
        this.resource = resource;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return staffPerList == null ? 0 : staffPerList.size();
    }

    @Override
    public Object getItem(int position) {
        return staffPerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewCache cache = null;

        // A null convertView means there is no row to recycle: inflate the layout and look up all
        // eleven views once, keeping them in the tag for later binds.
        if (convertView == null) {
            cache = new ViewCache();

            convertView = inflater.inflate(resource, null);
            cache.empName_textView = (TextView) convertView.findViewById(R.id.empName_textView);
            cache.type_textView = (TextView) convertView.findViewById(R.id.type_textView);
            cache.billId_textView = (TextView) convertView.findViewById(R.id.billId_textView);
            cache.code_textView = (TextView) convertView.findViewById(R.id.code_textView);
            cache.codeName_textView = (TextView) convertView.findViewById(R.id.codeName_textView);
            cache.payment_method_textView = (TextView) convertView.findViewById(R.id.payment_method_textView);
            cache.turnover_textView = (TextView) convertView.findViewById(R.id.turnover_textView);
            cache.virtual_performance_textView = (TextView) convertView.findViewById(R.id.virtual_performance_textView);
            cache.actual_performance_textView = (TextView) convertView.findViewById(R.id.actual_performance_textView);
            cache.push_money_textView = (TextView) convertView.findViewById(R.id.push_money_textView);
            cache.count_textView = (TextView) convertView.findViewById(R.id.count_textView);

            convertView.setTag(cache);
        } else
            cache = (ViewCache) convertView.getTag();

        // Visibility is set in both branches because a recycled row keeps whatever state an
        // earlier bind gave it; the column shows only when getShowRealAmtOrNot returns exactly
        // "1".
        if ("1".equals(ClientContext.getClientContext().getShowRealAmtOrNot())) {
            convertView.findViewById(R.id.actual_performance_textView).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.actual_performance_textView).setVisibility(View.GONE);
        }

        StaffPerBean staffPerBean = staffPerList.get(position);

        cache.empName_textView.setText(staffPerBean.getPerson_name());
        cache.type_textView.setText(staffPerBean.getAction_name());
        cache.billId_textView.setText(staffPerBean.getBillid());
        cache.code_textView.setText(staffPerBean.getCode());
        cache.codeName_textView.setText(staffPerBean.getName());
        cache.payment_method_textView.setText(staffPerBean.getPayway());
        // The numeric getters are turned into text with toString, so getAmt, getAmt2, getAmt3,
        // getComm and getQuan must all be non-null or binding throws.
        cache.turnover_textView.setText(staffPerBean.getAmt().toString());
        cache.virtual_performance_textView.setText(staffPerBean.getAmt2().toString());
        cache.actual_performance_textView.setText(staffPerBean.getAmt3().toString());
        cache.push_money_textView.setText(staffPerBean.getComm().toString());
        cache.count_textView.setText(staffPerBean.getQuan().toString());

        // Stripes the list: even positions such as 0, 2 and 4 get light blue #B0E0E6 and odd ones
        // get white. Both branches set a colour so a recycled row never keeps the other stripe.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#B0E0E6"));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    class ViewCache {

        public TextView empName_textView;
        public TextView type_textView;
        public TextView billId_textView;
        public TextView code_textView;
        public TextView codeName_textView;
        public TextView payment_method_textView;
        public TextView turnover_textView;
        public TextView virtual_performance_textView;
        public TextView actual_performance_textView;
        public TextView push_money_textView;
        public TextView count_textView;

    }

}
