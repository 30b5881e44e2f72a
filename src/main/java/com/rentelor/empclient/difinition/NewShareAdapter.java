/*
 * Binds View_Work items to feed rows showing a publisher avatar, three work images, name, salon,
 * title, date and counts. Images go through the shared universal ImageLoader with two option sets:
 * one with a noavatar fallback for avatars, one with no placeholder for work images. The real name
 * may come from an asynchronous HTTP request. Its callback checks the position stored in the name
 * view's tag, so a recycled row is not overwritten with another item's name. Names returned by
 * that request are kept in hashRealName, keyed by creator user id, and reused on later binds
 * without a new request.
 */
package com.rentelor.empclient.difinition;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galhttprequest.GalHttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.util.DateTimeUtil;
import com.rentelor.empclient.util.GymTool;

import java.util.HashMap;
import java.util.List;

public class NewShareAdapter extends BaseAdapter {
	final class ViewCache {
		public TextView realNameTv;// 真实姓名
		public ImageView avatarIv;// 头像
		public TextView salonNameTv;// 沙龙名称
		public TextView workTitleTv;
		public TextView publishDateTv;
		public ImageView workFrontIv;
		public ImageView workSideIv;
		public ImageView workBackIv;
		public TextView visitCntTv;
		public TextView reviewCntTv;
		public TextView scoreTv;
		public TextView cntTv;
		public Button shareBtn;//分享按钮
	}
	private static String TAG = "NewShareAdapter";
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private DisplayImageOptions workOptions;
	
	/**
	 * Filled only by successful name requests; an entry counts as a hit only when its value is
	 * non-null and non-empty.
	 */
	private HashMap<String, String> hashRealName = new HashMap<String, String>();//保存动态中姓名;
	private Context mContext;
	private List<View_Work> beanList;
	private LayoutInflater inflater;

	private int resource;
	/**
	 * Scratch value used only inside setSalonName and overwritten on every call.
	 */
	private String name;

	/**
	 * Both option sets cache in memory and on disk, reset the view before loading so a recycled
	 * row does not keep an old image, and fade in over 300 ms.
	 */
	public NewShareAdapter(Context context, List<View_Work> beanList, int resource) {
		mContext = context;
		this.beanList = beanList;
		this.resource = resource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		//下载用户头像
		options = new DisplayImageOptions.Builder().
				showImageForEmptyUri(R.drawable.noavatar).showImageOnFail(R.drawable.noavatar)
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		
		//下载作品前中后
		workOptions = new DisplayImageOptions.Builder().
				showImageForEmptyUri(null).showImageOnFail(null)
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		
	}

