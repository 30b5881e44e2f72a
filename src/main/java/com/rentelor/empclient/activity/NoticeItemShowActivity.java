/*
 * Shows one notice or message passed in as JSON. initData reads the "data" extra into a NoticeBean
 * and the "type" extra. initView then sets the title and fills the image, name, time and content
 * views. initView relies on initData having run first; otherwise noticeDetaildata is still null
 * and the views stay empty.
 */
package com.rentelor.empclient.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentelor.empclient.bean.NoticeBean;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;

public class NoticeItemShowActivity extends BaseActivity {
    @Bind(R.id.notice_item_img)
    ImageView noticeItemImg;
    @Bind(R.id.notice_item_name)
    TextView noticeItemName;
    @Bind(R.id.notice_item_introduces)
    TextView noticeItemIntroduces;
    @Bind(R.id.notice_item_time)
    TextView noticeItemTime;
    private int type;
    private NoticeBean noticeDetaildata;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_details_layout);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        if (noticeDetaildata!=null){
            // Type 52, which is also the default when no type extra is given, gets the first
            // title; every other type gets the second.
            if (type==52){
                setTitle("公告详情");
            }else{
                setTitle("消息详情");
            }
            noticeItemName.setText(noticeDetaildata.getTitle());
            // If the date cannot be formatted, the error is only printed and the time view keeps
            // its previous text.
            try {
                noticeItemTime.setText(DateUtils.format3(noticeDetaildata.getCreateDate(),"yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageUtils.loadImage(this, noticeDetaildata.getCover(), noticeItemImg,100,100);
            noticeItemIntroduces.setText(noticeDetaildata.getContent());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing is parsed when the "data" extra is missing or empty, so type and
        // noticeDetaildata keep their defaults.
        if (getIntent() != null&&!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            type=getIntent().getIntExtra("type",52);
            noticeDetaildata = GsonUtils.fromJson(getIntent().getStringExtra("data"),NoticeBean.class);
        }
    }
}
