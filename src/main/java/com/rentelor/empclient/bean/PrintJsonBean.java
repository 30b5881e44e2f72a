/*
 * Wraps one list of PrintBean items as property spos, held by reference.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class PrintJsonBean {
	private List<PrintBean> spos;

	public List<PrintBean> getSpos() {
		return spos;
	}

	public void setSpos(List<PrintBean> spos) {
		this.spos = spos;
	}
}
