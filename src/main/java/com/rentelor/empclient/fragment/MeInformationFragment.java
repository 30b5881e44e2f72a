/*
 * Shows the signed-in employee's profile, opens the other employee screens from a menu, changes
 * the avatar and shares a card or shop page to WeChat. Profile data is kept in the global user
 * info object: onResume fetches it from the server, copies it there and redraws the views.
 * Changing the avatar is a chain of callbacks joined by handler messages: the picker result leads
 * to a Qiniu token, then a Qiniu upload, then a server update, and finally a redraw. Sharing is
 * another chain. A menu tap sets shareType, a dialog button sets destinationType, the link
 * templates are then fetched and filled in, a thumbnail is loaded, and the request is sent to
 * WeChat.
 */
package com.rentelor.empclient.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.callback.DualClickListener;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.callback.ResultCallback;
import com.rentelor.empclient.activity.CRMActivity;
import com.rentelor.empclient.activity.CommunicationActivity;
import com.rentelor.empclient.activity.H5Activity;
import com.rentelor.empclient.activity.MeIntroduceActivity;
import com.rentelor.empclient.activity.MySchedulingActivity;
import com.rentelor.empclient.activity.MyStoreActivity;
import com.rentelor.empclient.activity.MyWorksActivity;
import com.rentelor.empclient.activity.PriceListActivity;
import com.rentelor.empclient.activity.ProductionActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.SettingActivity;
import com.rentelor.empclient.activity.VipInfoQueryActivity;
import com.rentelor.empclient.bean.BaseResponse;
import com.rentelor.empclient.bean.GetHeadIcon;
import com.rentelor.empclient.bean.ShareUrlInfoBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.LogUtils;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.UiUtils;
import com.rentelor.empclient.dialog.DialogShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 个人信息页面
 */
public class MeInformationFragment extends BaseFragment {
	/**
	 * Root layout of the page; it is also passed to the share dialog when the dialog is built.
	 */
	@Bind(R.id.ll_all) LinearLayout ll_all;
	@Bind(R.id.iv_head) ImageView headIconView; // 头像
	@Bind(R.id.me_about_layout) RelativeLayout meAboutLayout; // 关于我
	@Bind(R.id.me_scheduling_layout) RelativeLayout meSchedulingLayout; // 预约日程
	@Bind(R.id.query_layout) RelativeLayout queryLayout; // 会员信息查询
	@Bind(R.id.rl_custom) RelativeLayout customLayout; // 客户管理
	@Bind(R.id.price_num_layout) RelativeLayout priceNumLayout; // 价格牌
	@Bind(R.id.setting_layout) RelativeLayout settingLayout; // 设置
	@Bind(R.id.customer_communication_layout) RelativeLayout customerCommunicationLayout; // 客服通话
	@Bind(R.id.user_name) TextView userName; // 姓名
	@Bind(R.id.user_id) TextView userId; // id
	@Bind(R.id.technical_name) TextView technicalNameTv; // 技术名字
	@Bind(R.id.my_shop) LinearLayout myShop; // 我的商店
	@Bind(R.id.share_my_card) LinearLayout shareMyCard; // 分享我的名片
	@Bind(R.id.share_store) LinearLayout shareStore; // 分享店铺
	@Bind(R.id.my_production_layout) RelativeLayout myProductionLayout; // 查看我的作品
	@Bind(R.id.qiuzhi_layout)RelativeLayout qiuzhi_layout; // 求知堂
	@Bind(R.id.tv_workcount)TextView tv_workcount; // 作品总数统计

