/*
 * Screen for publishing a new hair-styling work or editing an existing one: it collects four
 * photos, a title, feature choices from spinners, a product and up to ten step descriptions, then
 * uploads them in one request. onCreate rebuilds the login user, wires the views and calls init,
 * which fetches the feature lists and products on a worker thread and reports back to myHandler
 * with message 1. When a workId extra is given, message 1 starts loadData, whose result arrives as
 * message 10 (or 11 on failure) to fill the form and fetch the existing photos. Publishing runs
 * chkValidate, then submitWork on a worker thread, which builds fields with createWorkParams and
 * reports message 2 or 3. Whether custId is empty chooses between two endpoint sets and two
 * parameter layouts throughout.
 */
package com.rentelor.empclient.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.galhttprequest.GalHttpRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentelor.empclient.constant.ServiceConstants;
import com.rentelor.empclient.entities.F_Product;
import com.rentelor.empclient.entities.F_User;
import com.rentelor.empclient.entities.F_WorkFeature;
import com.rentelor.empclient.entities.F_WorkStep;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.multialbum.MultiAlbumActivity;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CommonTools;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.service.GetDataService;
import com.rentelor.empclient.service.HttpClientService;
import com.rentelor.empclient.service.LogService;
import com.rentelor.empclient.util.ImageUtil;
import com.rentelor.empclient.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 发表作品界面
 */
public class PublishWorkActivity extends Activity {
	/**
	 * Request codes for picking each photo; the same values are set as the image views' tags. A
	 * gallery pick uses the code itself (even) and a camera shot uses code+1 (odd), which is how
	 * onActivityResult tells the two apart.
	 */
	private static final int FRONT_REQUESTCODE = 1000;
	private static final int SIDE_REQUESTCODE = 2000;
	private static final int BACK_REQUESTCODE = 3000;
	private static final int GROUP_REQUESTCODE = 4000;
	/**
	 * Static, so shared by every instance. It is set before the camera is launched or when a
	 * gallery pick is resolved, read in onActivityResult, and cleared when a pick is cancelled.
	 */
	private static String photo_path;//拍照后图片的SDCard路径
	/**
	 * Positions 0 and 1 of spWorkGender. The spinner defaults to position 1, and a loaded
	 * workGender is mapped back by comparing it with the text at position 0.
	 */
	private String[] workGenderArray = new String[] { "男", "女" }; //作品使用者性别数组
	
	private TextView txtTitle;
	private EditText edtWorkTitle;
	private EditText edtWorkTheme;
	private EditText edtWorkProduct;
	private EditText edtWorkStep1;
	private EditText edtWorkStep2;
	private EditText edtWorkStep3;
	private EditText edtWorkStep4;
	private EditText edtWorkStep5;
	private EditText edtWorkStep6;
	private EditText edtWorkStep7;
	private EditText edtWorkStep8;
	private EditText edtWorkStep9;
	private EditText edtWorkStep10;
	private ImageView btnSelect;
	private Button btnBack;
	private Button btnPublish;
	private ImageView imgFront;
	private ImageView imgSide;
	private ImageView imgBack;
	private ImageView imgGroup;
	private Spinner spWorkGender;
	private Spinner spHairAmount;
	private Spinner spHairStyle;
	private Spinner spFaceStyle;
	private Spinner spHairType;
	private Spinner spHairColor;
	private Spinner spAgeGroup;
	private Spinner spPriceGroup;
	
	/**
	 * Reused by every setAdapter call, so it only holds the last adapter built.
	 */
	private ArrayAdapter mAdapter;
	private ProgressDialog progressDialog;
	
	/**
	 * Bitmaps that get uploaded. They are filled by onActivityResult after a pick, or by
	 * getWorkBitmap when editing. chkValidate requires all four to be non-null.
	 */
	private Bitmap bmFront;
	private Bitmap bmSide;
	private Bitmap bmBack;
	private Bitmap bmGroup;
	
	/**
	 * Written by the init worker thread and read on the UI thread after message 1. For HairAmount
	 * and HairStyle, index i in a feature list is spinner position i; for the other types it is
	 * position i+1.
	 */
	private List<F_Product> productList;
	private List<F_WorkFeature> hairAmountList;
	private List<F_WorkFeature> hairStyleList;
	private List<F_WorkFeature> faceStyleList;
	private List<F_WorkFeature> hairTypeList;
	private List<F_WorkFeature> hairColorList;
	private List<F_WorkFeature> ageGroupList;
	private List<F_WorkFeature> priceGroupList;
	private String[] hairAmountArray;
	private String[] hairStyleArray;
	private String[] faceStyleArray;
	private String[] hairTypeArray;
	private String[] hairColorArray;
	private String[] ageGroupArray;
	private String[] priceGroupArray;
	
	/**
	 * A missing extra yields 0, which means a new work. A non-zero id switches to edit mode, which
	 * changes the title, the endpoints, the request fields and the result messages.
	 */
	private long workId;
	/**
	 * Group id used for the front, side and back photos when custId is non-empty.
	 */
	private long zuId;
	/**
	 * Filled by loadData's worker thread and consumed by message 10.
	 */
	private View_Work work;
	private List<F_WorkStep> stepList;
	
	private SharedPreferences sp;
	
