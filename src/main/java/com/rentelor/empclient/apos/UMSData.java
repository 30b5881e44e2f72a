/*
 * Holds a transaction result: resultCode, a message, and transData with the transaction details,
 * all read through getters only.
 */
package com.rentelor.empclient.apos;

/**
 * 银联商务收银应用返回的交易结果(result), resultCode 为 "0" 时 transData 为交易数据
 */
public class UMSData {
    private String resultCode;
    private String resultMsg;
    private UMSTransData transData;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public UMSTransData getTransData() {
        return transData;
    }
}
