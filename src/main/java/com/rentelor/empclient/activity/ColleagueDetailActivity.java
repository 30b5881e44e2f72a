/*
 * Shows one colleague's work, passed in the launching Intent under "work", as a four-page
 * ViewPager of work photos plus an avatar, a name, four attribute labels, a like heart and share
 * and return buttons. onCreate runs initView before initData, because initData fills the views
 * that initView looks up and builds the pager pages. Background threads read and change the like
 * state with HTTP GET, POST and DELETE calls. The heart's view tag, "true" or "false", is the like
 * state shared by iszan and onClick.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rentelor.empclient.R;
import com.rentelor.empclient.entities.Features;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.ShareUtil;
import com.rentelor.view.ShapeImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * function:同事信息详细页面
 * 
 */
public class ColleagueDetailActivity extends Activity implements View.OnClickListener{
GuidanceMyAdapter adapter;
 View_Work view_Work=null;
 /**
  * The four inflated photo pages in Back, Side, Front, Group order; page 0 is also handed to the
  * share dialog.
  */
 List<View> LayoutViews;
 private DisplayImageOptions options;
  ImageView btn_return;
  ImageView btn_share;
  ShapeImageView co_img;
  TextView co_zan;
  TextView co_title;
  TextView co_quantity;
  TextView co_type;
  TextView co_style;
  TextView co_color;
  ViewPager coll_viewpager;
  /**
   * Loaded in initData before any label is filled, because getTypeName searches it.
   */
  private List<Features> features;//作品信息字典集合
  private ImageLoader imageLoader = ImageLoader.getInstance();
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.colleague);
		view_Work = (View_Work) getIntent().getSerializableExtra("work");
		Log.i("main", view_Work.toString());
 		// Order matters: initData uses the views found by initView.
 		initView();
 		initData();	
 	}

	private void initData() {
		LayoutViews = new ArrayList<View>();
		// Shared by every image load: an empty URL or a failed load shows the noavatar drawable,
		// images are cached in memory and on disc, and each fades in over 300 ms.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.noavatar)
				.showImageOnFail(R.drawable.noavatar).cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		features=ClientContext.getClientContext().getFeatures();
		// Each page is a separate inflation of the same layout, so each has its own img view to
		// load into.
		View view0 = LayoutInflater.from(this).inflate(R.layout.colleague_item_view, null);
		View view1 = LayoutInflater.from(this).inflate(R.layout.colleague_item_view, null);
		View view2 = LayoutInflater.from(this).inflate(R.layout.colleague_item_view, null);
		View view3 = LayoutInflater.from(this).inflate(R.layout.colleague_item_view, null);
		ImageView imgAvatar=(ImageView) view0.findViewById(R.id.img);
		ImageView imgAvatar1=(ImageView) view1.findViewById(R.id.img);
		ImageView imgAvatar2=(ImageView) view2.findViewById(R.id.img);
		ImageView imgAvatar3=(ImageView) view3.findViewById(R.id.img);
		// The image type string sets which photo a page shows, so page index 0 to 3 maps to Back,
		// Side, Front, Group.
		setWorkFront(imgAvatar, view_Work,"Back");//设置作品图片后面
		setWorkFront(imgAvatar1, view_Work,"Side");//设置作品图片侧面
		setWorkFront(imgAvatar2, view_Work,"Front");//设置作品图片正面
		setWorkFront(imgAvatar3, view_Work,"Group");//设置作品图片组合
		LayoutViews.add(view0);//把view0放入集合
		LayoutViews.add(view1);//把view1放入集合
		LayoutViews.add(view2);//把view2放入集合
		LayoutViews.add(view3);//把view3放入集合
		// The adapter reads LayoutViews, so it is set only after all four pages are added.
		adapter = new GuidanceMyAdapter();
		coll_viewpager.setAdapter(adapter);

		setAvatar(co_img, view_Work);//设置作品头像
		// Asynchronous: the heart's tag stays unset until the response is posted back.
		iszan(co_zan, view_Work.getWorkId());//是否点过赞查询
		co_title.setText(""+view_Work.getRealName());
		// Each attribute id is turned into its dictionary description; an id of 0 hides that
		// label.
		co_quantity.setText(getTypeName(co_quantity,view_Work.getHairTypeId()));//拿到服务
		co_type.setText(getTypeName(co_type,view_Work.getHairColorId()));
		co_style.setText(getTypeName(co_style,view_Work.getAgeGroupId()));
		co_color.setText(getTypeName(co_color,view_Work.getPriceGroupId()));
		
		co_zan.setOnClickListener(this);
		btn_return.setOnClickListener(this);
		btn_share.setOnClickListener(this);
	}

