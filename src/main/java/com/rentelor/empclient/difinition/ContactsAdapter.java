/*
 * Lists staff members as rows showing a name plus a position label, and an employee avatar. The
 * position label comes from a code-to-name map read from ClientContext when the adapter is built.
 * Each avatar key joins 3, the company id and the employee id with ::, the same 3:: form that
 * AsyncImageLoaderm routes to employee pictures. PicUtil.showEmpHead then loads it into the row's
 * image view.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Ham01Bean;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;
import java.util.Map;

/***
 * 员工
 */
public class ContactsAdapter extends BaseAdapter {

	private List<Ham01Bean> staffPerList;
	private LayoutInflater inflater = null;
	private Map<String, String> PositionMap;

	public ContactsAdapter(Context context, List<Ham01Bean> staffPerList) {
		super();
		this.staffPerList = staffPerList;
		this.PositionMap=ClientContext.getClientContext().getPositionMap();//职位编码
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list counts as empty.
		return staffPerList == null ? 0 : staffPerList.size();
	}

	public Object getItem(int position) {
		return staffPerList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Cache cache = null;
		if (convertView == null) {
			cache = new Cache();
			convertView = inflater.inflate(R.layout.msg_center_contacts_item, null);
			cache.userImageView = (ImageView) convertView.findViewById(R.id.iv_user_image);// 头像
			cache.empid_textView = (TextView) convertView.findViewById(R.id.empNo_textView);// 员工号
			convertView.setTag(cache);
		} else {
			cache = (Cache) convertView.getTag();
		}
		Ham01Bean bean = staffPerList.get(position);
		if (null != bean) {
			// A code missing from the map shows as null, because string concatenation prints a
			// null value that way; for example, name A with an unmapped code shows A(null).
			cache.empid_textView.setText(bean.getHaa02c() + "(" + PositionMap.get(bean.getHaa25c()) + ")");//名称+职称
			// For example, company C1 and employee E7 give the key 3::C1::E7.
			String imageUrl = "3" + "::" + bean.getHaa00c() + "::" + bean.getHaa01c();
			PicUtil.showEmpHead(cache.userImageView,imageUrl);
			convertView.setTag(cache);
		}
		return convertView;
	}

	public List<Ham01Bean> getStaffPerList() {
		return staffPerList;
	}

	public void setStaffPerList(List<Ham01Bean> staffPerList) {
		this.staffPerList = staffPerList;
	}

	private class Cache {
		private ImageView userImageView;// 头像
		private TextView empid_textView;// 员工号
	}
}
