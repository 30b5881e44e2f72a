package com.dalsalin.pay.sdk.config;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Stand-in for the Minsheng cashier SDK's MerchantConfig: the merchant's payment configuration,
 * parsed from the cashier's JSON.
 */
public class MerchantConfig {
    public PaymentConfig paymentConfig;

    public static class PaymentConfig {
        public List<AcquirerInfo> acquirers;

        public List<AcquirerInfo> getAcquirers() {
            return acquirers;
        }
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public static MerchantConfig parse(String s) {
        return JSON.parseObject(s, MerchantConfig.class);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
