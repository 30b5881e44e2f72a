/*
 * Fills colleague_item rows of a list with View_Work posts, keeping each row's child views in a
 * ViewCache stored as the row's tag so recycled rows skip the lookups. getView writes the text
 * fields, loads the avatar and three work photos through the shared ImageLoader with one set of
 * display options, and turns four feature ids into descriptions from the Features list read once
 * in the constructor. The like button's state lives in its view tags: getView clears it, iszan
 * fetches it on a background thread and posts it back, and clicks flip it at once while zan or
 * cancelzan send the change. The share button hands a built message and link to ShareUtil.
 */
package com.rentelor.empclient.multialbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.Features;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;
import com.rentelor.empclient.util.ShareUtil;
import com.rentelor.view.ShapeImageView;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

@SuppressLint("DefaultLocale")
public class ColleagueAdapter extends BaseAdapter {
	/**
	 * Rows to show; only setData replaces the list, and a null list makes getCount report zero
	 * rows.
	 */
	private List<View_Work> beanList; // 动态数组
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Child views of one inflated row, found once and then reached through the row's tag on every
	 * later bind.
	 */
	static class ViewCache {
		TextView workId;
		ShapeImageView co_img;
		TextView co_name;
		TextView co_title;
		TextView co_time;
		TextView co_visits;
		TextView co_grade;
		TextView co_score;
		ImageView co_im_one;
		ImageView co_im_two;
		ImageView co_im_three;
		TextView co_hair_quantity;
		TextView co_hair_type;
		TextView co_hair_style;
		TextView co_hair_color;
		TextView co_comment;
		TextView co_like_but;
		TextView co_share_but;
		protected View pr_img;
	}

	/**
	 * Used for avatar and work images alike: noavatar on an empty URI or a failed load, memory and
	 * disk caching, the view reset before each load so a recycled row doesn't keep the previous
	 * picture, and a 300 ms fade-in.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Feature id and description pairs taken from ClientContext once at construction and searched
	 * by getTypeName for every row.
	 */
	private List<Features> features;