	@Override
	public int getCount() {
		return beanList.size();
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
		ViewCache viewCache;
		if (convertView == null) {
			// 获取items控件
			convertView = inflater.inflate(resource, null);
			viewCache = new ViewCache();
			viewCache.realNameTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_realname);
			viewCache.salonNameTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_custname);
			viewCache.workTitleTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_work_title);
			viewCache.publishDateTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_date);
			viewCache.visitCntTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_visit);
			viewCache.reviewCntTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_review);
			viewCache.scoreTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_score);
			viewCache.cntTv = (TextView) convertView.findViewById(R.id.tv_new_share_publish_cnt);
			viewCache.shareBtn = (Button) convertView.findViewById(R.id.btn_share_new_share_item);
			
			viewCache.avatarIv = (ImageView) convertView.findViewById(R.id.iv_user_avatar);
			viewCache.workFrontIv = (ImageView) convertView.findViewById(R.id.iv_work_front);
			viewCache.workSideIv = (ImageView) convertView.findViewById(R.id.iv_work_side);
			viewCache.workBackIv = (ImageView) convertView.findViewById(R.id.iv_work_back);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}
		
		final View_Work bean = beanList.get(position);
		if (bean != null) {

			// 设置作品前中后
			setWorkFront(viewCache.workBackIv, bean, "Back");
			setWorkFront(viewCache.workSideIv, bean, "Side"); 
			setWorkFront(viewCache.workFrontIv, bean, "Front"); 

			//设置用户头像
			setAvatar(viewCache.avatarIv, bean);
			
			//真实姓名(技师姓名)
			viewCache.realNameTv.setTag(position);
			// The position was just stored in this view's tag; setRealName captures the same
			// position and compares the two when its asynchronous reply arrives.
			setRealName(viewCache.realNameTv, bean, position);
			
			//工作室名称
			setSalonName(viewCache.salonNameTv, bean);
			
			viewCache.workTitleTv.setText(bean.getWorkTitle());

			// 发布日期
			String date = DateTimeUtil.fomat(bean.getCreateDate(), "yyyy-MM-dd HH:mm:ss");
			// A null result from the formatter falls back to the raw create-date string.
			if (date != null) {
				viewCache.publishDateTv.setText(date);
			} else {
				viewCache.publishDateTv.setText(bean.getCreateDate());
			}
			
			// 查看数
			viewCache.visitCntTv.setText(bean.getWorkViewCount() + "");
			// 评论数
			viewCache.reviewCntTv.setText(bean.getWorkCommentCount() + "");
			// 评分
			viewCache.scoreTv.setText(bean.getWorkScore() + "");
			// 评分次数
			viewCache.cntTv.setText("(" + bean.getWorkScoreCount() + ")");
			
			// A new listener replaces any listener left on a recycled button.
			viewCache.shareBtn.setOnClickListener(new shareBtnOnClickListener());
				
			Log.d(TAG, "position = " + position);
		}
		return convertView;
	}
	
	private class shareBtnOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
		}
		
	}
	
	
	/**
	 * 设置真实姓名
	 * @param realNameTv
	 * @param bean
	 * @param pos
	 */
	private void setRealName(final TextView realNameTv, final View_Work bean, final int pos){
		
		//如果是手机保存的数据
		if(bean.getZuId() == 0){
			// A zuId of 0 marks data saved on the phone, which is shown as stored with no lookup.
			realNameTv.setText(bean.getRealName());
		}
		else{
			
			//判断是否已经存在该用户的真实姓名，如果存在，则直接设置，不再重新获取数据 
			if(hashRealName.containsKey(
					Long.toString(bean.getCreateUserId()))
					&& hashRealName.get(Long.toString(bean.getCreateUserId())) != null
					&& !hashRealName.get(Long.toString(bean.getCreateUserId())).equals("")) {
				
				realNameTv.setText(hashRealName.get(Long.toString(bean.getCreateUserId())));
				
			} else {
				
				// An empty deploy host means no server can be asked, so the stored real name is
				// shown instead.
				String deploy = ClientContext.getDeployFromBokaClient(bean.getCustId());
				if("".equals(deploy)){
					realNameTv.setText(bean.getRealName());
				}
				else{
					
					// The request names the employee by compId and empId, while a successful reply
					// is cached under createUserId.
					String strURL = String.format("http://%s%s?compId=%s&empIdFrom=%s", 
							deploy, "/loadEmpInfo.action",
							bean.getCompId(),bean.getEmpId());
					
					GalHttpRequest request = GalHttpRequest.requestWithURL(mContext, strURL);
					request.startAsynRequestString(new GalHttpRequest.GalHttpLoadTextCallBack() {
						@Override
						public void textLoaded(String text) {
							
							String username = "";
							try {
								if(!GymTool.isNullOrEmptyForStr(text)){
									JSONObject ham01;
									ham01 = JSON.parseObject(text);
									if(ham01 != null){
										username = GymTool.FormatString(ham01.getString("haa02c"));
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// By the time the reply arrives this row may have been recycled for
							// another position; only a matching tag lets the reply update the
							// text.
							int tag = Integer.valueOf(realNameTv.getTag().toString());
							if(tag == pos) {
								
								Log.d(TAG, "tag " + " equal    " + tag + " - " + pos);
								
								// An empty or unparsable reply leaves username empty, so the
								// stored real name is shown and nothing is cached.
								if(!GymTool.isNullOrEmptyForStr(username)){
									realNameTv.setText(username);
									//放入哈希数组中
									hashRealName.put(Long.toString(bean.createUserId), username);
								}
								else{
									realNameTv.setText(bean.getRealName());
								}
							} else {
								Log.d(TAG, "tag " + " not equal    " + tag + " - " + pos);
							}
						}
					});
				}
			}
		}
	}
	
	
	
	/**
	 * 设置沙龙名称
	 * @param salonNameTv
	 */
	private void setSalonName(TextView salonNameTv, View_Work bean){
		
		// Clears any salon text left by a recycled row before the new value is worked out.
		name = "";
		salonNameTv.setText(name);
		
		// A non-empty local salon name is wrapped in parentheses and kept as the fallback for both
		// branches below.
		name = GymTool.FormatString(bean.getSalonName());
		if(!GymTool.isNullOrEmptyForStr(name))
			name = GymTool.addParentheses(name);
		
		if(bean.getZuId() == 0){
			salonNameTv.setText(name);
		}
		else{
			
			// For server data a name from ClientContext for the customer id wins; if it is empty,
			// the local fallback is used.
			String salonName = ClientContext.getSalonNameFromBokaClient(bean.getCustId());
			if(!GymTool.isNullOrEmptyForStr(salonName)){
				salonNameTv.setText(GymTool.addParentheses(salonName));
			}
			else{
				salonNameTv.setText(name);
			}
		}
	}
	
	/**
	 * 设置用户头像
	 * @param imgAvatar
	 */
	private void setAvatar(ImageView imgAvatar, View_Work bean){
		String strURL = "";
		// Items with a customer id load the avatar from that customer's deploy host, using compid,
		// stype=3 and the employee id; items without one load it from the fixed service by creator
		// user id.
		if (bean.custId != null && !bean.custId.equals("")) {
			String deploy = ClientContext.getDeployFromBokaClient(bean.getCustId());
			strURL=String.format("http://%s%s?compid=%s&stype=3&wpid=%s", 
					deploy, "/downloadPic.action",
					bean.getCompId(), bean.getEmpId());
		} else {
			strURL = String.format("http://%s%s/%d", "zone.example:22009/F-ZoneService", "/user/avatar", bean.getCreateUserId());
		}

		// The avatar options show noavatar when the URL is empty or the download fails.
		imageLoader.displayImage(strURL, imgAvatar, options);
	}
	
	private void setWorkFront(ImageView imgAvatar, View_Work bean, String type){
		// Asks the fixed service for a thumbnail of one view of the work; workOptions has no
		// placeholder, so a failed load leaves the view empty after the reset.
		String strURL = String.format("http://%s%s?workId=%d&imageType=%s&thumbnail=1", 
				"zone.example:22009/F-ZoneService", "/workImage/imageByType", bean.workId, type);
		Log.d(TAG + " setWorkFront2", strURL);
		imageLoader.displayImage(strURL, imgAvatar, workOptions);
	}
	
}
