package com.rentelor.empclient.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rentelor.empclient.bean.Banners;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner page's picture (a Banners item) through Glide at a fixed size.
 */
public class GlideImageLoader extends ImageLoader {

    private int width;
    private int height;

    public GlideImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((Banners) path).getImageUrl()).override(width, height).centerCrop().into(imageView);
    }
}
