/*
 * Holds one transaction's response code and description, reference and trace numbers, amount,
 * date, time and channel name. Every value, the amount included, is kept as a String and exposed
 * through getters without setters.
 */
package com.rentelor.empclient.apos;

/**
 * 银联商务交易数据, resCode 为 "00" 表示交易成功
 */
public class UMSTransData {
    private String resCode;
    private String resDesc;
    private String refNo;
    private String traceNo;
    private String amt;
    private String date;
    private String time;
    private String transChnName;

    public String getResCode() {
        return resCode;
    }

    public String getResDesc() {
        return resDesc;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getAmt() {
        return amt;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTransChnName() {
        return transChnName;
    }
}
