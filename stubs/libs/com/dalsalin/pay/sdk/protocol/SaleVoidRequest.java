package com.dalsalin.pay.sdk.protocol;

/**
 * Stand-in for the Minsheng cashier SDK's SaleVoidRequest: voids the sale with transaction id orgTransId.
 */
public class SaleVoidRequest extends BaseRequest {
    public String orgTransId;

    public void setOrgTransId(String orgTransId) {
        this.orgTransId = orgTransId;
    }
}
