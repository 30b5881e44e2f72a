/*
 * Carries a transaction request's fields, each set by a setter that stores its argument unchecked;
 * the class has no getters.
 */
package com.huiyi.nypos.pay.thirdpay;

/**
 * Stand-in for the Huiyi POS payment app's ThirdTransRequest: a transaction request, sent as JSON
 * whose keys are these field names.
 */
public class ThirdTransRequest {
    private String tran_cd;
    private String order_id;
    private String isPrint;
    private String tran_amt;
    private String scan_auth_tp;
    private String orig_sys_order_id;
    private String orig_term_seq;
    private String printJsonStr;
    private String[] imgs;

    public void setTran_cd(String tran_cd) {
        this.tran_cd = tran_cd;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setIsPrint(String isPrint) {
        this.isPrint = isPrint;
    }

    public void setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
    }

    public void setScan_auth_tp(String scan_auth_tp) {
        this.scan_auth_tp = scan_auth_tp;
    }

    public void setOrig_sys_order_id(String orig_sys_order_id) {
        this.orig_sys_order_id = orig_sys_order_id;
    }

    public void setOrig_term_seq(String orig_term_seq) {
        this.orig_term_seq = orig_term_seq;
    }

    public void setPrintJsonStr(String printJsonStr) {
        this.printJsonStr = printJsonStr;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
}
