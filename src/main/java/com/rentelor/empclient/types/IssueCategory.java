/*
 * Issue categories, each paired with an integer code that fromCode maps back to a constant.
 */
package com.rentelor.empclient.types;

public enum IssueCategory {

	功能(1), 界面(2), 需求(3), 其他(4),;

	int code;

	IssueCategory(int code) {
		this.code = code;
	}

	/**
	 * Codes 1 to 4 map to their constants; any other code falls back to 功能.
	 */
	public  static IssueCategory fromCode(int code){
		IssueCategory type = 功能;
		switch (code) {
		case 1:
			type = 功能;
			break;
		case 2:
			type = 界面;
			break;
		case 3:
			type = 需求;
			break;
		case 4:
			type = 其他;
			break;
		default:
			type = 功能;
			break;
		}
		return type;
	}

	public String getName(){
		return this.name();
	}
}
