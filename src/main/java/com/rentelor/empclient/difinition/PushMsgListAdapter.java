/*
 * Binds a list of TuiMessages to list rows, inflating a new row layout for each position. Each row
 * shows a title, the message text, the user id and the creation date; when there is no title, up
 * to the first 20 characters of the message stand in. Messages with a positive id and haspic "1"
 * get a picture through a shared AsyncPushImageLoader, keyed by id and picture type. Other rows
 * hide the image view. The list can be swapped through setStaffPerList, and a null list gives a
 * count of zero.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.TuiMessages;
import com.rentelor.empclient.service.ClientContext;

import java.util.List;

public class PushMsgListAdapter extends BaseAdapter {
	
	/**
	 * 推送消息列表
	 */
	private List<TuiMessages> staffPerList=null;
	
	private int resource;

	private LayoutInflater inflater;

	/**
	 * 异步加载的实现类
	 */
	private AsyncPushImageLoader asyncImageLoader; 


	public PushMsgListAdapter(Context context, List<TuiMessages> staffPerList,int resource) {
		this.staffPerList = staffPerList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		asyncImageLoader = new AsyncPushImageLoader();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return staffPerList==null?0:staffPerList.size();
	}

	@Override
	public Object getItem(int position) {
		return staffPerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row per call; the views found below belong only to it.
		View view = inflater.inflate(resource, null);
		TextView title_pushmsg = (TextView) view.findViewById(R.id.title_pushmsg);
		TextView mess_pushmsg = (TextView) view.findViewById(R.id.mess_pushmsg);
		TextView author_pushmsg=(TextView) view.findViewById(R.id.author_pushmsg);
		TextView dtime_pushmsg=(TextView) view.findViewById(R.id.dtime_pushmsg);
		ImageView img_pushmsg = (ImageView) view.findViewById(R.id.img_pushmsg);

		ViewCache cache=new ViewCache();
		cache.title_pushmsg = title_pushmsg;
		cache.mess_pushmsg = mess_pushmsg;
		cache.author_pushmsg= author_pushmsg;
		cache.dtime_pushmsg = dtime_pushmsg;
		cache.img_pushmsg = img_pushmsg;
		
		view.setTag(cache);
		// Final copy of the row so the image callback searches only this row.
		final View rowView=view;
		
		TuiMessages bean = staffPerList.get(position);
		
		
		
		if (bean != null) {
			
			String titlemes = bean.getTitle();
			String message=bean.getMessage();
			// Example: a null or "" title with message "Meeting at noon" (15 chars) gives len 15
			// and the whole message as the title; a 30-character message gives its first 20. The
			// message must be non-null on this path.
			if(titlemes==null || titlemes.length()<=0){
				//默认情况下,获取所有信息前20个字符
				int len = 20;
				if (message.length() < len){
					len = message.length();
				}
				titlemes = message.substring(0, len);
			} 
			title_pushmsg.setText(titlemes);
			
			mess_pushmsg.setText(message);
			
			author_pushmsg.setText(bean.getUserid());
			
			dtime_pushmsg.setText(bean.getCreated_date());
			
			// "1".equals treats a null haspic as no picture; an id of 0 or less also hides the
			// image.
			if(bean.getId()>0 && "1".equals(bean.getHaspic())){
				//存在图片
				String sTemp = ClientContext.PIC_TUISONG_TEMP+ bean.getId()+bean.getPicstype();
				
				// The key is ClientContext.PIC_TUISONG_TEMP followed by id and picstype; for
				// example, id 7 and picstype ".jpg" give the prefix plus "7.jpg". It serves as
				// both tag and load key.
				img_pushmsg.setTag(sTemp); 
				// 使用异步加载图片
				Drawable cachedImage = asyncImageLoader.loadDrawable(sTemp, new AsyncPushImageLoader.PushImageCallback() {
					@Override
					public void imageLoaded(Drawable imageDrawable,
							String imageUrl) {
						// Finds the image view by the url passed back; if no view in the row still
						// has that tag, the drawable is ignored.
						ImageView imageViewByTag = (ImageView) rowView
								.findViewWithTag(imageUrl);
						if (imageViewByTag != null) {
							imageViewByTag.setImageDrawable(imageDrawable);
						}
					}
				});
				// No drawable yet: show the atompic placeholder until the callback replaces it.
				if (cachedImage == null) {
					img_pushmsg.setImageResource(R.drawable.atompic);
				} else {
					img_pushmsg.setImageDrawable(cachedImage);
				}
			}else{
				// GONE removes the image from the layout, so rows without a picture reserve no
				// space for it.
				img_pushmsg.setVisibility(View.GONE);
			}
			
		}
		return view;
	}

	public List<TuiMessages> getStaffPerList() {
		return staffPerList;
	}

	/**
	 * Swaps the list by reference; the rows change only after notifyDataSetChanged is called on
	 * this adapter.
	 */
	public void setStaffPerList(List<TuiMessages> staffPerList) {
		this.staffPerList = staffPerList;
	}
	
	private final class ViewCache{
		public TextView title_pushmsg;
		public TextView mess_pushmsg;
		public TextView author_pushmsg;
		public TextView dtime_pushmsg;
		public ImageView img_pushmsg;
	}
	
	
}
