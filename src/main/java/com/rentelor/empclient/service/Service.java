/*
 * Declares six parameterless data-loading operations with void returns, so any results reach
 * callers by some path other than the return value.
 */
package com.rentelor.empclient.service;

public interface Service {
    /**
     * 获取单号
     */
    void getBillId();

    /**
     * 获取系统启用的卡类型
     */
    void getCardType() ;

    /**
     * 获取员工信息，获取GFM01、GDM01、GSM01、GSM02的原始数据
     */
    void getEmployData();

    /**
     * 获取gdm01原始数据
     */
    void getGdm01Data() ;

    /**
     *  获取全部的销售相关数据
     */
    void getGsm02Data();

    /**
     *  获取ID
     */
    void getKeys() ;

}
