/*
 * Write-only query parameters: a page index, a page size, and two integer switches,
 * showInHairVolume and fromAdmin.
 */
package com.rentelor.empclient.bean;

public class FZoomChoicenessParams extends BaseBean {
	public static final long serialVersionUID = 1L;

	/**
	 * Unset ints stay 0, so a page index or size that is never set reads as 0.
	 */
	private int pageIndex;
	private int pageSize;
	private int showInHairVolume;
	private int fromAdmin;

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setShowInHairVolume(int showInHairVolume) {
		this.showInHairVolume = showInHairVolume;
	}

	public void setFromAdmin(int fromAdmin) {
		this.fromAdmin = fromAdmin;
	}
}
