/*
 * Describes one shop: id, name, address, cover image, a list of images, catalogs, reserve info and
 * settings. Only id and name can be set through the class.
 */
package com.rentelor.empclient.bean;

import java.util.List;

public class ShopData extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String address;
	private String coverImg;
	private List<ShopImage> images;
	private List<Catalog> catalogs;
	private ReserveInfo reserveInfo;
	private SetInfo setInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public List<ShopImage> getImages() {
		return images;
	}

	public List<Catalog> getCatalogs() {
		return catalogs;
	}

	public ReserveInfo getReserveInfo() {
		return reserveInfo;
	}

	public SetInfo getSetInfo() {
		return setInfo;
	}

	/**
	 * Reserve settings for the shop: start and end times as longs and a boxed interval; S3Employee
	 * uses this type too. interval may be null, so unboxing it without a check would throw.
	 */
	public static class ReserveInfo extends BaseBean {
		public static final long serialVersionUID = 1L;

		private long startTime;
		private long endTime;
		private Integer interval;

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}

		public Integer getInterval() {
			return interval;
		}
	}
}
