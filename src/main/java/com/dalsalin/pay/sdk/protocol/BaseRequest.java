/*
 * Base for request types such as CheckBalanceRequest, holding the caller's app id, a request id
 * and a string map of extra key/value pairs.
 */
package com.dalsalin.pay.sdk.protocol;

import java.util.HashMap;

public abstract class BaseRequest {
    protected String appId;
    protected String reqId;
    public HashMap<String,String> kvs;
    
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
    
    public HashMap<String,String> getKvs() {
        return kvs;
    }
    
    public void setKvs(HashMap<String,String> kvs) {
        this.kvs = kvs;
    }
    
    /**
     * Creates the map if it is absent, then copies appId under Key.APPID only when that key is
     * missing, so a value already in kvs wins. If appId was never set, the stored value is null.
     */
    public void fixAppId(){
      //补充kvs中的APPId
        if(this.kvs==null){
            this.kvs =  new HashMap<String,String>();
            this.setKvs(kvs);
        }
        if(!this.kvs.containsKey(Key.APPID)){
            this.kvs.put(Key.APPID, this.getAppId());
        }
    }
}
