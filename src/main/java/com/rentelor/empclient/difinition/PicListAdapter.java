/*
 * Binds a list of EmpPics to rows of a list view, inflating the row layout once per call. The
 * constructor stores the list and layout id, takes a layout inflater from the context, and creates
 * one AsyncImageLoaderm shared by all rows. getView fills the text fields from the bean at that
 * position. It then tags the row's image view with a key built from the work's wid and wname, and
 * asks the loader for a drawable under that key. A callback later sets the image on the view in
 * that row that still carries the key.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.EmpPics;
import com.rentelor.empclient.service.ClientContext;

import java.net.URLDecoder;
import java.util.List;

public class PicListAdapter extends BaseAdapter {

	
	/**
	 * Assigned by reference, not copied, and read on every getCount and getView call, so it must
	 * be non-null.
	 */
	private List<EmpPics> staffPerList=null;

	/**
	 * Layout id inflated for every row; it must contain each view id looked up in getView, or the
	 * setText calls below throw.
	 */
	private int resource;

	private LayoutInflater inflater;

	/**
	 * 异步加载的实现类
	 */
	private AsyncImageLoaderm asyncImageLoader; 

	public PicListAdapter(Context context, List<EmpPics> staffPerList,int resource) {

		this.staffPerList = staffPerList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		asyncImageLoader = new AsyncImageLoaderm();
	}

	@Override
	public int getCount() {
		return staffPerList.size();
	}

	@Override
	public Object getItem(int position) {
		return staffPerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflated fresh on each call, so every view looked up below belongs to this row alone.
		View view = inflater.inflate(resource, null);
		final TextView custid_plist = (TextView) view.findViewById(R.id.tV_custid_plist);
		final TextView compid_plist = (TextView) view.findViewById(R.id.tV_compid_plist);
		final TextView empid_plist = (TextView) view.findViewById(R.id.tV_empid_plist);
		final TextView wid_plist = (TextView) view.findViewById(R.id.tV_wid_plist);
		final TextView zuid_plist = (TextView) view.findViewById(R.id.tV_zuid_plist);
		final TextView wname_plist= (TextView) view.findViewById(R.id.tV_wname_plist);
		final TextView title_plist = (TextView) view.findViewById(R.id.tV_title_plist);
		final TextView desc_plist = (TextView) view.findViewById(R.id.tV_desc_plist);
		final TextView dtime_plist = (TextView) view.findViewById(R.id.tV_dtime_plist);
		final ImageView ivs = (ImageView) view
				.findViewById(R.id.iV_xiaoshow_plist);
		final ProgressBar pgb = (ProgressBar) view
				.findViewById(R.id.pgBar_picshow_plist);
		final TextView  tV_zancount= (TextView) view.findViewById(R.id.tV_zancount_plist);
		
		// Final copy of the row so the image callback can search only this row's views.
		final View rowView=view;
		
		ViewCache cache=new ViewCache();
		cache.custid_plist=custid_plist;
		cache.compid_plist=compid_plist;
		cache.empid_plist=empid_plist;
		cache.wid_plist=wid_plist;
		cache.zuid_plist=zuid_plist;
		cache.wname_plist=wname_plist;
		cache.title_plist=title_plist;
		cache.desc_plist=desc_plist;
		cache.dtime_plist=dtime_plist;
		cache.ivs_plist=ivs;
		cache.tV_zancount=tV_zancount;
		view.setTag(cache);
		EmpPics bean = staffPerList.get(position);
		
		
		// A null entry leaves the row's texts as inflated, does not start an image load, and
		// leaves the progress bar as the layout sets it.
		if (bean != null) {
			String wname = bean.getWname();
			// wid must be non-null: toString is called on it here, and it feeds the image key.
			String wid = bean.getWid().toString();
			String wtitle = "";
			// A null or badly encoded wtitle makes decode throw; the exception is swallowed and
			// the title stays empty. A valid value such as "a+b" decodes to "a b".
			try{
				wtitle = URLDecoder.decode(bean.getWtitle(), "UTF-8");
			}catch(Exception e){};
			custid_plist.setText(bean.getCustid());
			compid_plist.setText(bean.getCompid());
			empid_plist.setText(bean.getEmpid());
			wid_plist.setText(wid);
			zuid_plist.setText(bean.getEmpid().toString());
			wname_plist.setText(wname);
			title_plist.setText(wtitle);
			desc_plist.setText(bean.getWdesc());
			dtime_plist.setText(bean.getCreated_date());
			tV_zancount.setText(bean.getZancount());
			
			 
			// Prefix ClientContext.PIC_SMALL_TEMP, then wid and wname; for example, wid 42 and
			// wname "x.jpg" give the prefix plus "42x.jpg".
			String sTemp = ClientContext.PIC_SMALL_TEMP+ wid.toString()+wname;
			// The same string is the view tag and the load key, so the callback can find this view
			// with findViewWithTag.
			ivs.setTag(sTemp); 
			// 使用异步加载图片
			Drawable cachedImage = asyncImageLoader.loadDrawable(sTemp, true,
					new AsyncImageLoaderm.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							// Searches this row for the url the loader passes back; null means no
							// view here still carries that tag, and the drawable is dropped.
							ImageView imageViewByTag = (ImageView) rowView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								imageViewByTag.setImageDrawable(imageDrawable);
							}
						}
					});
			// A null return means no drawable is available yet, so the atompic placeholder shows
			// until the callback sets the real image.
			if (cachedImage == null) {
				ivs.setImageResource(R.drawable.atompic);
			} else {
				ivs.setImageDrawable(cachedImage);
			}
			// Done as soon as the load is requested, whether or not a drawable came back.
			pgb.setVisibility(View.GONE);
			ivs.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	
	/**
	 * Holds the row's views and is attached as the row's tag in getView.
	 */
	private final class ViewCache{
		public TextView custid_plist;
		public TextView compid_plist;
		public TextView empid_plist;
		public TextView wid_plist;
		public TextView zuid_plist;
		public TextView wname_plist;
		public TextView title_plist;
		public TextView desc_plist;
		public TextView dtime_plist;
		public ImageView ivs_plist;
		public TextView tV_zancount;
	}
	
}
