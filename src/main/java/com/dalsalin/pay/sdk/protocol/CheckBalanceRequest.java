/*
 * Balance-check request that adds an acquirer id to BaseRequest's fields and converts to and from
 * JSON text with fastjson.
 */
package com.dalsalin.pay.sdk.protocol;

import com.alibaba.fastjson.JSON;
import com.dalsalin.pay.sdk.config.AcquirerInfo;

public class CheckBalanceRequest extends BaseRequest {
    public int acquirerId;     //支付方式

    public int getAcquirerId() {
        return acquirerId;
    }

    public void setAcquirerId(int acquirerId) {
        this.acquirerId = acquirerId;
    }

    public static CheckBalanceRequest parse(String s) {
        CheckBalanceRequest info = JSON.parseObject(s, CheckBalanceRequest.class);
        return info;
    }

    public static String parse(CheckBalanceRequest info) {
        String str = JSON.toJSONString(info);
        return str;
    }
    
    /**
     * Shows the acquirer as getAcquirerIdDesc's label rather than the number, then each kvs pair
     * in HashMap iteration order, which is unspecified. A null map prints only the acquirer part.
     */
    @Override
    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("CheckBalanceRequest:").append(" acquirerId=" + AcquirerInfo.getAcquirerIdDesc(acquirerId));
        if( kvs == null)
            return buffer.toString();
        for(String key:kvs.keySet()){
            buffer.append(String.format(" [%s]=%s", key,kvs.get(key)));
        }
        return buffer.toString();
    }

}
