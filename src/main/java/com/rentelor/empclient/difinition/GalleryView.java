/*
 * Adds nothing to Gallery beyond the attribute constructor, which lets layout XML inflate it by
 * class name.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 作品三视图的 Gallery，图片大小由 Image3in1AdapterF 按位置缩放
 */
public class GalleryView extends Gallery {

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
