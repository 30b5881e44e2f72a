/*
 * Shows the service projects in a dialog list, one row per ServiceInfo, with its project name and
 * a four-column grid of its employees fed by a new TodayServiceItemEmpAdapter. A row is
 * highlighted when any of its employees has the current user's id. The layout's original
 * background is captured once in onCreateViewHolder and restored on every bind, so a recycled row
 * drops an earlier highlight.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.TodayServiceDialogItemBinding;
import com.rentelor.empclient.adapter.base.BindingViewHolder;
import com.rentelor.empclient.bean.ServiceEmp;
import com.rentelor.empclient.bean.ServiceInfo;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;

import java.util.List;

public class TodayServiceItemAdapter extends RecyclerView.Adapter<BindingViewHolder> {


    private List<ServiceInfo> data;
    private Drawable.ConstantState defaultBg;
    Context context;
    LayoutInflater inflater;

    public TodayServiceItemAdapter(Context context, List<ServiceInfo> list) {
        this.context = context;
        this.data = list;
        inflater = LayoutInflater.from(context);
    }

    public List<ServiceInfo> getData() {
        return data;
    }

    public void clear() {
        // After clear the list is null, so only setData can load rows again; addData needs an
        // existing list.
        data = null;
        notifyDataSetChanged();
    }

    public void setData(List<ServiceInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<ServiceInfo> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts zero when ListUtils.isEmpty reports the list as empty, so a cleared adapter shows
        // no rows.
        return ListUtils.isEmpty(data) ? 0 : data.size();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TodayServiceDialogItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.today_service_dialog_item, parent, false);
        // Only the first inflated row that has a background supplies the shared ConstantState;
        // later rows reuse it.
        if (defaultBg == null && binding.llBg.getBackground() != null) {
            defaultBg = binding.llBg.getBackground().getConstantState();
        }
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final TodayServiceDialogItemBinding binding = (TodayServiceDialogItemBinding) holder.binding;
        final ServiceInfo serviceInfo = data.get(position);
        // A new drawable is made from the constant state for each row, so rows don't share one
        // drawable instance.
        binding.llBg.setBackgroundDrawable(defaultBg == null ? null : defaultBg.newDrawable());
        if (serviceInfo != null) {

            binding.tvPname.setText(serviceInfo.getProjectName());

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            binding.rvEmp.setHasFixedSize(true);
            binding.rvEmp.setLayoutManager(gridLayoutManager);

            TodayServiceItemEmpAdapter adapter = new TodayServiceItemEmpAdapter(context);
            binding.rvEmp.setAdapter(adapter);

            List<ServiceEmp> empList = serviceInfo.getServiceEmps();
            if (!ListUtils.isEmpty(empList)) {
                adapter.setData(empList);
                // Any matching employee sets the highlight; later matches just set it again.
                for (ServiceEmp emp : empList) {

                    if (emp.getEmpId().equals(AppGlobalData.userInfoData.userId)) {
                        binding.llBg.setBackgroundResource( R.drawable.common_round_bg_skyblue);
                    }
                }
            }
        }

    }
}
