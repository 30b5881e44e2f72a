/*
 * Fetches reference lists from the server with a blocking GET and parses the JSON array reply into
 * entity lists. Both methods fall back to an empty list when the reply is empty or any exception
 * occurs.
 */
package com.rentelor.empclient.service;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentelor.empclient.entities.F_Product;
import com.rentelor.empclient.entities.F_WorkFeature;

import java.util.ArrayList;
import java.util.List;

public class GetDataService {

    /**
     * 获取工作特性list
     * @param featureType 获取工作特性类型
     * @return 工作特性list
     */
    public static List<F_WorkFeature> getWorkFeatureList(String featureType) {
        List<F_WorkFeature> workFeatureList = new ArrayList<>();

        String strURL = String.format("http://%s%s?featureType=%s", "app-server.example:22009/F-ZoneService", "/workFeature", featureType);

        try {
            String result = HttpClientService.executeHttpGet(strURL);

            // An empty body skips parsing and keeps the empty default list. A reply that is not a
            // valid array throws inside the try and is only logged.
            if (!result.equals("")) {
                workFeatureList = JSON.parseArray(result, F_WorkFeature.class);
            }
        } catch (Exception e) {
            Log.e("GetDataService", "\u947e\u5cf0\u5f47\u6d63\u6ec3\u6427\u705e\u70b4?\u95bf\u6b12\ue1e4", e);
        }
        return workFeatureList;
    }

    /**
     * 获取产品列表
     * @return 产品list
     */
    public static List<F_Product> getProductList() {
        List<F_Product> productList = new ArrayList<>();

        // Same flow as getWorkFeatureList, but without query parameters.
        String strURL = String.format("http://%s%s", "app-server.example:22009/F-ZoneService", "/product");

        try {
            String result = HttpClientService.executeHttpGet(strURL);

            if (!result.equals("")) {
                productList = JSON.parseArray(result, F_Product.class);
            }
        } catch (Exception e) {
            Log.e("GetDataService", "\u947e\u5cf0\u5f47\u6d63\u8de8\u6564\u6d5c\u0443\u6427\u95bf\u6b12\ue1e4", e);
        }
        return productList;
    }
}
