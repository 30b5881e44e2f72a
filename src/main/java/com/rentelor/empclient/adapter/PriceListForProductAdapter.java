/*
 * Supplies DetailsRowAdapter with a product's name, sale unit and standard price as its three
 * columns.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;

import com.rentelor.empclient.bean.PriceListForProduct;
import com.rentelor.empclient.util.NumberUtils;

import java.util.List;

/**
 * 产品价目表: product name, sale unit, standard price.
 */
public class PriceListForProductAdapter extends DetailsRowAdapter<PriceListForProduct> {

    public PriceListForProductAdapter(Context context, int resource, List<PriceListForProduct> data) {
        super(context, resource, data);
    }

    @Override
    String[] columns(PriceListForProduct item) {
        // Only the price is formatted; the name and sale unit are shown as stored, in the index
        // order that getView reads.
        return new String[]{item.getProductName(), item.getSaleUnit(), NumberUtils.formatTwoDecimals(item.getStandPrice())};
    }
}
