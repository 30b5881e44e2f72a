/*
 * Lists project accounts, one row per Gcm06Bean: project id and name, then bought, presented, used
 * and remaining times. Each getView inflates the constructor's layout anew, ignoring convertView,
 * and fills six text views for that position. The four count fields are rendered with toString, so
 * each must be non-null, and the list must be non-null for getCount.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Gcm06Bean;

import java.util.List;

public class Gcm06Adapter extends BaseAdapter {
	private List<Gcm06Bean> beanList;
	private LayoutInflater inflater;
	private int resource;

	public Gcm06Adapter(Context context, List<Gcm06Bean> beanList,
			int resource) {
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return beanList.size();
	}

	public Object getItem(int position) {
		return beanList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Because convertView is ignored, every visible position costs a new inflation while
		// scrolling.
		View view = inflater.inflate(resource, null);
		TextView prjId = (TextView) view
				.findViewById(R.id.prjid_prj_account_item_MIS);
		TextView prjName = (TextView) view
				.findViewById(R.id.prjname_prj_account_item_MIS);
		TextView buyTimes = (TextView) view
				.findViewById(R.id.buy_times_prj_account_item_MIS);
		TextView presentTimes = (TextView) view
				.findViewById(R.id.present_times_prj_account_item_MIS);
		TextView usedTimes = (TextView) view
				.findViewById(R.id.used_times_prj_account_item_MIS);
		TextView leftTimes = (TextView) view
				.findViewById(R.id.left_times_prj_account_item_MIS);

		Gcm06Bean bean = (Gcm06Bean) beanList.get(position);
		// gcf02c fills the id, and gcf03f, gcf04f, gcf06f and gcf07f fill the bought, presented,
		// used and left views in that order.
		prjId.setText(bean.getGcf02c());
		prjName.setText(bean.getProjectName());
		buyTimes.setText(bean.getGcf03f().toString());
		presentTimes.setText(bean.getGcf04f().toString());
		usedTimes.setText(bean.getGcf06f().toString());
		leftTimes.setText(bean.getGcf07f().toString());
		return view;
	}
}
