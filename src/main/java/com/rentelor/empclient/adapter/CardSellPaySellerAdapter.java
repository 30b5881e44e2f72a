/*
 * Lets the user pick up to ten sales staff for a card sale and split a percentage among them,
 * keeping the checked EmpInfo items at the front of the list. Tapping a name moves its item to the
 * edge of the checked block, and sizeCk, canDivide and setRate then re-split the rates evenly, but
 * only when the current rates still equal the default split, so hand-typed rates are kept. Each
 * row's rate field writes back into its item through a TextWatcher attached only while that field
 * has focus. The list passed in is reordered in place, so getData returns it with checked staff
 * first.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CardSellPaySellerItemBinding;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CardSellPaySellerAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    Context context;
    List<EmpInfo> datalist;
    LayoutInflater inflater;
    /**
     * Entry n-1 is 100 divided by n rounded down, for n from 1 to 10; the first checked seller
     * gets the remainder, e.g. n=3 gives 34, 33, 33 and n=7 gives 16 for the first and 14 for each
     * other.
     */
    int[] dddivier={100,50,33,25,20,16,14,12,11,10};

    public CardSellPaySellerAdapter(Context context,List<EmpInfo> list){
        this.context=context;
        this.datalist=list;
        this.inflater=LayoutInflater.from(context);
    }

    public void setData(List<EmpInfo> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public List<EmpInfo> getData(){
        return datalist;
    }

    public void clear(){
        datalist=new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardSellPaySellerItemBinding binding=DataBindingUtil.inflate(inflater,R.layout.card_sell_pay_seller_item,parent,false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        CardSellPaySellerItemBinding binding= (CardSellPaySellerItemBinding) holder.binding;
        // The watcher captures this bind's position and writes the typed value back as an integer
        // string; empty or non-numeric text stores "0", and "007" stores "7".
        TextWatcher tw=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String rate="0";
                try{
                    rate=Integer.parseInt(s.toString())+"";
                }catch (Exception e){
                }
                datalist.get(position).setRate(rate);
            }
        };
        // The previous bind's watcher is kept under the R.id.et_rate tag and removed before
        // setText, otherwise the new text would be written into the item this recycled view showed
        // before.
        TextWatcher oldTw=(TextWatcher) binding.etRate.getTag(R.id.et_rate);
        if(oldTw!=null){
            binding.etRate.removeTextChangedListener(oldTw);
        }
        binding.etRate.setTag(R.id.et_rate,tw);
        EmpInfo bean=datalist.get(position);
        binding.rbName.setText(bean.getEmpName());
        binding.etRate.setText(bean.getRate());
        // The new watcher is attached only after setText, so binding never writes a rate back
        // itself; if the field is not focused now, the focus listener attaches it later.
        if(binding.etRate.hasFocus()){
            binding.etRate.addTextChangedListener(tw);
        }
        // The divider shows under checked rows but is hidden when the next row is also checked, so
        // only the last checked row, where the checked block ends, shows it; the last list row has
        // no next row to test.
        if(bean.isChecked()){
            binding.rbName.setChecked(true);
            binding.diliver.setVisibility(View.VISIBLE);
        }else{
            binding.rbName.setChecked(false);
            binding.diliver.setVisibility(View.GONE);
        }
        if(position<getItemCount()-1&&datalist.get(position+1).isChecked()){
            binding.diliver.setVisibility(View.GONE);
        }
        binding.rbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cks[0] is the checked count; with checked items at the front, index cks[0]-1 is
                // the last checked slot and cks[0] the first unchecked one.
                int[] cks=sizeCk();
                if(datalist.get(position).isChecked()){
                    // Evaluated before the item changes, so it tests whether the current rates are
                    // still the default split; if so the remaining cks[0]-1 sellers are re-split,
                    // e.g. 34/33/33 becomes 50/50, and unchecking the only seller calls
                    // setRate(0), which changes nothing.
                    boolean candi=canDivide(cks[0]);
                    datalist.get(position).setChecked(false);
                    datalist.get(position).setRate("0");
                    UiUtils.showShortToast(context,"已取消-"+bean.getEmpName());
                    EmpInfo info=datalist.get(position);
                    datalist.remove(position);
                    datalist.add(cks[0]-1,info);
                    if(candi){
                        setRate(cks[0]-1);
                    }
                }else{
                    // At ten checked the tap is refused; notifyDataSetChanged rebinds the row so
                    // the radio button the tap just checked shows unchecked again.
                    if(cks[0]>=10){
                        UiUtils.showShortToast(context,"最多10个销售人员");
                        notifyDataSetChanged();
                        return;
                    }
                    datalist.get(position).setChecked(true);
                    UiUtils.showShortToast(context,"已选择-"+bean.getEmpName());
                    EmpInfo info=datalist.get(position);
                    datalist.remove(position);
                    datalist.add(cks[0],info);
                    // canDivide reads the first cks[0] items, the sellers checked before this tap;
                    // with none it returns true and setRate(1) gives the new seller 100, otherwise
                    // a default split gains one seller, e.g. 50/50 becomes 34/33/33.
                    if(canDivide(cks[0])){
                        setRate(cks[0]+1);
                    }
                }
                notifyDataSetChanged();
            }
        });
        binding.etRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus detaches the watcher and hides the soft keyboard.
                if(hasFocus){
                    binding.etRate.addTextChangedListener(tw);
                }else{
                    binding.etRate.removeTextChangedListener(tw);
                    InputMethodManager imm= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm. hideSoftInputFromWindow(binding.etRate.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Returns the checked count in [0] and the unchecked count in [1].
     */
    private int[] sizeCk(){
        int[] c=new int[2];
        for(EmpInfo info:datalist){
            if(info.isChecked()){
                c[0]++;
            }else{
                c[1]++;
            }
        }
        return c;
    }

    /**
     * True when the first size items hold exactly the default split for size sellers, parsed with
     * parseIntSafe; size 0 checks nothing and returns true, and size must not exceed 10 to index
     * dddivier.
     */
    private boolean canDivide(int size){
        for(int i=0;i<size;i++){
            int rt= NumberUtils.parseIntSafe(datalist.get(i).getRate());
            if(i==0){
                int v=100-dddivier[size-1]*(size-1);
                if(v!=rt){
                    return false;
                }
            }else{
                if(dddivier[size-1]!=rt){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Writes the default split into the first size items; size 0 leaves the list untouched.
     */
    private void setRate(int size){
        if(size>0){
            datalist.get(0).setRate((100-dddivier[size-1]*(size-1))+"");
            for(int i=1;i<size;i++){
                datalist.get(i).setRate(dddivier[size-1]+"");
            }
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(datalist)?0:datalist.size();
    }
}
