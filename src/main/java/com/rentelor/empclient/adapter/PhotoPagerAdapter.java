/*
 * Pages through zoomable photos, taken either from a list of image URLs or from an array of
 * drawable resource ids, depending on which constructor built the adapter. Each page is inflated
 * from images_layout, added to the container and returned as its own key. As a result,
 * isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package com.rentelor.empclient.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.library.PhotoView;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ImageUtils;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> images;
    private int[] imageResIds;
    /**
     * A value of 0 selects the URL list; any other value selects the resource-id array, which only
     * the second constructor sets.
     */
    private int type = 0; // 默认远程

    /**
     * 远程图片
     */
    public PhotoPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    /**
     * 系统资源图片
     */
    public PhotoPagerAdapter(Context context, int[] imageResIds, int type) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.type = type;
    }

    @Override
    public int getCount() {
        return (type == 0) ? images.size() : imageResIds.length;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.images_layout, container, false);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_image);
        photoView.a();
        if (type == 0) {
            // Remote images load at the screen width, with 0 passed as the height.
            ImageUtils.loadImage(MainApp.appContext, images.get(position), photoView, AppGlobalData.screenWidth, 0);
        } else {
            ImageUtils.loadResourceImage(MainApp.appContext, imageResIds[position], photoView);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
