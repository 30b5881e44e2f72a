/*
 * Loads reference data for one company from the server, keeps it in a file cache, and publishes
 * lookup lists and maps on the shared ClientContext for other screens to read. Most loaders follow
 * the same path: if the FileCacheService cache file is still fresh and the user has not changed,
 * UpdateContextService rebuilds the context from the cache; otherwise the loader POSTs to
 * ClientContext.getURL_PREFIX() plus an action name, checks for HTTP 200 and a sentinel body such
 * as "NODATA", parses the JSON with Gson, saves the raw body to the cache, and builds the derived
 * structures. Every request goes through the HttpClient from CustomerHttpClient and is aborted in
 * a finally block. The remaining methods report user state to outside services or fetch single
 * ids, several of them on a new background thread that returns nothing to the caller.
 */
package com.rentelor.empclient.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.entities.BokaClient;
import com.rentelor.empclient.entities.F_User;
import com.rentelor.empclient.entities.Features;
import com.rentelor.empclient.entities.Gam05;
import com.rentelor.empclient.entities.Gdm01;
import com.rentelor.empclient.entities.Gfm01;
import com.rentelor.empclient.entities.Gsm01Bean;
import com.rentelor.empclient.entities.Gsm02;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.util.GymTool;
import com.rentelor.empclient.util.Util1;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for the toUpperCase() calls without a Locale that are used below to
 * match parameter codes.
 */
@SuppressLint("DefaultLocale")
public class ServiceImp implements Service

{

	/**
	 * 共享的HttpClient实例
	 */
	static HttpClient client = CustomerHttpClient.getHttpClient();
	private final String TAG = "ServiceImp";

	/**
	 * Used to show a toast and to open the "EmpClient" shared preferences, including from
	 * background threads started by this class.
	 */
	private Context context;
	/**
	 * Company id sent as compId by most loaders; it stays null when the one-argument constructor
	 * is used.
	 */
	private String compid;
	/**
	 * Set by sendUserInfo; sendUserLog reuses it when present and otherwise opens the same
	 * preferences itself.
	 */
	SharedPreferences sp;

	/**
	 * Leaves compid null, so it suits the methods that read the company id from ClientContext
	 * instead of this field.
	 */
	public ServiceImp(Context context) {
		this.context = context;
	}

	public ServiceImp(Context context, String compid) {
		this.context = context;
		this.compid = compid;
	}

	/**
	 * Loads the project rows for compid and publishes the full list, a name list for pickers, and
	 * maps in both directions between name and code.
	 */
	@Override
	public void getGdm01Data() {
		// The cache is used only if it has not expired and no user switch was flagged; a user
		// switch forces a network load even when the file is fresh.
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.GDM01_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateGdm01();
			Log.d(TAG, "本地  —— 加载项目资料 getGdm01Data : " + compid);
		} else {
			Log.d(TAG, "网络  —— 加载项目资料 getGdm01Data : " + compid);
			HttpPost request = null;
			try {
				// The company id travels in the query string even though this is a POST with no
				// body.
				request = new HttpPost(ClientContext.getURL_PREFIX() + "/"
						+ "loadGdm01.action?compId=" + compid);
				HttpResponse response = client.execute(request);
				// On any status other than 200 nothing is cached and the context keeps whatever it
				// held before.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String fromnet = EntityUtils.toString(response.getEntity());
					// "NODATA" is the server's empty-result marker; it is neither parsed nor
					// cached.
					if (!"NODATA".equals(fromnet)) {
						Gson gson = new Gson();
						// Parsing comes before the cache write, so a body Gson cannot parse is not
						// cached; Gson's parse exception is unchecked, is not among the types
						// caught below, and reaches the caller.
						List<Gdm01> listGdm01 = gson.fromJson(fromnet, new TypeToken<List<Gdm01>>() {}.getType());
						FileCacheService.saveCacheFile(FileCacheService.GDM01_CACHE, fromnet);
						// Every list and map starts with a "*" entry so that pickers offer an
						// "all" choice, mapped to itself.
						List<String> prjNameList = new ArrayList<String>();
						prjNameList.add("*");
						Map<String,String> gdm01Map = new HashMap<String,String>();
						Map<String,String> gdm01MapA = new HashMap<String,String>();
						gdm01Map.put("*","*");
						gdm01MapA.put("*","*");
						// gdm01Map goes from name (gda03c) to code (gda01c) and gdm01MapA from
						// code to name. For a row with gda01c "P1" and gda03c "Cut", the list
						// becomes ["*", "Cut"], gdm01Map gains "Cut"->"P1" and gdm01MapA gains
						// "P1"->"Cut"; if two rows share a name, the later one wins in gdm01Map.
						for (Gdm01 temp_gdm01 : listGdm01) {
							prjNameList.add(temp_gdm01.getGda03c());
							gdm01Map.put(temp_gdm01.getGda03c(),temp_gdm01.getGda01c());
							gdm01MapA.put(temp_gdm01.getGda01c(),temp_gdm01.getGda03c());
						}
						ClientContext.createClientContext().setGdm01Ls(listGdm01);
						ClientContext.createClientContext().setPrjNameList(prjNameList);
						ClientContext.createClientContext().setGdm01Map(gdm01Map);
						ClientContext.createClientContext().setGdm01MapA(gdm01MapA);
						
						
						List<Map<String, Object>> listproject = Util1.getList(fromnet);
						List<String> listproject2 = new ArrayList<String>();
						Iterator<Map<String, Object>> iterator2 = listproject.iterator();
						while (iterator2.hasNext()) {
							listproject2.add(iterator2.next().get("gda03c").toString());
						}
						listproject = Util1.getList(fromnet);
						// The rows are also stored as generic field maps from Util1.getList, for
						// code that reads raw keys such as "gda03c".
						ClientContext.createClientContext().setListproject(listproject);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Aborting in finally releases the connection on the shared client on every path,
				// success included, once the body has been read.
				if (null != request) {
					request.abort();
				}
			}
		}
	}

