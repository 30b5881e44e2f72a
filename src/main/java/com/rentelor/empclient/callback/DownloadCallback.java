/*
 * Receives a download's outcome: the bitmap on success, otherwise a failure notice.
 */
package com.rentelor.empclient.callback;

import android.graphics.Bitmap;

public interface DownloadCallback {
    void onDownLoadSuccess(Bitmap bitmap);
    void onDownLoadFailed();
}
