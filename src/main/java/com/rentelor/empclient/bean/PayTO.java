/*
 * Method-free carrier of payment, refund and order fields, all public, so callers read and write
 * them directly.
 */
package com.rentelor.empclient.bean;

public class PayTO {
	public String orderId;
	public String userId;
	public Long orderDate;
	public String compId;
	public String deviceId;
	public String custId;
	public String id;
	/**
	 * amount and totalFee are primitive doubles that default to 0.0, so an unset amount reads as
	 * zero; refundAmount, by contrast, is a string.
	 */
	public double amount;
	public double totalFee;
	public String outTradeNo;
	public String subject;
	public String desc;
	public String authCode;
	public String ip;
	public String type;
	public String goods_tag;
	public String empId;
	public String orderType;
	public String source;// 标识是遍历调用还是云调用
	
	public String goodsListStr;
	public String affterPayGoodsListStr;
	public String attach;// 终端向终端传递终端附加信息
	public String managerFlag; //播控标识
	
	public String tradeStatus; //交易状态
	public String payType; //支付方式
	
	public String objectId;//key=>codeNo 商户付款码
	public String refundReason;//退款理由
	public String tradeNo; //退款：总支付订单号；退款查询：退款订单号
	public String refundAmount;//退款金额
	
	/**
	 * status is an Integer, so it stays null until a result is written; orderDate above is
	 * likewise a nullable Long.
	 */
	public Integer status;//支付订单结果
	
	public String remark;
	public String shopId;
	public String shopName;
	public String orderTypeName;
	public String operatorId;
	public String storeId;
	public String payee;//商户名称
	
	public String timeConsuming;//耗时时间
}
