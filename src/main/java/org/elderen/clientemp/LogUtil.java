package org.elderen.clientemp;

public class LogUtil {

	private static final String LOGTAG_BASE = "EmpClient_Elderen";

	/**
	 * Builds tags such as "EmpClient_Elderen_NotificationDetailsActivity" from the class's
	 * simple name.
	 */
	public static String makeLogTag(Class cls) {
		return LOGTAG_BASE + "_" + cls.getSimpleName();
	}

}
