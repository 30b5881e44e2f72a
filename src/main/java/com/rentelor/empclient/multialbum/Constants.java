/*
 * Shares one ImageLoader instance and display options that cache in memory and on disk, reset the
 * view before loading and pass null for the empty-URI and failure images, plus a DEVELOPER_MODE
 * flag set false.
 */
package com.rentelor.empclient.multialbum;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class Constants {
	
  public static class Config {
    public static final boolean DEVELOPER_MODE = false;
 }
  
  public static ImageLoader imageLoader=ImageLoader.getInstance();
  public static DisplayImageOptions image_display_options=new DisplayImageOptions.Builder()
			.showImageForEmptyUri(null)
			.showImageOnFail(null)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.resetViewBeforeLoading(true)
			.build();
}
