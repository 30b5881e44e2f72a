/*
 * Feeds a Gallery one full-screen image per EmpPics entry, read from a local path that joins
 * PIC_YUAN_TEMP, the wid and the wname.
 */
package com.rentelor.empclient.difinition;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;

/**
 * 幻灯片浏览：每项一张铺满的原图（本地 PIC_YUAN_TEMP + wid + wname）
 */
public class PicPPTAdapter extends BaseAdapter {
	private Activity activity;
	private List<EmpPics> list;

	public PicPPTAdapter(Activity activity, List<EmpPics> list) {
		this.activity = activity;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the old ImageView when one is offered, but still resets its layout and scale type
		// each time.
		ImageView iv = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		iv.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		EmpPics bean = list.get(position);
		// The bitmap is fetched anew each time a slide is bound; this adapter caches nothing.
		iv.setImageBitmap(PicUtil.getHeadshot(ClientContext.PIC_YUAN_TEMP + bean.getWid() + bean.getWname(), false));
		return iv;
	}
}
