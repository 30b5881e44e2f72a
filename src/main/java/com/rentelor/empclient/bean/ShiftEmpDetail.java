/*
 * Pairs a date string with the shift worked on that date; both are read-only.
 */
package com.rentelor.empclient.bean;

public class ShiftEmpDetail extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String date;
	private Shift shift;

	public String getDate() {
		return date;
	}

	public Shift getShift() {
		return shift;
	}

	/**
	 * Nested read-only shift with a name and start and end strings; nothing checks that start
	 * comes before end.
	 */
	public static class Shift extends BaseBean {
		public static final long serialVersionUID = 1L;

		private String shiftName;
		private String start;
		private String end;

		public String getShiftName() {
			return shiftName;
		}

		public String getStart() {
			return start;
		}

		public String getEnd() {
			return end;
		}
	}
}
