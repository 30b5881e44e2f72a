/*
 * Fills list rows with the detail lines of an employee's performance, one Gma15rBean per row in
 * list order. The constructor takes the row layout id and gets a LayoutInflater from the context.
 * getView inflates that layout afresh on every call, finds eight text views by id, and writes the
 * bean's item code and name, bill number, bill date formatted by GymTool.getDateMask, and project
 * number. The bill, performance and commission amounts each go through GymTool.GetGymAmt with a
 * second argument of 1 and are shown with String.valueOf.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gma15rBean;
import com.rentelor.empclient.util.GymTool;

import java.util.List;

// 员工业绩明细
public class EmpPerfDetailAdapter_g extends BaseAdapter {
    
    private List<Gma15rBean> staffPerList;
    private LayoutInflater inflater;
    private int resource;
    
    /**
     * resource is the layout id inflated for every row; that layout must contain all eight view
     * ids looked up in getView.
     */
    public EmpPerfDetailAdapter_g(Context context, List<Gma15rBean> staffPerList, int resource) {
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
        
        // The convertView passed in is replaced, so each call builds a new row and repeats every
        // lookup; with a null root the inflated row gets no layout params from the parent.
        convertView = inflater.inflate(resource, null);

        TextView proCode_textView = (TextView) convertView.findViewById(R.id.proCode_textView);
        TextView proName_textView = (TextView) convertView.findViewById(R.id.proName_textView);
        TextView billId_textView = (TextView) convertView.findViewById(R.id.billId_textView);
        TextView billDate_textView = (TextView) convertView.findViewById(R.id.billDate_textView);
        TextView prosCaName_textView = (TextView) convertView.findViewById(R.id.prosCaName_textView);
        TextView billMoney_textView = (TextView) convertView.findViewById(R.id.billMoney_g_textView);
        TextView empPerf_textView = (TextView) convertView.findViewById(R.id.empPerf_g_textView);
        TextView salary_textView = (TextView) convertView.findViewById(R.id.salary_g_textView);
        
        ViewCache cache = new ViewCache();
        cache.proCode_textView = proCode_textView;
        cache.proName_textView = proName_textView;
        cache.billId_textView = billId_textView;
        cache.billDate_textView = billDate_textView;
        cache.prosCaName_textView = prosCaName_textView;
        cache.billMoney_textView = billMoney_textView;
        cache.empPerf_textView = empPerf_textView;
        cache.salary_textView = salary_textView;
        
        convertView.setTag(cache);
        
        Gma15rBean bean = staffPerList.get(position);
        // Logs each bound bean at info level, so every row shown writes one log line.
        Log.i("Gma15rBean",bean.toString());
        proCode_textView.setText(bean.getStrItem());
        proName_textView.setText(bean.getStrItemName());
        billId_textView.setText(bean.getStrBillno());
        billDate_textView.setText(GymTool.getDateMask(bean.getStrBilldate()));
        prosCaName_textView.setText(bean.getStrPrjNo());
        billMoney_textView.setText(String.valueOf(GymTool.GetGymAmt(bean.getBillAmt(), 1)));
        empPerf_textView.setText(String.valueOf(GymTool.GetGymAmt(bean.getYeJi(), 1)));
        salary_textView.setText(String.valueOf(GymTool.GetGymAmt(bean.getTiCheng(), 1)));
        
        return convertView;
    }
    
    /**
     * Groups the eight text views of one row; getView stores one instance as each new row's tag.
     */
    private final class ViewCache {
        public TextView proCode_textView;
        public TextView proName_textView;
        public TextView billId_textView;
        public TextView billDate_textView;
        public TextView prosCaName_textView;
        public TextView billMoney_textView;
        public TextView empPerf_textView;
        public TextView salary_textView;
    }
    
}
