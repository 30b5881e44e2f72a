/*
 * Shows help for a forgotten shop password. A coloured line of text points to where the password
 * can be found or reset, and tapping the help image opens it full-screen in LargePicActivity.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

public class ForgetPwdShopActivity extends BaseActivity {
    @Bind(R.id.tv_url) TextView tv_url;
    @Bind(R.id.iv_shophelp) ImageView iv_shophelp;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_forget_comppwd);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("忘记门店密码", true);

    }

    @Override
    public void bindDataToView() {
        super.bindDataToView();
        iv_shophelp.setOnClickListener(this);
        // Html.fromHtml renders the two font tags, giving a blue address part followed by grey
        // instructions in one TextView.
        tv_url.setText(Html.fromHtml(
                "<font color='#0586E4'>http://backoffice.example</font>" + "<font color='#666666'>，按下图所示查找或重新设置</font>"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_shophelp:
                // The viewer receives a one-element array of drawable resource IDs and starts at
                // page 0; typ is passed as 2.
                int[] compIdRest = { R.mipmap.shoppswhelp };
                Intent intent = new Intent();
                intent.putExtra("page", 0);
                intent.putExtra("imageUrls", compIdRest);
                intent.putExtra("typ", 2);
                intent.setClass(this, LargePicActivity.class);
                startActivity(intent);
                break;
        }
    }



}
