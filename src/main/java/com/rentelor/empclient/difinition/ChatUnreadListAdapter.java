package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.ChatUnread;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;

/**
 * 聊天未读列表Adapter
 * 
 */
public class ChatUnreadListAdapter extends BaseAdapter {
	PopupWindow mPopupWin = null;
	private List<ChatUnread> beanList;
	private int resource;
	private LayoutInflater inflater;

	public ChatUnreadListAdapter(Context context, List<ChatUnread> beanList, int resource) {
		super();
		this.beanList = beanList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list is shown as empty instead of throwing.
		return beanList == null ? 0 : beanList.size();
	}

	public Object getItem(int position) {
		return beanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache = null;
		// A recycled row keeps its ViewCache in the tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {

			convertView = inflater.inflate(resource, null);

			cache = new ViewCache();
			cache.headIV = (ImageView) convertView.findViewById(R.id.iv_user_image);
			cache.idTV = (TextView) convertView.findViewById(R.id.tv_empid);
			cache.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			cache.contentTV = (TextView) convertView.findViewById(R.id.tv_content);
			cache.countTV = (TextView) convertView.findViewById(R.id.tv_count_new);
			cache.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}
		ChatUnread bean = beanList.get(position);
		String compid = "";
		String empid = "";
		String empname = "";
		if (bean != null) {
			compid = bean.getCompid();
			empid = bean.getCfromid();
			empname = bean.getCfromname();
		}
		// Rows without a company or sender id return at once. A recycled view is then returned
		// with the previous row's content.
		if (PicUtil.isnull(compid) || PicUtil.isnull(empid)) {
			return convertView;
		}
		// When the sender name is blank, the sender id is shown in its place.
		if (empname == null || "".equals(empname.trim())) {
			cache.idTV.setVisibility(View.VISIBLE);
			cache.nameTV.setVisibility(View.GONE);
		} else {
			cache.idTV.setVisibility(View.GONE);
			cache.nameTV.setVisibility(View.VISIBLE);
		}
		cache.idTV.setText(empid);
		cache.nameTV.setText(empname);
		cache.contentTV.setText(bean.getCmessage());
		cache.timeTV.setText(bean.getCreated_date());
		int count = bean.getCount();
		if (count > 0) {
			cache.countTV.setVisibility(View.VISIBLE);
			// A count of 1 is shown as "new" and larger counts as the number. Zero or less hides
			// the badge.
			if (count == 1) {
				cache.countTV.setText("new");
			} else {
				cache.countTV.setText(count + "");
			}
		} else {
			cache.countTV.setVisibility(View.GONE);
		}
		// This key format, 3::compid::empid, is what PicUtil uses to identify an employee avatar.
		String imageUrl = "3::" + compid + "::" + empid;
		PicUtil.showEmpHead(cache.headIV, imageUrl);
		return convertView;
	}

	public List<ChatUnread> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<ChatUnread> beanList) {
		this.beanList = beanList;
	}

	private final class ViewCache {
		public ImageView headIV;
		public TextView idTV;
		public TextView nameTV;
		public TextView contentTV;
		public TextView countTV;
		public TextView timeTV;
	}
}
