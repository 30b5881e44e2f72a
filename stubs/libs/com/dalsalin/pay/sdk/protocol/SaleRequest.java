package com.dalsalin.pay.sdk.protocol;

/**
 * Stand-in for the Minsheng cashier SDK's SaleRequest: a sale of transAmount (in fen) through an acquirer,
 * for an order.
 */
public class SaleRequest extends BaseRequest {
    public int acquirerId;
    public String orderNo;
    public String transAmount;

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }
}
