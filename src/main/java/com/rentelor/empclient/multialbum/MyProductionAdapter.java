/*
 * Binds a list of View_Work records to list rows, each showing an image fetched by URL through the
 * shared ImageLoader, the record's date, title and counts, a like toggle and a share action. When
 * consecutive rows return the same getDay value, only the first of the run shows its dot, day and
 * date. The like toggle's state lives in the button's tags: iszan fills it from the server on a
 * background thread, and a click flips it and sends zan or cancelzan. A second tag, keyed by
 * R.id.pr_like_but, holds the workId so that replies meant for a recycled row are dropped.
 */
package com.rentelor.empclient.multialbum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.entities.View_Work;
import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.CustomerHttpClient;
import com.rentelor.empclient.util.GymTool;
import com.rentelor.empclient.util.ShareUtil;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

@SuppressLint("DefaultLocale")
public class MyProductionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
    private List<View_Work> beanList;
    private DisplayImageOptions options;
    /**
     * ImageLoader.getInstance returns one shared instance, so its memory and disc caches serve
     * every caller.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();


    public MyProductionAdapter(Context context, List<View_Work> beanList) {
        this.context = context;
        this.beanList = beanList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are recycled, so resetViewBeforeLoading clears the ImageView before each load;
        // without it a reused row would show the previous work's image until the new one arrives.
        // noavatar covers both an empty URI and a failed load, and each image fades in over 300
        // ms.
        options = new DisplayImageOptions.Builder()
             .showImageForEmptyUri(R.drawable.noavatar)
             .showImageOnFail(R.drawable.noavatar)
             .cacheInMemory(true)
             .cacheOnDisc(true)
             .resetViewBeforeLoading(true)
             .displayer(new FadeInBitmapDisplayer(300))
             .build();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list never asks getView or getItem for a position.
        return beanList == null? 0: beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow a work when setData swaps in a longer
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCache cache = null;
        // Holder pattern: a fresh row inflates the layout once and stores its views in a ViewCache
        // as its tag, and a recycled row reads them back. Every field below must therefore be set
        // again on each bind.
        if(convertView == null) {
            cache = new ViewCache();
            convertView = inflater.inflate(R.layout.my_production_item, null);
            cache.pr_workId =(TextView) convertView.findViewById(R.id.pr_workId);
            cache.pr_day = (TextView)convertView.findViewById(R.id.pr_day);
            cache.pr_date = (TextView)convertView.findViewById(R.id.pr_date);
            cache.pr_dian = (TextView)convertView.findViewById(R.id.pr_dian);
            cache.pr_time = (TextView)convertView.findViewById(R.id.pr_time);
            cache.pr_title = (TextView)convertView.findViewById(R.id.pr_title);
            cache.pr_visit = (TextView)convertView.findViewById(R.id.pr_visit);
            cache.pr_number = (TextView)convertView.findViewById(R.id.pr_number);
            cache.pr_score = (TextView)convertView.findViewById(R.id.pr_score);
            cache.pr_img = (ImageView)convertView.findViewById(R.id.pr_img);
            cache.pr_comment_but = (TextView)convertView.findViewById(R.id.pr_comment_but);
            cache.pr_like_but = (TextView)convertView.findViewById(R.id.pr_like_but);
            cache.pr_like_share = (TextView)convertView.findViewById(R.id.pr_like_share);
            convertView.setTag(cache);
        } else {
            cache = (ViewCache) convertView.getTag();
        }
        final View_Work view_Work = beanList.get(position);
        // Requests the "Front" image type for this work; the options built in the constructor
        // handle the empty and failed cases.
        setWorkFront(cache.pr_img, view_Work, "Front");
        cache.pr_workId.setText(""+view_Work.getWorkId());
        cache.pr_day.setText(""+GymTool.getDay(view_Work.getCreateDate()));
        cache.pr_date.setText(""+GymTool.getYearMonth(view_Work.getCreateDate()));
        cache.pr_time.setText(""+GymTool.getTime(view_Work.getCreateDate()));

        // Example: if rows 4 and 5 get the same getDay value, row 5 hides its dot, day and date
        // and only row 4 shows them. Both branches set visibility explicitly because a recycled
        // view may still carry INVISIBLE from a row it showed before. Row 0 has no row above, so
        // it always shows them.
        if(position!=0){
            if (GymTool.getDay(view_Work.getCreateDate()).equals(GymTool.getDay(beanList.get(position-1).getCreateDate()))){
                cache.pr_dian.setVisibility(View.INVISIBLE);
                cache.pr_day.setVisibility(View.INVISIBLE);
                cache.pr_date.setVisibility(View.INVISIBLE);
            }
            else {
                cache.pr_dian.setVisibility(View.VISIBLE);
                cache.pr_day.setVisibility(View.VISIBLE);
                cache.pr_date.setVisibility(View.VISIBLE);
            }
        }
        else {
            cache.pr_dian.setVisibility(View.VISIBLE);
            cache.pr_day.setVisibility(View.VISIBLE);
            cache.pr_date.setVisibility(View.VISIBLE);
        }

        cache.pr_title.setText(""+view_Work.getWorkTitle());
        cache.pr_visit.setText(""+view_Work.getWorkViewCount());
        cache.pr_number.setText(view_Work.getWorkCommentCount()+"人评分");
        cache.pr_score.setText(view_Work.getWorkScore()+"分");

        cache.pr_comment_but.setText(""+view_Work.getWorkScoreCount());
        // Clears the like state left by whichever work this recycled row showed before; until
        // iszan answers, a click treats the work as not liked.
        cache.pr_like_but.setTag(null);
        // iszan also rewrites the keyed tag with this workId, and its UI callback compares against
        // that tag.
        iszan(cache.pr_like_but,view_Work.getWorkId());
        // A new listener is set on each bind so that it captures this row's view_Work; it replaces
        // the listener from the row's previous use.
        cache.pr_like_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds "true" or "false", written by iszan or by an earlier click, and is
                // null (not liked) until iszan answers. The icon and tag flip at once, and the
                // result from zan or cancelzan is only logged, so it never rolls them back.
                if(!"true".equals(v.getTag())){
                    zan(v,view_Work.getWorkId());
                    v.setBackgroundResource(R.drawable.aixin_huang);
                    v.setTag("true");
                }else {
                    v.setBackgroundResource(R.drawable.aixin);
                    cancelzan(v,view_Work.getWorkId());
                    v.setTag("false");
                }
            }
        });

        // A final copy of the holder lets the share listener reach this row's image view, which is
        // handed to ShareUtil along with the text and link.
        final ViewCache finalCache = cache;
        cache.pr_like_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: title A, salon B and real name C give "A(B-C作品) —来自员工终端", and the same
                // string is passed twice to showShare.
                String Share=view_Work.getWorkTitle()+"("+view_Work.getSalonName()+"-"+view_Work.getRealName()+"作品)"+" —来自员工终端";
                // The salon name goes through Uri.encode, so spaces, ampersands and non-ASCII
                // characters are percent-encoded in the query; the workId is appended as is, and
                // share=1 is fixed.
                ShareUtil.showShare(context,Share,Share,("http://m.share.example/html/workDetail.html"
                        +"?workId="+view_Work.getWorkId()+"&shopName="+Uri.encode(view_Work.getSalonName())+"&share=1"), null, finalCache.pr_img);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so that findViewById runs only when the row is first inflated; it is
     * stored as the row's tag.
     */
    static class ViewCache {
        public TextView pr_workId;
        public TextView pr_day;
        public TextView pr_date;
        public TextView pr_dian;
        public TextView pr_time;
        public TextView pr_title;
        public TextView pr_visit;
        public TextView pr_number;
        public TextView pr_score;
        public ImageView pr_img;
        public TextView pr_comment_but;
        public TextView pr_like_but;
        public TextView pr_like_share;
    }

    @SuppressLint("DefaultLocale")
	private void setWorkFront(ImageView imgAvatar, View_Work bean, String type){
        // Builds the image URL from the work's id, read directly from the workId field, and the
        // requested imageType. String.format here uses the default locale, which is the case the
        // DefaultLocale suppression covers.
        String strURL= String.format("http://%s%s?workId=%d&imageType=%s", "dns.service.example:22009/F-ZoneService","/workImage/imageByType",bean.workId,type);
        imageLoader.displayImage(strURL, imgAvatar, options);
        
    }

    /**
     * Takes the new list only when it has more items than the current one; an equal or shorter
     * list is ignored and the rows stay as they are. Example: with 20 rows shown, a list of 20
     * changes nothing, while a list of 30 replaces the reference and redraws.
     */
    public void setData(List<View_Work> beanList) {
        if ( beanList.size() > this.beanList.size()){
            this.beanList = beanList;
            notifyDataSetChanged();
        }
    }


    /**
     * Each call starts a new thread and sends one GET. A body of "true" marks the work as liked,
     * and any other non-empty body marks it as not liked, on the UI thread and only while the view
     * still belongs to workId. A non-200 status, an empty body or an exception leaves the view's
     * icon and tag unchanged.
     */
    public void iszan(final TextView view, final Long workId){
        Log.i("main","content:"+workId);
        // This keyed tag is separate from the plain tag that holds "true" or "false", so both live
        // on the button at once; it is rewritten each time the row is bound.
        view.setTag(R.id.pr_like_but, workId);
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The user id is read on the worker thread at send time and joined into the query
                // string.
                String myid = ClientContext.getClientContext().getFzoneUserId();
                HttpGet get = null;
                try {
                    get = new HttpGet("http://dns.service.example:22009/F-ZoneService//zan/exists?workId="+String.valueOf(workId)+"&userId="+myid);
                    HttpResponse respose =CustomerHttpClient.getHttpClient().execute(get);
                    if(HttpStatus.SC_OK==respose.getStatusLine().getStatusCode()) {
                        String content =  EntityUtils.toString(respose.getEntity());
                        if(content != null && !"".equals(content)) {
                            // Only the exact body "true" counts as liked, so a body such as
                            // "True", or "true" with a trailing newline, is treated as not liked.
                            final boolean liked = content.equals("true");
                            // views may only be changed on the UI thread
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A slow reply can arrive after the row was recycled for
                                    // another work, and this Long comparison drops it then, so one
                                    // work's state never lands on another's button.
                                    if (!workId.equals(view.getTag(R.id.pr_like_but))) {
                                        return;
                                    }
                                    if(liked) {

                                        view.setBackgroundResource(R.drawable.aixin_huang);

                                        view.setTag("true");

                                    } else {

                                        view.setBackgroundResource(R.drawable.aixin);

                                        view.setTag("false");

                                    }
                                }
                            });
                        }
                    }

                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    // Aborting in finally releases the connection whether the request succeeded,
                    // returned another status or threw.
                    if(get != null) {
                        get.abort();
                    }
                }

            }
        }).start();
    }


    /**
     * Sends a POST whose ids travel in the query string with no body, on a new thread. The outcome
     * is only logged, and the click handler flips the icon and tag without waiting for it.
     */
    public void zan(View view,final Long workId){
        Log.i("main", "content:" + workId);
        new Thread(new Runnable(){
            @Override
            public void run() {
                String myid = ClientContext.getClientContext().getFzoneUserId();

                HttpPost get = null;
                try {
                    get = new HttpPost("http://dns.service.example:22009/F-ZoneService//zan/?zanWorkId="+String.valueOf(workId)+"&zanUserId="+myid);
                    HttpResponse respose =CustomerHttpClient.getHttpClient().execute(get);
                    if(HttpStatus.SC_OK==respose.getStatusLine().getStatusCode()) {
                        String content =  EntityUtils.toString(respose.getEntity());
                        Log.i("main", "哈哈哈"+content);
                        if(content != null && !"".equals(content)) {
                            if(content.equals("true")) {
                                Log.i("main", "点赞成功"+content);
                            } else {
                                Log.i("main", "点赞失败"+content);
                            }
                        }
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    if(get != null) {
                        get.abort();
                    }
                }
            }
        }).start();
    }

    /**
     * Sends a DELETE for this user's like on the work, on a new thread. A non-200 status is
     * ignored and an exception is only printed, so the button state set by the click stays.
     */
    public void cancelzan(View view,final Long workId){
        Log.i("main","content:"+workId);
        new Thread(new Runnable(){
            @Override
            public void run() {
                String myid = ClientContext.getClientContext().getFzoneUserId();
                HttpDelete get = null;
                try {
                    get = new HttpDelete("http://dns.service.example:22009/F-ZoneService//zan?workId="+String.valueOf(workId)+"&userId="+myid);
                    HttpResponse respose =CustomerHttpClient.getHttpClient().execute(get);
                    if(HttpStatus.SC_OK==respose.getStatusLine().getStatusCode()) {
                        String content =  EntityUtils.toString(respose.getEntity());

                        if(content != null && !"".equals(content)) {

                            if(content != null && !"".equals(content)) {


                                if(content.equals("true")) {

                                    Log.i("main", "取消赞成功"+content);
                                } else {
                                    Log.i("main", "取消赞失败"+content);
                                }

                            }
                        }

                    }

                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    if(get != null) {
                        get.abort();
                    }
                }

            }
        }).start();
    }

}
