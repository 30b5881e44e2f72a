/*
 * Holds five private strings through getter and setter pairs, plus a selection flag exposed as a
 * public field.
 */
package com.rentelor.empclient.bean;

public class JobTitle extends BaseBean
{

	private String gsb00c;
	
	private String gsb01c;
	
	private String gsb02c;
	
	private String gsb03c;
	
	private String gsb04c;
	
	/**
	 * ischeck has no accessors, so callers read and write the field directly; it starts false.
	 */
	public boolean ischeck;
	
	public String getGsb00c()
	{
		return gsb00c;
	}

	public void setGsb00c(String gsb00c)
	{
		this.gsb00c = gsb00c;
	}

	public String getGsb01c()
	{
		return gsb01c;
	}

	public void setGsb01c(String gsb01c)
	{
		this.gsb01c = gsb01c;
	}

	public String getGsb02c()
	{
		return gsb02c;
	}

	public void setGsb02c(String gsb02c)
	{
		this.gsb02c = gsb02c;
	}

	public String getGsb03c()
	{
		return gsb03c;
	}

	public void setGsb03c(String gsb03c)
	{
		this.gsb03c = gsb03c;
	}

	public String getGsb04c()
	{
		return gsb04c;
	}

	public void setGsb04c(String gsb04c)
	{
		this.gsb04c = gsb04c;
	}
	
}
