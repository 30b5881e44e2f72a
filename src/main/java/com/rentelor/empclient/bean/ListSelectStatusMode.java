/*
 * Pairs a list position with a selected flag.
 */
package com.rentelor.empclient.bean;

public class ListSelectStatusMode extends BaseBean{
	public static final long serialVersionUID = 1L;
	
	/**
	 * index is a nullable Integer but getIndex returns int, so call setIndex or use the
	 * two-argument constructor first; unboxing a null index in getIndex throws
	 * NullPointerException.
	 */
	private Integer index;
	private boolean isSelected = false;
	
	public ListSelectStatusMode() {
		super();
	}
	
	public ListSelectStatusMode(int index,boolean isSelected){
		this.index = index;
		this.isSelected = isSelected;
	}
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
}
