/*
 * Lazily builds one shared, pooled HttpClient and hands the same instance to every caller.
 */
package com.rentelor.empclient.service;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

/**
 * 全应用共用的线程安全 HttpClient
 */
public class CustomerHttpClient {

	private static HttpClient httpClient;

	/**
	 * Synchronized so that concurrent first calls cannot build two clients.
	 */
	public static synchronized HttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			// Timeouts are in milliseconds: 20 s to connect and 60 s waiting for data.
			params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
			params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
			PoolingClientConnectionManager manager = new PoolingClientConnectionManager();
			// At most 20 open connections overall, and 10 to any one host.
			manager.setMaxTotal(20);
			manager.setDefaultMaxPerRoute(10);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}
}
