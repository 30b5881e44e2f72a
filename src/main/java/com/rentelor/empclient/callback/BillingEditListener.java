package com.rentelor.empclient.callback;

import com.rentelor.empclient.bean.Billing;
import com.rentelor.empclient.bean.ProductInfo;
import com.rentelor.empclient.bean.ServiceInfo;

/**
 * 账单页面操作回调
 */
public interface BillingEditListener {
    /**
     * 添加产品、提交
     *
     * @param productInfo
     */
    void addProduct(ProductInfo productInfo);

    /**
     * Adds a service project and submits it, the service counterpart of addProduct. The modify and
     * delete methods below take the index of the entry in the product or service list.
     */
    void addServiceProject(ServiceInfo serviceInfo);

    /**
     * 修改产品、提交
     *
     * @param modifyPosition
     * @param productInfo
     */
    void modifyProduct(int modifyPosition, ProductInfo productInfo);

    /**
     * 修改项目、提交
     *
     * @param modifyPosition
     * @param serviceInfo
     */
    void modifyServiceProject(int modifyPosition, ServiceInfo serviceInfo);

    /**
     * 删除产品
     *
     * @param position
     */
    void deleteProduct(int position);

    /**
     * 删除项目
     *
     * @param position
     */
    void deleteServiceProject(int position);

    /**
     * 刷新数据
     *
     * @param billing
     */
    void refreshLayoutData(Billing billing);
}
