/*
 * Lists staff in a RecyclerView, lets the user pick at most one, highlights the picked row and
 * reports each change to a SelectChangeListener. Selection lives in two fields. selectPos is the
 * highlighted position, and selectempid is an employee id that takes selectPos when its row is
 * bound. setChooseEmp preselects by id, a row click toggles by position and clears the id, and
 * addData and clear reset the position.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.EmpInfo;
import com.rentelor.empclient.callback.SelectChangeListener;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff consulting Service adapter
 *
 */
public class ServicePeopleAdapter extends RecyclerView.Adapter<ServicePeopleAdapter.ViewHolder> {

    /**
     * 包装数据
     */
    private List<EmpInfo> data;

    private Context context;
    /**
     * 每一项的布局文件
     */
    private int resourcesId;

    private SelectChangeListener changeListener;

    /**
     * Employee id to preselect; while it is not empty, binding the row with this id sets selectPos
     * to that row.
     */
    String selectempid;
    /**
     * 选中的pos
     */
    int selectPos = -1;

    public ServicePeopleAdapter(Context context, int resourceId) {
        this.resourcesId = resourceId;
        this.data = new ArrayList<EmpInfo>();
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(resourcesId, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final EmpInfo empInfo = data.get(position);
        holder.staffNameTv.setText(empInfo.getEmpName());
        holder.staffId.setText(empInfo.getEmpId());
        // 有员工被选中
        if (!ListUtils.isEmpty(selectempid) && empInfo.getEmpId().equals(selectempid)) {
            // The id match overrides an earlier selectPos, so a row highlighted by id keeps its
            // highlight until a click clears selectempid.
            selectPos = position;
        }
        // 选中的员工
        if (selectPos == position) {
            // 显示，修改widget样式
            showPeople(holder);
        } else {
            dismissPeople(holder);
        }

        // Clicks change nothing while no listener is set. Example: selectPos is 3 and row 3 is
        // clicked, so isSelecting is true, selectPos becomes -1 and the listener gets (3, false).
        // Clicking row 5 instead gives selectPos 5 and (5, true).
        holder.selectClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    boolean isSelecting = selectPos == position ? true : false;
                    if (isSelecting) {
                        // 选中，则取消
                        selectPos = -1;
                    } else {
                        // 没选中，则选定
                        selectPos = position;
                    }
                    // 使用的是选中的员工id，这个会和下面的selectpos的判断相当于并集
                    selectempid = "";
                    // Rebinding every row removes the old highlight and draws the new one.
                    notifyDataSetChanged();
                    changeListener.onSelectChange(position, isSelecting ? false : true);
                }
            }
        });
    }

    private void dismissPeople(ViewHolder holder) {
        holder.selectClickLayout.setBackgroundResource(R.drawable.radio_white_bg_sys_border);
        holder.staffId.setTextColor(ContextCompat.getColor(context, R.color.dimgrey));
        holder.staffNameTv.setTextColor(ContextCompat.getColor(context, R.color.dimgrey));
    }

    private void showPeople(ViewHolder holder) {
        holder.selectClickLayout.setBackgroundResource(R.drawable.common_round_bg_white_border_sys);
        holder.staffId.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
        holder.staffNameTv.setTextColor(ContextCompat.getColor(context, R.color.system_bg));
    }

    @Override
    public int getItemCount() {
        return data == null || data.size() == 0 ? 0 : data.size();
    }

    public void addData(List<EmpInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        // selectempid is not cleared here, so a preselected id can still take its row in the new
        // data.
        selectPos = -1;
        notifyDataSetChanged();
    }

    /**
     * clear data
     */
    public void clear() {
        selectPos = -1;
        this.data.clear();
        notifyDataSetChanged();
    }

    public void addItem(EmpInfo data) {
        this.data.add(data);
        notifyDataSetChanged();
    }

    public void setChangeListener(SelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * view holder
     *
     *
     */
    final static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.staff_name_tv)
        TextView staffNameTv;
        @Bind(R.id.staff_id)
        TextView staffId;
        @Bind(R.id.select_click_layout)
        LinearLayout selectClickLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }



    public List<EmpInfo> getData() {
        return data;
    }

    public void setData(List<EmpInfo> data) {
        // Replaces the list reference without resetting selectPos, unlike addData.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setChooseEmp(String empId) {
        this.selectempid = empId;
        // selectPos is reset so the old row loses its highlight; the row whose id matches empId
        // gets it back when bound.
        selectPos = -1;
        notifyDataSetChanged();
    }
}
