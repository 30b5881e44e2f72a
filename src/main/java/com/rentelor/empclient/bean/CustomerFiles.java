/*
 * Mutable customer profile: a read-only birthday, a nullable marriage code, address, career,
 * company, diet, preferences, work years as text, and a string-to-string category map. The setters
 * store references directly, and the map is neither copied nor checked, so later edits by the
 * caller change this profile.
 */
package com.rentelor.empclient.bean;

import java.util.Map;

public class CustomerFiles extends BaseBean {
	public static final long serialVersionUID = 1L;

	private String birthday;
	/**
	 * Integer, so an unset marriage value is null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer marriage;
	private String address;
	private String career;
	private String company;
	private String diet;
	private String preferences;
	/**
	 * Work years are kept as text, for example "5", and are not parsed here.
	 */
	private String workYears;
	private Map<String, String> categoryMap;

	/**
	 * Birthday has no setter, so it comes only from deserialization or reflection.
	 */
	public String getBirthday() {
		return birthday;
	}

	public Integer getMarriage() {
		return marriage;
	}

	public void setMarriage(Integer marriage) {
		this.marriage = marriage;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDiet() {
		return diet;
	}

	public void setDiet(String diet) {
		this.diet = diet;
	}

	public String getPreferences() {
		return preferences;
	}

	public void setPreferences(String preferences) {
		this.preferences = preferences;
	}

	public String getWorkYears() {
		return workYears;
	}

	public void setWorkYears(String workYears) {
		this.workYears = workYears;
	}

	public Map<String, String> getCategoryMap() {
		return categoryMap;
	}

	public void setCategoryMap(Map<String, String> categoryMap) {
		this.categoryMap = categoryMap;
	}
}
