/*
 * Holds fixed configuration values as compile-time constants: network timing and charset settings,
 * the server base address, product and space names, action names and image size limits.
 */
package com.rentelor.empclient.constant;

public class Constant {

	public final static int EXIT_TIME_LONG = 2000;
	public final static int NET_TIME_OUT = 120000;
	public final static int REQUEST_AGAIN = 0;
	public final static String FZONE_SERVER_URL = "http://service.example:22009/F-ZoneService";

	public final static String PARAM_CHARSET = "UTF-8";
	public final static String APPLICATION_JSON = "application/json";
	public final static String PRODUCT = "staff";
	public final static String FZONE_SPACE_NAME = "fzone";
	public final static String BEAUTY_SPACE_NAME = "beauty";

	public final static String MANAGER_APP_NAME = "manager";
	public final static String QUERY_PERFORMANCE_ACTION = "queryYeji";
	public final static String PERFORMANCE_PK_ACTION = "saveYejiPK";

	public static final String FZONE_PACKAGE_NAME = "com.rentelor.fzone.activity";
	public final static String WX_APP_ID = "YOUR_WX_APP_ID";
	public final static String PHONE_TAG = "android";

	public static final int CALENDAR_ROW_NUM = 42;

	public static final int APPOINTMENT_LIST_SIZE = 10;
	/**
	 * Sizes are written as products: 32 * 1024 evaluates to 32768, 400 * 400 to 160000 and 800 *
	 * 680 to 544000. PIC_MIN_SIZE is given directly as 360000, which is below PIC_MAX_SIZE.
	 */
	public static final int WX_MAX_IMAGE_SIZE = 32 * 1024;
	public static final int HEAD_PIC_SIZE = 400 * 400;
	public static final int PIC_MAX_SIZE = 800 * 680;
	public static final int PIC_MIN_SIZE = 360000;
}
