// Stand-in for OnBannerListener of the Banner library (youth5201314, 1.4.x API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
