/*
 * Lists customer accounts with name, balance and arrears, one row each, for the accounts screen.
 * getView reuses rows through a holder kept as the view tag. It turns both amounts into a Double
 * and formats them with one decimal. The row count and content come from its own data field, which
 * setData replaces without redrawing, so callers need notifyDataSetChanged afterwards.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.AccountDetailsInfo;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 点击账务管理,顾客余额和顾客欠款的适配器
 */
public class AccountDetailsInfoAdapter extends ArrayAdapter<AccountDetailsInfo.AccountsEntity> {
    private int resource;
    private List<AccountDetailsInfo.AccountsEntity> data;

    public AccountDetailsInfoAdapter(Context context, int resource, List<AccountDetailsInfo.AccountsEntity> data) {
        super(context, resource, data);
        this.resource = resource;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows; otherwise the list size.
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountDetailsInfo.AccountsEntity accountsInfo = data.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.accountNameTv.setText(accountsInfo.getName());
        // Double.valueOf gives the balance as a Double for formatOneDecimal. The "" prefix makes
        // the result a String for setText.
        viewHolder.balanceTv.setText(""+ NumberUtils.formatOneDecimal(Double.valueOf(accountsInfo.getBalance())));
        viewHolder.arrearsTv.setText(""+ NumberUtils.formatOneDecimal(Double.valueOf(accountsInfo.getArrears())));
        return convertView;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public List<AccountDetailsInfo.AccountsEntity> getData() {
        return data;
    }

    /**
     * Only swaps the field; there is no notifyDataSetChanged here.
     */
    public void setData(List<AccountDetailsInfo.AccountsEntity> data) {
        this.data = data;
    }

    static final class ViewHolder {
        @Bind(R.id.account_name_tv)
        TextView accountNameTv;//账户名
        @Bind(R.id.balance_tv)
        TextView balanceTv;//余额
        @Bind(R.id.arrears_tv)
        TextView arrearsTv;//欠款

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