	/**
	 * Loads product rows and publishes the list plus code/name maps; unlike the project loader, a
	 * body of "1" is also treated as no data.
	 */
	public void getGfm01Data() {
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.GFM01_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateGfm01();
			Log.d(TAG, "本地  —— 加载产品资料 getGfm01Data : " + compid);
		} else {
			Log.i(TAG, "网络  —— 加载产品资料 getGfm01Data : " + compid);
			HttpPost request = null;

			try {

				request = new HttpPost(ClientContext.getURL_PREFIX() + "/"+ "loadGfm01.action?compId="+ compid);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String fromnet = EntityUtils.toString(response.getEntity());
					if (!"NODATA".equals(fromnet)&&!"1".equals(fromnet)) {
						// Here the raw body is cached before it is parsed, so it is saved even if
						// the Gson call that follows throws.
						FileCacheService.saveCacheFile(FileCacheService.GFM01_CACHE, fromnet);
						Gson gson = new Gson();
						

						List<Gfm01> list = gson.fromJson(fromnet, new TypeToken<List<Gfm01>>() {}.getType());

						Map<String,String> gfm01Map = new HashMap<String,String>();
						Map<String,String> gfm01MapA = new HashMap<String,String>();
						gfm01Map.put("*","*");
						gfm01MapA.put("*","*");
						// The direction is the reverse of the project maps: gfm01Map goes from
						// code (gfa01c) to name (gfa03c) and gfm01MapA from name to code. A row
						// ("G7", "Shampoo") gives "G7"->"Shampoo" and "Shampoo"->"G7".
						for (Gfm01 temp : list) {
							gfm01Map.put(temp.getGfa01c(), temp.getGfa03c());
							gfm01MapA.put(temp.getGfa03c(), temp.getGfa01c());
						}
						ClientContext.createClientContext().setGfm01Map(gfm01Map);
						ClientContext.createClientContext().setGfm01MapA(gfm01MapA);
						
						ClientContext.createClientContext().setGfm01List(list);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != request) {
					request.abort();
				}
			}
		}
	}

	/**
	 * Loads system parameter rows and turns the few recognised codes into display and behaviour
	 * flags on ClientContext.
	 */
	public void getGsm01Data() {
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.GSM01_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateGsm01();
			Log.d(TAG, "本地  —— 加载系统参数 getGsm01Data : " + compid);
		} else {
			Log.i(TAG, "网络  —— 加载系统参数 getGsm01Data : " + compid);
			HttpPost request = null;

			try {

				request = new HttpPost(ClientContext.getURL_PREFIX() + "/"+ "loadGsm01.action?compId=" + compid);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String fromnet = EntityUtils.toString(response.getEntity());
					if (!"NODATA".equals(fromnet)) {
						Gson gson = new Gson();
						List<Gsm01Bean> gsm01List = gson.fromJson(fromnet, new TypeToken<List<Gsm01Bean>>() {			}.getType());
						FileCacheService.saveCacheFile(FileCacheService.GSM01_CACHE, fromnet);
						
						// Each row's gsa01c is upper-cased before matching, so "spt02" and "SPT02"
						// are treated the same. Unrecognised codes are ignored, and a flag whose
						// code is missing from the response keeps its previous value. For example,
						// a row ("spt02", "1") sets ShowRealAmtOrNot to "1", and any other value
						// sets it to "0".
						for (Gsm01Bean bean : gsm01List) {
							Log.i("main", "表"+bean.getGsa01c().toUpperCase());
							// The software type is replaced only by a non-empty value; an empty
							// gsa02c leaves the earlier setting in place.
							if("SPT01".equals(bean.getGsa01c().toUpperCase())){
								//软件版本
								if(!"".equals(bean.getGsa02c())){
									ClientContext.createClientContext().setSoftwareType(bean.getGsa02c());
								}
							}else if("SPT02".equals(bean.getGsa01c().toUpperCase())){
								//辅助实收分录 1显示   0 隐藏
								if("1".equals(bean.getGsa02c())){
									ClientContext.createClientContext().setShowRealAmtOrNot("1");
								}else{
									ClientContext.createClientContext().setShowRealAmtOrNot("0");
								}
							}else if("SPT06".equals(bean.getGsa01c().toUpperCase())){
								// 发型首页是否显示店名
								if("1".equals(bean.getGsa02c())){
									ClientContext.createClientContext().setShowCompNameOrNot("1");
								}else{
									ClientContext.createClientContext().setShowCompNameOrNot("0");
								}
							}else if("SPT07".equals(bean.getGsa01c().toUpperCase())){
								//发型首页是否显示登录人
								if("1".equals(bean.getGsa02c())){
									ClientContext.createClientContext().setShowUserNameOrNot("1");
								}else{
									ClientContext.createClientContext().setShowUserNameOrNot("0");
								}
							}else if("SP056".equals(bean.getGsa01c().toUpperCase())){
								//是否显示“美容”   2：显示      其他：隐藏
								if("2".equals(bean.getGsa02c())){
									ClientContext.createClientContext().setShowBeauty(true);
								}else{
									ClientContext.createClientContext().setShowBeauty(false);
								}
							}else if("SPT11".equals(bean.getGsa01c().toUpperCase())){
								//审核标志  1：开启    其他：关闭
								if(("1").equals(bean.getGsa02c())){
									ClientContext.createClientContext().setShenhe(1);
								}else{
									ClientContext.createClientContext().setShenhe(0);
								}
							}
						}
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != request) {
					request.abort();
				}
			}
		}
	}

	/**
	 * Loads the coded-value rows and splits them by type letter into card states, positions,
	 * account types and departments, each published as lists and maps.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public void getGsm02Data() {
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.GSM02_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateGsm02();
			Log.d(TAG, "本地  —— 加载系统参数 getGsm02Data : " + compid);
		} else {
			Log.i(TAG, "网络  —— 加载系统参数 getGsm02Data : " + compid);
			HttpPost request = null;

			try {

				request = new HttpPost(ClientContext.getURL_PREFIX() + "/"
						+ "loadGsm02.action?compId=" + compid);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String fromnet = EntityUtils.toString(response.getEntity());
					if(!"NODATA".equals(fromnet)){
						
						// The same body is also stored as generic field maps for code that reads
						// the card-state rows by raw key.
						List<Map<String,Object>> listcardstate =Util1.getList(fromnet);
						ClientContext.createClientContext().setListcardstate(listcardstate);
						
						Gson gson = new Gson();
						List<Gsm02> list = gson.fromJson(fromnet,
								new TypeToken<List<Gsm02>>() {
								}.getType());
						
						FileCacheService.saveCacheFile(FileCacheService.GSM02_CACHE, fromnet);
						
						// Every list and map is seeded with "*" for an "all" choice except
						// accountTypeMap, which holds only real codes.
						List<String> cardStateLs = new ArrayList<String>();
						cardStateLs.add("*");
						Map<String, String> cardStateMap = new HashMap<String, String>();
						cardStateMap.put("*", "*");
						Map<String, String> cardStateMapA = new HashMap<String, String>();
						cardStateMapA.put("*", "*");
						Map<String, String> accountTypeMap = new HashMap<String, String>();
						Map<String, String> deptMap = new HashMap<String, String>();
						deptMap.put("*", "*");
						Map<String, String> deptMapA = new HashMap<String, String>();
						deptMapA.put("*", "*");
						List<String> deptLs = new ArrayList<String>();
						deptLs.add("*");
						Map<String, String> positionMap = new HashMap<String, String>();
						positionMap.put("*", "*");
						Map<String, String> positionMapA = new HashMap<String, String>();
						positionMapA.put("*", "*");
						List<String> positionLs = new ArrayList<String>();
						positionLs.add("*");

						// gsb01c selects the group by letter (Z, R, O, U, compared upper-cased),
						// and rows with any other letter are skipped. Map directions differ by
						// group: cardStateMap goes from name (gsb03c) to code (gsb02c), while
						// positionMap and deptMap go from code to name, and each "A" map is the
						// reverse. A row ("r", "01", "Stylist") adds "Stylist" to positionLs,
						// "01"->"Stylist" to positionMap and "Stylist"->"01" to positionMapA.
						for (Gsm02 bean : list) {

							if ("Z".equals(bean.getGsb01c().toUpperCase())) {
								cardStateLs.add(bean.getGsb03c());
								cardStateMap.put(bean.getGsb03c(), bean
										.getGsb02c());
								cardStateMapA.put(bean.getGsb02c(), bean
										.getGsb03c());
							} else if ("R".equals(bean.getGsb01c()
									.toUpperCase())) {
								positionLs.add(bean.getGsb03c());
								positionMap.put(bean.getGsb02c(), bean
										.getGsb03c());
								positionMapA.put(bean.getGsb03c(), bean
										.getGsb02c());
							} else if ("O".equals(bean.getGsb01c()
									.toUpperCase())) {
								accountTypeMap.put(bean.getGsb02c(), bean
										.getGsb03c());
							} else if ("U".equals(bean.getGsb01c()
									.toUpperCase())) {
								deptMap.put(bean.getGsb02c(), bean.getGsb03c());
								deptMapA.put(bean.getGsb03c(), bean.getGsb02c());
								deptLs.add(bean.getGsb03c());
							}

						}

						// The structures are published only after the loop has finished, so a
						// failure partway through leaves the old values in place.
						ClientContext.createClientContext().setCardStateLs(
								cardStateLs);
						ClientContext.createClientContext().setCardStateMap(
								cardStateMap);
						ClientContext.createClientContext().setCardStateMapA(
								cardStateMapA);
						ClientContext.createClientContext().setAccountTypeMap(
								accountTypeMap);
						ClientContext.createClientContext().setDeptMap(deptMap);
						ClientContext.createClientContext().setDeptMapA(
								deptMapA);
						ClientContext.createClientContext().setDeptLs(deptLs);
						ClientContext.createClientContext().setPositionMap(
								positionMap);
						ClientContext.createClientContext().setPositionMapA(
								positionMapA);
						ClientContext.createClientContext().setPositionLs(
								positionLs);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (null != request) {
					request.abort();
				}
			}
		}
	}

	@Override
	public void getCardType() {
	}

	@Override
	public void getBillId() {
	}

	@Override
	public void getKeys() {

	}
	
	/**
	 * 根据当前分店加载员工数据
	 */
	@Override
	public void getEmployData() {
        // Loads the employees of compid, using the same cache rule as the other loaders.
        if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.HAM01_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateHam01();
			Log.d(TAG, "本地  —— 加载员工数据 getEmployData :  " + compid);
		} else {
			Log.d(TAG, "网络  —— "+" 加载员工数据 getEmployData :  " + compid);
			HttpPost request = null;

			try {
				request = new HttpPost(ClientContext.getURL_PREFIX()
						+ "/loadHam01.action?compId=" + compid);
				HttpResponse response = client.execute(request);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String fromnet = EntityUtils.toString(response.getEntity());
					
					if (!"NODATA".equals(fromnet)) {
						Gson gson = new Gson();
						// Parsed before the cache write, so only a body that Gson accepts is
						// cached.
						List<Ham01Bean> ham01BeanList = gson.fromJson(fromnet,new TypeToken<List<Ham01Bean>>() {}.getType());

						FileCacheService.saveCacheFile(FileCacheService.HAM01_CACHE, fromnet);
						
						ClientContext.createClientContext().setHam01BeanList(ham01BeanList);
						Map<String,String> ham01Map = new HashMap<String,String>();
						// Maps employee code haa01c to name haa02c; a repeated code keeps the last
						// row's name.
						for(Ham01Bean ham01Bean:ham01BeanList){
							ham01Map.put(ham01Bean.getHaa01c(), ham01Bean.getHaa02c());
						}
						ClientContext.createClientContext().setHam01Map(ham01Map);
					}
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Only I/O failures are reported to the user, as a short toast; the other failures
				// are just printed.
				Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
			} finally {
				if (null != request) {
					request.abort();
				}
			}
		}
	}
	
	/**获取员工数据
	 * 得到员工基本数据信息
	 */
	public static List<Ham01Bean> getEmployData1(String cid) {
		// A static variant with no cache and no context side effects: it sends compId as a UTF-8
		// form field and returns the parsed list. It returns null on a status other than 200, a
		// "NODATA" body, a body that is not a JSON array, or any exception.
		HttpPost request = null;
		try {
			request = new HttpPost(ClientContext.getURL_PREFIX()
					+ "/loadHam01.action");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("compId", cid));
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(
					request);
			if (200 == response.getStatusLine().getStatusCode()) {
				// The body is trimmed here, so surrounding whitespace does not stop it from
				// matching "NODATA" or being parsed.
				String respTxt = EntityUtils.toString(response.getEntity())
						.trim();
				if (!"NODATA".equals(respTxt)) {
					List<Ham01Bean> ham01List = null;
					Gson gson = new Gson();
					try {
						// Passing the text through JSONArray rejects anything that is not an
						// array: a JSONException is caught by the inner handler and the method
						// falls through to return null.
						JSONArray array = new JSONArray(respTxt);
						String fromnet = array.toString();
						if (!"NODATA".equals(fromnet)) {
							ham01List = gson.fromJson(fromnet,
									new TypeToken<List<Ham01Bean>>() {
									}.getType());
							return ham01List;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != request)
				request.abort();
		}

		return null;
	}
	
	/**
	 * 获取登录员工信息
	 * 
	 */
	public void  loadEmpInfo() {
		// Loads the logged-in employee's own record, using the same cache rule, and always
		// publishes a bean when the request completes.
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.EMP_INFO_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateEmpInfo();
			Log.d(TAG, "本地  —— 员工基本信息 loadEmpInfo: " + compid);
		} else {
			Log.d(TAG, "网络  —— " + " 员工基本信息 loadEmpInfo: " + compid);

			String url = ClientContext.getURL_PREFIX() + "/"+ "loadEmpInfo.action";
			HttpPost request = new HttpPost(url);

			// Sends compId and empIdFrom (the current user id from ClientContext) as form fields.
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("compId", compid));
			nvps.add(new BasicNameValuePair("empIdFrom", ClientContext.createClientContext().getUserId()));
			try {
				HttpEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
				request.setEntity(entity);
				HttpResponse response = client.execute(request);
				String fromnets = "";
				// Starts from an empty bean so that even a failed status yields an object to cache
				// and publish.
				Ham01Bean empInfobean = new Ham01Bean();
				Gson gson = new Gson();
				if (200 == response.getStatusLine().getStatusCode()) {
					fromnets = EntityUtils.toString(response.getEntity()).trim();
					// The raw body is cached first and then overwritten below with the normalised
					// bean, so after a successful call the cache holds the bean's JSON, not the
					// server text.
					FileCacheService.saveCacheFile(FileCacheService.EMP_INFO_CACHE, fromnets);
					// The bodies "1" and "null" skip parsing, so the bean stays empty without the
					// placeholder texts; only the branch for a status other than 200 fills those
					// in.
					if (fromnets != null && !"1".equals(fromnets) && !"null".equals(fromnets)) {
						empInfobean = gson.fromJson(fromnets, Ham01Bean.class);
						if (empInfobean != null) {
							// A blank phone (haa20c) is replaced by the text meaning "phone not
							// filled" and a blank name (haa02c) by the text meaning "employee
							// unknown", so screens can show them without null checks.
							if (empInfobean.getHaa20c() == null|| empInfobean.getHaa20c().trim().equals("")) {
								empInfobean.setHaa20c("手机未填");
							}
							if (empInfobean.getHaa02c() == null|| empInfobean.getHaa02c().trim().equals("")) {
								empInfobean.setHaa02c("员工未知");
							}
						}
					}
				} else {
					empInfobean.setHaa20c("手机未填");
					empInfobean.setHaa02c("员工未知");
				}
				FileCacheService.saveCacheFile(FileCacheService.EMP_INFO_CACHE, gson.toJson(empInfobean));
				ClientContext.createClientContext().setHam01Bean(empInfobean);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The request is created before the try, so it is always non-null here and needs
				// no check.
				request.abort();
			}
		}
	}
	
	/**
	 * 向云智中心发送用户信息
	 * 
	 */
	public void sendUserInfo(Context cont) {

		// Reports the login to a fixed central management endpoint; it runs on the calling thread
		// and ignores the response.
		String url ="http://dns.service.example:22002/ClientManagement/updateStateEx.action";
		Log.i("ServiceImp","sendUserInfo " + url + " : " + compid);
		HttpPost request = new HttpPost(url);
		// Keeps the preferences in the field so that later calls to sendUserLog can reuse them.
		sp = cont.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("compId", compid));
		// custId comes from the saved serverCode and is an empty string if none was stored.
		nvps.add(new BasicNameValuePair("custId", sp.getString("serverCode", "")));
		nvps.add(new BasicNameValuePair("userType", "2"));
		nvps.add(new BasicNameValuePair("userId", ClientContext.createClientContext().getUserId()));
		// lastDate is the current date from GymTool, and userType and termType are fixed codes
		// sent as they stand.
		nvps.add(new BasicNameValuePair("lastDate", GymTool.getCurrDate()));
		nvps.add(new BasicNameValuePair("termType", "4"));
		DeviceUuid uuid = new DeviceUuid(cont);
		String deviceId = uuid.getDeviceUuid().toString();

		String version = "";
		String osver = "";
		try {
			PackageManager manager = cont.getPackageManager();
			// If the package name is not found, version and osver both stay empty, because the OS
			// version is read only after the lookup succeeds.
			PackageInfo info = manager.getPackageInfo(
					"com.rentelor.empclient.activity", 0);
			version = info.versionName;

			osver = Build.VERSION.RELEASE;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		nvps.add(new BasicNameValuePair("version", version));// 版本
		nvps.add(new BasicNameValuePair("osversion", osver));// 系统版本
		nvps.add(new BasicNameValuePair("deviceId", deviceId));// 机器码

		Log.i("main", "登录更新数据" + nvps.toString());
		try {
			HttpEntity entity = new UrlEncodedFormEntity(nvps, "utf-8");
			request.setEntity(entity);
			client.execute(request);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != request) {
				request.abort();
			}
		}
	}

	/**
	 * 向云智中心发送用户坐标
	 * 
	 */
	public void sendUserLog( final String latitude,	final String longitude) {
		// Posts the user's coordinates on a new thread and returns at once; the caller learns
		// nothing about success.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpPost request = null;
				// Prefers the preferences saved by sendUserInfo and otherwise opens the same file
				// through context.
				String custid = (sp != null ? sp : context.getSharedPreferences("EmpClient", Context.MODE_PRIVATE)).getString("serverCode", "");
				String compId = ClientContext.createClientContext()	.getCompid();
				String userId = ClientContext.createClientContext().getUserId();
				String usertype = ClientContext.getClientType();
				String termtype = ClientContext.getTerminalType();
				try {
					// Unlike the data loaders, this goes to the push-message server base URL, not
					// URL_PREFIX.
					String url = ClientContext.getPushMsgServerUrlContextname()	+ "/user.do?action=loadUser";
					request = new HttpPost(url);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					nvps.add(new BasicNameValuePair("islog", "1"));
					nvps.add(new BasicNameValuePair("custid", custid));
					nvps.add(new BasicNameValuePair("compid", compId));
					nvps.add(new BasicNameValuePair("userid", userId));
					nvps.add(new BasicNameValuePair("usertype", usertype));
					nvps.add(new BasicNameValuePair("termtype", termtype));
					nvps.add(new BasicNameValuePair("latitude", latitude));
					nvps.add(new BasicNameValuePair("longitude", longitude));
					// Each optional field has its own try, so a missing company name or an
					// unloaded employee bean drops only that field and the other fields are still
					// sent.
					try {
						nvps.add(new BasicNameValuePair("compname", ClientContext.createClientContext().getCompJName()));
					} catch (Exception e) {
					}
					try {
						nvps.add(new BasicNameValuePair("loginname",ClientContext.createClientContext().getHam01Bean().getHaa02c()));
					} catch (Exception e) {
					}
					try {
						nvps.add(new BasicNameValuePair("mobile",ClientContext.createClientContext().getHam01Bean().getHaa20c()));
					} catch (Exception e) {
					}
					HttpEntity entity = new UrlEncodedFormEntity(nvps,"utf-8");
					request.setEntity(entity);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
					response.getStatusLine().getStatusCode();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (null != request)
						request.abort();
				}

			}
		}).start();

	}

	/**
	 * Fetches the branch record for compid and publishes its name and site; it has no cache check
	 * and always calls the network.
	 */
	public void loadComp() {
		Log.i("ServiceImp", "加载登录门店信息 loadComp  "+compid);
		HttpPost request = null;
		try {
			request = new HttpPost(ClientContext.getURL_PREFIX()+"/loadCompById.action");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("compId", compid));
			HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
			request.setEntity(entity);
			HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (200 == statusCode) {// 请求成功
				// 服务器正常
				String respTxt = EntityUtils.toString(response.getEntity()).trim();
				// Treats an empty body, "1", and "null" or "NODATA" in any letter case as no data.
				if (!(respTxt.length() == 0 || respTxt.equals("1") || respTxt.equalsIgnoreCase("null") || respTxt.equalsIgnoreCase("NODATA"))) {
					Gson gson = new Gson();
					Gam05 comp = gson.fromJson(respTxt, Gam05.class);
					// Any exception while storing the fields, such as Gson returning null, is
					// swallowed, so the old name and site stay in place.
					try {
						ClientContext.createClientContext().setCompJName(comp.getGae03c());
						ClientContext.createClientContext().setCompJSite(comp.getGae08c());
						// The name is also persisted with saveUserInfo under "compJName".
						FileCacheService.saveUserInfo("compJName", comp.getGae03c());
					} catch (Exception e) {
					}

				}

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != request)
				request.abort();
		}
	}

	/**
	 * Asks the server for the parent company id and stores the body as-is, untrimmed, as fucompid.
	 */
	public void queryFucompid() {
		HttpPost request = null;
		try {
			request = new HttpPost(ClientContext.getURL_PREFIX()
					+ "/loadFuGam26.action?compId=" + compid);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String fromnet = EntityUtils.toString(response.getEntity());
				// Falls back to the branch's own id: with compid "A01" and a body of "NODATA",
				// fucompid becomes "A01". On a status other than 200 nothing is stored.
				if(fromnet==null || "".equals(fromnet) || "NODATA".equals(fromnet)){
					fromnet = compid;
				}
				ClientContext.createClientContext().setFucompid(fromnet);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != request)
				request.abort();
		}
	}
	
	/**
	 * 加载所有连锁服务器配置信息
	 * 
	 */
	public void loadAllDeployment() {

		// Loads the server deployment list from a fixed endpoint, under the same cache rule as the
		// loaders above.
		if (!FileCacheService.checkCacheFileIsExpired(FileCacheService.DEPLOYMENT_CACHE) && !FileCacheService.bUserChanged) {
			UpdateContextService.getInstance().updateDeployment();
			Log.d(TAG, "本地  —— 连锁配置信息 loadAllDeployment");
		} else {
			Log.d(TAG, "网络  —— " + " 连锁配置信息 loadAllDeployment ");

			String url = "http://dns.service.example:22002/ClientManagement/jiaZaiLianSuoFuWuQiXinXiLieBiao.action";
			// The POST carries no parameters; the whole list is returned regardless of company.
			HttpPost request = new HttpPost(url);
			try {
				HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (200 == statusCode) {// 请求成功
					// 服务器正常
					String respTxt = EntityUtils.toString(response.getEntity()).trim();
					// Besides "NODATA", the bodies "1" and "null" also mean nothing to store.
					if (respTxt != null && !"1".equals(respTxt) && !"NODATA".equals(respTxt) && !"null".equals(respTxt)) {
						Gson gson = new Gson();
						// The list is published before the body is cached, and a Gson failure
						// stops both.
						List<BokaClient> list = gson.fromJson(respTxt,new TypeToken<List<BokaClient>>() {}.getType());
						ClientContext.createClientContext().setBokaClientLs(list);
						FileCacheService.saveCacheFile(FileCacheService.DEPLOYMENT_CACHE, respTxt);
					}

				} else {
					Log.e("ServiceImp loadAllDeployment" ,"服务器异常 ,代码【" + statusCode + "】");
				}
			} catch (UnsupportedEncodingException e) {
				Log.e("ServiceImp loadAllDeployment", "服务器异常");
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				Log.e("ServiceImp loadAllDeployment", "服务器异常");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("ServiceImp loadAllDeployment", "连接服务器失败");
				e.printStackTrace();
			} finally {
				request.abort();
			}
		}
	}

	//加载发界用户id
	public void queryFzoneUserId() {
		// Looks up the external user id on a new thread, using the saved serverCode and the
		// company and user ids from ClientContext, and passes them to a GET query.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				SharedPreferences sp = context.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
				String CUST_ID = null;
				String COMP_ID = null;
				String EMP_ID = null;
				CUST_ID=  sp.getString("serverCode", "");
		       	COMP_ID = ClientContext.getClientContext().getCompid();
		       	EMP_ID = ClientContext.getClientContext().getUserId();
		       	
			String url = "http://dns.service.example:22009/F-ZoneService/user/boka?custId="+CUST_ID+"&compId="+COMP_ID+"&empId="+EMP_ID;
			HttpGet request =null;
			try {
				 request = new HttpGet(url);
				HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
				int statusCode = response.getStatusLine().getStatusCode();
				if (200 == statusCode) {// 请求成功
					// 服务器正常
					String respTxt = EntityUtils.toString(response.getEntity());
					if (respTxt != null && !"".equals(respTxt) ) {						
							Gson gson = new Gson();
							if (!"".equals(respTxt)) {
								// The user id is turned into text by appending "", so an id of 42
								// is stored as "42"; a null parse result stores nothing.
								F_User user = gson.fromJson(respTxt, new TypeToken<F_User>(){}.getType());
									if (user != null) {
										ClientContext.getClientContext().setFzoneUserId(user.getUserId()+"");
									}
								}
						
					}
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(request!=null){
					 request.abort();
				}
				
			}
			}
		}).start();
		
	}
	
    // 加载发界特色选型
	public void getFJType(){
		
    	// Fetches the full list of features on a new thread and stores it on ClientContext; any
    	// failure is only printed.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				String  url = "http://dns.service.example:22009/F-ZoneService/workFeature/all";
				
				HttpGet request =null;
				try {
					request = new HttpGet(url);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
					if (200 == response.getStatusLine().getStatusCode()) {// 请求成功
						String respTxt = EntityUtils.toString(response.getEntity());
						if (respTxt != null && !"".equals(respTxt) ) {
								Gson gson = new Gson();
								
								if (!"".equals(respTxt)) {
									// The body must be a JSON array of Features objects.
									List<Features> user = gson.fromJson(respTxt,new TypeToken<List<Features>>(){}.getType());
									Log.i("main","获取发界用户资料User"+user.toString());
										if (user != null) {
											ClientContext.getClientContext().setFeatures(user);
										}
								}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					if(request!=null){
						request.abort();
					}
				}
			}
		}).start();
		
	}
    
	//加载 zgid
		public void queryLLZGId() {
			// Fetches the partner shop id on a new thread with the saved serverCode and the
			// current company id.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SharedPreferences sp = context.getSharedPreferences("EmpClient", Context.MODE_PRIVATE);
					String CUST_ID = null;
					String COMP_ID = null;
					CUST_ID=  sp.getString("serverCode", "");
			       	COMP_ID = ClientContext.getClientContext().getCompid();
			       	
				String url = "http://m.partner.example/getShopDetail?custId="+CUST_ID+"&compId="+COMP_ID;
				HttpGet request =null;
				try {
					 request = new HttpGet(url);
					HttpResponse response = CustomerHttpClient.getHttpClient().execute(request);
					int statusCode = response.getStatusLine().getStatusCode();
					if (200 == statusCode) {// 请求成功
						String respTxt = EntityUtils.toString(response.getEntity());
						if (respTxt != null && !"".equals(respTxt) ) {						
							// Expects an object with an "obj" member holding "id":
							// {"obj":{"id":"77"}} stores "77". If either key is missing, a
							// JSONException is caught and nothing is stored.
							JSONObject jobj = new JSONObject(respTxt);
							String zgId = jobj.getJSONObject("obj").getString("id");
							if(zgId!=null && !zgId.equals("")){
								ClientContext.getClientContext().setLlzgId(zgId);
							}
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}finally {
					if(request!=null){
						 request.abort();
					}
					
				}
				}
			}).start();
		}
	
}
