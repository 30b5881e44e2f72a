/*
 * Opens the ShareSDK one-key share dialog for some content, a link and an image. Every entry point
 * calls ShareSDK.initSDK, builds a fresh OnekeyShare, disables SSO, sets the notification and the
 * view, then shows the dialog. The int-type showShare puts the title, link, text and image
 * straight on the dialog. showShareEx and the String-title showShare instead hand the values to a
 * ShareContentCustomizeDemo callback, which fills the parameters for whichever platform the user
 * picks.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.rentelor.empclient.activity.R;

public class ShareUtil {
	//标题
	public static final String TITLE_SHARE_WORK="作品分享";
	public static final String TITLE_SHARE_STYLELIST="发型师分享";
	public static final String TITLE_SHARE_SHOP="门店分享";
	// ShareSDK 快捷分享功能
	public static void showShare(Context context, int type, String content,String url,
			String imgUrl,View convertView) {
		Log.d("share", "url=" + url);
		Log.d("share", "imgUrl=" + imgUrl);
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.ic_launcher,
				context.getString(com.kanak.emptylayout.R.string.app_name));
		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(context.getString(cn.sharesdk.onekeyshare.R.string.share));
		// titleUrl是标题的网络链接，仅在人人网和QQ空间使用
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content+" "+url);
		// imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
			oks.setImagePath("");

		oks.setImageUrl(imgUrl);
		// url仅在微信（包括好友和朋友圈）中使用
		oks.setUrl(url);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite(context.getString(com.kanak.emptylayout.R.string.app_name));
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl(url);
		oks.setViewToShare(convertView);
		// 启动分享GUI
		oks.show(context);
	}

	// ShareSDK 快捷分享功能
	public static void showShareEx(Context context, int type, String content,String url,
			String imgUrl,View convertView) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher,
				context.getString(com.kanak.emptylayout.R.string.app_name));
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content);
		oks.setViewToShare(convertView);
		String title="";
		// The title is chosen by type: 1 reuses the content itself, 2 and 3 use the stylist and
		// shop titles, and any other value leaves it empty, which the callback then sends to
		// WeChat and QQ.
		if(type == 1){
			title=content;
		}else if(type ==2){
			title=TITLE_SHARE_STYLELIST;
		}else if(type==3){
			title=TITLE_SHARE_SHOP;
		}
		//关键代码。微信、QQ、QZone、SinaWeibo、TencentWeibo的回调函数
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(content,url,imgUrl,title));
		oks.show(context);
	}

	// ShareSDK 快捷分享功能
	public static void showShare(Context context, String title, String content,String url,
			String imgUrl,View convertView) {
		ShareSDK.initSDK(context);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification( R.drawable.ic_launcher,
				context.getString(com.kanak.emptylayout.R.string.app_name));
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content);
		oks.setViewToShare(convertView);
		// 关键代码。微信、QQ、QZone、SinaWeibo、TencentWeibo的回调函数
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeDemo(
				content, url, imgUrl, title));
		oks.show(context);
	}

	/**
	 * Holds the four share values captured at construction, and in onShare rewrites the outgoing
	 * parameters per platform by matching on the platform name.
	 */
	static class ShareContentCustomizeDemo implements
			ShareContentCustomizeCallback {
		private String content;
		private String url;
		private String imgUrl;
		private String title;

		/**
		 * Leaves every field null; there is no title setter, so title stays null for instances
		 * built this way.
		 */
		public ShareContentCustomizeDemo() {

		}

		public ShareContentCustomizeDemo(String content, String url,
				String imgUrl, String title) {
			this.content = content;
			this.url = url;
			this.imgUrl = imgUrl;
			this.title = title;
		}

		@Override
		public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
			Log.d("share",
					content + ":" + this.url + ":" + this.imgUrl);
			// Both WeChat targets share as a web page, so the url, image, title and text are all
			// set.
			if (WechatMoments.NAME.equals(platform.getName())

			|| Wechat.NAME.equals(platform.getName())

			) {
				Log.d("share", "微信" + Wechat.NAME);
				paramsToShare.setUrl(this.url);
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				paramsToShare.setImageUrl(this.imgUrl);
				paramsToShare.setTitle(this.title);
				paramsToShare.setText(this.content);
			} else if (SinaWeibo.NAME.equals(platform.getName())) {
				Log.d("share", "新浪" + SinaWeibo.NAME);
				// Weibo gets only text, so the link is appended after a space.
				paramsToShare.setText(content + " " + this.url);
			} else if (TencentWeibo.NAME.equals(platform.getName())) {
				Log.d("share", "腾讯微博" + TencentWeibo.NAME);
				paramsToShare.setText(content + " " + this.url);
			} else if (QQ.NAME.equals(platform.getName())
					|| QZone.NAME.equals(platform.getName())) {
				Log.d("share", "QQ&空间" + QZone.NAME);
				// QQ and QZone also share as a web page, using the link as the title URL along
				// with fixed site values.
				paramsToShare.setTitle(this.title);
				paramsToShare.setText(this.content);
				paramsToShare.setTitleUrl(this.url);
				paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
				paramsToShare.setSite("http://www.example-site.example");
				paramsToShare.setSiteUrl("http://www.example-site.example");
			} else {
				// Any other platform gets the link, image and text but no title.
				paramsToShare.setUrl(this.url);
				paramsToShare.setImageUrl(this.imgUrl);
				paramsToShare.setText(this.content);
			}

		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}
	}

}
