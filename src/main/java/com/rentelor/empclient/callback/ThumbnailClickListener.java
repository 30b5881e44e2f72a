/*
 * Reports a tapped thumbnail's URL, the index to start from, and the URL list.
 */
package com.rentelor.empclient.callback;

import java.util.List;

/**
 * 缩略图片的点击回调
 */
public interface ThumbnailClickListener {
    void clickThumbnailImage(String clickImgUrl, int startImgIndex, List<String> transformUrlList);
}
