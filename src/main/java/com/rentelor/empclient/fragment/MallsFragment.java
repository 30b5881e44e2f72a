/*
 * Shows the mall page: a rotating banner fetched from the server and six tiles that each open a
 * fixed web page in WebPageActivity. initView wires the tiles and the banner, marks the fragment
 * prepared and calls lazyLoad, which runs loadBanner until a non-empty banner list has arrived.
 * The list kept in banLs drives both what the banner shows and what a banner tap opens. Its length
 * in bsize decides whether auto-play runs; the visibility and stop callbacks pause auto-play and
 * resume it only when there is more than one image.
 */
package com.rentelor.empclient.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.WebPageActivity;
import com.rentelor.empclient.adapter.GlideImageLoader;
import com.rentelor.empclient.bean.Banners;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 商城列表页
 */
public class MallsFragment extends BaseFragment {

    @Bind(R.id.ll_boka)
    LinearLayout llBoka;
    @Bind(R.id.ll_youxuan)
    LinearLayout llYouxuan;
    @Bind(R.id.ll_borou)
    LinearLayout llBorou;
    @Bind(R.id.ll_swisson)
    LinearLayout llSwisson;
    @Bind(R.id.ll_da)
    LinearLayout ll_da;
    @Bind(R.id.ll_zb)
    LinearLayout ll_zb;
    @Bind(R.id.rl_mall_banner)
    RelativeLayout rlMallBanner;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Last non-empty banner list from the server; banner taps index into it by position.
     */
    private List<Banners> banLs;
    /**
     * Size of banLs. It is 0 until a non-empty list arrives and is reset to 0 at the start of each
     * load, so onVisible restarts auto-play only for two or more images.
     */
    int bsize = 0;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_malls, null);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("商城");
        llBoka.setOnClickListener(this);
        llYouxuan.setOnClickListener(this);
        llBorou.setOnClickListener(this);
        llSwisson.setOnClickListener(this);
        ll_da.setOnClickListener(this);
        ll_zb.setOnClickListener(this);
        banner.setImageLoader(new GlideImageLoader(400, 100));
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores taps before any list has loaded. Only entries with H5Status 1 and a
                // non-empty H5 URL open a web page, titled with the entry's type name.
                if (!ListUtils.isEmpty(banLs)) {
                    Banners banners = banLs.get(position);
                    if (banners.getH5Status() == 1) {
                        // Any exception while reading the entry or starting the activity is
                        // printed and the tap is dropped.
                        try {
                            String url = banners.getH5Url();
                            String actiName = banners.getTypeName();
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(getBaseActivity(), WebPageActivity.class);
                                intent.putExtra("title", actiName);
                                intent.putExtra("htmlUrl", url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Prepared is flagged last so lazyLoad fetches only once the banner has its image loader
        // and click handler.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // mHasLoadedOnce is set only in onNext for a non-empty list, so after an empty or failed
        // response a later lazyLoad call fetches again.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        loadBanner();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_boka:
                // Every tile passes the same two keys the banner tap uses, htmlUrl and title, each
                // with a fixed address and title.
                Bundle bkData = new Bundle();
                bkData.putString("htmlUrl", "http://m.mall.example/mall/home");
                bkData.putString("title",  "优品商城");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, bkData);
                break;
            case R.id.ll_youxuan:
                Bundle ykData = new Bundle();
                ykData.putString("htmlUrl", "http://m.mall.example/mall/supply");
                ykData.putString("title", "优品优选直供");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, ykData);
                break;
            case R.id.ll_borou:
                Bundle brData = new Bundle();
                brData.putString("htmlUrl", "http://m.mall.example/beaver/mall/index");
                brData.putString("title",  "博柔商城");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, brData);
                break;
            case R.id.ll_swisson:
                Bundle swData = new Bundle();
                swData.putString("htmlUrl", "http://m.mall.example/mall/swisson");
                swData.putString("title", "蕴特优能");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, swData);
                break;
            case R.id.ll_da:
                Bundle daData = new Bundle();
                daData.putString("htmlUrl", "http://m.mall.example/mall/doubles");
                daData.putString("title", "达布仕");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, daData);
                break;
            case R.id.ll_zb:
                Bundle zbData = new Bundle();
                zbData.putString("htmlUrl", "http://m.mall.example/mall/zebra");
                zbData.putString("title", "ZEBRA");
                UiUtils.startActivity(getBaseActivity(), WebPageActivity.class, zbData);
                break;

        }
    }

    /**
     * 加载商城首页 banner
     */
    private void loadBanner() {
        // Resetting bsize before the request means that if the fragment becomes visible
        // mid-request, auto-play is not restarted on the old list.
        this.bsize = 0;
        ApiClient.getInstance().request("获取广告", ApiClient.getInstance().service.getBanners("staff", 5),
                new ResponseObserver<List<Banners>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Banners> bannerLs) {
                        // A null or empty list hides the banner area and leaves mHasLoadedOnce
                        // unset.
                        if (bannerLs != null && bannerLs.size() > 0) {
                            mHasLoadedOnce = true;
                            MallsFragment.this.banLs = bannerLs;
                            MallsFragment.this.bsize = MallsFragment.this.banLs.size();
                            try {
                                MallsFragment.this.banner.setImages(MallsFragment.this.banLs);
                                MallsFragment.this.banner.start();
                                // A single image stays still. For example, a list of 3 gives bsize
                                // 3 and auto-play starts, while a list of 1 stops it.
                                if (MallsFragment.this.bsize <= 1) {
                                    MallsFragment.this.banner.stopAutoPlay();
                                } else {
                                    MallsFragment.this.banner.startAutoPlay();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // The container may already be null if the view was unbound before the
                            // response arrived; the same check guards each callback below.
                            if (MallsFragment.this.rlMallBanner != null) {
                                MallsFragment.this.rlMallBanner.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (MallsFragment.this.rlMallBanner != null) {
                                MallsFragment.this.rlMallBanner.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onNullException(Throwable e) {
                        // A null result or an error both hide the banner area and leave the load
                        // open for another attempt.
                        if (MallsFragment.this.rlMallBanner != null) {
                            MallsFragment.this.rlMallBanner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e, String code) {
                        if (MallsFragment.this.rlMallBanner != null) {
                            MallsFragment.this.rlMallBanner.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onInvisible() {
        // Auto-play is paused before the base class handles the visibility change, and onVisible
        // resumes it only when bsize is above 1.
        if (this.banner != null) {
            this.banner.stopAutoPlay();
        }
        super.onInvisible();
    }

    @Override
    protected void onVisible() {
        if (this.banner != null&&bsize>1) {
            this.banner.startAutoPlay();
        }
        super.onVisible();
    }

    @Override
    public void onStop() {
        // Auto-play is also paused when the fragment stops.
        if (this.banner != null) {
            this.banner.stopAutoPlay();
        }
        super.onStop();
    }
}
