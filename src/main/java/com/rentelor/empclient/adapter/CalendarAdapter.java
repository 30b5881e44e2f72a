/*
 * Drives a fixed 42-cell month grid for marking paid-leave time slots. The constructor lays out
 * the tail of the previous month, the days of the month and the start of the next month, and
 * records which cells cannot be tapped: other-month cells and days past today. Each selectable
 * cell is coloured from paidLeaveDates, a map from yyyy-MM-dd to that day's leave times, by
 * counting its leave slots within business hours. Tapping a cell opens a SelectedDateAdapter
 * dialog of those slots, whose result comes back through modifyRestList to update the map and
 * redraw the grid.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.bean.TimeSetBean;
import com.rentelor.empclient.callback.RestListModifier;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日历gridview中的每一个item显示的textview
 */
public class CalendarAdapter extends BaseAdapter implements RestListModifier {
	private Context context;
	/**
	 * Day key of the last tapped selectable cell; modifyRestList reads and writes paidLeaveDates
	 * under this key, so a cell has to be tapped before the dialog reports back.
	 */
	private String dateString;

	/**
	 * Number of leave slots for the cell being drawn; setHourNum sets it and getView reads it
	 * right after.
	 */
	private int hourNum = 0;

	private int resource = 0;
	/**
	 * Every cell's date is built from this value by replacing its day of month.
	 */
	private Date currentDate;

	/**
	 * Day-of-month number shown in each of the 42 cells, in grid order.
	 */
	private List<Integer> days;
	private TimeSetBean schedulingDate;
	/**
	 * The caller's map is stored as given and changed in place: setHourNum replaces a day's list
	 * with its filtered slots, and modifyRestList adds or removes days.
	 */
	private volatile Map<String, List<Date>> paidLeaveDates; // 带薪休假日期
	/**
	 * The same list object is given to the dialog, and showDialog clears and refills it before
	 * notifying the dialog.
	 */
	private List<AppointmentTimeSet> timeSetDate; // 展示时间
	/**
	 * Grid positions drawn in the hint colour with no leave marking; their taps do nothing.
	 */
	private volatile List<Integer> outMonthDays;
	/**
	 * Every half-hour slot from 9:00 to 23:00, 29 entries; allShowDate is later rebuilt as the
	 * subset inside business hours.
	 */
	private List<String> allDate;
	private List<String> allShowDate;

