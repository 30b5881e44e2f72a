package com.huiyi.nypos.pay.thirdpay;

/**
 * Stand-in for the Huiyi POS payment app's ThirdTransResponse: a transaction answer, read from JSON
 * whose keys are these field names.
 */
public class ThirdTransResponse {
    private String tran_cd;
    private String order_id;
    private String sys_order_id;
    private String term_seq;
    private String tran_amt;
    private String tran_dt_tm;

    public String getTran_cd() {
        return tran_cd;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSys_order_id() {
        return sys_order_id;
    }

    public void setSys_order_id(String sys_order_id) {
        this.sys_order_id = sys_order_id;
    }

    public String getTerm_seq() {
        return term_seq;
    }

    public void setTerm_seq(String term_seq) {
        this.term_seq = term_seq;
    }

    public String getTran_amt() {
        return tran_amt;
    }

    public void setTran_amt(String tran_amt) {
        this.tran_amt = tran_amt;
    }

    public String getTran_dt_tm() {
        return tran_dt_tm;
    }

    public void setTran_dt_tm(String tran_dt_tm) {
        this.tran_dt_tm = tran_dt_tm;
    }
}
