/*
 * Wraps the scanner library's capture screen with its own layout, a title and a back button, and
 * hands decoded text back to the calling screen. displaySuccess returns non-empty text under the
 * key "result" with RESULT_OK. displayError only shows a message, and both callbacks end the
 * screen.
 */
package com.rentelor.empclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaviro.scanner.CaptureActivity;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;

/**
 * 二维码扫描
 */
public class QRCodeActivity extends CaptureActivity {

    protected ImageButton leftButtonMenu;
    protected TextView titleView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this layout is the one shown and must contain the title and
        // left_button ids looked up below.
        setContentView(R.layout.qrcode_scan);

        titleView = (TextView)findViewById(R.id.title);
        leftButtonMenu = (ImageButton)findViewById(R.id.left_button);

        titleView.setText("扫描二维码");
        leftButtonMenu.setVisibility(View.VISIBLE);
        leftButtonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void displaySuccess(String decodeText) {
        // Empty text still finishes the screen, but without setResult, so the caller receives the
        // default canceled result and no data.
        if(ListUtils.isTextEmpty(decodeText)) {
            UiUtils.showShortToast(this, "没有扫描到有用信息!");
        } else {
            UiUtils.showShortToast(this, "扫描成功,正在返回!");
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", decodeText);
            data.putExtras(bundle);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }


    @Override
    public void displayError() {
        UiUtils.showShortToast(this, "抱歉，相机出现问题，您可能需要重启设备。");
        finish();
    }
}
