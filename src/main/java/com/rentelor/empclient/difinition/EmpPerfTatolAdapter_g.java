/*
 * Fills list rows with an employee's performance totals, one StaffPerTBean per row in list order.
 * getView inflates the layout id passed to the constructor on every call and finds three text
 * views. It shows the bean's item name plus its performance and commission values, each passed
 * through GymTool.GetGymAmt with a second argument of 1 and written with String.valueOf.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.StaffPerTBean;
import com.rentelor.empclient.util.GymTool;

import java.util.List;

// 员工业绩绩效统计
public class EmpPerfTatolAdapter_g extends BaseAdapter {
    
    private List<StaffPerTBean> staffPerList;
    private LayoutInflater inflater;
    private int resource;
    
    /**
     * The layout behind resource must contain proDesc_textView, performace_textView and
     * percentage_textView, or the setText calls in getView fail on null views.
     */
    public EmpPerfTatolAdapter_g(Context context, List<StaffPerTBean> staffPerList, int resource) {
        this.staffPerList = staffPerList;
        this.resource = resource;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        return staffPerList.size();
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
        // The recycled convertView is ignored and replaced, so the three lookups run for every row
        // bound.
        convertView = inflater.inflate(resource, null);
        TextView proDesc_textView = (TextView) convertView.findViewById(R.id.proDesc_textView);
        TextView performace_textView = (TextView) convertView.findViewById(R.id.performace_textView);
        TextView percentage_textView = (TextView) convertView.findViewById(R.id.percentage_textView);
        
        ViewCache cache = new ViewCache();
        cache.proDesc_textView = proDesc_textView;
        cache.performace_textView = performace_textView;
        cache.percentage_textView = percentage_textView;
        convertView.setTag(cache);
        
        StaffPerTBean bean = staffPerList.get(position);
        proDesc_textView.setText(bean.getStrItemName());
        performace_textView.setText(String.valueOf(GymTool.GetGymAmt(bean.getYeJi(),1)));
        percentage_textView.setText(String.valueOf(GymTool.GetGymAmt(bean.getTiCheng(), 1)));
        
        return convertView;
    }
    
    /**
     * Holds one row's three views; getView tags each new row with an instance.
     */
    private final class ViewCache {
        public TextView proDesc_textView;
        public TextView performace_textView;
        public TextView percentage_textView;
    }
    
}
