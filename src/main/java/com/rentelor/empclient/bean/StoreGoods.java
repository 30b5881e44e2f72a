/*
 * Read-only holder of one goods name; StoreOrder keeps a list of these.
 */
package com.rentelor.empclient.bean;

public class StoreGoods extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String goodsName;

	public String getGoodsName() {
		return goodsName;
	}
}
