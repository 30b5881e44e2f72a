/*
 * Wraps one Volley request queue behind static helpers for GET, form POST, JSON POST, DELETE and
 * image requests, and can cancel them by a string tag. getInstance and then init(context) must run
 * before any static helper, because every helper reads the queue and tracking list through the
 * singleton. Each helper tags its request with a one-entry map of tag to mode and enqueues it.
 * When asked, it also records the request in a list that cancelRequest searches by tag.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.widget.ImageView.ScaleType;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestManager {
	private static volatile RequestManager instance;

	/**
	 * Created in init and null until then.
	 */
	private volatile RequestQueue requestQueue;

	/**
	 * Holds requests added with shouldCache true; entries stay after they finish or are cancelled,
	 * until cancelAll clears the list.
	 */
	private volatile List<Request> pendingRequests;

	/**
	 * Synchronizing the whole method ensures the instance is created only once.
	 */
	public static synchronized RequestManager getInstance() {
		if (instance == null) {
			instance = new RequestManager();
		}
		return instance;
	}

	/**
	 * get
	 * 
	 * @param url
	 * @param completeListener
	 * @param errorListener
	 * @param headers
	 * @param fields
	 * @param tag
	 * @param mode
	 * @param shouldCache
	 */
	public static void get(String url, Response.Listener<String> completeListener, Response.ErrorListener errorListener, final Map<String, String> headers, Map<String, String> fields, String tag, int mode, boolean shouldCache) {
		LogUtils.logError("调取的接口地址是:" + url + "，String TAG:-->" + tag + "int tag:-->" + mode);
		LogUtils.logError("请求方式是Get,请求地址:" + buildUrl(url, fields));
		// A non-null headers map replaces Volley's default headers entirely; when headers is null,
		// the superclass supplies them.
		StringRequest request = new StringRequest(Method.GET, buildUrl(url, fields), completeListener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers == null ? super.getHeaders() : headers;
			}
		};
		// The tag is a fresh map of tag to mode, so two requests with the same tag and mode have
		// equal but not identical tags, which matters in cancelRequest.
		Map<String, Integer> requestTag = new HashMap<String, Integer>();
		requestTag.put(tag, mode);
		request.setTag(requestTag);
		// Sets a 120-second timeout, zero retries and a backoff multiplier of 1, so a slow request
		// fails once instead of being resent.
		request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
		RequestManager.instance.requestQueue.add(request);
		if (shouldCache) {
			RequestManager.instance.pendingRequests.add(request);
		}
	}

	/**
	 * post
	 * 
	 * @param url
	 * @param completeListener
	 * @param errorListener
	 * @param fields
	 * @param headers
	 * @param tag
	 * @param mode
	 * @param shouldCache
	 */
	public static void post(String url, Response.Listener<String> completeListener, Response.ErrorListener errorListener, final Map<String, String> fields, final Map<String, String> headers, String tag, int mode, boolean shouldCache) {
		StringRequest request = new StringRequest(Method.POST, url, completeListener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers == null ? super.getHeaders() : headers;
			}

			// Volley form-encodes these fields into the request body; null falls back to the
			// superclass parameters.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return fields == null ? super.getParams() : fields;
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				return super.getBody();
			}
		};
		Map<String, Integer> requestTag = new HashMap<String, Integer>();
		requestTag.put(tag, mode);
		request.setTag(requestTag);
		request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
		RequestManager.instance.requestQueue.add(request);
		if (shouldCache) {
			RequestManager.instance.pendingRequests.add(request);
		}
	}
	
	/**
	 * postJson
	 * 
	 * @param url
	 * @param completeListener
	 * @param errorListener
	 * @param json
	 *            request body
	 * @param headers
	 * @param status
	 *            body content type
	 * @param tag
	 * @param mode
	 * @param shouldCache
	 */
	public static void postJson(String url,Response.Listener<String> completeListener, Response.ErrorListener errorListener,final String json,final Map<String, String> headers, final String status, String tag, int mode, boolean shouldCache){
		StringRequest request = new StringRequest(Method.POST, url, completeListener, errorListener) {
			
			// A non-empty status overrides the body content type.
			@Override
			public String getBodyContentType() {
				return ListUtils.isEmpty(status) ? super.getBodyContentType() : status;
			}

			// When headers is null, a default set with a JSON content type is built on each call;
			// a supplied map is returned as is and gets none of these entries.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				Map<String, String> mHeaders = headers;

				if (mHeaders == null) {
					mHeaders = new LinkedHashMap<String, String>();
					mHeaders.put("Charset", "UTF-8");
					mHeaders.put("Accept-Encoding", "gzip,deflate");
					mHeaders.put("Content-Type", "application/json");
				}
				return mHeaders;
			}

			// The json string's bytes become the body; an empty json falls back to the superclass
			// body built from getParams.
			@Override
			public byte[] getBody() throws AuthFailureError {
				return ListUtils.isEmpty(json) ? super.getBody() : json.getBytes();
			}
		};

		Map<String, Integer> requestTag = new HashMap<String, Integer>();
		requestTag.put(tag, mode);
		request.setTag(requestTag);

		request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
		RequestManager.instance.requestQueue.add(request);
		if (shouldCache) {
			RequestManager.instance.pendingRequests.add(request);
		}
	}

	/**
	 * delete request, fields are appended to the url
	 * 
	 * @param url
	 * @param completeListener
	 * @param errorListener
	 * @param fields
	 * @param headers
	 * @param tag
	 * @param mode
	 * @param shouldCache
	 */
	public static void put(String url, Response.Listener<String> completeListener, Response.ErrorListener errorListener, Map<String, String> fields, final Map<String, String> headers, String tag, int mode, boolean shouldCache) {
		StringRequest request = new StringRequest(Method.DELETE, buildUrl(url, fields), completeListener, errorListener) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers == null ? super.getHeaders() : headers;
			}
		};
		Map<String, Integer> requestTag = new HashMap<String, Integer>();
		requestTag.put(tag, mode);
		request.setTag(requestTag);
		request.setRetryPolicy(new DefaultRetryPolicy(120000, 0, 1f));
		RequestManager.instance.requestQueue.add(request);
		if (shouldCache) {
			RequestManager.instance.pendingRequests.add(request);
		}
	}

	/**
	 * build url
	 * 
	 * @param url
	 * @param fields
	 * @return
	 */
	public static String buildUrl(String url, Map<String, String> fields) {
		// Null or empty fields leave url untouched.
		if (fields == null || fields.size() == 0) {
			return url;
		}
		StringBuilder builder = new StringBuilder();
		for (String key : fields.keySet()) {
			try {
				// Every pair is prefixed with &, and values are URL-encoded but keys are not; an
				// exception on any value, such as a null one, returns the original url without
				// fields.
				builder.append("&").append(key).append("=").append(URLEncoder.encode(fields.get(key), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				LogUtils.logError(e.toString());
				return url;
			} catch (Exception e) {
				LogUtils.logError(e.toString());
				return url;
			}
		}
		// If url already has a query, the pairs are appended; otherwise the leading & becomes ?,
		// so "/api" with a=1 and b="x y" becomes "/api?a=1&b=x+y".
		if (url.contains("?")) {
			url = url + builder.toString();
		} else {
			url = url + builder.replace(0, 1, "?").toString();
		}
		return url;
	}

	/**
	 * cancel request
	 * 
	 * @param tag
	 * @param shouldCancelAll
	 * @param objectTag
	 *            the tag objects of requests you want to cancel
	 */
	public static void cancelRequest(final String tag, boolean shouldCancelAll, Object objectTag) {
		if (shouldCancelAll) {
			// Volley's cancelAll(Object) matches tags by identity, so objectTag must be the very
			// map that was set on the request.
			RequestManager.instance.requestQueue.cancelAll(objectTag);
		} else {// you can cancel request by string tag
			// Otherwise, tracked requests are searched for a tag map keyed by tag. Each match is
			// cancelled, along with any queued request whose tag map is equal, meaning the same
			// tag and the same mode.
			if (RequestManager.instance != null) {
				if (RequestManager.instance.pendingRequests.size() > 0) {
					for (Request request : RequestManager.instance.pendingRequests) {
						if (request != null) {
							// Every helper here sets a HashMap tag, so the cast holds for tracked
							// entries.
							final HashMap<String, Integer> tags = (HashMap<String, Integer>) request.getTag();
							for (String reference : tags.keySet()) {
								if (reference.equals(tag)) {
									// The identity match cancels this exact request through the
									// queue, and the filter then also catches queued requests that
									// carry an equal but separate tag map.
									RequestManager.instance.requestQueue.cancelAll(tags);
									RequestManager.instance.requestQueue.cancelAll(new RequestQueue.RequestFilter() {

										@Override
										public boolean apply(Request<?> request) {
											return !request.isCanceled() && request.getTag().equals(tags);
										}
									});
									if (!request.isCanceled()) {
										request.cancel();
									}
									request = null;
								}
							}

						}
					}
				}
			}
		}
	}

	/**
	 * load image
	 * 
	 * @param url
	 * @param listener
	 * @param maxWidth
	 * @param maxHeight
	 * @param scaleType
	 * @param decodeConfig
	 * @param errorListener
	 * @param tagName
	 * @param tagCode
	 * @param shouldCache
	 */
	public static void loadImage(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ScaleType scaleType, Config decodeConfig, Response.ErrorListener errorListener, String tagName, int tagCode, boolean shouldCache) {
		// No retry policy is set here, so ImageRequest's own default applies instead of the
		// 120-second no-retry policy used for text requests.
		ImageRequest request = new ImageRequest(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);
		Map<String, Integer> requestTag = new HashMap<String, Integer>();
		requestTag.put(tagName, tagCode);
		request.setTag(requestTag);
		RequestManager.instance.requestQueue.add(request);
		if (shouldCache) {
			RequestManager.instance.pendingRequests.add(request);
		}
	}

	/**
	 * clear the list of tracked requests
	 */
	public static void cancelAll() {
		// In-flight requests keep running; only the tracking list is emptied.
		RequestManager.instance.pendingRequests.clear();
	}

	public void init(Context context) {
		// Calling init again replaces the queue and starts an empty tracking list, dropping
		// references to earlier tracked requests.
		requestQueue = Volley.newRequestQueue(context);
		pendingRequests = new ArrayList<Request>();
	}
}
