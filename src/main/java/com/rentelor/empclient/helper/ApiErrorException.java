/*
 * Unchecked exception for a failed API call that keeps the API name, status code and server error
 * message, and builds its own message text from all three.
 */
package com.rentelor.empclient.helper;

/**
 * API接口错误异常类
 * 
 */
@SuppressWarnings("serial")
public class ApiErrorException extends RuntimeException {
	/**
	 * 状态码
	 */
	private int statusCode;
	/**
	 * 错误信息
	 */
	private String errorMessage;
	/**
	 * 接口名称
	 */
	private String apiName;
	
	public ApiErrorException(String apiName,int statusCode,String errorMessage){
		super("在请求"+apiName+"接口时数据出错,返回码是-->"+statusCode+"错误信息-->"+errorMessage);
		this.apiName=apiName;
		this.statusCode=statusCode;
		this.errorMessage=errorMessage;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
}
