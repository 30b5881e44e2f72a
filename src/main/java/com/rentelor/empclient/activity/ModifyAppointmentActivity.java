/*
 * Edits or deletes one existing appointment. initData decodes the appointment and its original
 * date and time from the intent, then cuts the slot grid to the employee's working hours.
 * bindDataToView wires the clicks and calls loadTimeData, which resets every slot and fetches the
 * day's appointments and then the leave list to mark slots. On each slot, type "-1" ignores taps,
 * "0" can be picked, "1" comes from leave, and "2" is booked or picked. Saving compares the inputs
 * with the values captured at start; saving or deleting refreshes the appointments tab and closes
 * the screen.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.adapter.TimeSetAdapter;
import com.rentelor.empclient.bean.AppointmentListBean;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.ModifyAppointmentBean;
import com.rentelor.empclient.bean.ProjectType;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.ReserveTime;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.dialog.SingleSelectionDialog;
import com.rentelor.empclient.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModifyAppointmentActivity extends BaseActivity {

    @Bind(R.id.date_show) TextView dateShow;
    @Bind(R.id.time_list) NoScrollGridView timeList;
    @Bind(R.id.user_phone) EditText userPhoneEd;
    @Bind(R.id.user_name) EditText userNameEd;
    @Bind(R.id.type_text) TextView typeText;
    @Bind(R.id.servers_type) LinearLayout serversType;
    @Bind(R.id.save) TextView save;
    @Bind(R.id.prev_date_btn) ImageButton prevDateBtn;
    @Bind(R.id.next_date_btn) ImageButton nextDateBtn;
    /**
     * Appointment being edited, decoded from the "reserveData" extra; the reserve id of its first
     * project type is what save and delete send.
     */
    private Reserve postData;
    /**
     * One entry per grid slot, in the same order as the trimmed time list; entries are changed in
     * place, followed by notifyDataSetChanged on the adapter built over this list.
     */
    private List<AppointmentTimeSet> timeSets;
    private TimeSetAdapter timeSetAdapter;
    private Date selectDate;
    /**
     * Text of the picked cell, read only for the log line in deleteAppointment.
     */
    private String selectTime;
    private SingleSelectionDialog singleSelectionDialog;
    /**
     * Service type names, fetched from the server the first time they are needed; dialog positions
     * index into this list.
     */
    private List<String> types;
    /**
     * Hourly grid, used when the configured appointment interval is "60".
     */
    private final String[] allDates = {"9:00", "10:00", "11:00", "12:00",
            "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00",
            "21:00", "22:00", "23:00"}; //格式是"HH:mm" 例如 9:00

    /**
     * Half-hour grid, used for any other interval value.
     */
    private final String[] allHalfDates = {"9:00", "9:30", "10:00", "10:30", "11:00", "11:30", "12:00",
            "12:30", "13:00", "13:30", "14:00",
            "14:30", "15:00", "15:30", "16:00",
            "16:30", "17:00", "17:30", "18:00",
            "18:30", "19:00", "19:30", "20:00",
            "20:30", "21:00", "21:30", "22:00", "22:30", "23:00"}; //格式是"HH:mm" 例如 9:00

    private List<String> dateTimeFormat;  //根据时间间隔生成的时间转换成string格式
    private List<Date> dates; //根据时间间隔生成的时间
    private RefreshListener pullRefreshCallBack;
    /**
     * Values the form started with; isModified compares the current inputs against these.
     */
    private String startUserName;
    private String startUserPhone;
    private String startType;

    /**
     * Current form values, refreshed by getInputData before each comparison or request.
     */
    private String userName;
    private String userPhone;
    private String type;
    /**
     * Index into timeSets of the picked slot, or -1 for none. A tap, or updateWorkedSet finding
     * the original slot, sets it; a change of day resets it.
     */
    private int choosePosition=-1;
    /**
     * Index of the original appointment's slot, recorded only the first time updateWorkedSet finds
     * it.
     */
    private int startPosition=-1;

    /**
     * Original date and time of the appointment. It keeps that value because selectDate is only
     * ever reassigned, never changed in place.
     */
    private Date startChooseDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_appointment);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("修改预约");
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        setRightButtonIcon(R.mipmap.nav_delete, 0);
        // The start values captured here are the baseline for isModified.
        if (postData != null) {
            userNameEd.setText(postData.getUserRealName());
            userPhoneEd.setText(postData.getUserMobile());
            typeText.setText(postData.getTagsName());
            startUserName = postData.getUserRealName();
            startUserPhone = postData.getUserMobile();
            startType = postData.getTagsName();
            userName = startUserName;
            userPhone = startUserPhone;
            type = startType;
        }
        // Built over types, so initData must already have created that list.
        singleSelectionDialog = new SingleSelectionDialog(context, R.layout.single_selection_list_dialog, R.style.pop_dialog, types);
        // Fetches the types in advance without opening the dialog.
        loadTypeData(false);
    }

    /**
     * Fetches the types when the list is empty; otherwise it opens the dialog right away if asked.
     */
    private void loadTypeData(boolean isShow) {
        if (ListUtils.isEmpty(types)) {
            getTypeAndShow(isShow);
        } else {
            if (isShow) {
                singleSelectionDialog.show();
            }
        }
    }

    private void getTypeAndShow(final boolean isShow) {
        if (!NetworkUtils.isConnected(context)) {
            netError();
        } else {
            showDialog();
            // Emptying the list before the request keeps a repeated fetch from adding each name
            // twice.
            types.clear();
            ApiClient.getServiceTypes(new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    printfSuccessData("获取服务类型", s);
                    ApiClient.parseResponse("获取服务类型", s, new TypeToken<BaseResponse<List<Tag>>>() {
                    }.getType(), new ResultCallback<List<Tag>>() {
                        @Override
                        public void success(String tag, List<Tag> data) {
                            // Names are appended in server order, and the type dialog's positions
                            // map straight onto them.
                            for (Tag t : data) {
                                types.add(t.getName());
                            }
                            if (isShow) {
                                singleSelectionDialog.show();
                            }
                        }

                        @Override
                        public void failed(String tag, int code, String msg) {
                            otherError(tag, code, msg);
                            showToast("获取服务类型失败!");
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    serverError(volleyError, "获取服务类型");
                }
            }, httpTag);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The appointments tab (page 1 of MainActivity), looked up once. MainActivity must be on the
        // stack; both save and delete call it on success.
        pullRefreshCallBack = (RefreshListener) ((MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class)).mFragments.get(1);
        timeSets = new ArrayList<>();
        types = new ArrayList<>();
        dates = new ArrayList<>();
        dateTimeFormat = new ArrayList<>();
        timeSetAdapter = new TimeSetAdapter(this, R.layout.time_item, timeSets);
        // The "data" bundle carries "dateTime" as "yyyy-MM-dd HH:mm" and "reserveData" as the
        // appointment's JSON.
        Bundle bundle = getIntent().getBundleExtra("data");
        String dateTime = bundle.getString("dateTime");
        String reserveData = bundle.getString("reserveData");
        postData = (Reserve) GsonUtils.fromJsonType(reserveData, new TypeToken<Reserve>() {
        }.getType());
        selectDate = DateUtils.parse2(dateTime, "yyyy-MM-dd HH:mm");
        startChooseDate=selectDate;
        // Any interval other than "60" falls through to the half-hour grid.
        if (AppGlobalData.userInfoData.appointmentInterval.equals("60")) {
            dateTimeFormat = Arrays.asList(allDates);
        } else {
            dateTimeFormat = Arrays.asList(allHalfDates);
        }

        // Runs once, after the grid and the lists exist; it appends to timeSets without clearing
        // it.
        setTimeShow();
    }

    /**
     * Finds the grid indexes of the working start and end times. An exact match always wins, even
     * over an earlier index. Failing that, the first index with a positive difference is used, and
     * for the end on the hourly grid it moves back one. Example: hourly grid, start 10:00 and end
     * 18:00 give indexes 1 and 9, so the grid keeps 10:00 to 18:00, nine slots.
     */
    private void setTimeShow() {
        int HHHappear = -1;
        int HHmmHappear = -1;
        for (int i = 0; i < dateTimeFormat.size(); i++) {
            Date date = DateUtils.parse2(dateTimeFormat.get(i), "HH:mm");
            if (DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.startTime, date) == 0) {
                HHHappear = i;
            }
            if (HHHappear == -1) {
                if (DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.startTime, date) > 0) {
                    HHHappear = i;
                }
            }

            if (DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.endTime, date) == 0) {
                HHmmHappear = i;
            }
            if (HHmmHappear == -1) {
                if (DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.endTime, date) > 0) {
                    if (AppGlobalData.userInfoData.appointmentInterval.equals("60")) {
                        HHmmHappear = i - 1;  //如果是整点的话，要往前挪一位
                    } else {
                        HHmmHappear = i;
                    }
                }
            }
        }
        // The end index is inclusive, hence the +1; both indexes must have been found for subList
        // to accept them.
        dateTimeFormat = dateTimeFormat.subList(HHHappear, HHmmHappear + 1);

        dates.clear();
        for (String str : dateTimeFormat) {
            Date date = DateUtils.parse2(str, "HH:mm");
            dates.add(date);
        }
        for (Date item : dates) {
            // Every slot starts as "-1" and not blocked, and stays so until the server data marks
            // it.
            timeSets.add(new AppointmentTimeSet(item, "-1", false));
        }
    }

    /**
     * Adds the weekday to the formatted date; getDayOfWeek values 1 to 7 map to Sunday through
     * Saturday.
     */
    public void showDate() {
        String result = DateUtils.format3(selectDate, "yyyy 年 MM 月 dd 日");
        switch (DateUtils.getDayOfWeek(selectDate)) {
            case 1:
                result += " 星期天";
                break;
            case 2:
                result += " 星期一";
                break;
            case 3:
                result += " 星期二";
                break;
            case 4:
                result += " 星期三";
                break;
            case 5:
                result += " 星期四";
                break;
            case 6:
                result += " 星期五";
                break;
            case 7:
                result += " 星期六";
                break;
        }
        dateShow.setText(result);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        serversType.setOnClickListener(this);
        typeText.setOnClickListener(this);

        timeList.setAdapter(timeSetAdapter);
        timeList.setSelected(true);

        dateShow.setOnClickListener(this);
        nextDateBtn.setOnClickListener(this);
        prevDateBtn.setOnClickListener(this);

        save.setOnClickListener(this);

        // Picking a type only changes the label; getInputData reads it back from there later.
        singleSelectionDialog.setItemOnClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                typeText.setText(types.get(i));
                singleSelectionDialog.dismiss();
            }
        });
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Slots still at "-1" ignore taps, so nothing happens before the server data
                // arrives.
                if (!"-1".equals(timeSets.get(position).getType())) {
                    // isSelected marks slots blocked by leave or by another booking.
                    if (timeSets.get(position).isSelected() == true) {
                        showToast("该天已经有安排了!");
                    } else if (DateUtils.daysBetween(new Date(),selectDate)==0&&!DateUtils.isAfterTimeOfDay(new Date(), timeSets.get(position).getTime())) {
                        showToast("不能设置之前的时间!");
                    } else {
                        // Turns any earlier pick on an unblocked slot back to "0" and repaints
                        // every active cell in the default style. The child index is used as the
                        // timeSets index.
                        ViewGroup viewGroup = (ViewGroup) view.getParent();
                        for (int index = 0; index < viewGroup.getChildCount(); index++) {
                            if (!"-1".equals(timeSets.get(index).getType())) {
                                if (!timeSets.get(index).isSelected()) {
                                    timeSets.get(index).setType("0");
                                }
                                viewGroup.getChildAt(index).setBackgroundResource(R.drawable.date_show_bg);
                                ((TextView) ButterKnife.findById(viewGroup.getChildAt(index), R.id.time_show)).setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
                            }
                        }

                        // After the reset, the tapped slot is "0", so it becomes the one picked
                        // slot, "2", shown in blue.
                        if (timeSets.get(position).getType().equals("0")) {
                            ((TextView) ButterKnife.findById(view, R.id.time_show)).setTextColor(ContextCompat.getColor(context, R.color.white));
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.blue));
                            timeSets.get(position).setType("2");
                        }

                        choosePosition = position;
                    }
                    timeSetAdapter.notifyDataSetChanged();
                }
            }
        });

        // The date label is set before the slot states are loaded for that same day.
        showDate();
        loadTimeData();
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        getInputData();
        if (isModified()) {
            popSaveDialog();
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key triggers this once, not on every repeat.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            clickLeftButtonMenu();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void popSaveDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("还没有保存,确定退出吗?");
        b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
        b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideDialog();
            }
        });
        b.create().show();
    }

    private void showNoModifyRemind() {
        showToast("没有做任何修改操作!");
    }

    /**
     * Text changes count first. With no slot picked, the appointment counts as unchanged.
     * Otherwise it counts as changed when the slot index or the day differs from the original.
     * Example: moving to the next day clears the pick, so only picking a slot there makes this
     * true.
     */
    private boolean isModified() {
        if (!userName.equals(startUserName) ||
                !userPhone.equals(startUserPhone) ||
                !type.equals(startType)) {
            return true;
        }else if(choosePosition== -1){
            return false;
        }else if(startPosition!=choosePosition||DateUtils.daysBetween(selectDate,startChooseDate)!=0){
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Order matters: read the inputs, validate, then send only when something actually
            // changed.
            case R.id.save:
                getInputData();
                if (canSubmit()) {
                    if (isModified()) {
                        modifyAppointment();
                    }else {
                        showNoModifyRemind();
                    }
                }
                break;
            case R.id.prev_date_btn:
                choosePrevDate();
                break;
            case R.id.date_show:
                // The chosen date comes back through showDateResult.
                showDateDialog(DateUtils.formatDate(selectDate));
                break;
            case R.id.next_date_btn:
                chooseNextDate();
                break;
            // Opening the type picker fetches the types first when none are loaded.
            case R.id.type_text:
                loadTypeData(true);
                break;
            default:
                break;
        }
    }

    private void chooseNextDate() {
        Date date = DateUtils.addDays(selectDate, 1);
        changeSelectDate(date);
    }

    private void choosePrevDate() {
        Date d = DateUtils.addDays(selectDate, -1);
        changeSelectDate(d);
    }

    /**
     * Accepts days from today up to 30 days ahead. A day 31 days ahead or any day before today
     * only shows a toast. Accepting clears the pick and reloads the slots.
     */
    private void changeSelectDate(Date d) {
        if (DateUtils.daysBetween(new Date(), d) > 30) {
            showToast("超过一个月了!");
        } else if (DateUtils.daysBetween(new Date(), d) < 0) {
            showToast("不能修改今天之前的日期!");
        } else {
            choosePosition = -1;
            selectDate = d;
            showDate();
            loadTimeData();
        }
    }

    /**
     * 修改预约
     */
    private void modifyAppointment() {
        if (!NetworkUtils.isConnected(context)) {
            netError();
        } else {
            // Needs a first project type with a non-blank reserve id, which becomes the id of the
            // changed appointment.
            if (postData != null&&!ListUtils.isEmpty(postData.getProjectTypes())&&postData.getProjectTypes().get(0)!=null&&!ListUtils.isBlank(((ProjectType) postData.getProjectTypes().get(0)).getReserveId())) {
                showDialog();
                // Combines the day of selectDate with the hour and minute of the picked slot and
                // zeroes the seconds, so day D with slot 14:30 is sent as D 14:30:00.
                Calendar c1 = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                c1.setTime(selectDate);
                c2.setTime(timeSets.get(choosePosition).getTime());
                c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                c1.set(Calendar.SECOND, 0);
                c1.set(Calendar.MILLISECOND, 0);
                Date time = c1.getTime();

                ModifyAppointmentBean modifyAppointmentBean=new ModifyAppointmentBean();
                // The request carries a single tag holding the chosen type name.
                List<Tag> tags=new ArrayList<Tag>();
                Tag tag=new Tag();
                tag.setTagName(type);
                tags.add(tag);
                modifyAppointmentBean.setTags(tags);
                modifyAppointmentBean.setUserRealName(userName);
                modifyAppointmentBean.setUserMobile(userPhone);
                // The employee, company and customer ids come from the logged-in user's global
                // data.
                modifyAppointmentBean.setEmpId(AppGlobalData.userInfoData.userId);
                modifyAppointmentBean.setCompId(AppGlobalData.userInfoData.compId);
                modifyAppointmentBean.setCustId(AppGlobalData.userInfoData.custId);
                modifyAppointmentBean.setId(((ProjectType) postData.getProjectTypes().get(0)).getReserveId());
                modifyAppointmentBean.setReserveDate(DateUtils.format3(time,"yyyy-MM-dd HH:mm:ss"));


                ApiClient.modifyAppointment(modifyAppointmentBean, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String result) {
                                printfSuccessData("修改预约", result);
                                ApiClient.parseResponse("修改预约", result, new TypeToken<BaseResponse<Object>>() {
                                }.getType(), new ResultCallback<Object>() {
                                    @Override
                                    public void success(String msg, Object obj) {
                                        hideDialog();
                                        showToast("修改预约成功!");
                                        // Makes the appointments tab reload before this screen
                                        // closes.
                                        pullRefreshCallBack.setRefreshing();
                                        finish();
                                    }

                                    @Override
                                    public void failed(String msg, int errorCode, String description) {
                                        otherError(msg, errorCode, description);
                                    }
                                });
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                serverError(volleyError, "修改预约");
                            }
                        }, httpTag
                );
            } else {
                showToast("预约数据异常");
            }
        }
    }

    private void getInputData() {
        userName = userNameEd.getText().toString();
        userPhone = userPhoneEd.getText().toString();
        type = typeText.getText().toString();
        if(choosePosition!=-1){
            // Reads the label of the grid child at the picked index.
            selectTime = ((TextView) timeList.getChildAt(choosePosition).findViewById(R.id.time_show)).getText().toString();
        }
    }

    /**
     * Stops at the first failed check, in this order: slot, empty phone, phone format, name, type;
     * that check's message is shown.
     */
    private boolean canSubmit() {
        boolean result = false;
        if (choosePosition== -1) {
            showToast("还没有选择预约时间");
        } else if (TextUtils.isEmpty(userPhoneEd.getText().toString().trim())) {
            showToast("联系号码不能为空");
        } else if (!ListUtils.isValidPhone(userPhoneEd.getText().toString())) {
            showToast("手机号错误");
        } else if (TextUtils.isEmpty(userNameEd.getText().toString().trim())) {
            showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(typeText.getText().toString().trim())) {
            showToast("你还没有选择服务类型");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void showDateResult(String date) {
        // An empty result, such as a cancelled picker, leaves the day unchanged.
        if (!TextUtils.isEmpty(date)) {
            changeSelectDate(DateUtils.parse2(date, "yyyy-MM-dd"));
        }
    }

    /**
     * Resets every slot to "-1" and unblocked before the server data is applied again. On the
     * original day, the original slot is set to "2" in advance. The cells are repainted as well,
     * because the tap handler colours views directly.
     */
    private void loadTimeData() {
        if (!ListUtils.isEmpty(timeSets)) {
            for (AppointmentTimeSet item : timeSets) {
                item.setType("-1");
                item.setIsSelected(false);
                // Compared by day and by "HH:mm" only, so seconds in the original time are
                // ignored.
                if(DateUtils.daysBetween(selectDate,startChooseDate)==0&&DateUtils.format3(item.getTime(),"HH:mm").equals(DateUtils.format3(startChooseDate,"HH:mm"))){
                    item.setType("2");
                }
            }
        }
        for (int i = 0; i < timeList.getChildCount(); i++) {
            View view = timeList.getChildAt(i);
            view.setBackgroundResource(R.drawable.date_show_bg);
            ((TextView) ButterKnife.findById(view, R.id.time_show)).setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
        }
        timeSetAdapter.notifyDataSetChanged();
        // Loads the day's appointments, which on success goes on to load the leave list.
        getAppointmentList(DateUtils.formatDate(selectDate));
    }

    /**
     * Runs only after the appointment list has loaded, and closes the loading dialog that
     * getAppointmentList opened. The leave times arrive as epoch milliseconds.
     */
    public void getPaidLeaveList(final String date) {
        if (!NetworkUtils.isConnected(context)) {
            netError();
        } else {
            ApiClient.getLeaveList(date, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String result) {
                            hideDialog();
                            ApiClient.parseResponse("获取调休列表接口", result, new TypeToken<BaseResponse<List<Long>>>() {
                            }.getType(), new ResultCallback<List<Long>>() {
                                @Override
                                public void success(String tag, List<Long> data) {
                                    printfSuccessData(tag, data);
                                    // Applied after the booking marks, so a slot that is both
                                    // booked and on leave ends up as "1".
                                    updateRestSet(data);
                                    timeSetAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void failed(String tag, int code, String msg) {
                                    otherError(tag, code, msg);
                                    timeSetAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            serverError(volleyError, "获取调休列表接口");
                            timeSetAdapter.notifyDataSetChanged();
                        }
                    },
                    httpTag
            );
        }
    }

    /**
     * Uses only the reserve times of the first returned entry. Each time is moved onto the shown
     * day, and only times between that day's working start and end are kept. Status "1" goes to
     * the booked list and "0" to the open list; other statuses are dropped. Example: with hours
     * 9:00 to 18:00, a 20:00 reserve time is ignored.
     */
    public void getAppointmentList(final String date) {
        if (!NetworkUtils.isConnected(context)) {
            netError();
        } else {
            showDialog();
            ApiClient.getAppointments(date, new Response.Listener<String>() {
                @Override
                public void onResponse(String result) {
                    printfSuccessData("获取预约列表接口", result);
                    ApiClient.parseResponse("获取预约列表接口", result, new TypeToken<BaseResponse<List<AppointmentListBean>>>() {
                    }.getType(), new ResultCallback<List<AppointmentListBean>>() {
                        @Override
                        public void success(String tag, List<AppointmentListBean> data) {
                            printfSuccessData(tag, data);
                            List<Date> workSetList = new ArrayList<>();
                            List<Date> workedSetList = new ArrayList<>();
                            for (ReserveTime item : data.get(0).getReserveTimes()) {
                                Calendar c1 = Calendar.getInstance();
                                Calendar c2 = Calendar.getInstance();
                                c1.setTime(selectDate);
                                c2.setTime(AppGlobalData.userInfoData.startTime);
                                c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                                c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                                Date start = c1.getTime();

                                c2.setTime(AppGlobalData.userInfoData.endTime);
                                c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                                c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                                Date end = c1.getTime();

                                c2.setTime(new Date(item.getTime()));
                                c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
                                c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
                                Date schedule = c1.getTime();

                                if (DateUtils.isBetween(start, end, schedule)) {
                                    if (item.getStatus().equals("1")) {
                                        workedSetList.add(schedule);
                                    } else if (item.getStatus().equals("0")) {
                                        workSetList.add(schedule);
                                    }
                                }
                            }
                            // Open slots are marked first, so a time in both lists ends up booked.
                            updateWorkSet(workSetList);
                            updateWorkedSet(workedSetList);

                            getPaidLeaveList(date);
                        }

                        @Override
                        public void failed(String tag, int code, String msg) {
                            otherError(tag, code, msg);
                            timeSetAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    serverError(volleyError, "获取预约列表接口");
                    timeSetAdapter.notifyDataSetChanged();
                }
            }, httpTag);
        }
    }

    /**
     * Matches on "HH:mm" only; the day of each leave timestamp is ignored. Matching slots become
     * "1" and blocked.
     */
    private void updateRestSet(List<Long> data) {
        List<Date> list = new ArrayList<>();
        for (Long item : data) {
            list.add(new Date(item));
        }
        for (Date item : list) {
            String dateString = DateUtils.format3(item, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                if (dateString.equals(DateUtils.format3(timeSet.getTime(), "HH:mm"))) {
                    timeSet.setType("1");
                    timeSet.setIsSelected(true);
                }
            }
        }
    }

    /**
     * Marks booked slots "2" and blocked, except the original appointment's own slot on its
     * original day. That slot stays tappable and becomes the current pick, so returning to the
     * original day picks it again.
     */
    private void updateWorkedSet(List<Date> data) {
        for (Date item : data) {
            String dateString = DateUtils.format3(item, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                if (dateString.equals(DateUtils.format3(timeSet.getTime(), "HH:mm"))) {
                    timeSet.setType("2");
                    timeSet.setIsSelected(true);
                    if(DateUtils.daysBetween(selectDate,startChooseDate)==0&&DateUtils.format3(timeSet.getTime(),"HH:mm").equals(DateUtils.format3(startChooseDate,"HH:mm"))){
                        timeSet.setIsSelected(false);
                        choosePosition=timeSets.indexOf(timeSet);
                        // Recorded only once, so later reloads never move the baseline.
                        if(startPosition==-1){
                            startPosition=choosePosition;
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks open slots "0" so they can be tapped; isSelected keeps the false set by loadTimeData.
     */
    private void updateWorkSet(List<Date> data) {
        for (Date item : data) {
            String dateString = DateUtils.format3(item, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                if (dateString.equals(DateUtils.format3(timeSet.getTime(), "HH:mm"))) {
                    timeSet.setType("0");
                }
            }
        }
    }

    @Override
    public void clickRightButtonMenu() {
        super.clickRightButtonMenu();
        popDeleteDialog();
    }

    private void popDeleteDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setMessage("确定删除这项预约?");
        b.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAppointment();
            }
        });
        b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideDialog();
            }
        });
        b.create().show();
    }

    /**
     * Uses the same reserve id check as saving. Any successful response closes the screen without
     * its body being parsed.
     */
    private void deleteAppointment() {
        LogUtils.logError("选择的时间段是:"+selectTime);
        if (!NetworkUtils.isConnected(context)) {
            netError();
        } else {
            if (postData != null&&!ListUtils.isEmpty(postData.getProjectTypes())&&postData.getProjectTypes().get(0)!=null&&!ListUtils.isBlank(((ProjectType) postData.getProjectTypes().get(0)).getReserveId())) {
                showDialog();
                ApiClient.deleteReserve(((ProjectType) postData.getProjectTypes().get(0)).getReserveId(), new Response.Listener<String>() {
                            @Override
                            public void onResponse(String result) {
                                printfSuccessData("删除预约", result);
                                hideDialog();
                                showToast("删除预约成功!");
                                pullRefreshCallBack.setRefreshing();
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                serverError(volleyError, "删除预约");
                            }
                        }, httpTag
                );
            } else {
                showToast("预约数据异常");
            }
        }
    }
}
