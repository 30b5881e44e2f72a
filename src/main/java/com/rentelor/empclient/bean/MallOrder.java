package com.rentelor.empclient.bean;

import java.util.List;
import java.util.Map;

/**
 * 	商城订单对象
 */
public class MallOrder extends BaseBean {

	public static final long serialVersionUID = 1L;
	
	public String id;
	public String userId; //用户ID
	public String name; //姓名
	public String mobile; //手机号
	public String validCode; //验证码
	public int shipStatus; //配送状态
	public int payStatus; //支付状态
	public String amount; //金额
	public String useStatus; //兑换状态
	public String reserveDate; //预约时间
	public String payType; //支付方式
	public String content; //内容
	public List<Goods> goodsList; //商品列表
	public Map<String, String> payConf; //第三方支付配置
	public String quantity; //购买数量
	public String sex; //性别
	public String source; //来源
	public String product; //配货	
	/**
	 * createDate is a long while updateDate is a String, so comparing them means converting one
	 * first.
	 */
	public long createDate; //创建时间
	public String updateDate; //更新时间
	public Address address;
	
}
