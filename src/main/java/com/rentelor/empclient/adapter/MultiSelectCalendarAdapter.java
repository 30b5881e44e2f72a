/*
 * Builds a 42-cell month grid of six rows of seven. The constructor works out the target year and
 * month from a base month plus an offset. getCalendar asks DateCalendarHelper for the month
 * length, the first weekday and the previous month length, and getweek fills dayNumber with
 * "day.lunarText" entries for the previous month's tail, the month itself and the next month's
 * head. getView shows only the day number and marks the cell chosen with setSeclection, and the
 * showYear and showMonth getters return values set during construction.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.helper.DateCalendarHelper;
import com.rentelor.empclient.helper.LunarCalendarHelper;
import com.rentelor.empclient.view.SquareTextView;

public class MultiSelectCalendarAdapter extends BaseAdapter {
	private int daysOfMonth = 0; //某月的总天数
	/**
	 * Also the number of leading cells taken by the previous month, and the index of this month's
	 * first day.
	 */
	private int dayOfWeek = 0;	//第一天的星期几
	private int lastDaysOfMonth = 0;	//上一个月的总天数
	private String[] dayNumber = new String[42]; //一个gridview中的日期存入此数组中
	private DateCalendarHelper calendarHelper = null;
	private LunarCalendarHelper lunarHelper = null;
	private Context context;
	private String showYear;
	private String showMonth;
	/**
	 * Starts at -2, which matches no cell, so nothing is selected until setSeclection is called.
	 */
	private int clickTemp=-2; //点击每项的ID
	
	private MultiSelectCalendarAdapter() {

	}

	public MultiSelectCalendarAdapter(Context context,Resources rs,  int jumpMonth,int FirstDay, int year_c, int month_c,int Dayindex) {
		this();
		this.context = context;
		calendarHelper = new DateCalendarHelper();
		lunarHelper = new LunarCalendarHelper();

		//根据月份偏移量计算要显示的年和月
		int stepYear = year_c;
		int stepMonth = month_c+jumpMonth;
		// Examples with base month 3: offset -3 gives 0, hence December of the year before; offset
		// -5 gives -2, hence October of the year before; offset 9 gives 12, which the %12 == 0
		// case keeps as December of the same year.
		if (stepMonth > 0) {
			if (stepMonth % 12 == 0) {
				stepYear = year_c + stepMonth / 12 - 1;
				stepMonth = 12;
			} else {
				stepYear = year_c + stepMonth / 12;
				stepMonth = stepMonth % 12;
			}
		} else {
			stepYear = year_c - 1 + stepMonth / 12;
			stepMonth = stepMonth % 12 + 12;
		}


		String stepYearTemp = String.valueOf(stepYear);
		String stepMonthTemp = String.valueOf(stepMonth);
		getCalendar(Integer.parseInt(stepYearTemp),Integer.parseInt(stepMonthTemp));
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}

	public int getCount() {
		// Always 42, whatever the month length, so every grid has six full weeks.
		return dayNumber.length;
	}

	public Object getItem(int position) {

		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_calendar_item, null);
		}
		SquareTextView tv = (SquareTextView) convertView.findViewById(R.id.tvtext);
		// Splits on a literal dot so "15.lunar" shows just "15"; the lunar text is kept in the
		// array but not displayed.
		tv.setText(dayNumber[position].split("\\.")[0]);

		tv.setSelected(false);
		//设置背景
		if(clickTemp==position){
			tv.setSelected(true);
		} else{
			tv.setSelected(false);
		}
		return convertView;
	}

	/**
	 * 得到某年的某月的天数且这月的第一天是星期几
	 * */
	private void getCalendar(int year, int month) {
		boolean isLeapyear = calendarHelper.isLeapYear(year);    //是否为闰年
		daysOfMonth = calendarHelper.getDaysInMonth(isLeapyear, month);    //某月的总天数
		dayOfWeek = calendarHelper.getFirstWeekday(year, month);   //某月第一天为星期几

		lastDaysOfMonth = calendarHelper.getDaysInMonth(isLeapyear, month - 1);    //上一个月的总天数
		getweek(year, month);

	}

	/**
	 * 将一个月中的每一天的值添加入数组dayNuber中
	 * */
	private void getweek(int year, int month) {
		int j = 1;
		String lunarDay = "";
		for (int i = 0; i < dayNumber.length; i++) {
			if (i < dayOfWeek) { //前一个月
				// Example: with dayOfWeek 3 and a previous month of 30 days, temp is 28, so cells
				// 0 to 2 hold 28, 29 and 30.
				int temp = lastDaysOfMonth - dayOfWeek+1;
				lunarDay = lunarHelper.getLunarText(year,month-1, temp + i,false);
				dayNumber[i] = (temp + i) + "." + lunarDay;
			} else if (i < daysOfMonth + dayOfWeek) {   //本月
				// Day numbers here are i minus dayOfWeek plus 1, so cell dayOfWeek holds day 1.
				lunarDay = lunarHelper.getLunarText(year,month, i-dayOfWeek+1,false);
				dayNumber[i] = (i-dayOfWeek+1) + "." + lunarDay;
				// The same year and month are written for every in-month cell, so showYear and
				// showMonth are set once getweek has run with at least one such cell.
				setShowYear(String.valueOf(year));
				setShowMonth(String.valueOf(month));

			} else {       //下一个月
				// The remaining cells count up from 1 in j and are labelled with the lunar text of
				// month plus 1.
				lunarDay = lunarHelper.getLunarText(year,month+1, j,false);
				dayNumber[i] = j + "." + lunarDay;
				j++;
			}
		}

		String abc = "";
		for (int i = 0; i < dayNumber.length; i++) {
			abc = abc +dayNumber[i]+":";
		}



	}

	public String getShowYear() {
		return showYear;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getShowMonth_add() {
		// Plain arithmetic on the parsed showMonth, with no wrap at 12 or 1.
		return String.valueOf(Integer.parseInt(showMonth)+1);

	}

	public String getShowMonth_add_last() {
		return String.valueOf(Integer.parseInt(showMonth)-1);

	}

	public int getAllMonthDay(){
		// Index just past the last in-month cell. For example, dayOfWeek 3 and 31 days give 34, so
		// cells 3 to 33 belong to the month.
		return daysOfMonth+dayOfWeek;
	}

	public int getDayOfWeek(){
		return dayOfWeek;
	}

}
