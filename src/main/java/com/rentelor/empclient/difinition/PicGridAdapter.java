/*
 * Fills a GridView with EmpPics items, each showing a thumbnail and several text fields. The
 * thumbnail URL is PIC_SMALL_TEMP followed by the item's wid and wname, and it is also set as the
 * ImageView's tag. AsyncImageLoaderm returns a cached drawable right away or null. In the null
 * case a placeholder is shown and the callback later finds the ImageView in the grid by that URL
 * tag. A cell that has been recycled for another URL is therefore not updated with the wrong
 * image.
 */
package com.rentelor.empclient.difinition;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.service.ClientContext;

import java.net.URLDecoder;
import java.util.List;

public class PicGridAdapter extends ArrayAdapter<EmpPics> {
	private GridView gridView;
	private AsyncImageLoaderm asyncImageLoader;

	public PicGridAdapter(Activity activity, List<EmpPics> imageAndTexts, GridView gridView1) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the
		// ArrayAdapter default.
		super(activity, 0, imageAndTexts);
		gridView = gridView1;
		asyncImageLoader = new AsyncImageLoaderm();
	}

	@Override
	public View getView(int position, View convertView1, ViewGroup parent) {
		// The constructor only accepts an Activity, so the context can be cast back to reach
		// getLayoutInflater.
		Activity activity = (Activity) getContext();
		View convertView = convertView1;
		GridViewCache cache;
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.pic_view_fangge_item, null);
			cache = new GridViewCache(convertView);
			convertView.setTag(cache);
		} else {
			cache = (GridViewCache) convertView.getTag();
		}
		EmpPics bean = getItem(position);
		if (bean != null) {

			String wname = bean.getWname();
			String wid = bean.getWid().toString();

			String zuid = bean.getZuid().toString();
			String imageUrl = ClientContext.PIC_SMALL_TEMP + wid + wname;

			ImageView ivs = cache.getImageView();
			// The URL tag is what lets the loader callback find this exact view later.
			ivs.setTag(imageUrl);

			Drawable cachedImage = asyncImageLoader.loadDrawable(imageUrl, true, new AsyncImageLoaderm.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable, String imageUrl) {
					// If the cell has since been rebound to another URL, no view carries this tag
					// and the image is dropped.
					ImageView imageViewByTag = (ImageView) gridView.findViewWithTag(imageUrl);
					if (imageViewByTag != null) {
						imageViewByTag.setImageDrawable(imageDrawable);
					}
				}
			});

			// A null return means the image is still loading, so the placeholder stands in until
			// the callback sets it.
			if (cachedImage == null) {
				ivs.setImageResource(R.drawable.atompic);
			} else {
				ivs.setImageDrawable(cachedImage);
			}

			TextView custid_pgrid = cache.getCustid_pgrid();
			TextView compid_pgrid = cache.getCompid_pgrid();
			TextView empid_pgrid = cache.getEmpid_pgrid();
			TextView wid_pgrid = cache.getWid_pgrid();
			TextView zuid_pgrid = cache.getZuid_pgrid();
			TextView wname_pgrid = cache.getWname_pgrid();
			TextView title_pgrid = cache.getTitle_pgrid();
			TextView desc_pgrid = cache.getDesc_pgrid();
			TextView dtime_pgrid = cache.getDtime_pgrid();
			TextView tV_zancount = cache.getTV_zancount();
			String wtitle = "";
			// The title is URL-decoded as UTF-8; on any exception wtitle stays empty and a blank
			// title is shown.
			try {
				wtitle = URLDecoder.decode(bean.getWtitle(), "UTF-8");
			} catch (Exception e1) {

			}

			custid_pgrid.setText(bean.getCustid());
			compid_pgrid.setText(bean.getCompid());
			empid_pgrid.setText(bean.getEmpid());
			wid_pgrid.setText(wid);
			zuid_pgrid.setText(zuid);
			wname_pgrid.setText(wname);

			title_pgrid.setText(wtitle);
			desc_pgrid.setText(bean.getWdesc());
			dtime_pgrid.setText(bean.getCreated_date());
			tV_zancount.setText(bean.getZancount());

		}

		return convertView;
	}

}
