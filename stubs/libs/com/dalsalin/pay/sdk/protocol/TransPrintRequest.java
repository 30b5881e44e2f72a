package com.dalsalin.pay.sdk.protocol;

/**
 * Stand-in for the Minsheng cashier SDK's TransPrintRequest: prints the receipt of transaction transId again.
 */
public class TransPrintRequest extends BaseRequest {
    public String transId;

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