	public CalendarAdapter(Context context, int resource, Date currentDate,
			TimeSetBean schedulingDate,
			Map<String, List<Date>> paidLeaveDates) {
		this.context = context;
		this.schedulingDate = schedulingDate;
		this.outMonthDays = new ArrayList<>();
		this.resource = resource;
		this.currentDate = currentDate;
		Date today = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		this.currentDate = calendar.getTime();

		this.paidLeaveDates = paidLeaveDates;
		days = new ArrayList<Integer>();
		// k is the running grid position, and i is DateUtils.getDayOfWeek of the month's first
		// day; i - 1 previous-month cells go before day 1.
		int k = 0;
		int j = 0;
		int i = DateUtils.getDayOfWeek(DateUtils
				.getFirstDayOfMonth(currentDate));
		//上月实际天数
		Calendar e = Calendar.getInstance();
		e.setTime(DateUtils.getLastDayOfPreviousMonth(currentDate));
		int lastDaysOfMonth = e.get(Calendar.DAY_OF_MONTH);
		for (j = 0; j < i - 1; j++) {
			outMonthDays.add(k);
			// Example: if the previous month has 30 days and i is 4, j runs from 0 to 2 and the
			// cells show 28, 29 and 30.
			days.add(lastDaysOfMonth - i + 2 + j);
			k++;
		}
		LogUtils.logError("dsfsdf");
		for (int m = 1; m <= DateUtils.getMaxDayOfMonth(currentDate); m++) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(currentDate);
			cal.set(Calendar.DAY_OF_MONTH, m);
			Date date = cal.getTime();
			days.add(m);
			// A positive gap from this day to today adds the cell to outMonthDays, next to the
			// other-month cells.
			if (DateUtils.daysBetween(date, today) > 0) {// 过去号的单独处理
														// 不可点击
				this.outMonthDays.add(k);
			}
			k++;
		}
		LogUtils.logError("dsfsdf");
		// Fills the rest of the 42 cells with next-month days starting at 1; for example, with 3
		// leading cells and a 31-day month k is 34, so 8 cells follow.
		for (int l = 1, total = 42 - k; l <= total; l++) {
			days.add(l);
			outMonthDays.add(k);
			k++;
		}
		LogUtils.logError("dsfsdf");
		// 9:00~23:00的时间,时间间隔30分钟
		allDate = Arrays.asList("9:00", "9:30", "10:00", "10:30", "11:00",
				"11:30", "12:00", "12:30", "13:00", "13:30", "14:00", "14:30",
				"15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00",
				"18:30", "19:00", "19:30", "20:00", "20:30", "21:00", "21:30",
				"22:00", "22:30", "23:00");
		allShowDate = new ArrayList<>();
		allShowDate.addAll(allDate);
		// 别动
		this.timeSetDate = new ArrayList<>();
		// Runs after allDate and schedulingDate are set, because it filters allDate by the
		// scheduling hours and replaces allShowDate.
		updateData();
	}

	@Override
	public int getCount() {
		// Always six weeks of seven cells, which matches the length of days and the positions
		// stored in outMonthDays.
		return 42; // 42
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// A view is inflated only when none is recycled; the holder is kept in the tag so
			// later calls skip the view lookups.
			convertView = LayoutInflater.from(context).inflate(resource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 检测是否可以点击
		boolean canClick = true;
		// 构造dateString 日期部分
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		// Other-month cells also get a date in the displayed month here, but dayFormat is only
		// read on the selectable path.
		calendar.set(Calendar.DAY_OF_MONTH, days.get(position));
		Date time = calendar.getTime();
		final String dayFormat = DateUtils.formatDate(time);// yyyy-MM-dd
		if (outMonthDays.contains(position)) {
			// 不可以点击
			canClick = false;
			holder.dayNum.setTextColor(ContextCompat.getColor(
					context, R.color.net_error_hint));
			holder.hourNum.setText("");
			convertView.setBackgroundResource(0);
		} else {
			// 检测是否为带薪休假日期
			if (paidLeaveDates.keySet().contains(dayFormat)) {
				List<Date> date = paidLeaveDates.get(dayFormat);
				LogUtils.logError("dateFormat:" + dayFormat);
				for (Date date2 : date) {
					LogUtils.logError("date2222:"
							+ DateUtils.formatDate(date2));
				}
				setHourNum(dayFormat, time, allShowDate,
						schedulingDate.getStartTime(),
						schedulingDate.getEndTime(), date);
				// 判断整天还是几个小时
				if (hourNum == allShowDate.size()) {
					holder.hourNum.setText("全天");
					holder.hourNum.setTextColor(ContextCompat.getColor(
							context, R.color.white));
					holder.dayNum.setTextColor(ContextCompat.getColor(
							context, R.color.white));
					// 改背景
					convertView
							.setBackgroundResource(R.drawable.grid_list_selector_blue);

				} else if (hourNum != 0) {
					convertView
							.setBackgroundResource(R.drawable.grid_list_selector_green);
					holder.hourNum.setTextColor(ContextCompat.getColor(
							context, R.color.white));
					holder.dayNum.setTextColor(ContextCompat.getColor(
							context, R.color.white));
					holder.hourNum.setText("休");
				} else {
					holder.hourNum.setText("");
					holder.hourNum.setTextColor(ContextCompat.getColor(
							context, R.color.black));
					holder.dayNum.setTextColor(ContextCompat.getColor(
							context, R.color.black));
					convertView
							.setBackgroundResource(R.drawable.grid_list_selector);
				}

			} else {
				holder.hourNum.setText("");
				holder.hourNum.setTextColor(ContextCompat.getColor(
						context, R.color.black));
				holder.dayNum.setTextColor(ContextCompat.getColor(
						context, R.color.black));
				convertView
						.setBackgroundResource(R.drawable.grid_list_selector);
			}

		}
		holder.dayNum.setText(days.get(position) + "");
		final boolean copyCanClick = canClick;
		// 此处需要进行copy一份 因为不是final 不能再内部类中使用
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if (copyCanClick) {
					// Records the tapped day so that modifyRestList knows which map entry the
					// dialog's result belongs to.
					CalendarAdapter.this.dateString = dayFormat;
                    popSelectTime(dayFormat);
                }
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.day_num)
		TextView dayNum;
		@Bind(R.id.hour_num)
		TextView hourNum;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 判断这天的请假时间数量
	 */
	private void setHourNum(String dayFormat, Date day,
			List<String> timeSets, Date startTime, Date endTime,
			List<Date> checkDate) {
		// 把营业开始和结束时间设到这一天
		Calendar startCal = Calendar.getInstance();
		Calendar sourceDate = Calendar.getInstance();
		startCal.setTime(day);
		sourceDate.setTime(startTime);
		// Moves the scheduling start and end times onto this cell's date, so that leave times on
		// the same day can be compared with them.
		startCal.set(Calendar.HOUR_OF_DAY, sourceDate.get(Calendar.HOUR_OF_DAY));
		startCal.set(Calendar.MINUTE, sourceDate.get(Calendar.MINUTE));
		Date startTimeData = startCal.getTime();

		startCal.setTime(day);
		sourceDate.setTime(endTime);
		startCal.set(Calendar.HOUR_OF_DAY, sourceDate.get(Calendar.HOUR_OF_DAY));
		startCal.set(Calendar.MINUTE, sourceDate.get(Calendar.MINUTE));
		Date endTimeData = startCal.getTime();
		LogUtils.logError("startTimeData="
				+ DateUtils.formatDateTime(startTimeData));
		LogUtils.logError("endTimeData="
				+ DateUtils.formatDateTime(endTimeData));
		List<Date> date1 = new ArrayList<>();
		List<Date> date = new ArrayList<Date>();
		// 筛选在营业时间内的时间
		for (Date date2 : checkDate) {

			// A leave time of exactly 00:00 stands for the whole day: every business-hour slot is
			// taken and the remaining entries are skipped. Any other time counts only if it lies
			// within business hours and matches a slot string.
			if (DateUtils.format3(date2, "HH:mm").equals("00:00")) {
				LogUtils.logError("全天调休日期:" + dayFormat);
				date1.addAll(setAllDateRest(dayFormat));
				break;
			} else if (DateUtils.isBetween(startTimeData, endTimeData, date2)
					&& allShowDate.contains(DateUtils.format3(date2, "HH:mm"))) {
				date1.add(date2);
			}
		}
		for (Date date2 : date1) {
			// 9与09问题
			if (allShowDate.contains(DateUtils.format3(date2, "HH:mm"))) {
				date.add(date2);
			}
		}
		// For a whole-day entry setAllDateRest yields one date per slot in allShowDate, so hourNum
		// equals allShowDate.size() and the cell gets the all-day label.
		this.hourNum = date.size();
		LogUtils.logError("hourNum=" + this.hourNum);
		LogUtils.logError("dayFormat=" + dayFormat);
		// The filtered list replaces the day's entry, so a 00:00 whole-day entry becomes explicit
		// slot times and the dialog later marks exactly the counted slots.
		this.paidLeaveDates.put(dayFormat, date);
	}

	/**
	 * 全天设为该天选择
	 */
	private List<Date> setAllDateRest(String dayFormat) {
		LogUtils.logError(dayFormat + "是全天调休");
		// Builds one Date per business-hour slot on the given day by copying each slot's hour and
		// minute onto the parsed day, with seconds and milliseconds cleared.
		Date dateone = DateUtils.parse2(dayFormat, "yyyy-MM-dd");
		List<Date> restList = new ArrayList<>();
		List<Date> list3 = new ArrayList<>();
		for (String date : allShowDate) {
			list3.add(DateUtils.parse2(date, "HH:mm"));
		}
		// One Calendar is reused for every slot; each getTime call returns a separate Date, so
		// earlier entries keep their values.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateone);
		for (Date date2 : list3) {
			Calendar c = Calendar.getInstance();
			c.setTime(date2);
			calendar.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			restList.add(calendar.getTime());
		}
		return restList;
	}

	/**
	 * 显示选择时间的dialog
	 */
	private void popSelectTime(String day_c) {
		showDialog(allShowDate, day_c);
	}

	private SelectedDateAdapter selecteDialog;

	/**
	 * 自定义个dialog
	 */
	private void showDialog(List<String> dayTimes, String dateTime) {
		// A new dialog is built on every tap with this adapter as its callback, so its result
		// arrives in modifyRestList.
		selecteDialog = new SelectedDateAdapter(this.context,
				R.layout.paid_leave_dialog, R.style.pop_dialog, timeSetDate,
				dateTime);
		selecteDialog.setModifyRestListCallBack(this);
		if (selecteDialog != null) {
			if (selecteDialog.getChooseImageDialog().isShowing()) {
				selecteDialog.getChooseImageDialog().dismiss();
			}
		}
		// Each slot becomes an AppointmentTimeSet on the chosen day with type "0", or type "2"
		// when the day's stored leave list has a time with the same HH:mm; for example, a stored
		// 14:30 marks the 14:30 slot.
		List<Date> dates = paidLeaveDates.get(dateTime);
		this.timeSetDate.clear();
		for (String string : dayTimes) {
			Date date1 = DateUtils.parse2(dateTime, "yyyy-MM-dd");
			Date date2 = DateUtils.parse2(string, "HH:mm");
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(date1);
			c2.setTime(date2);
			c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
			c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
			Date date = c1.getTime();
			AppointmentTimeSet appointmentTimeSet = new AppointmentTimeSet(date,
					"0", false);
			if (dates != null) {
				if (dates.size() > 0) {
					for (int i = 0; i < dates.size(); i++) {
						if (DateUtils.format3(dates.get(i), "HH:mm").equals(
								string)) {
							appointmentTimeSet.setType("2");
							break;
						}
					}
				}
			}
			this.timeSetDate.add(appointmentTimeSet);
		}
		// The shared list was refilled after the dialog received it, so the dialog is notified
		// before it is shown.
		selecteDialog.notifyDataSetChanged();
		selecteDialog.getChooseImageDialog().show();
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds allShowDate from the current scheduling hours before the grid redraws, so
		// changed business hours reach every cell.
		updateData();
		super.notifyDataSetChanged();
	}

	/**
	 * 拿到营业时间集合
	 */
	private List<String> getShowDateList(List<String> dayAllTime,
			Date startTime, Date endTime) {
		// Puts each slot time on currentDate's day, does the same for the scheduling start and
		// end, and keeps the slots that DateUtils.isBetween accepts, formatted again as HH:mm.
		List<Date> list = new ArrayList<>();
		List<String> showList = new ArrayList<>();
		for (String date : dayAllTime) {
			Calendar c1 = Calendar.getInstance();
			Calendar c2 = Calendar.getInstance();
			c1.setTime(currentDate);
			c2.setTime(DateUtils.parse2(date, "HH:mm"));
			c1.set(Calendar.HOUR_OF_DAY, c2.get(Calendar.HOUR_OF_DAY));
			c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
			list.add(c1.getTime());
		}
		Calendar c22 = Calendar.getInstance();
		Calendar c33 = Calendar.getInstance();
		c22.setTime(currentDate);
		c33.setTime(startTime);
		c22.set(Calendar.HOUR_OF_DAY, c33.get(Calendar.HOUR_OF_DAY));
		c22.set(Calendar.MINUTE, c33.get(Calendar.MINUTE));
		Date startTime22 = c22.getTime();

		c22.setTime(currentDate);
		c33.setTime(endTime);
		c22.set(Calendar.HOUR_OF_DAY, c33.get(Calendar.HOUR_OF_DAY));
		c22.set(Calendar.MINUTE, c33.get(Calendar.MINUTE));
		Date endTime22 = c22.getTime();

		for (Date date : list) {
			if (DateUtils.isBetween(startTime22, endTime22, date)) {
				showList.add(DateUtils.format3(date, "HH:mm"));
			}
		}
		// getView, setHourNum and showDialog all read this field, so this assignment updates all
		// of them.
		allShowDate = showList;
		for (String date : allShowDate) {
			LogUtils.logError(date);
		}
		return showList;
	}

	/**
	 * 当营业时间改变时 重新根据营业时间构造时间集合
	 */
	private void updateData() {
		getShowDateList(allDate,
				schedulingDate.getStartTime(), schedulingDate.getEndTime());
	}

	@Override
	public void modifyRestList(Map<String, List<Date>> modifyDate) {
		// Applies the dialog's result for the tapped day only: a list that ListUtils treats as
		// empty removes the day's entry, a non-empty list adds or replaces it, and other keys in
		// modifyDate are ignored.
		List<Date> date = modifyDate.get(dateString);
		if (paidLeaveDates.keySet().contains(dateString)) {
			if (ListUtils.isEmpty(date)) {
				paidLeaveDates.remove(dateString);
			} else {
				paidLeaveDates.put(dateString, date);
			}

		} else {
			if (!ListUtils.isEmpty(date)) {
				paidLeaveDates.put(dateString, date);
			}
		}
		// Closes the dialog and redraws the grid; the redraw also rebuilds allShowDate.
		this.selecteDialog.getChooseImageDialog().dismiss();
		notifyDataSetChanged();
	}
}