	public ColleagueAdapter(Context context, List<View_Work> beanList) {
		this.mContext = context;
		this.beanList = beanList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.noavatar)
						.showImageOnFail(R.drawable.noavatar)
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.resetViewBeforeLoading(true)
						.displayer(new FadeInBitmapDisplayer(300))
						.build();
		features = ClientContext.getClientContext().getFeatures();
	}

	@Override
	public int getCount() {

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;
		// Only a fresh row is inflated and searched for its children; a recycled row already
		// carries its ViewCache as its tag.
		if (convertView == null) {
			viewCache = new ViewCache();
			convertView = inflater.inflate(R.layout.colleague_item, null);
			viewCache.workId = (TextView) convertView.findViewById(R.id.workId);
			viewCache.co_img = (ShapeImageView) convertView.findViewById(R.id.co_img);
			viewCache.co_name = (TextView) convertView.findViewById(R.id.co_name);
			viewCache.co_title = (TextView) convertView.findViewById(R.id.co_title);
			viewCache.co_time = (TextView) convertView.findViewById(R.id.co_time);
			viewCache.co_visits = (TextView) convertView.findViewById(R.id.co_visits);
			viewCache.co_grade = (TextView) convertView.findViewById(R.id.co_grade);
			viewCache.co_score = (TextView) convertView.findViewById(R.id.co_score);
			viewCache.co_im_one = (ImageView) convertView.findViewById(R.id.co_im_one);
			viewCache.co_im_two = (ImageView) convertView.findViewById(R.id.co_im_two);
			viewCache.co_im_three = (ImageView) convertView.findViewById(R.id.co_im_three);
			viewCache.co_hair_quantity = (TextView) convertView.findViewById(R.id.co_hair_quantity);
			viewCache.co_hair_type = (TextView) convertView.findViewById(R.id.co_hair_type);
			viewCache.co_hair_style = (TextView) convertView.findViewById(R.id.co_hair_style);
			viewCache.co_hair_color = (TextView) convertView.findViewById(R.id.co_hair_color);
			viewCache.co_comment = (TextView) convertView.findViewById(R.id.co_comment);
			viewCache.co_like_but = (TextView) convertView.findViewById(R.id.co_like_but);
			viewCache.co_share_but = (TextView) convertView.findViewById(R.id.co_share_but);

			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		
		final View_Work work = beanList.get(position);
	
		// Appending "" turns each value into text, so a null field shows as the word null.
		viewCache.workId.setText(work.getWorkId()+"");
		setAvatar(viewCache.co_img, work);
		viewCache.co_name.setTag(position);
		viewCache.co_name.setText(work.getRealName()+"");
		viewCache.co_title.setText(work.getWorkTitle()+"");
		viewCache.co_time.setText(GymTool.getTimeChange(work.getCreateDate())+"");
		viewCache.co_visits.setText(work.getWorkViewCount()+"");
		// A count of 12 shows as "12人评分" and a score of 4.5 as "4.5分".
		viewCache.co_grade.setText(work.getWorkScoreCount()+"人评分");
		viewCache.co_score.setText(work.getWorkScore()+"分");
		// The three image views show the same work by image type, Back, Side and Front, each
		// fetched by its own URL.
		setWorkFront(viewCache.co_im_one, work,"Back");
		setWorkFront(viewCache.co_im_two, work,"Side");
		setWorkFront(viewCache.co_im_three, work,"Front");
		// getTypeName also hides the view when the id is zero, so rows without that feature lose
		// the field.
		viewCache.co_hair_quantity.setText(getTypeName(viewCache.co_hair_quantity, work.getHairTypeId()));
		viewCache.co_hair_type.setText(getTypeName(viewCache.co_hair_type, work.getHairColorId()));
		viewCache.co_hair_style.setText(getTypeName(viewCache.co_hair_style, work.getAgeGroupId()));
		viewCache.co_hair_color.setText(getTypeName(viewCache.co_hair_color, work.getPriceGroupId()));
		viewCache.co_comment.setText(work.getWorkCommentCount()+"");
		// The default tag is separate from the keyed tag iszan sets, so clearing it drops any
		// "true" or "false" left by the work this recycled row showed before.
		viewCache.co_like_but.setTag(null);
		iszan(viewCache.co_like_but, work.getWorkId());
		viewCache.co_like_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// the tag stays unset until the like state has been loaded
				if (!"true".equals(v.getTag())) {
					zan(v,work.getWorkId());
					v.setBackgroundResource(R.drawable.xin_huang);
					v.setTag("true");
				}else {
					v.setBackgroundResource(R.drawable.xin);
					cancelzan(v, work.getWorkId());
					v.setTag("false");
				}
			}
		});
		
		// A final copy is needed for the anonymous listener to read the cache.
		final ViewCache vc=viewCache;
		vc.co_share_but.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A work titled T from salon S by N gives "T(S-N作品) —来自员工终端", used as both title
				// and text.
				String Share=work.getWorkTitle()+"("+work.getSalonName()+"-"+work.getRealName()+"作品) —来自员工终端";
				// The link carries the work id, the salon name passed through Uri.encode so spaces
				// or non-ASCII text don't break the query, and share=1.
				ShareUtil.showShare(mContext, Share, Share, "http://m.share.example/html/workDetail.html?workId="+work.getWorkId()+"&shopName="+Uri.encode(work.getSalonName())+"&share=1", null, vc.pr_img);

			}
		});
		return convertView;


}
	

	/**
	 * The list is only swapped when the new one is longer: with 20 rows showing, a new list of 20
	 * is ignored and one of 40 replaces it and refreshes the view.
	 */
	public void setData(List<View_Work> beanList) {
		if (beanList.size() > this.beanList.size()) {
			this.beanList = beanList;
			notifyDataSetChanged();
		}
	}

	private void setAvatar(ImageView imgAvatar, View_Work bean) {
		String strURL;
		// A non-empty custId takes the picture from the deploy host that ClientContext gives for
		// that customer, by compId and empId; otherwise the avatar comes from the F-ZoneService
		// host by createUserId.
		if (bean.custId != null && !bean.custId.equals("")) {
			String deploy = ClientContext.getDeployFromBokaClient(bean.getCustId());
			strURL = String.format("http://%s%s?compid=%s&stype=3&wpid=%s", deploy, "/downloadPic.action", bean.getCompId(), bean.getEmpId());
		} else {		
				strURL = String.format("http://%s%s/%d","api.salon.example:22009/F-ZoneService", "/user/avatar", bean.getCreateUserId());
			
		} 
		imageLoader.displayImage(strURL, imgAvatar, options);
	}
	private void setWorkFront(ImageView imgAvatar,View_Work bean,String type){
		// The work id fills the %d slot and the type string picks which photo of the work is
		// returned.
		String strURL = String.format("http://%s%s?workId=%d&imageType=%s","api.salon.example:22009/F-ZoneService", "/workImage/imageByType", bean.workId,type);
		imageLoader.displayImage(strURL, imgAvatar, options);
	}
	/**
	 * Returns the description of the feature whose id matches, or null when none does.
	 */
	private String getTypeName (TextView view,int typeId) {
		String typeName = null;
		for(Features fe : features) {
			// The zero check sits inside the loop, so a zero id hides the view and returns null,
			// and an empty feature list leaves visibility as it was.
			if (typeId == 0) {
				view.setVisibility(View.GONE);
				continue;
			}
			view.setVisibility(View.VISIBLE);
			// Feature ids are strings, so the int is compared as text: typeId 3 matches the
			// feature with id "3".
			if (fe.getFeatureId().equals(typeId+"")){
				typeName = fe.getFeatureDesc();
				break;
			}
		}
		return typeName;
	}
	/**
	 * 判断是否被赞
	 */
	public void  iszan(final TextView  view,final Long workId) {
		Log.i("main", "content:"+workId);
		// Storing the work id under a key separate from the true/false tag lets the reply be
		// dropped if the row was rebound to another work meanwhile.
		view.setTag(R.id.co_like_but, workId);
		// A new thread per call keeps the request off the main thread, where Android refuses
		// network access.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String myid = ClientContext.getClientContext().getFzoneUserId();
				HttpGet httpGet = null;		
				try {
					httpGet = new HttpGet("http://api.salon.example:22009/F-ZoneService/"
							+ "/zan/exists?" +
							"workId="+String.valueOf(workId)+
							"&userId="+myid);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(httpGet);
					if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
						String content = EntityUtils.toString(response
								.getEntity());
						// An empty body leaves the button as it is; any body other than "true"
						// counts as not liked.
						if (content != null && !"".equals(content)) {
								final boolean liked = content.equals("true");
								// views may only be changed on the UI thread
								view.post(new Runnable() {
									@Override
									public void run() {
										// Long.equals fails when the keyed tag now holds another
										// work's id, so a late reply can't mark the wrong row.
										if (!workId.equals(view.getTag(R.id.co_like_but))) {
											return;
										}
										if (liked) {
											view.setBackgroundResource(R.drawable.xin_huang);
											view.setTag("true");
										}else {
											view.setBackgroundResource(R.drawable.xin);
											view.setTag("false");
										}
									}
								});
						}		
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					// Aborting in finally releases the connection whether the body was read or an
					// exception was thrown.
					if (httpGet != null)
						httpGet.abort();
				}
		  }
		}).start();
	}
	/**
	 * 点赞
	 * 
	 * 
	 * @param workId 作品ID
	 */
	public void zan(final View view, final Long workId) {
		Log.i("main", "content:"+workId);
		// The like goes out as a POST with the work and user ids in the query; the reply is only
		// logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String myid = ClientContext.getClientContext().getFzoneUserId();
				HttpPost httpPost = null;		
				try {
					httpPost = new HttpPost("http://api.salon.example:22009/F-ZoneService/"
							+ "/zan/?" +
							"zanWorkId="+String.valueOf(workId)+
							"&zanUserId="+myid);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(httpPost);
					if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
						String content = EntityUtils.toString(response
								.getEntity());
						Log.i("main", "哈哈哈"+content);
						if (content != null && !"".equals(content)) {
								// A body of "true" means the server accepted the like; any other
								// non-empty body is logged as a failure.
								if (content.equals("true")) {
									Log.i("main", "点赞成功"+content);

								}else {
									Log.i("main", "点赞失败"+content);	
								}
						}		
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					if (httpPost != null)
						httpPost.abort();
				}
		  }
		}).start();
	}

	/**
	 * 删除点赞
	 * 
	 * 
	 * @param workId 作品ID
	 */
	public void cancelzan(View view, final Long workId) {
		Log.i("main", "content:"+workId);
		// The like is removed with a DELETE carrying the work and user ids; as with zan, the
		// result is only logged.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String myid = ClientContext.getClientContext().getFzoneUserId();
				HttpDelete httpDelete = null;		
				try {
					httpDelete = new HttpDelete("http://api.salon.example:22009/F-ZoneService/"
							+ "/zan?workId="+String.valueOf(workId)+"&userId="+myid);
					HttpResponse response = CustomerHttpClient.getHttpClient()
							.execute(httpDelete);
					if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
						String content = EntityUtils.toString(response.getEntity());
						 if (content != null && !"".equals(content)) {
								if (content.equals("true")) {
									Log.i("main", "取消赞成功"+content);

								}else {
									Log.i("main", "取消赞失败"+content);	
								}
						}		
					}
				}catch (Exception e) {
					e.printStackTrace();
				}finally {
					if (httpDelete != null)
						httpDelete.abort();
				}
		  }
		}).start();
	}
}
