/*
 * Shows card billing records in a RecyclerView list, inflating card_sell_list_item through the
 * shared binding base adapter and colouring each row's status tag by the record's status code.
 */
package com.rentelor.empclient.adapter;

import com.rentelor.empclient.activity.CardSellListActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CardSellListItemBinding;
import com.rentelor.empclient.adapter.base.BaseBindingRecyclerAdapter;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.CardBilling;

import java.util.List;

public class CardSellListAdapter extends BaseBindingRecyclerAdapter<CardBilling> {

    public CardSellListAdapter(CardSellListActivity context,List<CardBilling> list) {
        super(context, list, R.layout.card_sell_list_item);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        CardSellListItemBinding binding= (CardSellListItemBinding) holder.binding;
        CardBilling bean=datalist.get(position);
        // Status -1 gets a grey voided tag, 1 a red unsettled tag and 2 a green settled tag; any
        // other code leaves tvStatus with whatever text and background the view already had.
        if(bean.getStatus()==-1){
            binding.tvStatus.setText("已作废");
            binding.tvStatus.setBackgroundResource(R.drawable.note_grey);
        }else if(bean.getStatus()==1){
            binding.tvStatus.setText("未结账");
            binding.tvStatus.setBackgroundResource(R.drawable.note_red);
        }else if(bean.getStatus()==2){
            binding.tvStatus.setText("已结账");
            binding.tvStatus.setBackgroundResource(R.drawable.note_green);
        }
        binding.setBean(bean);
    }
}
