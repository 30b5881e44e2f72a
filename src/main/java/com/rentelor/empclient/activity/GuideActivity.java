/*
 * Shows a swipeable series of six guide pages. The user leaves either by tapping the last page,
 * which just closes the screen, or by pressing the launch button, which opens the login screen
 * first. initData creates the page list, initView inflates and adds the pages, and bindDataToView
 * hands them to the pager adapter. So the list must exist before initView runs and be filled
 * before the adapter is set.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.adapter.GuidePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指导界面
 */
public class GuideActivity extends BaseActivity {
    //<editor-fold defaultstate="collapsed" desc="### 控件绑定 ###">
    @Bind(R.id.guide_pages)
    protected ViewPager guidePages;
    @Bind(R.id.launch_button)
    protected TextView launchButton;
    @Bind(R.id.points)
    protected LinearLayout points;
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="### 参数 ###">
    // 导航指导页面列表
    private List<View> guideViews;
    // 导航指导页面适配器
    private GuidePageAdapter pagerAdapter;
    //</editor-fold>

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局文件
        setContentView(R.layout.main_guidance__layout);
    }

    @Override
    public void initView() {
        super.initView();

        // 绑定布局样式
        guideViews.add(layoutInflater.inflate(R.layout.guidance_page1, null));

        guideViews.add(layoutInflater.inflate(R.layout.guidance_page2, null));

        guideViews.add(layoutInflater.inflate(R.layout.guidance_page3, null));

        guideViews.add(layoutInflater.inflate(R.layout.guidance_page4, null));

        guideViews.add(layoutInflater.inflate(R.layout.guidance_page5, null));

        // Only the sixth page gets a click listener; tapping it closes the guide without opening
        // login.
        View guidance_page6 = layoutInflater.inflate(R.layout.guidance_page6, null);
        guidance_page6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        guideViews.add(guidance_page6);
    }

    private void initPointViews(int index) {
    }

    @Override
    public void initData() {
        super.initData();
        // 参数
        guideViews = new ArrayList<View>();
    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();

        // 设置适配器
        pagerAdapter = new GuidePageAdapter(guideViews);
        guidePages.setAdapter(pagerAdapter);
        // The activity itself is the listener, so button taps arrive in onClick below.
        launchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Login is started before finish, so the guide is replaced by the login screen rather
            // than just closed.
            case R.id.launch_button:
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
