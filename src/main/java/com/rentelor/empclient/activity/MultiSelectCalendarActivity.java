/*
 * Lets the user pick a start day and an end day from a month grid and returns both as text to the
 * calling screen. Two text fields hold the chosen days, and isSelect decides which of them the
 * next grid tap writes. Tapping a field makes it active and rebuilds the grid on that field's
 * month. The arrow images rebuild the adapter one month back or forward from the title, then
 * setCalendar refreshes the title from the adapter. year_c, month_c and day_c are shared scratch
 * state that initData, onClick and setCalendar_diff each overwrite before use, and the confirm
 * button hands the two days back in a result intent.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.R;
import com.rentelor.empclient.adapter.MultiSelectCalendarAdapter;
import com.rentelor.empclient.callback.CommitChangeChecker;
import com.rentelor.empclient.util.ActivityStack;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.Date;

public class MultiSelectCalendarActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /** 左日历 **/
    private final static String left = "left_calendar";
    /** 右边日历 **/
    private final static String right = "right_calendar";
    @Bind(R.id.gridView_calenda)
    GridView gridView_calenda;
    @Bind(R.id.yy_mm_dd)
    TextView yy_mm_dd;
    @Bind(R.id.left_calendar)
    TextView left_calendar;
    @Bind(R.id.right_calendar)
    TextView right_calendar;
    @Bind(R.id.calenda_left)
    ImageView calenda_left;
    @Bind(R.id.calenda_right)
    ImageView calenda_right;
    @Bind(R.id.calendar_btn)
    TextView calendar_btn;
    /**
     * Replaced whenever the shown month changes, and each replacement is followed by setAdapter,
     * so the grid and the instance every handler reads stay in step.
     */
    private MultiSelectCalendarAdapter adapter;
    /**
     * When false, grid taps write the start field and copy it into the end field; when true, they
     * write only the end field. Tapping either field sets it.
     */
    private boolean isSelect;//弹出框是否到选中右侧状态
    /**
     * Year, month and day most recently parsed from a field or a tapped cell; month_c is 1-based
     * because it comes straight from the text.
     */
    private int year_c, month_c, day_c;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessdatapop_calenda);
    }

    @Override public void initView() {
        super.initView();
        setTitle("日期选择");


        String date = DateUtils.formatDate(new Date());
        //初始话当前时间班次
        String str;
        // The title is built from year_c and month_c as set by initData, with a leading zero below
        // month 10, e.g. month 3 is written as 03 and month 11 as 11.
        if (month_c < 10) {
            str = String.valueOf(year_c) + "-0" + String.valueOf(month_c);
        } else {
            str = String.valueOf(year_c) + "-" + String.valueOf(month_c);
        }
        yy_mm_dd.setText(str);
        left_calendar.setText(date);
        right_calendar.setText(date);

        // The start field is shown as the active one on entry, which matches isSelect starting as
        // false.
        left_calendar.setPressed(true);
        left_calendar.setTextColor(ContextCompat.getColor(context, R.color.black));
        left_calendar.setTextSize(18);
        right_calendar.setTextSize(16);
        right_calendar.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
    }

    @Override public void initData() {
        super.initData();

        // The formatted date is split on '-' and parts 0, 1 and 2 are used, so formatDate must
        // yield year, month and day in that order. The grid then starts on today's month with day
        // 1.
        String todayTime = DateUtils.formatDate(new Date());
        //初始话当前时间班次
        year_c = Integer.parseInt(todayTime.split("-")[0]);
        month_c = Integer.parseInt(todayTime.split("-")[1]);
        day_c = Integer.parseInt(todayTime.split("-")[2]);

        adapter = new MultiSelectCalendarAdapter(this, getResources(), 0, 0, year_c, month_c, 1);
    }

    @Override public void bindDataToView() {
        super.bindDataToView();

        //设置适配器
        gridView_calenda.setAdapter(adapter);
        // The activity is both the grid's item listener and the click listener for the two fields,
        // the two arrows and the confirm button; onClick dispatches on the view id.
        gridView_calenda.setOnItemClickListener(this);
        left_calendar.setOnClickListener(this);
        right_calendar.setOnClickListener(this);
        calenda_left.setOnClickListener(this);
        calenda_right.setOnClickListener(this);
        calendar_btn.setOnClickListener(this);
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cells from getDayOfWeek up to but not including getAllMonthDay take their month from
        // getShowMonth. Other cells at or below getDayOfWeek take getShowMonth_add_last, and cells
        // at or beyond getAllMonthDay take getShowMonth_add. The order of the checks matters: a
        // position equal to getDayOfWeek is caught by the first branch when it is below
        // getAllMonthDay.
        if (position < adapter.getAllMonthDay() && position >= adapter.getDayOfWeek()) {
            // isSelect chooses whether the tapped day goes only to the end field or to the start
            // field.
            if (isSelect) {
                setCalendar_diff(position, adapter.getShowMonth(), right);
            } else {
                setCalendar_diff(position, adapter.getShowMonth(), left);
            }
        } else if (adapter.getDayOfWeek() >= position) {
            if (isSelect) {
                setCalendar_diff(position, adapter.getShowMonth_add_last(), right);
            } else {
                setCalendar_diff(position, adapter.getShowMonth_add_last(), left);
            }
        } else {
            if (isSelect) {
                setCalendar_diff(position, adapter.getShowMonth_add(), right);
            } else {
                setCalendar_diff(position, adapter.getShowMonth_add(), left);
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        // Makes the start field active: highlights it, reloads the grid on the month of the date
        // it holds, passing its day, and clears isSelect so later taps write the start field.
        case R.id.left_calendar:
            left_calendar.setTextColor(ContextCompat.getColor(context, R.color.black));
            right_calendar.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));

            left_calendar.setSelected(true);
            right_calendar.setSelected(false);

            left_calendar.setTextSize(18);
            right_calendar.setTextSize(16);

            // The field text must be year-month-day separated by '-'. setCalendar_diff writes it
            // in that form with a zero-padded month and day, so Integer.parseInt accepts each
            // part.
            String dateStr = left_calendar.getText().toString();

            //初始话当前时间班次
            year_c = Integer.parseInt(dateStr.split("-")[0]);
            month_c = Integer.parseInt(dateStr.split("-")[1]);
            day_c = Integer.parseInt(dateStr.split("-")[2]);

            String yy_mm_dds;
            if (month_c < 10) {
                //当前日月份
                yy_mm_dds = year_c+"-0"+month_c;
            }else{
                //当前日月份
                yy_mm_dds = year_c+"-"+month_c;
            }

            yy_mm_dd.setText(yy_mm_dds);

            adapter = new MultiSelectCalendarAdapter(this, getResources(), 0, 0, year_c, month_c, day_c);
            gridView_calenda.setAdapter(adapter);

            isSelect = false;
            break;
        // Mirrors the start-field case: the end field becomes active, the grid reloads on its
        // month, and isSelect is set so taps write only the end field.
        case R.id.right_calendar:
            left_calendar.setSelected(false);
            right_calendar.setSelected(true);

            left_calendar.setTextSize(16);
            right_calendar.setTextSize(18);


            left_calendar.setTextColor(ContextCompat.getColor(context, R.color.log_text_color));
            right_calendar.setTextColor(ContextCompat.getColor(context, R.color.black));

            String dateStr1 = right_calendar.getText().toString();

            //初始话当前时间班次
            year_c = Integer.parseInt(dateStr1.split("-")[0]);
            month_c = Integer.parseInt(dateStr1.split("-")[1]);
            day_c = Integer.parseInt(dateStr1.split("-")[2]);

            String yy_mm_dds2 = "";



            if (month_c < 10) {
                //当前日月份
                yy_mm_dds2 = year_c+"-0"+month_c;
            }else{
                //当前日月份
                yy_mm_dds2 = year_c+"-"+month_c;
            }

            yy_mm_dd.setText(yy_mm_dds2);

            adapter = new MultiSelectCalendarAdapter(this, getResources(), 0, 0, year_c, month_c, day_c);
            gridView_calenda.setAdapter(adapter);

            isSelect = true;
            break;
        case R.id.calenda_left:
            // day_c is reset to 1 before the previous month's grid is built. The year and month
            // come from the title rather than from the fields, so repeated taps keep stepping back
            // from whatever month is shown.
            day_c = 1;
            String text = yy_mm_dd.getText().toString();
            int year = Integer.parseInt(text.split("-")[0]);
            int month = Integer.parseInt(text.split("-")[1]);
            // 上个月
            adapter = new MultiSelectCalendarAdapter(this, getResources(), -1, 0, year, month, day_c);
            gridView_calenda.setAdapter(adapter);

            // With a null day, setCalendar only rewrites the title from the adapter's shown year
            // and month, so the next arrow tap steps from the new month.
            setCalendar(null, 0);
            break;
        case R.id.calenda_right:
            String text1 = yy_mm_dd.getText().toString();
            int year1 = Integer.parseInt(text1.split("-")[0]);
            int month1 = Integer.parseInt(text1.split("-")[1]);
            // 下个月
            adapter = new MultiSelectCalendarAdapter(this, getResources(), 1, 0, year1, month1, 1);
            gridView_calenda.setAdapter(adapter);

            setCalendar(null, 0);
            break;
        case R.id.calendar_btn:
            // Both fields are parsed into Date objects with yyyy-MM-dd only for the checker below;
            // the result itself carries the raw text.
            Date leftDate = DateUtils.parse2(left_calendar.getText().toString(), "yyyy-MM-dd");
            Date rightDate = DateUtils.parse2(right_calendar.getText().toString(), "yyyy-MM-dd");
            //获取栈中的上一个Activity
            Activity activity = ActivityStack.getInstance().getActivity(ActivityStack.getInstance().getSize()-2);
                //如果上一个Activity实现了回调接口,由它判断是否拦截提交
                if(activity instanceof CommitChangeChecker) {
                    // The activity at index size minus 2 on ActivityStack decides the outcome. If
                    // canCommitChange returns true, this screen stays open and nothing is
                    // returned; only false lets the result through.
                    boolean flag = ((CommitChangeChecker)activity).canCommitChange(leftDate,rightDate);
                    if(!flag){
                        ArrayList<String> strings = new ArrayList<String>();
                        strings.add(left_calendar.getText().toString());
                        strings.add(right_calendar.getText().toString());

                        // The date_Time extra holds two strings, start then end, in the fields'
                        // yyyy-MM-dd form.
                        setResult(RESULT_OK, new Intent().putStringArrayListExtra("date_Time", strings));
                        finish();
                    }
                }else{
                    // Callers that do not implement CommitChangeChecker always get the result.
                    ArrayList<String> strings = new ArrayList<String>();
                    strings.add(left_calendar.getText().toString());
                    strings.add(right_calendar.getText().toString());

                setResult(RESULT_OK, new Intent().putStringArrayListExtra("date_Time", strings));
                    finish();
                }
            break;
        }
    }

    /**
     * 未传入日期时更新年月标题,否则设置右侧日期
     */
    public void setCalendar(String day, int layout) {
        // An empty day means only the title changes. getShowMonth is parsed as a number, so it
        // must be numeric, and it is padded to two digits, e.g. 4 becomes 04.
        if (ListUtils.isEmpty(day)) {
            String showMonth = adapter.getShowMonth();
            if ((Integer.parseInt(showMonth)) < 10) {
                showMonth = "0" + showMonth;
            }

            yy_mm_dd.setText(String.valueOf(adapter.getShowYear() + "-" + showMonth));

        } else {
            // 选中日期
            right_calendar.setText(String.valueOf(adapter.getShowYear() + "-" + adapter.getShowMonth() + "-" + day));
        }
    }

    /**
     * Writes the tapped cell's day into the left or right field; a left tap sets both. date is
     * that cell's month as reported by the adapter, and it can be 0 or 13 for cells outside the
     * shown month.
     */
    public void setCalendar_diff(int position, String date, String Calendar) {
        // Reads the tapped cell's day from its tvtext child at the child index equal to the
        // adapter position, then records that position in the adapter so the grid redraws with it
        // selected.
        TextView valueTxt = (TextView) gridView_calenda.getChildAt(position).findViewById(R.id.tvtext);
        // 设置选中位置
        adapter.setSeclection(position);
        adapter.notifyDataSetChanged();

        String text = valueTxt.getText().toString();
        valueTxt.setSelected(true);

        // Builds year-month-day from the parts and parses it back, then wraps the month. With
        // shown year Y, month 0 and cell 30, the result is year Y minus 1, month 12, day 30. With
        // month 13 and cell 2, it is year Y plus 1, month 1, day 2.
        String time = adapter.getShowYear() + "-" + date + "-" + text;
        year_c = Integer.parseInt(time.split("-")[0]);
        month_c = Integer.parseInt(time.split("-")[1]);
        day_c = Integer.parseInt(time.split("-")[2]);

        if (month_c == 0) {
            year_c = year_c - 1;
            month_c = 12;
        }

        if (month_c >= 13) {
            year_c = year_c + 1;
            month_c = 1;

        }

        String yearMonth = "";
        // A month or day below 10 gets a leading zero so the stored text matches yyyy-MM-dd and
        // the field handlers can parse it, e.g. month 1 and day 2 become -01-02.
        if (month_c > 0 && month_c < 10) {
            yearMonth = year_c + "-" + "0" + month_c;
        } else {
            yearMonth = year_c + "-" + month_c;
        }

        String yearMonthDay = "";
        if (day_c > 0 && day_c < 10) {
            yearMonthDay = yearMonth + "-" + "0" + day_c;
        } else {
            yearMonthDay = yearMonth + "-" + day_c;
        }

        // Compared with the left constant by value; any other string writes only the end field.
        if (Calendar.equals(left)) {
            left_calendar.setText(yearMonthDay);
            // A tapped start day also becomes the end day, so one tap picks a single day.
            right_calendar.setText(yearMonthDay);
        } else {
            right_calendar.setText(yearMonthDay);
        }
    }

}
