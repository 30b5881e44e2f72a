/*
 * Binds comment entries to rows showing the writer's name or id, the comment text, a shortened
 * date and an avatar. getView reuses recycled rows through a ViewCache tag and calls setAvatar for
 * each non-null entry. setAvatar picks the image address by whether the comment has a customer id.
 * It falls back to the chat_head drawable when no bitmap is obtained. setBeanList swaps the list
 * without notifying, so the caller must call notifyDataSetChanged afterwards.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.View_Comment;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;

/*****************************************************************
 * 点评列表
 * 
 */
public class CommentListAdapter extends BaseAdapter {
	private List<View_Comment> beanList;
	private LayoutInflater inflater;
	private int resource;

	public CommentListAdapter(Context context, List<View_Comment> beanList, int resource) {
		super();
		this.beanList = beanList;
		this.resource = resource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any data arrives.
		return beanList == null ? 0 : beanList.size();
	}

	@Override
	public Object getItem(int position) {
		return beanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewCache cache = null;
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
		} else 
			cache = (ViewCache) convertView.getTag();
		View_Comment bean = beanList.get(position);
		// A null entry leaves the row showing whatever a recycled view last held.
		if (bean != null) {
			String empid = bean.getEmpId();
			String empname = bean.getRealName();
			// Only one label shows: the id when the real name is null, empty or whitespace, and
			// the name otherwise. Both texts are set either way.
			if (empname == null || "".equals(empname.trim())) {
				cache.idTV.setVisibility(View.VISIBLE);
				cache.nameTV.setVisibility(View.GONE);
			} else {
				cache.idTV.setVisibility(View.GONE);
				cache.nameTV.setVisibility(View.VISIBLE);
			}
			cache.idTV.setText(empid);
			cache.nameTV.setText(empname);
			cache.contentTV.setText(bean.getCommentDesc());
			// Only the first 16 characters are shown, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
			// HH:mm". A null or shorter date is shown as it is.
			try {
				cache.timeTV.setText(bean.getCommentDate().substring(0, 16));
			} catch (Exception e) {
				cache.timeTV.setText(bean.getCommentDate());
			}
			setAvatar(cache.headIV,bean);
		}
		return convertView;
	}
	
	/**
	 * Called from getView for every bound row, so PicUtil.getPicsWithId runs each time the row is
	 * shown.
	 */
	private void setAvatar(ImageView imgAvatar,View_Comment bean) {
		try {
			String strURL = "";
			String custid = bean.getCustId();//是否为客人点评员工
			// A comment without a customer id uses the common avatar path, keyed by commentUserId.
			if(PicUtil.isnull(custid)){//如果员工点评员工（用公用接口）
				strURL = String.format("http://%s%s/%s", "dns.example:22009/F-ZoneService", "/user/avatar",bean.getCommentUserId());
			}else{//如果为客人点评
				// Customer comments use the deploy host that ClientContext gives for this
				// customer, with compid, stype=3 and the employee id as query parameters. For
				// example, compid C1 and empid E7 give ?compid=C1&stype=3&wpid=E7.
				final String deploy = ClientContext.getDeployFromBokaClient(custid);
				String strParam = String.format("compid=%s&stype=3&wpid=%s", bean.getCompId(),  bean.getEmpId());
				strURL = String.format("http://%s%s?%s", deploy,"/downloadPic.action", strParam);
			}
			Bitmap bm = PicUtil.getPicsWithId(9, strURL,true);
			// A missing bitmap falls back to the chat_head drawable. Any exception also shows
			// the chat_head drawable.
			if(null == bm) {
				imgAvatar.setImageResource(R.drawable.chat_head);
			}else {
				imgAvatar.setImageBitmap(bm);
			}
		} catch (Exception e) {
			imgAvatar.setImageResource(R.drawable.chat_head);
		}
	}
	
	public List<View_Comment> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<View_Comment> beanList) {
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
