/*
 * Holds global mutable state and the endpoint strings used to reach two backends. Public static
 * fields carry the chain server list, the logged-in user, and the last known position and region;
 * any code can read or write them. Host constants give host, port and context path without a
 * scheme, and path constants start with a slash. Several paths are identical strings under
 * different names, so the name, not the value, shows which operation a caller means.
 */
package com.rentelor.empclient.constant;

import com.rentelor.empclient.entities.BokaClient;
import com.rentelor.empclient.entities.F_User;

import java.util.List;

public class ServiceConstants {
	/**
	 * Null until some code assigns it, since it has no initializer.
	 */
	public static List<BokaClient> custList; // 连锁服务器信息表
	/**
	 * Not final, so any code can change the version string at run time.
	 */
	public static String version="1.0";
	
	public static F_User loginUser;//登录用户信息
	/**
	 * Both coordinates start at 0, which is also a real position on the equator at the prime
	 * meridian, so 0 alone does not show whether a location was ever set.
	 */
	public static double latitude=0;
	public static double longitude=0;
	public static String Provice;
	public static String City;
	public static String Area;
	
	public static final String FZONE_PACKAGE_NAME = "com.rentelor.fzone.activity";
	/**
	 * A full http URL, unlike the service bases below, which have no scheme.
	 */
	public static final String FZONE_DOWNLOAD_URL = "http://www.appvendor.example/downloads/F-Zone.apk";
	
	//dns service
	public static final String dnsServiceURL="dns.appvendor.example:22002/ClientManagement";
	public static final String dnsLoadAllCust="/jiaZaiLianSuoFuWuQiXinXiLieBiao.action";//加载所有连锁数据
	public static final String dnsLoadCustInfo="/jiaZaiLianSuoFuWuQiXinXi.action";//加载连锁服务器信息
	public static final String sendSmsURL="/sendSmsCommByZT.action";//发送短信
	
	/**
	 * Same host as dnsServiceURL, but with port 22009 and its own context path.
	 */
	public static final String fzoneServiceURL = "dns.appvendor.example:22009/F-ZoneService";//F-Zone API地址
	public static final String chkVersionURL="/update/version.txt";//检测是否有新版
		
	/*saas 连锁  service */
	public static final String bokaEmpLogin="/empLogin.action";//员工登录
	public static final String bokaGetEmpInfo="/loadEmpInfo.action";//获取员工信息
	public static final String bokaGetCompInfo="/loadCompById.action";//获取店面信息
	public static final String bokaUploadAvatar="/uploadPic.action";//上传员工头像
	public static final String bokaGetAvatar="/downloadPic.action";//获取员工头像
	public static final String bokaChangePwd="/empChangePwd.action";//修改员工密码

	
	/*F-Zone service*/
	
	public static final String serviceGetAuth="/auth";//获取Token
	public static final String serviceUserLoginURL="/user/login";
	public static final String serviceUserURL="/user";
	public static final String serviceUpdateCity="/user/updateCity";//更新城市信息
	public static final String serviceUserExistsURL="/user/exists";
	public static final String serviceGetUserForBokaEmp="/user/boka";//获取连锁员工对应的F-Zone用户信息
	public static final String serviceGetUserByMobile="/user/mobile";//根据Mobile获取F-Zone用户信息
	public static final String serviceGetUserByView="/user/view";
	/**
	 * Identical to serviceUserURL; editing one constant leaves the other unchanged.
	 */
	public static final String serviceUpdateUser="/user";
	public static final String serviceUpdateUserLevel="/user/updateLevel";
	public static final String serviceUpdatePassword="/user/updatePassword";
    public static final String serviceGetAvatar="/user/avatar";
	
	
	public static final String serviceGetRankListCount="/rank/count";
	public static final String serviceGetRankList="/rank";
	/**
	 * Same value as serviceGetRankList.
	 */
	public static final String serviceGetMyRankList="/rank";
	public static final String serviceGetMyRank="/rank/myRank";
	
