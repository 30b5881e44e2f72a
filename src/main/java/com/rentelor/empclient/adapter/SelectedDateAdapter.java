/*
 * Shows a dialog with a grid of the time slots in timeSet for the date given as param, plus two
 * buttons that mark slots as rest, and reports the rest times to a RestListModifier. The
 * constructor inflates the layout, binds the views and builds the dialog. A button click changes
 * the type of AppointmentTimeSet entries, rebuilds restList from entries of type "2" and passes
 * the dates map to the callback. restList is the value stored in dates, so every change to it is
 * seen through the map. TimeShowAdapter gets the same timeSet list and this object as its
 * callback.
 */
package com.rentelor.empclient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.callback.RestButtonStatusListener;
import com.rentelor.empclient.callback.RestListModifier;
import com.rentelor.empclient.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面选择日期的 休息时间的 adapter
 *
 */
public class SelectedDateAdapter implements View.OnClickListener, RestButtonStatusListener {
    private View contentView;
    private Dialog chooseImageDialog;
    private int style;
    private TimeShowAdapter timeSetAdapter;

    @Bind(R.id.time_list)
    GridView timeList;
    @Bind(R.id.change)
    TextView change;
    @Bind(R.id.change_all)
    TextView changeAll;

    private Context context;
    private List<AppointmentTimeSet> timeSet;
    /**
     * True means every slot that can still be changed is already of type "2"; upRestButtonStatus
     * recomputes it from scratch.
     */
    private boolean isAllDayRest = true;
    /**
     * Holds a single entry, the constructor's date string mapped to restList.
     */
    private Map<String, List<Date>> dates;
    private List<Date> restList;
    private Date chooseDate;

    private RestListModifier modifyRestListCallBack;

    public SelectedDateAdapter(Context context, int layout, int style, List<AppointmentTimeSet> time, String param) {
        this.style = style;
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layout, null);
        this.timeSet = time;
        restList = new ArrayList<>();
        dates = new HashMap<String, List<Date>>();
        dates.put(param, restList);
        // The day the slots belong to; allDayRest and upRestButtonStatus compare it with today.
        this.chooseDate = DateUtils.parse2(param, "yyyy-MM-dd");
        // Binding must come before initDialog, because bindDateToView uses timeList, change and
        // changeAll.
        ButterKnife.bind(this, contentView);
        initDialog();
    }

    public void initDialog() {
        chooseImageDialog = new Dialog(context, style);
        chooseImageDialog.setContentView(contentView);
        chooseImageDialog.setCanceledOnTouchOutside(true);
        this.timeSetAdapter = new TimeShowAdapter(context, R.layout.time_item, timeSet, chooseDate);
        timeSetAdapter.setUpdateRestBtnStatusCallBak(this);   //更新全天请假按钮
        bindDateToView();
    }

    /**
     * 初始化view控件的绑定
     */
    public void bindDateToView() {
        timeList.setAdapter(timeSetAdapter);
        //绑定调休按钮click
        change.setOnClickListener(this);
        changeAll.setOnClickListener(this);
        // Fills restList from entries already of type "2", so the map holds the current rest times
        // before any click.
        updateRestList();
    }

    public Dialog getChooseImageDialog() {
        return chooseImageDialog;
    }

    public TextView getChangeAll() {
        return changeAll;
    }

    public TextView getChange() {
        return change;
    }

    public GridView getTimeList() {
        return timeList;
    }

    public RestListModifier getModifyRestListCallBack() {
        return modifyRestListCallBack;
    }

    public void setModifyRestListCallBack(RestListModifier modifyRestListCallBack) {
        this.modifyRestListCallBack = modifyRestListCallBack;
    }

    public void notifyDataSetChanged() {
        upRestButtonStatus();
        timeSetAdapter.notifyDataSetChanged();
    }

    public void upRestButtonStatus() {
        // Drops to false at the first slot not of type "2" that allDayRest would change, using the
        // same test. Example: a day other than today with types "2", "0", "-1": the "0" entry sets
        // false, so the label reads 全天调休.
        isAllDayRest = true;
        for (AppointmentTimeSet timeInfo : timeSet) {
            // 只检查可以调休的时间（与 allDayRest 相同的条件）
            if (!timeInfo.getType().equals("2") && !"-1".equals(timeInfo.getType())
                    && (DateUtils.daysBetween(new Date(), chooseDate) != 0 || DateUtils.isAfterTimeOfDay(new Date(), timeInfo.getTime()))) {
                isAllDayRest = false;
            }
        }
        // 全天休息是否设置
        if (isAllDayRest) {
            changeAll.setText("取消调休");
        } else {
            changeAll.setText("全天调休");
        }
    }


    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                updateRestList();
                // The callback must be set with setModifyRestListCallBack first; it is called here
                // without a null check.
                modifyRestListCallBack.modifyRestList(dates);
                break;
            case R.id.change_all:
                // 更改字符串和状态
                String changeAllText = changeAll.getText().toString();
                // The current label picks the action, so the text set by upRestButtonStatus
                // doubles as the all-day state.
                if (changeAllText.equals("全天调休")) {
                    allDayRest();       //更改所有的type
                } else {
                    cancelAllRest();       //更改所有的type
                }
                // restList is rebuilt from the new types either way. Example: on a day other than
                // today, types "2", "0", "-1" become "2", "2", "-1" and two dates are sent. After
                // cancelAllRest no entry is "2", so the list sent is empty.
                updateRestList();
                modifyRestListCallBack.modifyRestList(dates);
                break;
            default:
                break;
        }
    }

    /**
     * 所有位置的状态
     */
    public void updateRestList() {
        //更新restList
        restList.clear();
        for (int i = 0; i < timeSet.size(); i++) {
            if (timeSet.get(i).getType().equals("2")) {
                restList.add(timeSet.get(i).getTime());
            }
        }
    }


    /**
     * 取消全天调休
     */
    public void cancelAllRest() {
        restList.clear();
        //除了type为-1    其他全部为0
        for (AppointmentTimeSet time : timeSet) {
            // Entries of type "-1" are left as they are; every other entry becomes "0".
            if (!"-1".equals(time.getType())) {
                time.setType("0");
                restList.add(time.getTime());
            }
        }
    }

    /**
     * 全天调休
     */
    public void allDayRest() {
        restList.clear();
        for (AppointmentTimeSet timeItem: timeSet) {
            if (!"-1".equals(timeItem.getType())) {
                //如果是今天，那么只能选择大于现在时间的
                if (DateUtils.daysBetween(new Date(), chooseDate) != 0 || (DateUtils.daysBetween(new Date(), chooseDate) == 0 && DateUtils.isAfterTimeOfDay(new Date(), timeItem.getTime()))) {
                    timeItem.setType("2");
                    restList.add(timeItem.getTime());
                }
            }
        }
    }

    /**
     * 根据修的修改date状态list，刷新全天调休按钮
     *
     * @param dates
     */
    @Override
    public void updateRestBtnStatus(List<Boolean> dates) {
        // The list argument is not read; the label is recomputed from timeSet.
        upRestButtonStatus();
    }
}
