/*
 * Supplies DetailsRowAdapter with a staff member's name, virtual performance and commission as its
 * three columns.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.bean.StaffPerformance;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 员工业绩列表: name, virtual performance, commission.
 */
public class PerformanceDataAdapter extends DetailsRowAdapter<StaffPerformance> {

    public PerformanceDataAdapter(Context context, int resource, List<StaffPerformance> data) {
        super(context, resource, data);
    }

    @Override
    String[] columns(StaffPerformance item) {
        // The order must be name, middle, right, as getView reads indices 0, 1 and 2; both amounts
        // pass through NumberUtils.formatTwoDecimals.
        return new String[]{item.getName(), NumberUtils.formatTwoDecimals(item.getVperf()),
                NumberUtils.formatTwoDecimals(item.getComm())};
    }
}