	public static final String serviceGetFansList="/fans";//获取粉丝列表
	public static final String serviceGetFansCount = "/fans/count";//获取粉丝数量
	
	public static final String serviceGetAttList="/attention";
	public static final String serviceGetAttentionCount="/attention/count";
	/**
	 * serviceGetAttList, serviceAddAttention and serviceDelAttention all hold /attention.
	 */
	public static final String serviceAddAttention="/attention";
	public static final String serviceDelAttention="/attention";
	public static final String serviceChkAttention="/attention/chkAtt";
	
	public static final String serviceGetMsgUserList="/message/userList";//根据用户获取会话列表
	public static final String serviceGetMsgUserListCount="/message/userList/count";
	
	public static final String serviceGetAllWorkFeature="/workFeature/all";
	public static final String serviceGetWorkFeature="/workFeature";
	
	/**
	 * The four work constants share /work, and the three boka work constants below share
	 * /work/boka.
	 */
	public static final String serviceGetWork="/work";
	public static final String serviceAddWork="/work";
	public static final String serviceUpdateWork="/work";
	public static final String serviceDelWork="/work";
	
	//连锁服务器作品
	public static final String serviceAddWorkByBoka="/work/boka";
	public static final String serviceUpdateWorkByBoka="/work/boka";
	public static final String serviceDelWorkByBoka="/work/boka";
	
	//评论相关
	public static final String serviceGetWorkComment="/workComment";
	public static final String serviceAddWorkComment="/workComment";
	//评论打分
	public static final String serviceGetWorkScore="/workScore";
	public static final String serviceAddWorkScore="/workScore";
	
	//步骤相关
	public static final String serviceGetWorkStep="/workStep";
	
	public static final String serviceAddWorkView="/workView";
	public static final String serviceGetWorkViewList="/workView";
	public static final String serviceGetWorkViewListCount="/workView/list/count";//我的被浏览记录数量
	
	public static final String serviceGetWorkListCount="/work/count";	
	
	public static final String serviceGetWorkImage="/workImage/imageByType";
	/**
	 * Equal to serviceGetWorkImage, while serviceGetBokaWorkImageByType and serviceGetEmpPics use
	 * the /empPics path instead.
	 */
	public static final String serviceGetWorkImageByType="/workImage/imageByType";
	public static final String serviceGetBokaWorkImageByType="/empPics/imageByType";
	
	/**
	 * The add, delete and list favourite constants share /workFav; count and exists add a suffix.
	 */
	public static final String serviceAddFav="/workFav";
	public static final String serviceDelFav="/workFav";
	public static final String serviceGetFavList="/workFav";
	public static final String serviceGetFavCount="/workFav/count";
	public static final String serviceFavExists="/workFav/exists";
	
	public static final String serviceAddZan="/zan";
	public static final String serviceDelZan="/zan";
	public static final String serviceGetZanCount="/zan/count";
	public static final String serviceZanExists="/zan/exists";
	
	public static final String serviceGetProductList="/product";
	
	//附近
	public static final String serviceAddLocation="/userLocation";
	public static final String serviceGetNearList="/userLocation/near";
	public static final String serviceGetNearCount="/userLocation/near/count";
	
	public static final String serviceSetup="/setup";
	
	//建议
	public static final String serviceAddSuggest="/suggest";
	public static final String serviceAddLog="/log";
	
	public static final String serviceGetEmpPics="/empPics/imageByType";//获取美业人员自己上传的作品
	
	//消息
	public static final String serviceSendMessage="/message";//发消息
	public static final String serviceGetMessageNewList="/message/list";//获取消息列表
	public static final String serviceGetMessage="/message";//获取会话中消息
	/**
	 * Differs from serviceMessageUpdateStatus below: updStatus and updateStatus are two distinct
	 * paths.
	 */
	public static final String serviceMessageUpdStatus="/message/updStatus";//修改会话消息状态
	public static final String serviceMessageUpdateStatus="/message/updateStatus";
	public static final String serviceGetMessageCount="/message/count";//消息数
	public static final String serviceGetUnreadMsgCount="/message/unread/count";
	
}
