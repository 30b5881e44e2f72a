package com.huiyi.nypos.pay.thirdpay.aidl;

/**
 * Stand-in for the Huiyi POS payment app's ThirdParam: the signed envelope (THIRDPARAM) of a
 * request, sent as JSON whose keys are these field names.
 */
public class ThirdParam {
    private String app_id;
    private String signature;
    private String data;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setData(String data) {
        this.data = data;
    }
}