private void initView() {
	coll_viewpager=(ViewPager) findViewById(R.id.coll_viewpager);
	co_img=(ShapeImageView) findViewById(R.id.co_img);
	co_title =(TextView) findViewById(R.id.co_title);
	co_zan =(TextView) findViewById(R.id.co_zan);
	co_quantity =(TextView) findViewById(R.id.co_quantity);
	co_type =(TextView) findViewById(R.id.co_type);
	co_style =(TextView) findViewById(R.id.co_style);
	co_color =(TextView) findViewById(R.id.co_color);
	btn_return =(ImageView) findViewById(R.id.btn_return);
	btn_share =(ImageView) findViewById(R.id.btn_share);
}

/*
 * function:是否点过赞查询
 */
public void iszan(final TextView view,final Long workId) {
    Log.i("main", "content:"+workId);
	// The request runs on a worker thread because Android does not allow network calls on the main
	// thread.
	new Thread(new Runnable() {
		@Override
		public void run() { 
			String myid=ClientContext.getClientContext().getFzoneUserId();
			HttpGet request = null;
			try {
			    String url="http://fzone.example:22009/F-ZoneService//zan/exists?workId="+String.valueOf(workId)+"&userId="+myid+"";
				request = new HttpGet(url);
				HttpResponse httpResponse=CustomerHttpClient.getHttpClient().execute(request);
				if (200 == httpResponse.getStatusLine().getStatusCode()) {
					String content = EntityUtils.toString(httpResponse.getEntity());
							if (content != null && !"".equals(content)) {//防止空指针异常
				                   // Any body other than exactly "true" counts as not liked.
				                   final boolean liked = content.equals("true");
				                   // View changes must happen on the UI thread, so the result is
				                   // posted to the view instead of applied here.
				                   view.post(new Runnable() {
				                	   @Override
				                	   public void run() {
				                   if(liked){
				                	   view.setBackgroundResource(R.drawable.aixin_huang);
					   				   // onClick reads this tag to decide whether a click likes or
					   				   // unlikes.
					   				   view.setTag("true");
				                   }else{
				                	   view.setBackgroundResource(R.drawable.aixin);
										view.setTag("false");
				                   }
				                	   }
				                   });
			     		}		
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (request != null) {
					// abort() ends the request and releases its connection on success and failure
					// alike.
					request.abort();
				}
			}
		}
	}).start();
}
 /*
  * function:点赞
  */

public void zan(final View view,final Long workId){
	 Log.i("main", "content:"+workId);
	new Thread(new Runnable() {
		@Override
		public void run() {
			String myid=ClientContext.getClientContext().getFzoneUserId();
			HttpPost request = null;
			try {
			    // The work and user ids go in the query string; the POST carries no body.
			    String url="http://fzone.example:22009/F-ZoneService//zan/?zanWorkId="+String.valueOf(workId)+"&zanUserId="+myid+"";
				request = new HttpPost(url);
				// The outcome is only logged; the heart was already changed by onClick and is not
				// updated from this response.
				HttpResponse httpResponse=CustomerHttpClient.getHttpClient().execute(request);//执行请求,有返回值
				if (200 == httpResponse.getStatusLine().getStatusCode()) {
					String content = EntityUtils.toString(httpResponse.getEntity());//返回值转换成String 类型
							Log.i("main", "哈哈哈"+content);
							if (content != null && !"".equals(content)) {//防止空指针异常
								if(content.equals("true")){
									 Log.i("main", "点赞成功"+content);
								}else{
									 Log.i("main", "点赞失败"+content);
				                   }
					}
							
				} 
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (request != null) {
					request.abort();
				}
			}
		}
	}).start();
}
 /*
  * function:取消点赞
  */
public void cancelzan(final View view,final Long workId){
	 Log.i("main", "content:"+workId);
	new Thread(new Runnable() {
		@Override
		public void run() {
			String myid=ClientContext.getClientContext().getFzoneUserId();
			HttpDelete request = null;
			try {
			    // Uses the same workId and userId parameters as the existence query, with DELETE.
			    String url="http://fzone.example:22009/F-ZoneService//zan?workId="+String.valueOf(workId)+"&userId="+myid+"";
				request = new HttpDelete(url);
				HttpResponse httpResponse=CustomerHttpClient.getHttpClient().execute(request);//执行请求,有返回值
				if (200 == httpResponse.getStatusLine().getStatusCode()) {
					String content = EntityUtils.toString(httpResponse.getEntity());//返回值转换成String 类型
							if (content != null && !"".equals(content)) {//防止空指针异常
							    if (content != null && !"".equals(content)) {//防止空指针异常
								if(content.equals("true")){
									Log.i("main", "取消赞成功"+content);
								}else{
									Log.i("main", "取消赞失败"+content);
				                   }
					}
							}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (request != null) {
					request.abort();
				}
			}
		}
	}).start();
}
/*
 * 设置头像
 */
	private void setAvatar(ImageView imgAvatar, View_Work bean) {
		String strURL;
		// With a customer id, the avatar comes from the deployment host looked up for that id,
		// keyed by compId and empId; otherwise it comes from the work service by creator id, e.g.
		// creator 42 gives ".../F-ZoneService/user/avatar/42".
		if (bean.custId !=null && !bean.custId.equals("")) {
			String deploy = ClientContext
					.getDeployFromBokaClient(bean.getCustId());
			strURL = String.format("http://%s%s?compid=%s&stype=3&wpid=%s",
					deploy, "/downloadPic.action", bean.getCompId(),
					bean.getEmpId());
		} else {
			strURL = String.format("http://%s%s/%d",
					"fzone.example:22009/F-ZoneService",
					"/user/avatar",
					bean.getCreateUserId());
		}
		imageLoader.displayImage(strURL, imgAvatar, options);
	}
    /*
     * 设置作品图片
     * */
	private void setWorkFront(ImageView imgAvatar, View_Work bean,String e) {
		String strURL;
			strURL = String.format("http://%s%s?workId=%d&imageType=%s",
					"fzone.example:22009/F-ZoneService",
					"/workImage/imageByType",
					bean.workId,e);
		imageLoader.displayImage(strURL, imgAvatar, options);
	}

   /*
    *提供程序中所使用的各字典项==服务
    * */
	private String getTypeName(TextView view,int typeId) {
		// Stays null when no dictionary entry matches, so the label is set to null.
		String typeName = null;
		for (Features fe : features) {
			// An id of 0 hides the label and skips every entry, so null is returned; with an empty
			// dictionary the visibility is left as it was.
			if (typeId == 0) {
				view.setVisibility(View.GONE);
				continue;
			} 
				view.setVisibility(View.VISIBLE);
				// Feature ids are compared as text, so typeId 3 matches featureId "3"; the first
				// match wins.
				if (fe.getFeatureId().equals("" + typeId)) {
					typeName = fe.getFeatureDesc();
					break;
				} 
			}
			return typeName;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.co_zan:
			try {
				// A tag of "false" means not yet liked, so this click likes.
				if (v.getTag().equals("false")) {
					zan(v,view_Work.getWorkId());
					// The icon and tag flip at once, without waiting for the server reply.
					v.setBackgroundResource(R.drawable.aixin_huang);
					v.setTag("true");
				} else {
					v.setBackgroundResource(R.drawable.aixin);
					cancelzan(v,view_Work.getWorkId());
					v.setTag("false");
				}
		
	} catch (Exception e) {
			e.printStackTrace();
	    }
		break;
		case R.id.btn_return:
			// Result code 2 tells the launching activity the page was closed with the return
			// button.
			this.setResult(2);
			this.finish();
			break;

		case R.id.btn_share:
			// The share text joins the work title, salon and author name.
			String t = view_Work.getWorkTitle() + "(" + view_Work.getSalonName() + "-" + view_Work.getRealName() + "作品)" + " —来自员工终端";
			// The salon name is URI-encoded because it is free text that may contain spaces or
			// non-ASCII characters.
			String shareUrl = "http://m.share.example/html/workDetail.html?workId=" + view_Work.getWorkId() + "&shopName=" + Uri.encode(view_Work.getSalonName()) + "&share=1";
			// The first photo page is passed to ShareUtil along with the text and link.
			ShareUtil.showShare(this, t, t, shareUrl, null,LayoutViews.get(0));
			break;

		default:
			break;
		}
	}
	//ViewPager适配器
	class GuidanceMyAdapter extends PagerAdapter{

		/**
		 * The page the ViewPager last reported as current through setPrimaryItem.
		 */
		View mCurrentView;
		@Override  
		public int getCount() {
			// Always four, the pages built in initData.
			return LayoutViews.size();
		}

		/**
		 * Pages live in LayoutViews, so destroying one only detaches it from the pager and it can
		 * be added again later.
		 */
		@Override  
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(LayoutViews.get(position));

		}

		/**
		 * The page view itself is returned as the item key, which isViewFromObject then matches by
		 * identity.
		 */
		@Override  
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(LayoutViews.get(position));
			return LayoutViews.get(position);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			mCurrentView = (View)object;
		}

		private View getPrimaryItem() {
			return mCurrentView;
		}
	}
}
