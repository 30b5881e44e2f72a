package com.rentelor.empclient.zxing;

import com.rentelor.empclient.activity.QRCodeActivity;

/**
 * 扫码收款用的扫描页：即应用的二维码扫描页，扫描到的文字以 "result" 返回
 */
public class CaptureActivity extends QRCodeActivity {
}