	/**
	 * Creator id sent as work.createUserId. It comes from ClientContext, or from queryFzoneUserId
	 * when that is blank.
	 */
	private String commentUserId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_work);
		
		// 初始化登录用户
		sp = getSharedPreferences("EmpClient",MODE_PRIVATE);
		// The shared login user is rebuilt from preferences and ClientContext on each creation. An
		// empty custId here selects the first endpoint set and parameter layout everywhere else in
		// this class.
		String custid = sp.getString("serverCode", "");
		String compid = ClientContext.getClientContext().getCompid();
		String empid = ClientContext.getClientContext().getUserId();
		
		ServiceConstants.loginUser = new F_User();
		ServiceConstants.loginUser.custId = custid;
		ServiceConstants.loginUser.compId = compid;
		ServiceConstants.loginUser.empId = empid;
		
		Intent intent = super.getIntent();
		workId = intent.getLongExtra("workId", 0);
		zuId = intent.getLongExtra("zuId", 0);
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		if(workId != 0){
			txtTitle.setText("修改作品");	
		}
		//返回按钮
		btnBack=(Button) findViewById(R.id.btn_backmain_up);
		btnBack.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//发布作品
		btnPublish = (Button)findViewById(R.id.btnPublish);
		btnPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(chkValidate()){
					submitWork();
				}
			}
		});
		
		imgFront = (ImageView)findViewById(R.id.imgFront);
		// The tag equals the matching request code, so imageClick can pass it straight through to
		// the dialog and on to startActivityForResult.
		imgFront.setTag(1000);
		imgFront.setOnClickListener(new imageClick());
		
		imgSide = (ImageView)findViewById(R.id.imgSide);
		imgSide.setTag(2000);
		imgSide.setOnClickListener(new imageClick());
		
		imgBack = (ImageView)findViewById(R.id.imgBack);
		imgBack.setTag(3000);
		imgBack.setOnClickListener(new imageClick());
		
		imgGroup = (ImageView)findViewById(R.id.imgGroup);
		imgGroup.setTag(4000);
		imgGroup.setOnClickListener(new imageClick());
		
		//获取页面的主要文本框、下拉列表
		edtWorkTitle = (EditText)findViewById(R.id.edtWorkTitle);
		spHairAmount = (Spinner)findViewById(R.id.spHairAmount);
		spHairStyle = (Spinner)findViewById(R.id.spHairStyle);
		spWorkGender = (Spinner)findViewById(R.id.spWorkGender);
		mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,workGenderArray);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spWorkGender.setAdapter(mAdapter);
		// The default selection is the second entry.
		spWorkGender.setSelection(1);
		spHairType = (Spinner)findViewById(R.id.spHairType);
		spFaceStyle = (Spinner)findViewById(R.id.spFaceStyle);
		spHairColor = (Spinner)findViewById(R.id.spHairColor);
		spAgeGroup = (Spinner)findViewById(R.id.spAgeGroup);
		spPriceGroup = (Spinner)findViewById(R.id.spPriceGroup);
		edtWorkTheme = (EditText)findViewById(R.id.edtWorkTheme);
		edtWorkProduct = (EditText)findViewById(R.id.edtWorkProduct);
		edtWorkStep1 = (EditText)findViewById(R.id.edtWorkStep1);
		edtWorkStep2 = (EditText)findViewById(R.id.edtWorkStep2);
		edtWorkStep3 = (EditText)findViewById(R.id.edtWorkStep3);
		edtWorkStep4 = (EditText)findViewById(R.id.edtWorkStep4);
		edtWorkStep5 = (EditText)findViewById(R.id.edtWorkStep5);
		edtWorkStep6 = (EditText)findViewById(R.id.edtWorkStep6);
		edtWorkStep7 = (EditText)findViewById(R.id.edtWorkStep7);
		edtWorkStep8 = (EditText)findViewById(R.id.edtWorkStep8);
		edtWorkStep9 = (EditText)findViewById(R.id.edtWorkStep9);
		edtWorkStep10 = (EditText)findViewById(R.id.edtWorkStep10);
		btnSelect = (ImageView)findViewById(R.id.btnSelect);
		btnSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the product menu built by the listener below.
				btnSelect.showContextMenu();
			}
		});
		
		// 创建点击选择产品按钮后弹出的上下文菜单
		btnSelect.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				menu.setHeaderTitle("请选择使用的产品");
				// Item ids are list indices, so onContextItemSelected can look the product up by
				// id. If the products have not loaded yet, the menu shows only its header.
				int i = 0;
				if(productList == null){
					return;
				}
				for(F_Product product:productList){
					menu.add(0, i, 0,product.productName);
					i++;
				}									
			}
		});
		
		//修改作品时显示加载提示
		if(workId != 0){
			// This dialog is dismissed by message 1, once the feature lists arrive, which is also
			// the moment loadData is started.
			progressDialog = ProgressDialog.show(this, "提示", "正在加载，请稍后.......");	
		}
		
		//初始化界面的下拉框控件
		init();
	}
	
	/**
	 * 加载作品信息
	 */
	private void loadData(){
		// Runs both requests one after the other off the UI thread, then posts message 10. If
		// getWorkInfo fails, it has already posted 11, which the handler sees first and which
		// finishes the screen; message 10 still follows with work left null.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getWorkInfo();
				getWorkStepList();
				
				sendMsg(10);
			}
		}).start();
	}
	
	/**
	 * 获取作品步骤
	 */
	private void getWorkStepList(){
		// Steps are fetched with workId as a query parameter. A network or parse failure is only
		// logged and leaves stepList null, so message 10 skips the steps.
		String strURL = String.format("http://%s%s?workId=%d", "dns.example:22009/F-ZoneService",
				"/workStep", workId);
		try {
			String result = HttpClientService.executeHttpGet(strURL);
			
			stepList = JSON.parseArray(result, F_WorkStep.class);
		} catch (Exception e) {
			Log.e("PublishWorkActivity","获取作品步骤错误", e);
		}	
	}
	
	/**
	 * 获取作品信息
	 */
	private void getWorkInfo(){
		// An empty body is treated like a failure and posts message 11. Otherwise fastjson turns
		// the JSON into the View_Work that message 10 reads.
		String strURL = String.format("http://%s%s/%d", "dns.example:22009/F-ZoneService",
				"/work", workId);
		try {
			String result = HttpClientService.executeHttpGet(strURL);
			if(!result.equals("")){
				work = JSON.parseObject(result, View_Work.class);
			}else{
				sendMsg(11);
			}
		} catch (Exception e) {
			sendMsg(11);
			Log.e("PublishWorkActivity","获取作品信息错误", e);
		}
		
	}

	/**
	 * 通过UniversalImageLoader获取网络图片
	 */
	private void getWorkImage(){
		// Shows the existing photos in the four ImageViews. The option sets differ only in the
		// placeholder drawable, which is shown for an empty URL or a failed load. Images are
		// cached in memory only, and each view is cleared before its load starts.
		ImageLoader imageLoader = ImageLoader.getInstance();
		DisplayImageOptions optionsFront = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.imgzm)
			.showImageOnFail(R.drawable.imgzm)
			.cacheInMemory(true)
			.cacheOnDisc(false)
			.resetViewBeforeLoading(true)
			.build();
		DisplayImageOptions optionsSide = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.imgcm)
			.showImageOnFail(R.drawable.imgcm)
			.cacheInMemory(true)
			.cacheOnDisc(false)
			.resetViewBeforeLoading(true)
			.build();
		DisplayImageOptions optionsBack = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.imgbm)
			.showImageOnFail(R.drawable.imgbm)
			.cacheInMemory(true)
			.cacheOnDisc(false)
			.resetViewBeforeLoading(true)
			.build();
		DisplayImageOptions optionsGroup = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.imghy)
			.showImageOnFail(R.drawable.imghy)
			.cacheInMemory(true)
			.cacheOnDisc(false)
			.resetViewBeforeLoading(true)
			.build();
		//作品照片的访问地址
		String frontURL="";
		String sideURL="";
		String backURL="";
		String groupURL="";
		// With an empty custId, front, side and back are requested by workId and imageType;
		// otherwise by zuId and a wType value. The group photo uses workId in both cases.
		if(StringUtil.chkNullorEmpty((ServiceConstants.loginUser.custId)).equals("")){
			frontURL = String.format("http://%s%s?workId=%d&imageType=Front", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
			sideURL = String.format("http://%s%s?workId=%d&imageType=Side", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
			backURL = String.format("http://%s%s?workId=%d&imageType=Back", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
		}else{
			frontURL = String.format("http://%s%s?zuId=%d&wType=zheng", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
				sideURL = String.format("http://%s%s?zuId=%d&wType=ce", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
				backURL = String.format("http://%s%s?zuId=%d&wType=bei", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
		}
		groupURL = String.format("http://%s%s?workId=%d&imageType=Group", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
		//加载图片
		imageLoader.displayImage(frontURL, imgFront,optionsFront);
		imageLoader.displayImage(sideURL, imgSide,optionsSide);
		imageLoader.displayImage(backURL, imgBack,optionsBack);
		imageLoader.displayImage(groupURL, imgGroup,optionsGroup);
	}

	/**
	 * 通过GalHttpRequest获取网络图片
	 */
	private void getWorkBitmap(){
		//获取作品图片的网络路径
		String frontURL="";
		String sideURL="";
		String backURL="";
		String groupURL="";
		// Builds the same four URLs as getWorkImage.
		if(StringUtil.chkNullorEmpty((ServiceConstants.loginUser.custId)).equals("")){
			frontURL = String.format("http://%s%s?workId=%d&imageType=Front", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
			sideURL = String.format("http://%s%s?workId=%d&imageType=Side", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
			backURL = String.format("http://%s%s?workId=%d&imageType=Back", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
		}else{
			frontURL = String.format("http://%s%s?zuId=%d&wType=zheng", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
				sideURL = String.format("http://%s%s?zuId=%d&wType=ce", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
				backURL = String.format("http://%s%s?zuId=%d&wType=bei", 
					"dns.example:22009/F-ZoneService","/empPics/imageByType",
					zuId);
		}
		groupURL = String.format("http://%s%s?workId=%d&imageType=Group", 
				"dns.example:22009/F-ZoneService","/workImage/imageByType",
				workId);
		//加载正面照
		GalHttpRequest frontRequest = GalHttpRequest.requestWithURL(this,
				frontURL);
		// Downloads the same photos again, this time as Bitmaps into the upload fields, so an
		// edited work passes chkValidate and resends its photos without re-picking. The callbacks
		// assign asynchronously; until each one fires, its field stays null and chkValidate asks
		// for that photo.
		frontRequest.startAsynRequestBitmap(new GalHttpRequest.GalHttpLoadImageCallBack() {
			@Override
			public void imageLoaded(Bitmap bm) {
				bmFront = bm;
			}
		});		
		//加载侧面照
		GalHttpRequest sideRequest = GalHttpRequest.requestWithURL(this,
				sideURL);
		sideRequest.startAsynRequestBitmap(new GalHttpRequest.GalHttpLoadImageCallBack() {
			@Override
			public void imageLoaded(Bitmap bm) {
				bmSide = bm;
			}
		});
		
		//加载背面照
		GalHttpRequest backRequest = GalHttpRequest.requestWithURL(this,
				backURL);
		backRequest.startAsynRequestBitmap(new GalHttpRequest.GalHttpLoadImageCallBack() {
			@Override
			public void imageLoaded(Bitmap bm) {
				bmBack = bm;
			}
		});
		
		//加载合影照
		GalHttpRequest groupRequest = GalHttpRequest.requestWithURL(this,
				groupURL);
		groupRequest.startAsynRequestBitmap(new GalHttpRequest.GalHttpLoadImageCallBack() {
			@Override
			public void imageLoaded(Bitmap bm) {
				bmGroup = bm;
			}
		});		
	}
	
	/**
	 * 提交作品
	 */
	private void submitWork(){
		// Shown on the UI thread before the worker starts; message 2 or 3 dismisses it.
		progressDialog = ProgressDialog.show(this, "提示", "正在提交，请稍后.......");
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Gives this worker thread a Looper. The Handler created below is bound to it and
				// queues a quit runnable, so Looper.loop runs whatever was queued on this thread,
				// then processes the quit and returns, letting the thread end.
				Looper.prepare();
				
				try {
					// 创建post方式的请求地址
					String strURL; 
					// Four endpoints are possible: /work or /work/boka depending on custId, with
					// /{workId} appended when editing.
					if(StringUtil.chkNullorEmpty((ServiceConstants.loginUser.custId)).equals("")){
						if(workId==0){
							strURL = String.format("http://%s%s", "dns.example:22009/F-ZoneService",
									"/work");
						}else{
							strURL = String.format("http://%s%s/%d", "dns.example:22009/F-ZoneService",
									"/work", workId);
						}								
					}else{
						if(workId==0){
							strURL = String.format("http://%s%s", "dns.example:22009/F-ZoneService",
									"/work/boka");
						}else{
							strURL = String.format("http://%s%s/%d", "dns.example:22009/F-ZoneService",
									"/work/boka", workId);
						}						
					}
					
					// 创建请求参数
					Map<String,String> params = createWorkParams();
					// 创建要上传的图片列表
					Map<String,Bitmap>imgParams = new HashMap<String,Bitmap>();
					// createWorkParams can throw IllegalStateException when no creator id can be
					// found; the catch below turns that into message 3 without uploading. These
					// keys name the upload part for each bitmap.
					imgParams.put("FrontImg", bmFront);
					imgParams.put("SideImg", bmSide);
					imgParams.put("BackImg", bmBack);
					imgParams.put("GroupImg", bmGroup);
					String result = HttpClientService.executeHttpUpload(strURL, params, imgParams);
					// Boolean.valueOf is true only for the text "true" in any letter case, so any
					// other body, including null, is reported as a failure.
					if(Boolean.valueOf(result)){
						sendMsg(2);
					}else{
						sendMsg(3);
					}
				} catch (Exception e) {
					Log.e("PublishWorkActivity","发布作品错误", e);
					sendMsg(3);
				}
				
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						Looper.myLooper().quit();
					}
				});
				Looper.loop();
			}
		}).start();
	}

	/**
	 * 创建发表或修改作品的请求参数
	 * @return
	 */
	private Map<String,String> createWorkParams(){
		// Builds form fields in indexed-bean notation such as workStepList[2].stepDesc. It may
		// call queryFzoneUserId, which is a network request, so it must run off the UI thread, as
		// it does from submitWork.
		Map<String,String> params =  new HashMap<String,String>();
		//作品ID（修改是必填项）
		if(workId != 0){
			// Edit mode only: these ids link the work, its first step and its image entries to the
			// existing record. When custId is set, the three empPics entries carry zuId and only
			// the group image uses workImageList[0].
			params.put("work.workId", String.valueOf(workId));
			params.put("workStepList[0].stepWorkId", String.valueOf(workId));
			if(StringUtil.chkNullorEmpty((ServiceConstants.loginUser.custId)).equals("")){
			    params.put("workImageList[0].imageWorkId", String.valueOf(workId));
				params.put("workImageList[1].imageWorkId", String.valueOf(workId));
				params.put("workImageList[2].imageWorkId", String.valueOf(workId));
				params.put("workImageList[3].imageWorkId", String.valueOf(workId));
			}else{
				params.put("empPicsList[0].zuId", String.valueOf(zuId));
				params.put("empPicsList[1].zuId", String.valueOf(zuId));
				params.put("empPicsList[2].zuId", String.valueOf(zuId));
				params.put("workImageList[0].imageWorkId", String.valueOf(workId));				
			}
		}
		//作品标题
		params.put("work.workTitle", edtWorkTitle.getText().toString().trim());
		//脸形
		params.put("work.faceStyleId", getFeatureId(faceStyleList,spFaceStyle,"FaceStyle"));
		//发量
		params.put("work.hairAmountId", getFeatureId(hairAmountList,spHairAmount,"HairAmount"));
		//发型
		params.put("work.hairStyleId", getFeatureId(hairStyleList,spHairStyle,"HairStyle"));
		//作品使用者性别
		params.put("work.workGender", spWorkGender.getSelectedItem().toString());
		// The cached creator id is used first. The server is queried only when it is blank, and if
		// it is still blank afterwards the build stops with IllegalStateException.
		commentUserId = ClientContext.getClientContext().getFzoneUserId();
		if(commentUserId == null || commentUserId.trim().length() ==0)
		{
			queryFzoneUserId();
			if(commentUserId == null || commentUserId.trim().length() ==0){
				throw new IllegalStateException("无法获取当前用户ID");
			}
		}
		params.put("work.createUserId", commentUserId);
		//来源平台
		params.put("work.fromTerminal", "Android");
		//发色
		params.put("work.hairColorId", getFeatureId(hairColorList,spHairColor,"HairColor"));
		//发质
		params.put("work.hairTypeId", getFeatureId(hairTypeList,spHairType,"HairType"));
		//年龄段
		params.put("work.ageGroupId", getFeatureId(ageGroupList,spAgeGroup,"AgeGroup"));
		//价格段
		params.put("work.priceGroupId", getFeatureId(priceGroupList,spPriceGroup,"PriceGroup"));
		//造型主题
		params.put("work.WorkTheme", edtWorkTheme.getText().toString().trim());
		//使用产品
		params.put("work.workProduct", edtWorkProduct.getText().toString().trim());
		//四张图片的图片类型
		if(StringUtil.chkNullorEmpty((ServiceConstants.loginUser.custId)).equals("")){
			// With an empty custId there are four workImageList entries in the order Front, Side,
			// Back, Group, matching the upload keys; extName is sent empty.
			params.put("workImageList[0].imageType", "Front");
			params.put("workImageList[0].extName", "");
			params.put("workImageList[1].imageType", "Side");
			params.put("workImageList[1].extName", "");
			params.put("workImageList[2].imageType", "Back");
		    params.put("workImageList[2].extName", "");
		    params.put("workImageList[3].imageType", "Group");
		    params.put("workImageList[3].extName", "");
		}else{
			// Otherwise front, side and back go as empPicsList[0..2] with wType zheng, ce and bei.
			// Each is tagged with the login user's ids and the title, and the group photo becomes
			// workImageList[0].
			params.put("empPicsList[0].compId", ServiceConstants.loginUser.compId);
			params.put("empPicsList[0].custId", ServiceConstants.loginUser.custId);
			params.put("empPicsList[0].empId", ServiceConstants.loginUser.empId);
			params.put("empPicsList[0].wTitle", edtWorkTitle.getText().toString().trim());
			params.put("empPicsList[0].wDesc", "");
			params.put("empPicsList[0].wName", ".jpg");
			params.put("empPicsList[0].wShow", "0");
			params.put("empPicsList[0].wType", "zheng");
			params.put("empPicsList[1].compId", ServiceConstants.loginUser.compId);
			params.put("empPicsList[1].custId", ServiceConstants.loginUser.custId);
			params.put("empPicsList[1].empId", ServiceConstants.loginUser.empId);
			params.put("empPicsList[1].wTitle", edtWorkTitle.getText().toString().trim());
			params.put("empPicsList[1].wDesc", "");
			params.put("empPicsList[1].wName", ".jpg");
			params.put("empPicsList[1].wShow", "0");
			params.put("empPicsList[1].wType", "ce");
			params.put("empPicsList[2].compId", ServiceConstants.loginUser.compId);
			params.put("empPicsList[2].custId", ServiceConstants.loginUser.custId);
			params.put("empPicsList[2].empId", ServiceConstants.loginUser.empId);
			params.put("empPicsList[2].wTitle", edtWorkTitle.getText().toString().trim());
			params.put("empPicsList[2].wDesc", "");
			params.put("empPicsList[2].wName", ".jpg");
			params.put("empPicsList[2].wShow", "0");
			params.put("empPicsList[2].wType", "bei");
			params.put("workImageList[0].imageType", "Group");
			params.put("workImageList[0].extName", "");
		}
	    //步骤数组
		//步骤1
		params.put("workStepList[0].stepDesc", edtWorkStep1.getText().toString().trim());
		// Step 1 is always sent, because chkValidate requires it.
		params.put("workStepList[0].stepNo", "1");
		//步骤2
		if(!edtWorkStep2.getText().toString().trim().equals("")){
			// Steps 2 to 10 are sent only when non-blank, and each keeps its fixed index, so the
			// list can have gaps. For example, with step 2 blank and step 3 filled,
			// workStepList[2] is sent and workStepList[1] is not. stepWorkId is added only when
			// editing.
			if(workId != 0){
				params.put("workStepList[1].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[1].stepDesc", edtWorkStep2.getText().toString().trim());
			params.put("workStepList[1].stepNo", "2");
		}
		//步骤3
		if(!edtWorkStep3.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[2].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[2].stepDesc", edtWorkStep3.getText().toString().trim());
			params.put("workStepList[2].stepNo", "3");
		}
		//步骤4
		if(!edtWorkStep4.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[3].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[3].stepDesc", edtWorkStep4.getText().toString().trim());
			params.put("workStepList[3].stepNo", "4");
		}
		//步骤5
		if(!edtWorkStep5.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[4].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[4].stepDesc", edtWorkStep5.getText().toString().trim());
			params.put("workStepList[4].stepNo", "5");
		}
		//步骤6
		if(!edtWorkStep6.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[5].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[5].stepDesc", edtWorkStep6.getText().toString().trim());
			params.put("workStepList[5].stepNo", "6");
		}
		//步骤7
		if(!edtWorkStep7.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[6].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[6].stepDesc", edtWorkStep7.getText().toString().trim());
			params.put("workStepList[6].stepNo", "7");
		}
		//步骤8
		if(!edtWorkStep8.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[7].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[7].stepDesc", edtWorkStep8.getText().toString().trim());
			params.put("workStepList[7].stepNo", "8");
		}
		//步骤9
		if(!edtWorkStep9.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[8].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[8].stepDesc", edtWorkStep9.getText().toString().trim());
			params.put("workStepList[8].stepNo", "9");
		}
		//步骤10
		if(!edtWorkStep10.getText().toString().trim().equals("")){
			if(workId != 0){
				params.put("workStepList[9].stepWorkId",String.valueOf(workId));
			}
			params.put("workStepList[9].stepDesc", edtWorkStep10.getText().toString().trim());
			params.put("workStepList[9].stepNo", "10");
		}
		
		return params;
	}
	
	/**
	 * 判断添加作品时是否填写了必填项
	 * @return 
	 */
	private boolean chkValidate(){
		// Checks in a fixed order and toasts only the first missing item: the four photos, then
		// the title, then step 1.
		boolean result = false;
		if(bmFront == null){
			showMsg("请选择正面照片");
		}else if(bmSide == null){
			showMsg("请选择侧面照片");
		}else if(bmBack == null){
			showMsg("请选择背面照片");
		}else if(bmGroup == null){
			showMsg("请选择合影照片");
		}else if(edtWorkTitle.getText().toString().trim().equals("")){
			showMsg("请输入作品标题");
		}else if(edtWorkStep1.getText().toString().trim().equals("")){
			showMsg("请输入作品步骤");
		}else{
			result = true;
		}		
		return result;
	}
	
	/**
	 * 获取当前选择特征ID
	 * @param featureList 特征列表
	 * @param sp 下拉框控件
	 * @param featureType 特征类型
	 */
	private String getFeatureId(List<F_WorkFeature> featureList ,Spinner sp,String featureType){
		// Maps a spinner position back to a feature id. HairAmount and HairStyle spinners have no
		// blank entry, so the position equals the list index. The other types start with a blank
		// entry meaning none, which is sent as "0". Example: FaceStyle ids [5, 8] give the entries
		// ["", desc5, desc8]; position 2 reads list index 1 and returns "8".
		String result;
		if(featureType.equals("HairAmount") || featureType.equals("HairStyle")){
			result = String.valueOf(featureList.get(sp.getSelectedItemPosition()).featureId);
		}else{
			if(sp.getSelectedItemPosition()==0){
				result = "0";
			}else{
				result = String.valueOf(featureList.get(sp.getSelectedItemPosition()-1).featureId);
			}				
		}		
		return result;
	}
	
	/**
	 * 设置当前特征值
	 * @param featureList
	 * @param sp
	 * @param featureType
	 * @param featureId
	 */
	private void setFeature(List<F_WorkFeature> featureList,Spinner sp,String featureType,long featureId){
		// The inverse of getFeatureId. The first list entry whose featureId matches selects index
		// i, or i+1 for the types that start with a blank entry. An id that is not in the list,
		// such as 0, leaves the current selection as it is.
		for(int i=0;i<featureList.size();i++){
			if(featureList.get(i).featureId==featureId){
				if(featureType.equals("HairAmount") || featureType.equals("HairStyle")){
					sp.setSelection(i);
				}else{
					sp.setSelection(i+1);
				}
				break;
			}
		}
	}
	
	/**
	 * 点击产品菜单的响应代码
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the product's index in productList, set in onCreateContextMenu. Only the
		// product name is copied into the text field.
		edtWorkProduct.setText(productList.get(item.getItemId()).productName);
		return true;		
	}

	/**
	 * 初始化界面下拉框控件并加载数据
	 */
	private void init(){	
		// All lists and arrays are assigned before sendMsg(1), so the handler binds complete
		// arrays. These are network reads through GetDataService, which is why they stay off the
		// UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				//加载各个特征列表
				hairAmountList = initFeatureList("HairAmount");
				hairStyleList = initFeatureList("HairStyle");
				faceStyleList = initFeatureList("FaceStyle");
				hairTypeList = initFeatureList("HairType");
				hairColorList = initFeatureList("HairColor");
				ageGroupList = initFeatureList("AgeGroup");
				priceGroupList = initFeatureList("PriceGroup");
				//加载各自特征数组
				hairAmountArray = initFeatureArray(hairAmountList,"HairAmount");
				hairStyleArray = initFeatureArray(hairStyleList,"HairStyle");
				faceStyleArray = initFeatureArray(faceStyleList,"FaceStyle");
				hairTypeArray = initFeatureArray(hairTypeList,"HairType");
				hairColorArray = initFeatureArray(hairColorList,"HairColor");
				ageGroupArray = initFeatureArray(ageGroupList,"AgeGroup");
				priceGroupArray = initFeatureArray(priceGroupList,"PriceGroup");
				//加载产品列表
				productList = GetDataService.getProductList();
				//将处理信息发送至UI主线程
				sendMsg(1);
			}
		}).start();
	}
	
	/**
	 * 加载特征列表
	 * @param featureType 特征类型
	 */
	private List<F_WorkFeature> initFeatureList(String featureType){		
		// The list comes straight from GetDataService for the given type.
		List<F_WorkFeature> featureList = GetDataService.getWorkFeatureList(featureType);
		return featureList;
	}
	
	/**
	 * 设置特征数组
	 * @param featureList 特征列表
	 * @param featureType 特征类型
	 */
	private String[] initFeatureArray(List<F_WorkFeature> featureList,String featureType){
		String[] featureArray;
		
		// Uses the same layout as getFeatureId. HairAmount and HairStyle get one entry per
		// feature; the other types get n+1 entries with a blank at index 0. Example: three
		// AgeGroup features give an array of length 4.
		if(featureType.equals("HairAmount") || featureType.equals("HairStyle")){
			featureArray = new String[featureList.size()];
			//遍历特征列表
			for(int i=0; i<featureList.size();i++){
				featureArray[i] = featureList.get(i).featureDesc;
			}			
		}else{
			featureArray = new String[featureList.size()+1];
			featureArray[0] = "";
			//遍历特征列表
			for(int i=0; i<featureList.size();i++){
				featureArray[i+1] = featureList.get(i).featureDesc;
			}			
		}		
		return featureArray;
	}
	
	/**
	 * 将特征数组绑定到指定下拉控件
	 * @param sp 下拉控件
	 * @param featureArray 特征数组
	 */
	private void setAdapter(Spinner sp,String[] featureArray){
		// A new adapter is built for each spinner; binding it starts the spinner at position 0.
		mAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,featureArray);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(mAdapter);
	}
	
	/**
	 * 向主线程发送消息
	 * @param what 消息类型
	 */
	private void sendMsg(int what){
		// myHandler was created with the activity on the UI thread, so handleMessage runs there
		// whichever thread calls this.
		Message msg = new Message();
		msg.what = what;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * 主线程接收到消息后处理代码
	 */
	@SuppressLint("HandlerLeak")
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 1 feature lists ready, 2 submit succeeded, 3 submit failed, 10 work
			// and steps loaded, 11 work load failed.
			switch (msg.what) 
			{
				case 1: 
					//将特征数组绑定至各个指定下拉框控件
					setAdapter(spHairAmount,hairAmountArray);
					setAdapter(spHairStyle,hairStyleArray);
					setAdapter(spFaceStyle,faceStyleArray);
					setAdapter(spHairType,hairTypeArray);
					setAdapter(spHairColor,hairColorArray);
					setAdapter(spAgeGroup,ageGroupArray);
					setAdapter(spPriceGroup,priceGroupArray);
					
					//获取该作品的全部信息
					if(workId != 0){
						loadData();
					}
					
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog = null;
					}	
					break;
				case 2: 
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog = null;
					}
					
					if(workId==0){
						LogService.addLog("发布作品");	
						showMsg("发布作品成功");
					}else{
						LogService.addLog("修改作品");
						showMsg("修改作品成功");
					}
					
					// Result code 2000 tells the caller that a work was published or changed.
					Intent intent = new Intent();
					setResult(2000, intent);
					finish();
					break;	
				case 3: 
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog = null;
					}
					
					if(workId==0){
						showMsg("发布作品失败，请稍后再试");
					}else{
						showMsg("修改作品失败，请稍后再试");
					}
					break;			
				case 10: 
					//加载作品信息
					if(work != null){	
						edtWorkTitle.setText(work.workTitle);
						edtWorkTheme.setText(StringUtil.chkNullorEmpty(work.workTheme));
						edtWorkProduct.setText(StringUtil.chkNullorEmpty(work.workProduct));
						//设置发量
						setFeature(hairAmountList,spHairAmount,"HairAmount",work.hairAmountId);
						setFeature(hairStyleList,spHairStyle,"HairStyle",work.hairStyleId);
						// Any value other than the first gender text selects position 1.
						if(work.workGender.equals("男")){
							spWorkGender.setSelection(0);
						}else{
							spWorkGender.setSelection(1);
						}
						setFeature(faceStyleList,spFaceStyle,"FaceStyle",work.faceStyleId);
						setFeature(hairTypeList,spHairType,"HairType",work.hairTypeId);
						setFeature(hairColorList,spHairColor,"HairColor",work.hairColorId);
						setFeature(ageGroupList,spAgeGroup,"AgeGroup",work.ageGroupId);
						setFeature(priceGroupList,spPriceGroup,"PriceGroup",work.priceGroupId);
					}
					//加载步骤信息
					if(stepList != null){
						for(F_WorkStep step:stepList){
							switch(step.stepNo){
								case 1:
									edtWorkStep1.setText(step.stepDesc);
									break;
								case 2:
									edtWorkStep2.setText(step.stepDesc);
									break;
								case 3:
									edtWorkStep3.setText(step.stepDesc);
									break;
								case 4:
									edtWorkStep4.setText(step.stepDesc);
									break;
								case 5:
									edtWorkStep5.setText(step.stepDesc);
									break;
								case 6:
									edtWorkStep6.setText(step.stepDesc);
									break;
								case 7:
									edtWorkStep7.setText(step.stepDesc);
									break;
								case 8:
									edtWorkStep8.setText(step.stepDesc);
									break;
								case 9:
									edtWorkStep9.setText(step.stepDesc);
									break;
								case 10:
									edtWorkStep10.setText(step.stepDesc);
									break;
							}
						}
					}
					// Fetches both the visible images and the upload bitmaps for the existing
					// work.
					getWorkImage();
					getWorkBitmap();
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog = null;
					}
					break;
				case 11: 
					if(progressDialog != null){
						progressDialog.dismiss();
						progressDialog = null;
					}
					showMsg("数据加载出错，请稍后再试");
					// Closes the screen, since an edit cannot go ahead without the work.
					finish();
					break;
			}
		}
	};
	
	/**
	 * 点击上传图片控件后弹出对话框
	 * @param imgTag
	 */
	private void showAlertDialog(int imgTag) {
		//弹出对话框提示用户相册或者拍照
		new AlertDialog.Builder(this).setTitle("请选择操作").setCancelable(false)
				.setItems(
					//弹出对话框的选项列表
					new CharSequence[] { "从本地相册多选","从本地相册单选", "拍照"},
					new android.content.DialogInterface.OnClickListener() {
						// Choice 0 opens the multi-picker, which fills all four slots at once.
						// Choices 1 and 2 fill only the slot whose request code is imgTag.
						public void onClick(DialogInterface dialog, int which) 
						{
							switch (which) 
							{
								case 0:
									multiFromGallery();
									break;
								case 1:
									// 从本地相册选择
									takeFromGallery(imgTag);
									break;
								case 2:
									// 用照相机拍摄
									takeFromCamera(imgTag);
									break;
								default:
									break;
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					// 取消按钮
					public void onClick(DialogInterface dialog, int which)
					{
						// 取消对话框
						dialog.dismiss();
					}
				}).create().show();
	}
	
	/**
	 * 多图选择
	 */
	private void multiFromGallery() {
		// 9999 is the request code onActivityResult checks to read the multi-select result.
		Intent intent = new Intent(PublishWorkActivity.this, MultiAlbumActivity.class);
        startActivityForResult(intent,9999);		
	}
	
	/**
	 * 从手机图库中选取
	 * @param imgTag
	 */
	private void takeFromGallery(int imgTag) {
		// Uses imgTag unchanged, an even code, so onActivityResult resolves the returned content
		// Uri to a file path.
		Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");//选择图片
		startActivityForResult(intent, imgTag);
	}
	
	/**
	 * 从手机摄像头中选取
	 * @param imgTag
	 */
	@SuppressLint("SimpleDateFormat") 
	private void takeFromCamera(int imgTag) {
		// 判断sdcard是否可用
		String sdcardState = Environment.getExternalStorageState();
		// 如果sdcard可用
		if (sdcardState.equals(Environment.MEDIA_MOUNTED)){
			// 创建一个intent，action为拍照
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定一个存储路径，这样就可以保存原图
			File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
			// The camera writes to a timestamped file in DCIM/Camera. The path is kept in
			// photo_path because the result intent is not used to find the file.
			if(!dir.exists()){
				dir.mkdirs();
			}
			photo_path = dir+"/"+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())+".jpg";
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photo_path)));  
			// The odd code imgTag+1 marks a camera shot, so onActivityResult skips the Uri lookup
			// and reads photo_path directly.
			startActivityForResult(intent, imgTag+1);
		} else {
			showMsg("SD卡不可用");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if(requestCode==9999){
				// Paths are taken in the order front, side, back, group, and each compressed
				// bitmap replaces its slot and preview. With fewer than four paths, the index
				// error is caught below after the earlier slots have already been set.
				ArrayList<String> mSelectedPhotos = data.getStringArrayListExtra("multiImages");
			    bmFront = ImageUtil.imageCompress(mSelectedPhotos.get(0));
			    if (bmFront!=null) {
			    	imgFront.setImageBitmap(bmFront);
				}
			    bmSide = ImageUtil.imageCompress(mSelectedPhotos.get(1));
			    if (bmSide!=null) {
			    	imgSide.setImageBitmap(bmSide);
				}
			    bmBack = ImageUtil.imageCompress(mSelectedPhotos.get(2));
			    if (bmBack!=null) {
			    	imgBack.setImageBitmap(bmBack);
				}
			    
			    bmGroup = ImageUtil.imageCompress(mSelectedPhotos.get(3));
			    if (bmGroup!=null) {
			    	imgGroup.setImageBitmap(bmGroup);
				}
			}else{				
				//如果用户选择的是本地相册照片，那么获取图片在SD卡中的路径
				if (resultCode != RESULT_OK) {
					// A cancelled or failed pick clears the path, so none of the branches below
					// loads an image.
					photo_path = null;
				} else if (requestCode%2==0) {
					// Even codes are gallery picks. Example: a side photo from the gallery returns
					// 2000 and resolves its path here, while a side photo from the camera returns
					// 2001 and uses the path set in takeFromCamera. Both then match the side
					// branch.
					getGalleryUri(data.getData());
				}
				//选取正面照片后，压缩并显示到UI界面
				if((requestCode==FRONT_REQUESTCODE || requestCode==FRONT_REQUESTCODE+1) && !StringUtil.chkNullorEmpty(photo_path).equals("")){
					bmFront = ImageUtil.imageCompress(photo_path);
					if (bmFront!=null) {
						imgFront.setImageBitmap(bmFront);
					}
				}	    
				//选取侧面照片后，压缩并显示到UI界面
				if((requestCode==SIDE_REQUESTCODE || requestCode==SIDE_REQUESTCODE+1)&& !StringUtil.chkNullorEmpty(photo_path).equals("")){
					bmSide = ImageUtil.imageCompress(photo_path);
					if (imgSide!=null) {
						imgSide.setImageBitmap(bmSide);
					}
				}
				//选取背面照片后，压缩并显示到UI界面
				if((requestCode==BACK_REQUESTCODE || requestCode==BACK_REQUESTCODE+1) && !StringUtil.chkNullorEmpty(photo_path).equals("")){
					bmBack = ImageUtil.imageCompress(photo_path);
					if (imgBack!=null) {
						imgBack.setImageBitmap(bmBack);
					}
				}
				//选取合影照片后，压缩并显示到UI界面
				if((requestCode==GROUP_REQUESTCODE || requestCode==GROUP_REQUESTCODE+1) && !StringUtil.chkNullorEmpty(photo_path).equals("")){
					bmGroup = ImageUtil.imageCompress(photo_path);
					if (imgGroup!=null) {
						imgGroup.setImageBitmap(bmGroup);
					}
				}
			}
		} catch (Exception e) {
			Log.e("PublishWorkActivity","获取选择的照片错误",e);
		}
		// Called after handling in every case, including when an exception was logged.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 如果用户选择的是本地相册照片，那么获取图片在SD卡中的路径
	 * @param selectedImage
	 */
	private void getGalleryUri(Uri selectedImage) {
		Uri tempUri = selectedImage;
		// Reads the DATA column of the first row as the file path that imageCompress later loads.
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(tempUri, filePathColumn,
				null, null, null);
		try {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			photo_path = cursor.getString(columnIndex);
		} finally {
			// Closed in finally, so the cursor is released even when reading the column throws.
			cursor.close();
		}
	}
	
	/**
	 * 点击空白区域事件,隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//隐藏键盘
		 InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)  ;
		 
		 // Only touches that no child view consumes reach this method. On the down event, the
		 // keyboard of the focused view is hidden.
		 if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				 imm.hideSoftInputFromWindow(getCurrentFocus()
				 		.getWindowToken(),
				 		InputMethodManager.HIDE_NOT_ALWAYS);
			 }
		 }
		
		return super.onTouchEvent(event);
	}
	

	   
		/**
		 * 从服务端获取当前员工对应的用户ID
		 */
		private void queryFzoneUserId(){
	    	// Looks up the creator id by custId, compId and empId. It is called from
	    	// createWorkParams on the submit thread, sets commentUserId and caches it in
	    	// ClientContext, so later submits skip this request.
	    	String custid = sp.getString("serverCode", "");
	        String mycompid = ClientContext.getClientContext().getCompid();
	    	String myid =  ClientContext.getClientContext().getUserId();   

			HttpGet hp = null;
			try {
				String url="http://dns.example:22009/F-ZoneService/user/boka"+"?custId="+custid+"&compId="+mycompid+"&empId="+myid;
				hp = new HttpGet(url);
				HttpResponse chkresponse = CustomerHttpClient.getHttpClient().execute(hp);

				int chkServerstate = chkresponse.getStatusLine().getStatusCode();
				// Non-200 responses and empty bodies leave commentUserId unchanged, so
				// createWorkParams then throws.
				if(200 == chkServerstate){
					String ret = EntityUtils.toString(chkresponse.getEntity());
					if(ret!= null && !"".equals(ret)){
						Gson gson = new Gson();
						// 解析出错时只打印异常，不提示网络错误
						try {
							if(!"".equals(ret)){
								F_User fu = gson.fromJson(ret, new TypeToken<F_User>() {}.getType());
								if(fu!=null){
									commentUserId = fu.getUserId() +"";
									ClientContext.getClientContext().setFzoneUserId(commentUserId);
								}
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
				// Network failures show a toast, while a body that fails to parse only prints its
				// stack trace.
				showMsg("网络连接失败！");
			}finally{
				if(hp!=null){
					// Aborting in finally releases the connection whether or not the body was
					// read.
					hp.abort();
				}
			}
		}
		/*******************************************************
		 * 函数功能：显示信息（在主程序显示）
		 ********************************************************/
		public void showMsg(final String msg) {
			// Posting through myHandler lets worker threads call this method, with the toast shown
			// on the UI thread.
			PublishWorkActivity.this.myHandler.post(new Runnable() {
				public void run() {
					CommonTools.showShortToast(PublishWorkActivity.this, msg);
				}
			});
		}
		
	/**
	 * 点击上传图片的控件，弹出选择照片的操作对话框
	 */
	private class imageClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag holds one of the request codes set in onCreate, converted back to an int.
			showAlertDialog(Integer.valueOf(String.valueOf(v.getTag())));
		}		
	}
}
