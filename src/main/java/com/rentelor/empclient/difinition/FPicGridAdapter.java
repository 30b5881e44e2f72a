/*
 * Binds a list of works to grid cells that show a front picture, author name, title, view, comment
 * and score counts, and the work id. getView inflates a cell only when no recycled view is passed
 * in. It keeps the cell's child views in a ViewCache stored as the view's tag, so recycled cells
 * skip the lookups. The front picture comes from PicUtil through a URL built by setWorkFront,
 * which picks one of two query forms depending on whether the work has a customer id. setBeanList
 * replaces the list reference only.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.util.PicUtil;

import java.util.List;

public class FPicGridAdapter extends BaseAdapter {
	private List<View_Work> beanList;
	private LayoutInflater inflater;

	public FPicGridAdapter(Context context, List<View_Work> beanList) {
		this.beanList = beanList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null list counts as empty, so the grid shows nothing; getItem and getView are only
		// reached for positions below this count.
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
		// Lookups run once per inflated cell; a recycled convertView already carries the ViewCache
		// tag set in this branch.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fpic_view_fangge_item, null);
			cache = new ViewCache();
			cache.work_id = (TextView) convertView.findViewById(R.id.work_id);
			cache.realNameTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_realname);
			cache.salonNameTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_custname);
			cache.workTitleTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_work_title);
			cache.publishDateTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_date);
			cache.visitCntTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_visit);
			cache.reviewCntTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_review);
			cache.scoreTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_score);
			cache.cntTv = (TextView) convertView
					.findViewById(R.id.tv_new_share_publish_cnt);
			cache.shareBtn = (Button) convertView
					.findViewById(R.id.btn_share_new_share_item);
			cache.avatarIv = (ImageView) convertView
					.findViewById(R.id.iv_user_avatar);
			cache.workFrontIv = (ImageView) convertView
					.findViewById(R.id.iv_work_front);
			cache.workSideIv = (ImageView) convertView
					.findViewById(R.id.iv_work_side);
			cache.workBackIv = (ImageView) convertView
					.findViewById(R.id.iv_work_back);

			convertView.setTag(cache);
		} else {
			cache = (ViewCache) convertView.getTag();
		}

		View_Work bean = beanList.get(position);
		// For a null entry the cell is returned unchanged, so a recycled view keeps whatever it
		// last showed.
		if (bean != null) {
			// getView waits for PicUtil to return a bitmap before it fills the text fields.
			setWorkFront(cache.workFrontIv, bean, "Front");
			cache.realNameTv.setText(bean.getRealName());
			cache.workTitleTv.setText(bean.getWorkTitle());
			// Numbers become text by concatenation with an empty string; the score count is
			// wrapped in parentheses, so 12 is shown as "(12)".
			cache.visitCntTv.setText(bean.getWorkViewCount() + "");
			cache.reviewCntTv.setText(bean.getWorkCommentCount() + "");
			cache.scoreTv.setText(bean.getWorkScore() + "");
			cache.cntTv.setText("(" + bean.getWorkScoreCount() + ")");
			cache.work_id.setText(bean.getWorkId() + "");

			convertView.setTag(cache);
		}
		return convertView;
	}

	/**
	 * Holds one cell's child views so that each is found only once per inflated cell.
	 */
	final class ViewCache {
		public TextView realNameTv;
		public TextView salonNameTv;
		public TextView work_id;
		public TextView workTitleTv;
		public TextView publishDateTv;
		public TextView visitCntTv;
		public TextView reviewCntTv;
		public TextView scoreTv;
		public TextView cntTv;

		// 作品图片, 正面,侧面及背面
		public ImageView workFrontIv;
		public ImageView workSideIv;
		public ImageView workBackIv;
		
		public ImageView avatarIv;

		public Button shareBtn;
	}

	/**
	 * Builds the picture URL, then sets the result on imgAvatar, or the atompic drawable when no
	 * bitmap comes back. With a null or empty custId the query uses the work id and passes type
	 * through unchanged. Otherwise it uses zuId and maps type to wType: "Side" becomes "ce",
	 * "Back" becomes "bei", and "Front" or any other value becomes "zheng".
	 */
	private void setWorkFront(ImageView imgAvatar, View_Work bean, String type) {
		String strURL = "";
		if ((bean.custId == null) || (bean.custId.equals(""))) {
			strURL = String.format("http://%s%s?workId=%d&imageType=%s",
					"pics.example:22009/F-ZoneService",
					"/workImage/imageByType",
					bean.getWorkId(), type);
		} else {
			String wType = "zheng";
			if ("Front".equals(type)) {
				wType = "zheng";
			} else if ("Side".equals(type)) {
				wType = "ce";
			} else if ("Back".equals(type)) {
				wType = "bei";
			}

			strURL = String.format("http://%s%s?zuId=%d&wType=%s",
					"pics.example:22009/F-ZoneService",
					"/empPics/imageByType", bean.getZuId(),
					wType);
		}
		Bitmap bm = PicUtil.getPicsWithId(9, strURL, true);
		if (bm != null) {
			imgAvatar.setImageBitmap(bm);
		} else {
			imgAvatar.setImageResource(R.drawable.atompic);
		}
	}

	public List<View_Work> getBeanList() {
		return beanList;
	}

	public void setBeanList(List<View_Work> beanList) {
		this.beanList = beanList;
	}

}
