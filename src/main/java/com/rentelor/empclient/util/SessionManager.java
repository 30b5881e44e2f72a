/*
 * Holds one process-wide instance. Its init installs a CookieManager that accepts all cookies as
 * the default CookieHandler, so HttpURLConnection sends back cookies from earlier responses.
 */
package com.rentelor.empclient.util;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * 进程内的会话 Cookie：服务器下发的会话在之后的请求中带回
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }

    public void init() {
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }
}