	/**
	 * Local path of the first picked image; it is decoded for the upload and also used to build
	 * the upload key.
	 */
	private String headIconPaths;//保存选择后的头像地址
	/**
	 * Decoded avatar, bounded to about 200dp; it is uploaded as PNG bytes and recycled after the
	 * server accepts the new avatar, or in onDestroy.
	 */
	private Bitmap headIconData;
	/**
	 * Set by the token callback just before message 14 is posted, so the upload started by that
	 * message can read it.
	 */
	private String qiNiuToken;
	private IWXAPI WXShareApi; // 微信API
	/**
	 * In practice this holds the avatar URL from the user info; it is the source of the card
	 * thumbnail when sharing.
	 */
	private String shareUrl; // 分享图片的地址
	private String linkUrl; // 分享链接
	private String linkUrl_shop; // 分享店铺链接
	private Bitmap shareThumb; // 分享图片
	private Bitmap shareThumb_shop;
	/**
	 * Any value other than 50 takes the shop branch in shareWX and loadImageBitmapWX, including
	 * the default 0.
	 */
	private int shareType = 0; // 分享类型(50:分享我的名片，51: 分享店铺)
	private int destinationType = 0; // 分享目的地(48:分享到好友，49:分享到朋友圈)
	private DialogShare shareDialog; // 分享弹窗
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params come from the container it is
		// later added to.
		return inflater.inflate(R.layout.about_me, null);
	}

	@Override
	public void initView() {
		super.initView();
		// Set before lazyLoad is called so that its readiness check can pass on this first call.
		isPrepared = true;
		// Both dialog buttons record where to share and then run the same share chain; the share
		// type was already set by the menu tap that opened the dialog.
		shareDialog = new DialogShare(getActivity(),ll_all,new DualClickListener() {
			@Override
			public void click1() {// 分享给好友
				destinationType = 48;
				shareAllInfo();
			}
			@Override
			public void click2() {// 分享到朋友圈
				destinationType = 49;
				shareAllInfo();
			}
		});
		lazyLoad();
	}

	@Override
	public void bindDataToView() {
		super.bindDataToView();
		// Every clickable view uses this fragment as its listener, and onClick tells them apart by
		// view id.
		shareMyCard.setOnClickListener(this);
		shareStore.setOnClickListener(this);
		myShop.setOnClickListener(this);
		myProductionLayout.setOnClickListener(this);
		qiuzhi_layout.setOnClickListener(this);
		// Uses the application context, so the API object does not hold on to the activity; it is
		// registered with the same app id it was created with.
		WXShareApi = WXAPIFactory.createWXAPI(MainApp.appContext,
				"YOUR_WECHAT_APP_ID");
		WXShareApi.registerApp("YOUR_WECHAT_APP_ID");

		meAboutLayout.setOnClickListener(this);
		headIconView.setOnClickListener(this);
		customerCommunicationLayout.setOnClickListener(this);
		meSchedulingLayout.setOnClickListener(this);
		queryLayout.setOnClickListener(this);
		customLayout.setOnClickListener(this);
		priceNumLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		// Fills the views from cached user info only after initView and only while the fragment is
		// visible; mHasLoadedOnce limits this path to a single run, and onResume refreshes the
		// data anyway.
		if (isPrepared && isVisible) {
			if (mHasLoadedOnce) {
				return;
			} else {
				mHasLoadedOnce = true;
				setUserInfo();
			}
		}
	}

	/**
	 * 设置用户信息
	 */
	private void setUserInfo() {
		// Any exception here, for example while userInfoData is still null, is only printed, and
		// the views already set keep their values.
		try {
			// The work count is shown in parentheses, so a count of 12 appears as "(12)".
			tv_workcount.setText("("+AppGlobalData.userInfoData.workCount+")");
			userName.setText(AppGlobalData.userInfoData.userName);
			userId.setText(AppGlobalData.userInfoData.userId);
			// An empty job level leaves whatever text the view already shows.
			if(!TextUtils.isEmpty(AppGlobalData.userInfoData.jobLevel)){
				technicalNameTv.setText(AppGlobalData.userInfoData.jobLevel);
			}
			// The avatar URL also becomes the card share thumbnail; when it is empty the shared
			// card falls back to the bundled image.
			shareUrl = AppGlobalData.userInfoData.userHeadUrl;
			if(!TextUtils.isEmpty(shareUrl)) {
				ImageUtils.loadImageWithTransform(getActivity(),shareUrl,headIconView,ListUtils.dpToPx(MainApp.appContext, 100),ListUtils.dpToPx(MainApp.appContext, 100));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not just once, so edits made on other screens show up when the
		// user comes back.
		loadEmpInfo();
	}

	/**
	 * 获取员工信息(昵称，头像，岗位)
	 */
	private void loadEmpInfo() {
		try {
			ApiClient.getEmpInfo(new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					// A failed parse or a network error is ignored, and the page keeps the cached
					// values.
					ApiClient.parseResponse("获取员工头像职位",response, new TypeToken<BaseResponse<GetHeadIcon>>() {}.getType(),new ResultCallback<GetHeadIcon>() {
						@Override
						public void failed(String tag, int errorCode,
								String errorMsg) {}
						@Override
						public void success(String tag, GetHeadIcon data) {
							// The server fields replace the global user info only when data is
							// present; the redraw that follows then reads from that global object.
							if (data != null) {
								AppGlobalData.userInfoData.id = data.getId();
								AppGlobalData.userInfoData.userName = data.getName();
								AppGlobalData.userInfoData.userHeadUrl = data.getAvatar();
								AppGlobalData.userInfoData.jobLevel = data.getJobLevel();
								AppGlobalData.userInfoData.jobTitle = data.getJobTitle();
								AppGlobalData.userInfoData.workCount = data.getTotalWorks();
								setUserInfo();
							}
						}
					});
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

				}
			},httpTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_head://打开图片选择器
			// Without storage permission the picker is not opened; both storage permissions are
			// requested and the user has to tap again.
			if (!getBaseActivity().hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
				showToast("请开启[存储权限]");
				getBaseActivity().requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
			}else {
				// Request code 2323 is the code onActivityResult checks for before it starts the
				// upload.
				UiUtils.openCameraPicker(getBaseActivity(), 2323);//打开图片选择器
				}
			break;
		case R.id.me_about_layout://关于我
			startActivity(new Intent(getActivity(),MeIntroduceActivity.class));
			break;
		case R.id.my_shop: {// 打开我的店铺
			Intent intent = new Intent(getActivity(),MyStoreActivity.class);
			// 开启本地动画
			ActivityTransitionLauncher.with(getActivity())
					.from(headIconView)
					.launch(intent);
			break;
		}
		case R.id.my_production_layout://打开我的作品
			// The works list opens if any one of the three MainApp flags is true; otherwise the
			// production screen opens.
			if (MainApp.inBackground || MainApp.serviceStarted || MainApp.printerReady) {
				startActivity(new Intent(getActivity(),MyWorksActivity.class));
			} else {
				startActivity(new Intent(getActivity(),ProductionActivity.class));
			}
			break;
		case R.id.customer_communication_layout://客服通话
			startActivity(new Intent(getActivity(),CommunicationActivity.class));
			break;
		case R.id.rl_custom://打开客户管理
			// Customer management opens only when MainApp.retryCount equals exactly 1; any other
			// value shows a no-permission toast.
			if (1 == MainApp.retryCount) {
				startActivity(new Intent(getActivity(),CRMActivity.class));
			}else {
				showToast("您没有权限进行客户管理");
			}
			break;
		case R.id.query_layout://打开会员信息检索
			startActivity(new Intent(getActivity(), VipInfoQueryActivity.class));
			break;
		case R.id.me_scheduling_layout://打开员工日程
			startActivity(new Intent(getActivity(), MySchedulingActivity.class));
			break;
		case R.id.price_num_layout://打开价目牌
			startActivity(new Intent(getActivity(),PriceListActivity.class));
			break;
		case R.id.setting_layout://打开设置
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.share_my_card:// 分享我的名片
			// The type must be set before the dialog appears, because the dialog buttons only set
			// the destination and then start sharing.
			shareType = 50;
			shareDialog.show();//打开分享弹窗
			break;
		case R.id.share_store:// 分享店铺
			shareType = 51;
			shareDialog.show();//打开分享弹窗
			break;
		case R.id.qiuzhi_layout:// 求知堂
			// H5Activity reads the page title and the address from the extras "title" and
			// "htmlUrl".
			Intent qiuzhi = new Intent(getActivity(), H5Activity.class);
			qiuzhi.putExtra("title", "云帆求知堂");
			qiuzhi.putExtra("htmlUrl", "http://m.example/knowledge/page/mobile");
			startActivity(qiuzhi);
			break;
		default:
			break;
		}
	}
	/****************************************** 分享 ********************************************/
	/**
	 * 分享我的名片或者店铺
	 */
	private void shareAllInfo() {
		// The progress dialog opened here stays up through the link and thumbnail fetches and is
		// closed on an error or at the start of shareWX.
		shareDialog.dismiss(); //关闭分享弹窗
		showDialog(); //打开进度对话框
		getShareUrlAndShareWX(); // 分享
	}
	/**
	 * //从系统相册或者相机返回数据回调
	 * @param requestCode
	 * 			调用startActivityForResult的时候传递过来的标识
	 * @param resultCode
	 * 			返回结果的标识
	 * @param data
	 * 			返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; for request 2323 the result intent is read without
		// a null check.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2323:
				// The picker returns a list under "select_result"; only the first path is used,
				// and a null or empty list stops before any upload.
				ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
				if (resultList == null || resultList.size() == 0) {
					showToast("照片无效，请重新选择");
				} else {
					showToast("照片上传中……");
					headIconPaths = resultList.get(0);
					// The image is decoded down to about 200dp on each side, so the upload size
					// does not depend on the photo's full resolution.
					headIconData = ImageUtils
							.decodeFileByArea(
									headIconPaths,
									ListUtils.dpToPx(MainApp.appContext, 200),
									ListUtils.dpToPx(MainApp.appContext, 200));
					getQiNiuTokenAndUpImage();
				}
				break;
			}
		}
	}

	/**
	 * 获取七牛token并上传图片
	 */
	private void getQiNiuTokenAndUpImage() {
		// Starts the upload chain: token, message 14, upload to Qiniu, message 16 or 18, then
		// ModifyHeadIcon, and on success message 19.
		showDialog();
		ApiClient.getQiNiuToken(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("获取七牛token接口", response, new TypeToken<BaseResponse<String>>() {}.getType(), new ResultCallback<String>() {
					@Override
					public void failed(String tag, int errorCode, String errorMsg) {
						showToast("获取图片接口失败!");
						hideDialog();
					}

					@Override
					public void success(String tag, String data) {
						qiNiuToken = data;
						// The upload is started through the handler rather than called directly,
						// so it runs from the handler's message loop.
						handler.sendEmptyMessage(14);
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("图片服务器异常，请稍后重试");
				hideDialog();
			}
		});
	}
	/**
	 * 上传图片
	 */
	public void upLoadImage() {
		String imageNameString = getImagePath(headIconPaths);// 获取上传图片的名称
		// The key built from the local path becomes the object name on Qiniu, and later the value
		// sent to the server.
		upImageToQiNiu(imageNameString);
	}
	/**
	 * 获取提交图片的完整路径
	 */
	private String getImagePath(String urlString) {
		String imageType;// 图片格式
		// The extension is everything from the last dot, so "/sdcard/a.jpg" gives ".jpg"; a path
		// without a dot gives an empty extension.
		if (urlString.contains(".")) {
			imageType = urlString.substring(urlString.lastIndexOf("."));
		} else {
			imageType = "";
		}
		// 获取图片的大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads only the image size without decoding pixels, so a large photo costs no bitmap
		// memory here.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(urlString, options);
		// A 1080 by 1920 image gives "1080x1920"; if the file cannot be read both values are -1.
		String imageSize = options.outWidth + "x" + options.outHeight;

		// 毫秒时间戳 + 随机字符串 + 尺寸 + 图片格式
		return Calendar
				.getInstance()
				.getTimeInMillis()
				+ UUID.randomUUID().toString().replaceAll("-", "") + "_" + imageSize + imageType;
	}
	@Override
	public void handleMessageCallBack(Message msg) {
		super.handleMessageCallBack(msg);
		// Messages 14, 16, 18 and 19 are the steps of the avatar upload chain, posted by the token
		// callback, the Qiniu upload callback and ModifyHeadIcon.
		switch (msg.what) {
		case 14: //上传图片到七牛
			upLoadImage();
			break;
		case 16://上传图片到七牛成功
			LogUtils.logError("上传成功");
			hideDialog();
			// msg.obj is the upload key set in upImageToQiNiu, and the server is sent that key as
			// the avatar value.
			ModifyHeadIcon((String)msg.obj);//上传图片到我们自己的数据库
			break;
		case 18://上传图片到七牛失败
			hideDialog();
			showToast("上传头像失败,请重试!");
			break;
		case 19://上传头像成功
			showToast("上传头像成功!");
			// Reloads from the global URL that ModifyHeadIcon stored just before posting this
			// message.
			ImageUtils.loadImageWithTransform(getActivity(),AppGlobalData.userInfoData.userHeadUrl,headIconView,ListUtils.dpToPx(MainApp.appContext, 100),ListUtils.dpToPx(MainApp.appContext, 100));
			break;
		default:
			break;
		}
	}
	/**
	 * 修改头像
	 */
	public void ModifyHeadIcon(final String imageUrl) {
		// Opens its own progress dialog because message 16 closed the previous one just before
		// this call.
		showDialog();
		ApiClient.updateHeadIcon(imageUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				ApiClient.parseResponse("", response, new TypeToken<BaseResponse<String>>() {}.getType(),new ResultCallback<String>() {
					@Override
					public void failed(String tag, int errorCode, String errorMsg) {
						showToast("上传图片异常...");
						hideDialog();
					}
					@Override
					public void success(String tag, String data) {
						try {
							// The decoded bitmap is no longer needed once the server has accepted
							// the new avatar, so it is freed here; any error from recycling is
							// ignored.
							if (headIconData != null && !headIconData.isRecycled()) {
								headIconData.recycle();
								headIconData = null;
							}
						} catch (Exception e) {}
						// The returned value replaces both the share thumbnail source and the
						// global avatar URL, and message 19 then redraws from the global value.
						shareUrl = data;
						AppGlobalData.userInfoData.userHeadUrl = data;
						Message message = handler.obtainMessage();
						message.what = 19;
						handler.sendMessage(message);
						hideDialog();
					}
				});
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("上传图片异常...");
				hideDialog();
			}
		});
	}

	private void upImageToQiNiu(final String ThumlImageName) {
		UploadManager uploadManager = new UploadManager();
		// Uploads the PNG encoding of the decoded bitmap under the generated key with the stored
		// token; no extra upload options are passed.
		uploadManager.put(
				ImageUtils.bitmapToPngBytes(headIconData),
				ThumlImageName, qiNiuToken, new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject response) {
						if (info.isOK()) {
							LogUtils.logError("上传图片成功!" + response + "　" + info);
							Message message = handler.obtainMessage();
							message.what = 16;
							// The key rides on the success message so that the handler can pass it
							// on to ModifyHeadIcon.
							message.obj = ThumlImageName;
							handler.sendMessage(message);
						} else {
							LogUtils.logError("上传图片失败!" + response + "　" + info);
							handler.sendEmptyMessage(18);
						}
					}
				}, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees a decoded avatar that was never freed, for example when the upload failed or the
		// page closed mid-chain.
		if(headIconData != null && !headIconData.isRecycled()) {
			headIconData.recycle();
			headIconData = null;
		}
	}
	/**
	 * 获取微信朋友圈分享的图片和链接，然后分享
	 */
	private void getShareUrlAndShareWX() {
		// The subscription is handed to the base class, which keeps it with the fragment.
		addSubscription(ApiClient.getShareUrlInfo()
				.subscribe(new ResponseObserver<List<ShareUrlInfoBean>>() {
					@Override
					public void onError(Throwable e, String errorMessage) {
						getBaseActivity().outPutApiError(e,errorMessage);
						hideDialog();
						showToast("获取分享链接失败!");
					}
					@Override
					public void onCompleted() {}
					@Override
					public void onNext(List<ShareUrlInfoBean> listData) {
						// Only the entries with id "staffShop" and "emp" are used; if neither is
						// present the links keep their earlier values, which start as null.
						for (ShareUrlInfoBean shareUrlInfoBean : listData) {
							if(shareUrlInfoBean.getId().equals("staffShop")) {
								linkUrl_shop = shareUrlInfoBean.getWechat();
								// 替换用户id
								linkUrl_shop = linkUrl_shop.replaceAll("\\{custId\\}", AppGlobalData.userInfoData.custId);
								linkUrl_shop = linkUrl_shop.replaceAll("\\{empId\\}", AppGlobalData.userInfoData.userId);
								linkUrl_shop = linkUrl_shop.replaceAll("\\{shopId\\}", AppGlobalData.userInfoData.storeId);
								// Any placeholder still left is removed, so "a={x}&b=1" becomes
								// "a=&b=1"; empty braces match too.
								linkUrl_shop = linkUrl_shop.replaceAll("\\{[a-zA-Z0-9]*\\}", "");
							}else if(shareUrlInfoBean.getId().equals("emp")) {
								linkUrl = shareUrlInfoBean.getWechat();
								// 替换员工id
								linkUrl = linkUrl.replaceAll("\\{custId\\}", AppGlobalData.userInfoData.custId);
								linkUrl = linkUrl.replaceAll("\\{compId\\}", AppGlobalData.userInfoData.compId);
								linkUrl = linkUrl.replaceAll("\\{empId\\}", AppGlobalData.userInfoData.userId);
								linkUrl = linkUrl.replaceAll("\\{designerId\\}", AppGlobalData.userInfoData.id);
								linkUrl = linkUrl.replaceAll("\\{[a-zA-Z0-9]*\\}", "");
							}
						}
						// The thumbnail is loaded even when no link was found, and shareWX then
						// checks the link before it sends anything.
						loadImageBitmapWX();
					}
					@Override
					public void onNullException(Throwable e) {
						hideDialog();
						showToast("获取分享链接失败!");
					}
				}));
	}
	/**
	 * 分享到微信
	 */
	private void shareWX() {
		// The progress dialog is closed first, so it is gone on every return path below.
		hideDialog();
		//先判断手机是否安装微信客户端
		if (!ListUtils.isWXAppInstalled(MainApp.appContext,WXShareApi)) {
			showToast("微信客户端未安装,请先安装客户端");
			return;
		} else {// 说明安装了微信客户端
			// A card share needs linkUrl and a shop share needs linkUrl_shop; with an empty link
			// only a toast is shown.
			if (shareType == 50) {
				if (ListUtils.isEmpty(linkUrl)) {
					showToast("获取分享链接失败，请稍后重试!");
					return;
				}
			} else if (shareType == 51 && ListUtils.isEmpty(linkUrl_shop)) { // 分享店铺
				showToast("获取分享链接失败，请稍后重试!");
				return;
			}
			// 第1步建立分享内容
			WXWebpageObject wxWebpageObject = new WXWebpageObject();
			WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
			if (shareType == 50) { // 分享我的名片
				// A user named A at company B gives "A(B)" followed by a line break and the fixed
				// invitation text.
				msg.description = AppGlobalData.userInfoData.userName
						+ "("
						+ AppGlobalData.userInfoData.compName
						+ ")\n本人明后有空,速来约起!";
				// A friend share gets a short fixed title, while a timeline share uses the whole
				// description as its title.
				if (destinationType == 48) { //分享到朋友
					msg.title = "靓丽名片";
				} else { // 分享到朋友圈
					msg.title = msg.description;
				}
				wxWebpageObject.webpageUrl = linkUrl;
				msg.setThumbImage(shareThumb);
			} else { // 分享店铺
				if (destinationType == 48) {
					msg.title = AppGlobalData.userInfoData.compName;
				} else {
					msg.title = AppGlobalData.userInfoData.compName
							+ "  在线预约不等位,尊享特惠限时预定,超值服务体验尽在此处";
				}
				msg.description = "在线预约不等位,尊享特惠限时预定,超值服务体验尽在此处";
				wxWebpageObject.webpageUrl = linkUrl_shop;
				msg.setThumbImage(shareThumb_shop);
			}
			// 第3步去启动此应用的分享窗口
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id of the request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// 48 sends to a chat session; any other value sends to the timeline.
			req.scene = destinationType == 48 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			WXShareApi.sendReq(req);
		}
	}
	/**
	 * 加载图片
	 */
	private void loadImageBitmapWX() {
		if (shareType == 50) { // 分享我的名片
			// Without an avatar URL the bundled share image is used and the share goes ahead at
			// once.
			if (TextUtils.isEmpty(shareUrl)) { // 设置一张默认图片
				shareThumb = BitmapFactory.decodeResource(getResources(),
						R.mipmap.share);
				shareWX();
			} else {
				RequestManager.loadImage(shareUrl, new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						LogUtils.logError("加载图片成功了");
						// The limit is passed in KB.
						shareThumb = ImageUtils.compressToMaxKb(bitmap, 32);
						shareWX();
					}
				}, 120, 120, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888,
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// A failed load still shares, with the bundled image as the
								// thumbnail.
								getBaseActivity().serverError(error, "加载图片失败了");
								shareThumb = BitmapFactory.decodeResource(getResources(),
										R.mipmap.share);
								shareWX();
							}
						},httpTag, 52, true);
			}
		} else {
			// For a shop share the value of MainApp.processName is used as the image address; when
			// it is empty the bundled image is used.
			if (TextUtils.isEmpty(MainApp.processName)) {
				shareThumb_shop = BitmapFactory.decodeResource(getResources(), R.mipmap.share);
				shareWX();
			} else {
				RequestManager.loadImage(MainApp.processName, new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap bitmap) {
						LogUtils.logError("加载图片成功了");
						shareThumb_shop = ImageUtils.compressToMaxKb(bitmap, 32);
						shareWX();
					}
				}, 120, 120, ImageView.ScaleType.CENTER, Bitmap.Config.ARGB_8888,
						new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								getBaseActivity().serverError(error, "加载图片失败了");
								shareThumb_shop = BitmapFactory.decodeResource(
										getResources(), R.mipmap.share);
								shareWX();
							}
						},httpTag, 52, true);
			}
		}
	}
}
