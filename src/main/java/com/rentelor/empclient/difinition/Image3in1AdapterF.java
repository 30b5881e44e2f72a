/*
 * Supplies a Gallery with one prescaled ImageView per picture name in the list, all for a single
 * work. createReflectedImages must run before the adapter is shown, because it fills mImages,
 * which getItem and getView read directly. Each picture is loaded through PicUtil, replaced by the
 * atompic drawable when it is missing, and scaled to a height of 250 pixels. getCount reports the
 * list size.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;

public class Image3in1AdapterF extends BaseAdapter {
	private Context mContext;
	private View_Work bean;
	private ImageView[] mImages;
	private List<String> list;

	public Image3in1AdapterF(Context ctx, View_Work bean, List<String> list) {
		mContext = ctx;
		this.list = list;
		this.bean = bean;
		// The list must be non-null here; the array gets one slot per picture name.
		mImages = new ImageView[list.size()];
	}

	/**
	 * Returns the size (0.0f to 1.0f) of the views depending on the 'offset' to
	 * the center.
	 */
	public float getScale(boolean focused, int offset) {
		/* Formula: 1 / (2 ^ offset) */
		return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
	}

	/**
	 * Creates the scaled image views for the pictures in the list
	 * 
	 * @return False, if the list is null or empty
	 */
	public boolean createReflectedImages() {
		if (list == null || list.size() == 0) {
			return false;
		}
		int i=0;
		for (String item : list) {
			// The third argument is passed to PicUtil as given; a null result switches to the
			// bundled placeholder.
			Bitmap originalImage = PicUtil.getFZonePic(bean, item, true);
			if (originalImage == null) {
				originalImage = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.atompic);
			}
			try {
				int width = originalImage.getWidth();
				int height = originalImage.getHeight();
				// Scales the original height to 250, e.g. a 1000x500 image gets 0.5 and becomes
				// 500x250; the width uses the same factor, so the aspect ratio holds.
				float scale = 250f / height;
				Matrix sMatrix = new Matrix();
				sMatrix.postScale(scale, scale);
				Bitmap miniBitmap = Bitmap.createBitmap(originalImage, 0, 0,
						width, height, sMatrix, true);
				width = miniBitmap.getWidth();
				height = miniBitmap.getHeight();
				ImageView imageView = new ImageView(mContext);
				imageView.setImageBitmap(miniBitmap);
				// Layout params use the scaled size, so the Gallery cell matches the bitmap.
				imageView.setLayoutParams(new Gallery.LayoutParams(width,
						height));
				// MATRIX draws the bitmap at its own size from the top-left corner instead of
				// fitting it to the view.
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				mImages[i++]=imageView;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return mImages[position];
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the prebuilt view for the position and ignores convertView, so the array must
	 * already be filled by createReflectedImages.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return mImages[position];
	}
}
