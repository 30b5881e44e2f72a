/*
 * String keys shared across the push-notification code: intent extra names, shared-preference
 * keys, three broadcast action names and the preference file name. Most keys have a value equal to
 * their own name.
 */
package org.elderen.clientemp;

public class Constants {

	// The callback activity's package name and class name
	public static final String CALLBACK_ACTIVITY_PACKAGE_NAME = "CALLBACK_ACTIVITY_PACKAGE_NAME";
	public static final String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";

	// Device ID keys
	public static final String EMULATOR_DEVICE_ID = "EMULATOR_DEVICE_ID";
	public static final String DEVICE_ID = "DEVICE_ID";

	// Notification icon
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";

	// Notification sound, vibrate and toast settings
	public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
	public static final String SETTINGS_NOTIFICATION_ENABLED = "SETTINGS_NOTIFICATION_ENABLED";
	public static final String SETTINGS_VIBRATE_ENABLED = "SETTINGS_VIBRATE_ENABLED";
	public static final String SETTINGS_TOAST_ENABLED = "SETTINGS_TOAST_ENABLED";

	// Notification content
	public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
	public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
	public static final String NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE";
	/**
	 * The details screen reads this extra as an unread-message count and hides the count row for
	 * "" or "0".
	 */
	public static final String NOTIFICATION_URI = "NOTIFICATION_URI";

	// Intent actions
	public static final String ACTION_SHOW_NOTIFICATION = "org.elderen.clientemp.SHOW_NOTIFICATION";
	public static final String ACTION_NOTIFICATION_CLICKED = "org.elderen.clientemp.NOTIFICATION_CLICKED";
	public static final String ACTION_NOTIFICATION_CLEARED = "org.elderen.clientemp.NOTIFICATION_CLEARED";

	// Notification API Key
	public static final String NOTIFICATION_API_KEY = "NOTIFICATION_API_KEY";
	
	// share_preference_name
	public static final String SHARED_PREFERENCE_NAME = "EmpClient";	
	
	// version 
	public static final String VERSION = "VERSION";			
	
	// XMPP settings
	public static final String XMPP_USERNAME = "XMPP_USERNAME";
	public static final String XMPP_PASSWORD = "XMPP_PASSWORD";
	public static final String XMPP_USERID = "XMPP_USERID";
	public static final String XMPP_COMPID = "XMPP_COMPID";
	public static final String XMPP_CUSTID = "XMPP_CUSTID";
}
