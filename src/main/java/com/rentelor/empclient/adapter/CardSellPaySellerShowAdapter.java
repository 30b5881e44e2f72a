/*
 * Shows the chosen sales staff as a read-only RecyclerView list, where an EmpInfo without an
 * employee id becomes an add icon instead of a staff entry. setData swaps the list reference and
 * redraws; until it is called datalist is null and getItemCount reports no rows.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CardSellPaySellerShowItemBinding;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CardSellPaySellerShowAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    LayoutInflater inflater;
    private List<EmpInfo> datalist;

    public CardSellPaySellerShowAdapter(Context context){
        inflater=LayoutInflater.from(context);
    }

    public void setData(List<EmpInfo> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public List<EmpInfo> getData() {
        return datalist;
    }

    public void clear(){
        datalist=new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        CardSellPaySellerShowItemBinding binding= (CardSellPaySellerShowItemBinding) holder.binding;
        EmpInfo bean=datalist.get(position);
        // A null or empty id hides llShow and shows ivAdd; otherwise llShow is shown and bound to
        // the bean, and both branches set both views so a recycled row never keeps the other
        // state.
        if(ListUtils.isNullOrEmpty(bean.getEmpId())){
            binding.llShow.setVisibility(View.GONE);
            binding.ivAdd.setVisibility(View.VISIBLE);
        }else{
            binding.llShow.setVisibility(View.VISIBLE);
            binding.ivAdd.setVisibility(View.GONE);
            binding.setEmp(bean);
        }
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardSellPaySellerShowItemBinding binding= DataBindingUtil.inflate(inflater,R.layout.card_sell_pay_seller_show_item,parent,false);
        return new BindingViewHolder(binding);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so ids move with the items when the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(datalist)?0:datalist.size();
    }

}
