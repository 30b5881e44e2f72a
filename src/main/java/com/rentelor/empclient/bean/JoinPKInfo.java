/*
 * Carries eight string values and two int values. They are filled either all at once through the
 * ten-argument constructor, or one at a time through setters after the empty constructor. No
 * method checks or derives anything, so values read back exactly as set.
 */
package com.rentelor.empclient.bean;

public class JoinPKInfo extends BaseBean{
	
	public static final long serialVersionUID = 1L;
	private String haa00c;
	private String haa01c;
	private String haa02c;
	private String haa03c;
	/**
	 * haa05i and haa46i are primitives, so after the empty constructor they read 0 rather than
	 * null, and an unset value cannot be told apart from a real 0.
	 */
	private int haa05i;
	private String haa06c;
	private String haa20c;
	private String haa25c;
	private String haa26c;
	private int haa46i;
	/**
	 * Parameters follow field declaration order, so the two ints come fifth and tenth; swapping
	 * two of the same-typed string arguments compiles without any error.
	 */
	public JoinPKInfo(String haa00c, String haa01c, String haa02c,
			String haa03c, int haa05i, String haa06c, String haa20c,
			String haa25c, String haa26c, int haa46i) {
		super();
		this.haa00c = haa00c;
		this.haa01c = haa01c;
		this.haa02c = haa02c;
		this.haa03c = haa03c;
		this.haa05i = haa05i;
		this.haa06c = haa06c;
		this.haa20c = haa20c;
		this.haa25c = haa25c;
		this.haa26c = haa26c;
		this.haa46i = haa46i;
	}
	public JoinPKInfo() {
		super();
	}
	public String getHaa00c() {
		return haa00c;
	}
	public void setHaa00c(String haa00c) {
		this.haa00c = haa00c;
	}
	public String getHaa01c() {
		return haa01c;
	}
	public void setHaa01c(String haa01c) {
		this.haa01c = haa01c;
	}
	public String getHaa02c() {
		return haa02c;
	}
	public void setHaa02c(String haa02c) {
		this.haa02c = haa02c;
	}
	public String getHaa03c() {
		return haa03c;
	}
	public void setHaa03c(String haa03c) {
		this.haa03c = haa03c;
	}
	public int getHaa05i() {
		return haa05i;
	}
	public void setHaa05i(int haa05i) {
		this.haa05i = haa05i;
	}
	public String getHaa06c() {
		return haa06c;
	}
	public void setHaa06c(String haa06c) {
		this.haa06c = haa06c;
	}
	public String getHaa20c() {
		return haa20c;
	}
	public void setHaa20c(String haa20c) {
		this.haa20c = haa20c;
	}
	public String getHaa25c() {
		return haa25c;
	}
	public void setHaa25c(String haa25c) {
		this.haa25c = haa25c;
	}
	public String getHaa26c() {
		return haa26c;
	}
	public void setHaa26c(String haa26c) {
		this.haa26c = haa26c;
	}
	public int getHaa46i() {
		return haa46i;
	}
	public void setHaa46i(int haa46i) {
		this.haa46i = haa46i;
	}
	
}
