/*
 * Static helpers for an Android client: they send HTTP GET, POST and DELETE requests and parse the
 * reply as JSON, show toasts, and keep user fields in the private "config" preferences file. They
 * also report whether the device has a phone radio, download and downsample bitmaps, and copy
 * streams. The network helpers block the calling thread, catch every exception and return null on
 * any failure, so callers must check for null. getUserInfo reads back the four keys that the JSON
 * form of saveUserInfo writes.
 */
package com.rentelor.empclient.util;

import com.rentelor.empclient.service.CustomerHttpClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FMCommon {

	/**\
	 * 检测字符串
	 * @param strValue 字符串
	 * @return 是否非空
	 */
	public static boolean isEmpty(String strValue){
		// Starts true and turns false for null, for blank or whitespace-only text, and for the
		// exact text "null". For example, "abc" gives true and "  " gives false, but " null" gives
		// true because that check is not trimmed. A true result means the value is usable.
		boolean flag = true;
		if (strValue == null || "".equals(strValue.trim()) || "null".equals(strValue)) {
			flag = false;
		}
		return flag;
	}
	
	/**\
	 * 获取url网络连接中返回的json
	 * @param strURL url的字符串
	 * @return json对象
	 */
	public static JSONObject getURL(String strURL){
		JSONObject json = null;
		// Removes every "null" substring, even inside words, so "list?id=null&p=1" becomes
		// "list?id=&p=1".
		strURL = strURL.replace("null", "");
		Log.e("sql", strURL);
		HttpGet request = null;
		try {
			request = new HttpGet(strURL);
			// Uses the client shared through CustomerHttpClient. Only a 200 reply is parsed; any
			// other status leaves json null.
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
	        if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	        	String content = EntityUtils.toString(response.getEntity());
	        	content.replace("null", "");
	        	// A body that is not a JSON object throws here; the catch below logs it and the
	        	// method returns null.
	        	json = new JSONObject(content);  
	        }    
		} catch (Exception e) {
			Log.i("main","报错");
			Log.e("error",String.valueOf(e.getMessage()));
		}finally{
			// Aborting releases the request's connection so it is not left held after the method
			// returns.
			if (request != null && !request.isAborted()) { //判断是否未停止
				request.abort();//连接终止
			}
		}
        return json;
	}
	
	/**\
	 * 删除url网络连接中返回的json
	 * @param strURL url的字符串
	 * @return json对象
	 */
	public static JSONObject deleteURL(String strURL){
		JSONObject json = null;
		strURL = strURL.replace("null", "");
		Log.e("sql", strURL);
		HttpDelete request = null;
		// Unlike GET and POST, this makes its own client and shuts its connection manager down in
		// finally, so nothing is reused between calls.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			request = new HttpDelete(strURL);
	        HttpResponse response = client.execute(request);
	        if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	        	String content = EntityUtils.toString(response.getEntity());
	        	content.replace("null", "");
	        	json = new JSONObject(content);  
	        }    
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("fsfdf",String.valueOf(e.getMessage()));
		}finally{
			if (request != null && request.isAborted()) { //判断是否停止
				request.abort();//连接终止
			}
			client.getConnectionManager().shutdown();
		}
        return json;
	}
	
	/**\
	 * 弹出提示框
	 * @param context 上文
	 * @param strMessage 弹出的字符串
	 */
	public static void showToast(Context context,String strMessage){
		// Centred short toast. It must be called on a thread that can show UI.
		Toast toast = Toast.makeText(context, strMessage, Toast.LENGTH_SHORT);  
        toast.setGravity(Gravity.CENTER, 0, 0);  
        toast.show(); 
	}
	
	/**\
	 * 获取url网络连接中返回的json
	 * @param strURL url的字符串
	 * @param lsParams 参数列表
	 * @return json对象
	 */
	public static JSONObject postURL(String strURL,List<NameValuePair> lsParams){
		JSONObject json = null;
		HttpPost request = null;
		// No "null" stripping here, unlike getURL and deleteURL.
		Log.e("sql", strURL);
		try {
			request = new HttpPost(strURL);
			
	        //以UTF-8编码请求参数
			HttpEntity httpEntity = new UrlEncodedFormEntity(lsParams,"UTF-8");
            request.setEntity(httpEntity);
            HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	        	String content = EntityUtils.toString(response.getEntity());
	        	content.replace("null", "");
	        	json = new JSONObject(content);  
	        }    
		} catch (Exception e) {
			e.printStackTrace(); 
		}finally{
			if (request != null && !request.isAborted()) { //判断是否未停止
				request.abort();//连接终止
			}
		}
        return json;
	}
	
	/**\
	 * 保存用户信息
	 * @param context 上文
	 * @param map 用户信息
	 * @return 是否保存成功
	 */
	public static boolean saveUserInfo(Context context,HashMap<String,String> map){
		// Mode 0 is the private mode. "config" is the same file that getUserInfo reads.
		SharedPreferences sharedPreferences = context.getSharedPreferences("config",0);
		Editor editor = sharedPreferences.edit();
		// A null or empty map commits nothing, yet the method still returns true. Each entry
		// overwrites any earlier value under the same key.
		if(map != null && map.size()>0){
			for(Map.Entry<String, String> m:map.entrySet()){  
				editor.putString(m.getKey(), m.getValue());
			} 
			editor.commit();  
		}
		return true;
	}
	
	/**\
	 * 获取用户信息
	 * @param context 上文
	 * @return 用户信息
	 */
	public static Map<String,String> getUserInfo(Context context){
		// Missing keys come back as "", so the map always holds all four keys.
		SharedPreferences sharedPreferences = context.getSharedPreferences("config",0);
		Map<String,String> map=new HashMap<String,String>();
		String userName=sharedPreferences.getString("userName", "");  
		String passWord=sharedPreferences.getString("passWord", "");  
		String name=sharedPreferences.getString("name", "");  
		String mobileTel=sharedPreferences.getString("mobileTel", "");  
		map.put("userName", userName);
		map.put("passWord", passWord);
		map.put("name", name);
		map.put("mobileTel", mobileTel);
		return map;
	}
	
	/**\
	 * 保存用户信息
	 * @param context 上文
	 * @param json 用户信息
	 * @return 是否保存成功
	 */
	public static boolean saveUserInfo(Context context,JSONObject json){
		SharedPreferences sharedPreferences = context.getSharedPreferences("config",0);
		Editor editor = sharedPreferences.edit();
		try {
			// getString throws if any of the four keys is absent. Since commit comes after the
			// last put, a missing key means nothing is saved and false is returned.
			editor.putString("userName", json.getString("userName"));
			editor.putString("passWord", json.getString("passWord"));
			editor.putString("name", json.getString("name"));
			editor.putString("mobileTel", json.getString("mobileTel"));
			editor.commit();   
		} catch (Exception e) {
			Log.e("error", "保存本地用户失败",e);
			return false;
		}
		
		return true;
	}
	
	/**\
	 * 检测设备是否具有电话功能
	 * @param context 上文
	 * @return 有电话功能时为true，平板为false
	 */
	public static boolean isTabletDevice(Context context) {
		//电话通讯管理器
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// PHONE_TYPE_NONE (no radio) gives false; GSM, CDMA and SIP types give true.
		int type = telephonyManager.getPhoneType();
		if (type == TelephonyManager.PHONE_TYPE_NONE) {//平板
		    return false;
		} else {
		    return true;
		}
	}
	
	public static Bitmap getHttpBitmap(String url) {
		Bitmap result = null;
		// isEmpty returns true for a usable URL, so null, blank or "null" URLs skip the download
		// and return null.
		if (FMCommon.isEmpty(url)) {
			Bitmap bitmap = null;
			try {
				URL fileUrl = null;
				fileUrl = new URL(url);

				HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();

				// Only the connect timeout is set; reading the body has no timeout here.
				conn.setConnectTimeout(6000);// 连接超时：6秒
				conn.setDoInput(true);// 达到读流的功能
				conn.setUseCaches(false); // 不使用缓存

				// 解码图片的参数
				BitmapFactory.Options o = new BitmapFactory.Options();
				// RGB_565 stores 2 bytes per pixel and drops alpha, half the memory of ARGB_8888.
				o.inPreferredConfig = Bitmap.Config.RGB_565;

				o.inPurgeable = true;
				o.inInputShareable = true;
				
				// The decoder rounds a sample size down to a power of two, so 10 acts as 8: a
				// 1600x1200 image decodes to 200x150.
				o.inSampleSize = 10;

				InputStream is = null;
				try {
					is = conn.getInputStream();

					// decodeStream returns null for data it cannot decode. The isRecycled call
					// then throws, the catch below handles it, and the method returns null.
					bitmap = BitmapFactory.decodeStream(is, null, o);
					if (bitmap.isRecycled()) {
						bitmap.recycle(); // 回收图片所占的内存
						System.gc(); // 提醒系统及时回收
					}
				} finally {
					// Runs on success and failure, so the stream is closed and the connection
					// dropped either way.
					if (is != null) {
						is.close();
					}
					conn.disconnect();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			result = bitmap;
		}
		return result;
	}
	
	public static Bitmap getHttpBitmap(String url,int size) {
		Bitmap result = null;
		if (FMCommon.isEmpty(url)) {
			Bitmap bitmap = null;
			try {
				URL fileUrl = null;
				fileUrl = new URL(url);

				HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();

				conn.setConnectTimeout(6000);// 连接超时：6秒
				conn.setDoInput(true);// 达到读流的功能
				conn.setUseCaches(false); // 不使用缓存

				// 解码图片的参数
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inPreferredConfig = Bitmap.Config.RGB_565;

				o.inPurgeable = true;
				o.inInputShareable = true;
				
				// The caller picks the downsampling. Values of 1 or less decode at full size, and
				// 4 gives a quarter of the width and height.
				o.inSampleSize = size;

				InputStream is = null;
				try {
					is = conn.getInputStream();

					bitmap = BitmapFactory.decodeStream(is, null, o);
					if (bitmap.isRecycled()) {
						bitmap.recycle(); // 回收图片所占的内存
						System.gc(); // 提醒系统及时回收
					}
				} finally {
					if (is != null) {
						is.close();
					}
					conn.disconnect();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			result = bitmap;
		}
		return result;
	}

	
	
	public static Bitmap scaleBitmap(String strUrl, int width, int height) {
		Bitmap bmp = null;
		Bitmap result = null;
		// Returns exactly what getHttpBitmap(String) gives, so the result is null for an unusable
		// URL or a failed download.
		bmp = getHttpBitmap(strUrl);
		if (bmp != null) {
			result = bmp;
		}
		return result;

	}
	
	/**\
	 * 复制流
	 * @param is InputStream
	 * @param os OutputStream
	 */
	public static void CopyStream(InputStream is, OutputStream os) {
		// Copies in 1024-byte chunks until read reports end of stream with -1.
		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
			// Both streams are closed on success too, so callers cannot keep using them.
			is.close();
			os.close();
		} catch (Exception ex) {
			Log.e("error", "复制流失败", ex);
			// Each close is tried on its own and its error ignored, so a failing input close still
			// lets the output close.
			try { is.close(); } catch (Exception e) { }
			try { os.close(); } catch (Exception e) { }
		}
	}
	
	
}
