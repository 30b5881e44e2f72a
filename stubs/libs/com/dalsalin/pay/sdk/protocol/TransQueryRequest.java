package com.dalsalin.pay.sdk.protocol;

/**
 * Stand-in for the Minsheng cashier SDK's TransQueryRequest: asks the state of an order's transaction.
 */
public class TransQueryRequest extends BaseRequest {
    public String orderNo;
    public String orgReqId;
    public String orgTransId;
    public Integer transType;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrgReqId(String orgReqId) {
        this.orgReqId = orgReqId;
    }

    public void setOrgTransId(String orgTransId) {
        this.orgTransId = orgTransId;
    }

    public void setTransType(Integer transType) {
        this.transType = transType;
    }
}
