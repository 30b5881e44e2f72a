/*
 * Loads java.util.Properties either from a file path or from the bundled asset
 * config/code.properties, and looks up single keys. readValue swallows any error and returns null.
 * loadClientConfig returns a null Properties when it fails, so getSystemProperty needs the asset
 * to open and parse.
 */
package com.rentelor.empclient.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取键值
 */
public class Propertie {
	public static String readValue(String filePath, String key) {
		Properties props = new Properties();
		try {
			InputStream in = new BufferedInputStream(new FileInputStream(
					filePath));
			try {
				props.load(in);
			} finally {
				// Closing in finally releases the stream even when load throws; that exception
				// then reaches the outer catch and null is returned.
				in.close();
			}
			String value = props.getProperty(key);
			System.out.println(key+value);
			return value;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	public static String getSystemProperty(String PropertyKey,Context context)
	  {
		  return loadClientConfig(context).getProperty(PropertyKey);
	  }
	  public static Properties loadClientConfig(Context context)
	  {
	    Properties pro = new Properties();
	    AssetManager am = context.getAssets();
	    try
	    {
	      InputStream is = am.open("config" + File.separator + "code.properties");
	      try {
	        pro.load(is);
	      } finally {
	        is.close();
	      }
	    }
	    catch (Exception e)
	    {
	      pro = null;
	    }
	    return pro;
	  }
}
