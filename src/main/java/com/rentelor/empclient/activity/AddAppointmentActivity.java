/*
 * Lets an employee book an appointment for a chosen day and time slot, then sends it to the
 * server. initData builds the slot grid from a fixed hourly or half-hourly list, trimmed to the
 * user's working hours, and bindDataToView wires the clicks and starts the first load. Each day
 * change goes through changeSelectDate, which re-dates the slots and starts a chained fetch: first
 * appointments mark slots as working or booked, then the leave list marks leave slots, and the
 * adapter redraws. Slot state lives in timeSets as a type code ("-1" not bookable, "0" working,
 * "1" leave, "2" booked or picked) plus an isSelected flag, and choosePosition holds the picked
 * index. Saving validates the form, merges the day with the slot's hour and minute, and posts a
 * Reserve.
 */
package com.rentelor.empclient.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.callback.RefreshListener;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.adapter.TimeSetAdapter;
import com.rentelor.empclient.bean.AppointmentListBean;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.Reserve;
import com.rentelor.empclient.bean.ReserveTime;
import com.rentelor.empclient.bean.Tag;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.NetworkUtils;
import com.rentelor.empclient.util.PreferenceStore;
import com.rentelor.empclient.dialog.SingleSelectionDialog;
import com.rentelor.empclient.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 预约时间的添加
 *
 */
public class AddAppointmentActivity extends BaseActivity {

