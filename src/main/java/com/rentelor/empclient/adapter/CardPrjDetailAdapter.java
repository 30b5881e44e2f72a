/*
 * Lists selectable projects, each row bound through data binding to a name toggle and, when the
 * project is checked, a detail area that shows one send-info option. Tapping the name flips the
 * project's checked flag. Tapping the send-info row opens a dialog of the project's
 * ProjectSendInfo options, and picking one unchecks the others and marks it. Selection state is
 * kept in the Project and ProjectSendInfo objects themselves, and each change calls
 * notifyDataSetChanged so the rows redraw from that state.
 */
package com.rentelor.empclient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.CardSellSelectPrjDetailItemBinding;
import com.rentelor.empclient.adapter.base.MyBaseViewHolder;
import com.rentelor.empclient.adapter.base.MyCommonAdapter;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectSendInfo;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPrjDetailAdapter extends BaseAdapter {
    private List<Project> datalist;
    private Context context;
    LayoutInflater inflater;
    /**
     * Shared by all rows: it holds the binding that getView handled last, which is the one
     * setSenddesc writes into.
     */
    CardSellSelectPrjDetailItemBinding binding;

    public CardPrjDetailAdapter(Context context, List<Project> datalist) {
        this.datalist = datalist;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Project> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public List<Project> getData() {
        return this.datalist;
    }

    /**
     * When the current list is empty the given list itself is adopted; otherwise its items are
     * appended. An empty argument changes nothing and does not notify.
     */
    public void addData(List<Project> datalist) {
        if (!ListUtils.isEmpty(datalist)) {
            if (ListUtils.isEmpty(this.datalist)) {
                this.datalist = datalist;
            } else {
                this.datalist.addAll(datalist);
            }
            notifyDataSetChanged();
        }
    }

    public void clear() {
        datalist = new ArrayList<Project>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Rows are counted only when ListUtils finds the list non-empty, so an unset list shows no
        // rows.
        return ListUtils.isEmpty(datalist) ? 0 : datalist.size();
    }

    @Override
    public Project getItem(int i) {
        return datalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if (view == null) {
            // The row binding is kept in the view tag so a recycled row reuses it instead of
            // inflating again.
            binding = DataBindingUtil.inflate(inflater, R.layout.card_sell_select_prj_detail_item, viewGroup, false);
            view = binding.getRoot();
            view.setTag(binding);
        } else {
            binding = (CardSellSelectPrjDetailItemBinding) view.getTag();
        }

        // A checked project shows its detail only if it has send-info options; the checked option
        // is shown, or the first option when none is checked.
        if (datalist.get(position).isChecked()) {
            binding.rbName.setChecked(true);

            List<ProjectSendInfo> prjs = datalist.get(position).getProjectSendInfos();
            if (!ListUtils.isEmpty(prjs)) {
                binding.llDetail.setVisibility(View.VISIBLE);
                binding.rlSendinfo.setVisibility(View.VISIBLE);

                boolean hasFind = false;
                for (ProjectSendInfo prjsend : prjs) {
                    if (prjsend.isChecked()) {
                        setSenddesc(prjsend);

                        hasFind = true;
                        break;
                    }
                }

                if (!hasFind) {
                    // setSenddesc also marks this first option checked, so later draws find it in
                    // the loop above.
                    setSenddesc(prjs.get(0));
                }
            } else {
                binding.llDetail.setVisibility(View.GONE);
                binding.rlSendinfo.setVisibility(View.GONE);
            }

        } else {
            binding.rbName.setChecked(false);
            binding.llDetail.setVisibility(View.GONE);
            binding.rlSendinfo.setVisibility(View.GONE);
        }

        // Flips the checked flag of the project at the position captured when this row was bound,
        // then redraws.
        binding.rbName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datalist.get(position).isChecked()) {
                    datalist.get(position).setChecked(false);
                } else {
                    datalist.get(position).setChecked(true);
                }
                notifyDataSetChanged();
            }
        });

        binding.rlSendinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choose(position);
            }
        });

        // Binds the project and the adapter after the branches above, so the layout sees any flags
        // those branches changed.
        binding.setPrj(datalist.get(position));
        binding.setAdapter(this);
        return view;
    }

    /**
     * Marks the option checked, binds it into the current row binding and redraws the list.
     */
    void setSenddesc(ProjectSendInfo prjsend) {
        prjsend.setChecked(true);
        binding.setPsend(prjsend);
        notifyDataSetChanged();
    }

    /**
     * Builds a dialog whose list shows each option as its times, the marker and its send times,
     * with a check icon on the checked option.
     */
    private void choose(final int position) {
        final Dialog dialog = new Dialog(context, R.style.dialog_common);
        View rootView = inflater.inflate(R.layout.card_sell_dialog_choose_sendinfo, null);
        ListView lv_list = (ListView) rootView.findViewById(R.id.lv_list);
        MyCommonAdapter<ProjectSendInfo> adpater = new MyCommonAdapter<ProjectSendInfo>(context, R.layout.card_sell_dialog_choose_sendinfo_item) {
            @Override
            protected void convert(MyBaseViewHolder holder, final ProjectSendInfo item, int i) {

                holder.setText(R.id.tv_name, item.getTimes() + " 赠 " + item.getSendtimes());
                if (item.isChecked()) {
                    holder.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_check).setVisibility(View.GONE);
                }
                holder.setOnClickListener(R.id.rl_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unchecks every option of this project and marks the tapped one again
                        // through setSenddesc, matching options by getIdd(); if none matches, all
                        // of them stay unchecked.
                        for (ProjectSendInfo head : CardPrjDetailAdapter.this.datalist.get(position).getProjectSendInfos()) {
                            head.setChecked(false);

                            if (head.getIdd().equals(item.getIdd())) {
                                setSenddesc(head);
                            }
                        }
                        dialog.dismiss();
                    }
                });
            }
        };
        lv_list.setAdapter(adpater);
        // The dialog lists the project's own ProjectSendInfo objects, so flags set in it appear in
        // the row after the redraw.
        adpater.addAll(datalist.get(position).getProjectSendInfos());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.show();
    }
}
