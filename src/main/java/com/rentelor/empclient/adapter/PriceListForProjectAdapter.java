/*
 * Supplies DetailsRowAdapter with a project's short name, standard price and member price as its
 * three columns.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.bean.PriceListForProject;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 项目价目表: project name, standard price, member price.
 */
public class PriceListForProjectAdapter extends DetailsRowAdapter<PriceListForProject> {

    public PriceListForProjectAdapter(Context context, int resource, List<PriceListForProject> data) {
        super(context, resource, data);
    }

    @Override
    String[] columns(PriceListForProject item) {
        // Both prices go through NumberUtils.formatTwoDecimals; index 0 fills the name column, 1
        // the middle and 2 the right.
        return new String[]{item.getProShortName(), NumberUtils.formatTwoDecimals(item.getStandPrice()),
                NumberUtils.formatTwoDecimals(item.getUniVipPrice())};
    }
}
