package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's WXWebpageObject: the link a shared message opens.
 */
public class WXWebpageObject {
    public String webpageUrl;
}
