/*
 * Shows a payment QR code built from the qrcode intent extra, and closes with a toast when the
 * extra is empty or the bitmap cannot be made.
 */
package com.rentelor.empclient.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

/**
 * 支付二维码页面
 */
public class BillPayQrcodeActivity extends BaseActivity {

    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_pay_qrcode);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftButtonIcon(R.mipmap.icon_return, 0);
        setTitle("付款二维码");
        String payUrl = getIntent().getStringExtra("qrcode");
        // An empty extra ends the page at once, and nothing is drawn.
        if (ListUtils.isEmpty(payUrl)) {
            showToast("付款二维码地址获取失败");
            finish();
        } else {
            // The code is drawn as a 200 dp square, and the same dpToPx value is used for both
            // sides.
            int widthAndHeight = ListUtils.dpToPx(context, 200);
            Bitmap qrcodeBitmap = ImageUtils.createQrCode(payUrl, widthAndHeight, widthAndHeight);
            // A null bitmap from ImageUtils.createQrCode counts as a failure and closes the page.
            if (qrcodeBitmap == null) {
                showToast("转换二维码失败，请稍后重试");
                finish();
            } else {
                iv_qrcode.setImageBitmap(qrcodeBitmap);
            }
        }
    }
}
