package com.rentelor.empclient.types;

public enum NetworkType
{
	
	// 网络不可用
	NETWORKTYPE_INVALID(0), 
	// wap 网络
	NETWORKTYPE_WAP(1), 
	// 2G 网络
	NETWORKTYPE_2G(2), 
	// 3G 网络
	NETWORKTYPE_3G(3), 
	// wifi网络
	NETWORKTYPE_WIFI(4);
	
	/**
	 * Each code equals the constant's ordinal, 0 through 4.
	 */
	int code;

	NetworkType(int code) {
		this.code = code;
	}
	
}
