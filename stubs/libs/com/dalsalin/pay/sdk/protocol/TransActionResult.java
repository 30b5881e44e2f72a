package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the Minsheng cashier SDK's TransActionResult: the cashier's answer (JSON under
 * Key.EXTRA_RESPONE). responseCode is a number as text: 0 done, -1 the cashier could not be
 * called, -2 the outcome is unknown and must be queried, any other a refusal by the acquirer.
 * orderState tells a queried order: 1 or 2 paid.
 */
public class TransActionResult {
    public String responseCode;
    public String errorMsg;
    public String orderNo;
    public int orderState;
    public String transId;
    public Integer transType;
    public CUPInfo cupInfo;

    public static class CUPInfo {
        public String referNo;

        public String getReferNo() {
            return referNo;
        }
    }

    public static TransActionResult parse(String s) {
        return JSON.parseObject(s, TransActionResult.class);
    }

    /** The response code as a number; a missing or unreadable code counts as -1. */
    public static int parseResponseCode(String responseCode) {
        try {
            return Integer.parseInt(responseCode.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getTransId() {
        return transId;
    }

    public Integer getTransType() {
        return transType;
    }

    public CUPInfo getCupInfo() {
        return cupInfo;
    }
}