    @Bind(R.id.tel_phone)
    EditText telPhone;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.choose_type)
    LinearLayout chooseType;
    @Bind(R.id.save)
    TextView addAppointBtn;
    @Bind(R.id.date_show)
    TextView dateShow;
    @Bind(R.id.servers_type)
    TextView serversType;
    /**
     * 可选择的预约时间
     */
    @Bind(R.id.time_list)
    NoScrollGridView timeGridView;
    @Bind(R.id.prev_date_btn)
    ImageButton prevDateBtn;
    @Bind(R.id.next_date_btn)
    ImageButton nextDateBtn;
    @Bind(R.id.iv_date)
    ImageView iv_date;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    /**
     * Lists the names in types; its item click writes the chosen name into serversType.
     */
    private SingleSelectionDialog singleSelectionDialog;
    /**
     * 选择的预约时间
     */
    private String selectTime;
    /**
     * Set only by getInputData when save is pressed; isModified reads them.
     */
    private String userPhone, userName, type;

    /**
     * The fragment at index 1 of MainActivity, told to refresh after a successful save; it is null
     * when that lookup fails.
     */
    private RefreshListener refreshListener;
    /**
     * 所有可能选择的时间段
     */
    private List<AppointmentTimeSet> timeSets;
    /**
     * Service type names shown in the selection dialog, refilled in place by getTypeAndShow.
     */
    private List<String> types;
    private TimeSetAdapter timeSetAdapter;
    /**
     * The full tag objects from the server; addAppointment searches them by name to attach the
     * chosen type.
     */
    private List<Tag> tags;
    /**
     * Slot times parsed from dateTimeFormat, used by setTimeShow to build timeSets.
     */
    private List<Date> dates;

    /**
     * Exit confirmation, built on first use and reused afterwards.
     */
    private Dialog saveDialog;

    /**
     * 预约的日期
     */
    private Date selectDate;
    /**
     * Starts as one of the two fixed lists below, then setTimeShow narrows it to the working-hours
     * range.
     */
    private List<String> dateTimeFormat;
    /**
     * Sixteen hourly slots from 8:00 to 23:00, used when appointmentInterval is "60".
     */
    private final String[] allDates = {"8:00", "9:00", "10:00"
            , "11:00", "12:00", "13:00", "14:00",
            "15:00", "16:00", "17:00", "18:00",
            "19:00", "20:00", "21:00", "22:00", "23:00"};

    /**
     * Thirty-two half-hour slots from 8:00 to 23:30, used for any other interval.
     */
    private final String[] allHalfDates = {"8:00", "8:30", "9:00", "9:30", "10:00", "10:30", "11:00", "11:30", "12:00",
            "12:30", "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30",
            "17:00", "17:30", "18:00", "18:30", "19:00", "19:30", "20:00", "20:30",
            "21:00", "21:30", "22:00", "22:30", "23:00", "23:30"};

    /**
     * Overwritten in bindDataToView from the fromCRM extra. A value of 1 switches to the CRM
     * layout and sets a refresh flag after a successful save.
     */
    int fromCRM = -1;

    /**
     * Index into timeSets of the slot the user picked, or -1 when none; it is reset on every
     * accepted day change.
     */
    private int choosePosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_order);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("添加预约", true);
        singleSelectionDialog = new SingleSelectionDialog(this, R.layout.single_selection_list_dialog, R.style.pop_dialog, types);
        // Passing false starts the fetch without opening the dialog, so a later tap on chooseType
        // finds the names ready.
        loadTypeData(false);
    }

    /**
     * Fetches only while the list is empty. Once it is filled, a request with isShowDialog true
     * just opens the dialog.
     */
    private void loadTypeData(boolean isShowDialog) {
        if (ListUtils.isListEmpty(types)) {
            getTypeAndShow(isShowDialog);
        } else {
            if (isShowDialog) {
                singleSelectionDialog.show();
            }
        }

    }

    private void getTypeAndShow(final boolean isShow) {
        // Without a network only netError runs, and types keeps whatever it held.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            netError();
        } else {
            showDialog();
            // Clearing before the request means a refetch never appends duplicates to earlier
            // names.
            types.clear();
            ApiClient.fetchServiceTypes(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    printfSuccessData("获取服务类型", response);
                    hideDialog();
                    ApiClient.parseResponse("获取服务类型", response, new TypeToken<BaseResponse<List<Tag>>>() {
                    }.getType(), new ResultCallback<List<Tag>>() {
                        @Override
                        public void success(String showMsg, List<Tag> data) {
                            // Each fetch replaces tags as a whole.
                            tags = data;
                            // Tags whose selected flag is null or true are offered; tags flagged
                            // false stay in tags but are left out of the dialog. Example: flags
                            // null, false, true yield two names.
                            for (Tag type : data) {
                                if ((type.getSelected() == null) || type.getSelected()) {
                                    types.add(type.getName());
                                }

                            }
                            // The dialog opens only after the list is filled, so the tap that
                            // triggered the fetch sees the loaded names.
                            if (isShow) {
                                singleSelectionDialog.show();
                            }
                        }

                        @Override
                        public void failed(String shoMsg, int code, String errorCodeMsg) {
                            // On failure types stays empty, so the next tap on chooseType retries
                            // the fetch.
                            otherError(shoMsg, code, errorCodeMsg);
                            showToast("获取服务类型失败!");
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "获取服务类型");
                }
            }, httpTag);
        }
    }


    @Override
    public void initData() {
        super.initData();
        try {
            // Any exception, such as MainActivity missing from the stack or no fragment at index
            // 1, leaves refreshListener null, and the save path then skips the refresh.
            refreshListener = (RefreshListener) ((MainActivity) ActivityStack.getInstance().findActivity(MainActivity.class)).mFragments.get(1);
        } catch (Exception e) {
            refreshListener = null;
        }
        timeSets = new ArrayList<>();
        types = new ArrayList<>();
        dates = new ArrayList<>();
        dateTimeFormat = new ArrayList<>();
        timeSetAdapter = new TimeSetAdapter(this, R.layout.time_item, timeSets);
        // A non-empty dateTime extra opens the screen on that day; otherwise the current day is
        // used.
        if (getIntent() != null && !ListUtils.isStringEmpty(getIntent().getStringExtra("dateTime"))) {
            selectDate = DateUtils.parseDate(getIntent().getStringExtra("dateTime"));
        } else {
            selectDate = new Date();
        }
        // Any value other than "60" falls back to half-hour slots.
        if ("60".equals(AppGlobalData.userInfoData.appointmentInterval)) {
            dateTimeFormat = Arrays.asList(allDates);
        } else {
            dateTimeFormat = Arrays.asList(allHalfDates);
        }
        setTimeShow();

    }

    /**
     * Narrows dateTimeFormat to the slots inside the user's startTime and endTime, and appends one
     * timeSets entry per slot, each starting as type "-1". timeSets is appended to and never
     * cleared here, so this builds the grid once.
     */
    private void setTimeShow() {
        int startPosition = -1;
        int endPosition = -1;
        for (int i = 0; i < dateTimeFormat.size(); i++) {
            String string = dateTimeFormat.get(i);
            // Parsed with only HH:mm, so the comparison uses the time of day.
            Date d = DateUtils.parse2(string, "HH:mm");
            long now = DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.startTime, d);
            // An exact match with startTime sets the start index even if a positive difference was
            // seen earlier; otherwise the first positive difference wins.
            if (now == 0) {
                startPosition = i;
            }
            if (startPosition == -1 && now > 0) {
                startPosition = i;
            }
            long end = DateUtils.timeOfDayDiffMillis(AppGlobalData.userInfoData.endTime, d);
            if (end == 0) {
                endPosition = i;
            }
            if (endPosition == -1 && end > 0) {
                // Hourly grids step the end back one slot from the first positive difference,
                // while half-hour grids keep it. Example: if index 14 is the first positive
                // difference, hourly slots end at 13 and half-hour slots end at 14.
                if ("60".equals(AppGlobalData.userInfoData.appointmentInterval)) {
                    endPosition = i - 1;
                } else {
                    endPosition = i;
                }
            }
        }
        // The end index is inclusive, hence the plus one.
        dateTimeFormat = dateTimeFormat.subList(startPosition, endPosition + 1);
        dates.clear();
        for (String data : dateTimeFormat) {
            Date date = DateUtils.parse2(data, "HH:mm");
            dates.add(date);
        }
        for (Date date : dates) {
            timeSets.add(new AppointmentTimeSet(date, "-1", false));
        }
        // Gives the newly built slot times the date of selectDate.
        upDateChooseTime();
    }

    /**
     * 把时间段转化为所选日期上的时间,使时间有具体日期
     */
    private void upDateChooseTime() {
        // Only year, month and day are replaced; each slot keeps its hour and minute, so repeated
        // calls on day changes stay consistent.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);
        for (AppointmentTimeSet timeSet : timeSets) {
            Date date = timeSet.getTime();
            Calendar workCalendar = Calendar.getInstance();
            workCalendar.setTime(date);
            workCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            workCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            workCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            workCalendar.set(Calendar.SECOND, 0);
            workCalendar.set(Calendar.MILLISECOND, 14);
            timeSet.setTime(workCalendar.getTime());
        }
    }

    public void showDate() {
        // The formatted date is followed by the weekday name from DateUtils.
        String month = DateUtils.format3(selectDate, "yyyy 年 MM 月 dd 日") + DateUtils.getEnglishWeekdayName(selectDate);
        dateShow.setText(month);
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        // An absent extra reads as 0, which keeps the normal layout.
        fromCRM = getIntent().getIntExtra("fromCRM", 0);
        if (fromCRM == 1) {//CRM系统过来
            // The CRM entry hides the day-step buttons and the phone row, prefills phone and name,
            // and locks the name field.
            iv_date.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            prevDateBtn.setVisibility(View.GONE);
            nextDateBtn.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            telPhone.setText(getIntent().getStringExtra("telPhone"));
            name.setText(getIntent().getStringExtra("cname"));
            name.setEnabled(false);
        }

        chooseType.setOnClickListener(this);
        timeGridView.setAdapter(timeSetAdapter);
        timeGridView.setSelected(true);
        addAppointBtn.setOnClickListener(this);
        dateShow.setOnClickListener(this);
        nextDateBtn.setOnClickListener(this);
        prevDateBtn.setOnClickListener(this);
        singleSelectionDialog.setItemOnClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes types, the list the dialog was built with.
                serversType.setText(types.get(position));
                singleSelectionDialog.dismiss();
            }
        });
        timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type "-1" marks slots outside the working schedule; taps on them return without
                // even a redraw.
                if ("-1".equals(timeSets.get(position).getType())) {
                    return;
                }
                // isSelected is set only by updateWorkedSet and updateRestSet, so booked and leave
                // slots are refused. A slot for which DateUtils.isAfter against now returns true
                // is refused too.
                if (timeSets.get(position).isSelected()) {//只是对已经存在的时间
                    showToast("该时间段已经有安排了!");
                } else if (DateUtils.isAfter(timeSets.get(position).getTime(), new Date())) {//当前时间之前的时间段不能选
                    showToast("不能添加之前的时间!");
                } else {
                    // Clears any earlier pick. Every bookable slot that is not booked goes back to
                    // "0", and every bookable child gets the default look. Child index i is used
                    // as the timeSets index.
                    ViewGroup viewGroup = (ViewGroup) view.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        if (!"-1".equals(timeSets.get(i).getType())) {//如果不是空白看看有没有被预约
                            if (!timeSets.get(i).isSelected()) {//被预约的话,选项还是为预约
                                timeSets.get(i).setType("0");
                            }
                            View lastChoose = viewGroup.getChildAt(i);
                            lastChoose.setBackgroundResource(R.drawable.date_show_bg);
                            TextView tv = ButterKnife.findById(lastChoose, R.id.time_show);
                            tv.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
                        }
                    }
                    // The tapped cell is highlighted and given type "2", the same code as a booked
                    // slot. isSelected stays false, so the slot can still be picked again.
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.system_bg));
                    TextView tv = ButterKnife.findById(view, R.id.time_show);
                    tv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    timeSets.get(position).setType("2");
                    choosePosition = position;
                }
                // Redraws from timeSets in every branch except the early return for blank slots.
                timeSetAdapter.notifyDataSetChanged();
            }
        });
        // Shows the date label first, then starts the first load of working, booked and leave
        // slots for selectDate.
        showDate();
        loadTimeData();
    }

    @Override
    public void clickLeftButtonMenu() {
        super.clickLeftButtonMenu();
        // Prompts only when isModified is true; otherwise it leaves directly.
        if (isModified()) {
            popSaveDialog();
        } else {
            onBackPressed();
        }
    }

    /**
     * True when a slot is picked or any value read by getInputData is non-empty. Those values are
     * read only when save is pressed, so text typed without pressing save does not count.
     */
    private boolean isModified() {
        return choosePosition != -1
                || !TextUtils.isEmpty(userPhone)
                || !TextUtils.isEmpty(userName)
                || !TextUtils.isEmpty(type);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean supRetVal;
        // Only the first back event is intercepted and consumed; held-key repeats go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            clickLeftButtonMenu();
            supRetVal = true;
        } else {
            supRetVal = super.onKeyDown(keyCode, event);
        }
        return supRetVal;
    }

    private void popSaveDialog() {
        if (saveDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("还没有保存,确定退出吗?");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Leaves without saving.
                            onBackPressed();
                        }
                    });
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            hideDialog();
                        }
                    });
            saveDialog = builder.create();
        }
        saveDialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choose_type:
                loadTypeData(true);
                break;
            case R.id.save:
                // Values are read before validation, so a save that fails canSubmit still counts
                // as modified on back.
                getInputData();
                if (canSubmit()) {
                    addAppointment();
                }
                break;
            case R.id.prev_date_btn:
                choosePrevDate();
                break;
            case R.id.next_date_btn:
                chooseNextDate();
                break;
            case R.id.date_show:
                // The date picker opens on the current selectDate, and its result comes back
                // through showDateResult.
                showDateDialog(DateUtils.formatDate(selectDate));
                break;
        }
    }

    private void choosePrevDate() {
        Date date = DateUtils.addDays(selectDate, -1);
        changeSelectDate(date);
    }

    private void chooseNextDate() {
        Date date = DateUtils.addDays(selectDate, 1);
        changeSelectDate(date);
    }

    /**
     * Accepts days 0 to 30 ahead of today as counted by DateUtils.daysBetween; anything else only
     * shows a toast and keeps the current day. On acceptance the pick is dropped, the slot times
     * move to the new day, and the statuses reload. That order lets loadTimeData fetch for the new
     * date.
     */
    private void changeSelectDate(Date date) {
        if (DateUtils.daysBetween(new Date(), date) > 30) {
            showToast("超过一个月了!");
        } else if (DateUtils.daysBetween(new Date(), date) < 0) {
            showToast("不能预约今天之前的日期!");
        } else {
            choosePosition = -1;
            selectDate = date;
            showDate();
            upDateChooseTime();
            loadTimeData();
        }
    }

    private void getInputData() {
        userName = name.getText().toString();
        userPhone = telPhone.getText().toString();
        type = serversType.getText().toString();
        if (choosePosition != -1) {
            // The label is read from the visible grid child at choosePosition; selectTime is only
            // logged afterwards.
            View lastChoose = timeGridView.getChildAt(choosePosition);
            TextView tv = (TextView) lastChoose.findViewById(R.id.time_show);
            selectTime = tv.getText().toString();
        }

    }

    private void addAppointment() {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            netError();
        } else {
            showDialog();
            LogUtils.logError("选择的时间段是:" + selectTime);
            //传给服务器之前需要进行拼装
            Calendar chooseC = Calendar.getInstance();
            Calendar rightC = Calendar.getInstance();
            // The date parts come from selectDate and the hour and minute from the picked slot,
            // with seconds and milliseconds zeroed. Example: slot 14:30 gives the selected day at
            // 14:30:00.000, sent as epoch milliseconds.
            chooseC.setTime(selectDate);
            rightC.setTime(timeSets.get(choosePosition).getTime());
            chooseC.set(Calendar.HOUR_OF_DAY, rightC.get(Calendar.HOUR_OF_DAY));
            chooseC.set(Calendar.MINUTE, rightC.get(Calendar.MINUTE));
            chooseC.set(Calendar.SECOND, 0);
            chooseC.set(Calendar.MILLISECOND, 0);
            Date reserveDate = chooseC.getTime();

            Reserve reserve = new Reserve();
            reserve.setUserRealName(userName);
            reserve.setUserMobile(userPhone);
            reserve.setShopId(AppGlobalData.userInfoData.storeId);
            reserve.setCustId(AppGlobalData.userInfoData.custId);
            reserve.setCompId(AppGlobalData.userInfoData.compId);
            reserve.setEmpId(AppGlobalData.userInfoData.userId);
            List<Tag> tagList = new ArrayList<>();
            // Attaches at most one tag, the first whose name equals the chosen type; no match
            // sends an empty list.
            for (Tag tag : tags) {
                if (tag.getName().equals(type)) {
                    tagList.add(tag);
                    break;
                }
            }
            reserve.setTags(tagList);
            reserve.setReserveDate(reserveDate.getTime());
            ApiClient.addReserve(reserve, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    printfSuccessData("新增预约", response);
                    hideDialog();
                    ApiClient.parseResponse("新增预约", response, new TypeToken<BaseResponse<Object>>() {
                    }.getType(), new ResultCallback<Object>() {
                        @Override
                        public void success(String showMsg, Object data) {
                            showToast("添加预约成功!");
                            if (refreshListener != null) {
                                refreshListener.setRefreshing();
                            }
                            // CRM entries also store refreshOrder = 1 in preferences.
                            if (fromCRM == 1) {
                                PreferenceStore.getInstance().putInt2("refreshOrder", 1);
                            }
                            // The screen closes only on a successful response; a failure keeps the
                            // form open.
                            finish();
                        }

                        @Override
                        public void failed(String shoMsg, int code, String errorCodeMsg) {
                            otherError(shoMsg, code, errorCodeMsg);
                        }
                    });

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "新增预约");
                }
            }, httpTag);
        }
    }

    private boolean canSubmit() {
        boolean canSubmit = false;
        // The checks run in order and only the first failure is shown: slot, phone present, phone
        // valid per ListUtils.isValidMobile, name, then service type.
        if (choosePosition == -1) {
            showToast("还没有选择预约时间");
        } else if (TextUtils.isEmpty(telPhone.getText().toString().trim())) {
            showToast("联系号码不能为空");
        } else if (!ListUtils.isValidMobile(telPhone.getText().toString())) {
            showToast("手机号错误");
        } else if (TextUtils.isEmpty(name.getText().toString().trim())) {
            showToast("用户名不能为空");
        } else if (TextUtils.isEmpty(serversType.getText().toString().trim())) {
            showToast("你还没有选择服务类型");
        } else {
            canSubmit = true;
        }

        return canSubmit;
    }

    @Override
    public void showDateResult(String date) {
        // An empty result leaves the day unchanged; a date goes through the same 0–30 day limits
        // as the day buttons.
        if (!TextUtils.isEmpty(date)) {
            Date chooseDate = DateUtils.parse2(date, "yyyy-MM-dd");
            changeSelectDate(chooseDate);
        }
    }

    private void loadTimeData() {
        // Resets every slot to "-1" and not selected before fetching, so statuses from the
        // previous day never carry over.
        if (!ListUtils.isListEmpty(timeSets)) {
            for (AppointmentTimeSet timeSet : timeSets) {
                timeSet.setType("-1");
                timeSet.setIsSelected(false);
            }
        }
        // Visible cells are restyled directly, because a previous pick painted its cell by hand.
        for (int i = 0; i < timeGridView.getChildCount(); i++) {
            View view = timeGridView.getChildAt(i);
            view.setBackgroundResource(R.drawable.date_show_bg);
            TextView tv = ButterKnife.findById(view, R.id.time_show);
            tv.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
        }
        timeSetAdapter.notifyDataSetChanged();
        // Starts the chain: appointments first, then the leave list from inside their success
        // callback.
        getAppointmentList(DateUtils.formatDate(selectDate));
    }


    /**
     * Second step of the chain started by getAppointmentList. It opens no progress dialog of its
     * own and hides the one that step opened.
     */
    public void getPaidLeaveList(final String mdate) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            netError();
        } else {
            ApiClient.fetchLeaveList(mdate, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    hideDialog();
                    ApiClient.parseResponse("获取调休列表接口", response, new TypeToken<BaseResponse<List<Long>>>() {
                    }.getType(), new ResultCallback<List<Long>>() {
                        @Override
                        public void success(String showMsg, List<Long> data) {
                            printfSuccessData(showMsg, data);
                            // Leave is applied last, so a leave slot overrides any working or
                            // booked code set before it.
                            updateRestSet(data);
                            timeSetAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(String shoMsg, int code, String errorCodeMsg) {
                            otherError(shoMsg, code, errorCodeMsg);
                            timeSetAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "获取调休列表接口");
                    timeSetAdapter.notifyDataSetChanged();
                }
            }, httpTag);
        }
    }

    /**
     * 讲工作排班和预约相减,获得新的时间段(但是这个是指定工作排班内的时间段)
     *
     * @param mdate
     */
    public void getAppointmentList(final String mdate) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            netError();
        } else {
            // Stays visible through the appointment response; the response in getPaidLeaveList
            // hides it.
            showDialog();
            ApiClient.fetchAppointments(mdate, new Response.Listener<String>() {//获取预约的接口
                @Override
                public void onResponse(String response) {
                    printfSuccessData("获取预约列表接口", response);
                    ApiClient.parseResponse("获取预约列表接口", response, new TypeToken<BaseResponse<List<AppointmentListBean>>>() {
                    }.getType(), new ResultCallback<List<AppointmentListBean>>() {
                        @Override
                        public void success(String showMsg, List<AppointmentListBean> data) {
                            printfSuccessData(showMsg, data);
                            List<Date> dates = new ArrayList<>();
                            List<Date> dates1 = new ArrayList<>();
                            // Only the first list entry is read; an empty response marks no
                            // slots.
                            if (!ListUtils.isEmpty(data)) {
                            // Each reserve time is projected onto selectDate together with the
                            // user's start and end times, using hour and minute only. Entries that
                            // DateUtils.isBetween rejects are dropped. Status "1" goes to the
                            // booked list and "0" to the working list; any other status is
                            // ignored.
                            for (ReserveTime reserveTime : data.get(0).getReserveTimes()) {

                                Calendar cFirst = Calendar.getInstance();
                                Calendar cCurrent = Calendar.getInstance();
                                cFirst.setTime(selectDate);
                                cCurrent.setTime(AppGlobalData.userInfoData.startTime);
                                cFirst.set(Calendar.HOUR_OF_DAY, cCurrent.get(Calendar.HOUR_OF_DAY));
                                cFirst.set(Calendar.MINUTE, cCurrent.get(Calendar.MINUTE));
                                Date start = cFirst.getTime();
                                cCurrent.setTime(AppGlobalData.userInfoData.endTime);
                                cFirst.set(Calendar.HOUR_OF_DAY, cCurrent.get(Calendar.HOUR_OF_DAY));
                                cFirst.set(Calendar.MINUTE, cCurrent.get(Calendar.MINUTE));
                                // getTime returns a new Date, so reusing cFirst for end and
                                // current leaves start intact.
                                Date end = cFirst.getTime();
                                cCurrent.setTime(new Date(reserveTime.getTime()));
                                cFirst.set(Calendar.HOUR_OF_DAY, cCurrent.get(Calendar.HOUR_OF_DAY));
                                cFirst.set(Calendar.MINUTE, cCurrent.get(Calendar.MINUTE));
                                Date current = cFirst.getTime();
                                if (DateUtils.isBetween(start, end, current)) {
                                    if (reserveTime.getStatus().equals("1")) {
                                        dates1.add(current);//是被预约了的
                                    } else if (reserveTime.getStatus().equals("0")) {
                                        dates.add(current);
                                    }
                                }
                            }
                            }
                            // Working slots are applied first, then booked ones, so a time present
                            // in both ends up booked.
                            updateWorkSet(dates);
                            updateWorkedSet(dates1);
                            // Leave is fetched only after a successful appointment load; a failure
                            // stops the chain here.
                            getPaidLeaveList(mdate);

                        }

                        @Override
                        public void failed(String shoMsg, int code, String errorCodeMsg) {
                            otherError(shoMsg, code, errorCodeMsg);
                            timeSetAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    serverError(error, "获取预约列表接口");
                    timeSetAdapter.notifyDataSetChanged();
                }
            }, httpTag);
        }
    }

    /**
     * 更新哪些是休假
     *
     * @param data
     */
    private void updateRestSet(List<Long> data) {
        // Each epoch-millisecond value becomes a Date so it can be formatted.
        List<Date> dates = new ArrayList<>();
        for (Long l : data) {
            Date date = new Date(l);
            dates.add(date);
        }
        for (Date date : dates) {
            // Matching uses the HH:mm text, so the date part is ignored and only the time of day
            // must equal a slot.
            String paid = DateUtils.format3(date, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                String work = DateUtils.format3(timeSet.getTime(), "HH:mm");
                if (paid.equals(work)) {
                    timeSet.setType("1");//这个是休假状态
                    timeSet.setIsSelected(true);
                }
            }
        }
    }

    private void updateWorkSet(List<Date> dates) {
        for (Date date : dates) {
            // Marks matching slots bookable without touching isSelected, so they stay pickable.
            String paid = DateUtils.format3(date, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                String work = DateUtils.format3(timeSet.getTime(), "HH:mm");
                if (paid.equals(work)) {
                    timeSet.setType("0");//这个是工作状态
                }
            }
        }
    }

    private void updateWorkedSet(List<Date> dates) {
        for (Date date : dates) {
            String paid = DateUtils.format3(date, "HH:mm");
            for (AppointmentTimeSet timeSet : timeSets) {
                String work = DateUtils.format3(timeSet.getTime(), "HH:mm");
                if (paid.equals(work)) {
                    timeSet.setType("2");//这个是被预约状态
                    // The grid click reads this flag to refuse the slot.
                    timeSet.setIsSelected(true);//这个是被安排了的状态
                }
            }
        }
    }
}
