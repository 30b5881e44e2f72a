/*
 * Shows a payment receipt built from intent extras and prints it. On Minsheng devices onCreate
 * takes the printer from MainApp, opens it and checks its status, then either prints at once or
 * shows an alert. Other devices call print after a one-second delay. print sends the nine extras
 * to UMSPrintUtils on UMS devices and otherwise builds styled sections for mPrint. Either path
 * then sets RESULT_OK and finishes three seconds later. A local broadcast receiver for connect and
 * disconnect events exists only on Minsheng devices; it is registered in onResume and unregistered
 * in onStop. onDestroy closes the printer unless its status is 242.
 */
package com.rentelor.empclient.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.apos.AposUtil;
import com.rentelor.empclient.apos.UMSPrintUtils;
import com.ixvivik.tunguska.cpos.device.Printer;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;
import com.ixvivik.tunguska.cpos.device.protocol.PrintStyle;

/**
 * 打印小票
 */
public class QRCodePayUMSPrintActivity extends BaseActivity {

    /**
     * Created only on the Minsheng path in onCreate and null on other devices.
     */
    ServiceEventBroadcastReceiver mBroadcastReceiver;
    /**
     * Set only on the Minsheng path. onResume and onStop test it for null to decide whether to
     * register or unregister the receiver.
     */
    LocalBroadcastManager mLocalBroadcastManager;
    MainApp mainApplication;
    /**
     * Assigned only when the device is Minsheng and MainApp reports a connection. Otherwise it
     * stays null, which onDestroy checks before touching it.
     */
    private Printer mPrint;

    /**
     * Called by the receiver when MainApp.connectedAction is broadcast.
     */
    public void onServiceConnected() {
    }

    /**
     * Called by the receiver when MainApp.disconnectedAction is broadcast.
     */
    public void onServiceDisconnected() {
    }

    @Override
    protected void onResume() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainApp.connectedAction);
        filter.addAction(MainApp.disconnectedAction);
        // only set up on Minsheng devices
        if (mLocalBroadcastManager != null) {
            // Registered on each resume and paired with the unregister in onStop, so the receiver
            // is active only while the screen is in the foreground.
            mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
        }
        super.onResume();
    }


    private class ServiceEventBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String str = intent.getAction();
            // Matches the action string against the two actions in the filter from onResume and
            // calls the matching callback.
            if (str.equals(MainApp.connectedAction)) {
                onServiceConnected();
            } else if (str.equals(MainApp.disconnectedAction)) {
                onServiceDisconnected();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_print);
        findViewById(R.id.left_btn).setOnClickListener(this);
        // The same nine extra keys are read again in print, so the screen and the printed slip
        // show the same values.
        Intent intent=getIntent();
        ((TextView) findViewById(R.id.shop_name)).setText(intent.getStringExtra("shopName"));
        ((TextView) findViewById(R.id.datetime)).setText(intent.getStringExtra("datetime"));
        ((TextView) findViewById(R.id.trans_type)).setText(intent.getStringExtra("transType"));
        ((TextView) findViewById(R.id.chanel)).setText(intent.getStringExtra("chanel"));
        ((TextView) findViewById(R.id.trans_no)).setText(intent.getStringExtra("tradeNo"));
        ((TextView) findViewById(R.id.system_id)).setText(intent.getStringExtra("outTradeNo"));
        ((TextView) findViewById(R.id.pay_no)).setText(intent.getStringExtra("authCode"));
        ((TextView) findViewById(R.id.amt)).setText(intent.getStringExtra("totalFee"));
        ((TextView) findViewById(R.id.memo)).setText(intent.getStringExtra("memo"));

        if (AposUtil.getInstance().isMinsheng(this)) {
            mainApplication = (MainApp) getApplication();
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
            mBroadcastReceiver = new ServiceEventBroadcastReceiver();
            // The status check and printing run only with a connected device; otherwise an alert
            // is shown and nothing prints.
            if (mainApplication.isDeviceConnected()) {
                mPrint = mainApplication.getPrinter();
                int status = 0;
                // A negative return from open counts as failure. Only a non-negative result goes
                // on to read the status.
                if (mPrint.open() >= 0) {
                    status = mPrint.getStatus();
                    // 0: out of paper, 1: ready
                    if (status == 0) {
                        showAlertDialog("打印机缺纸");
                    } else if (status == 1) {
                        print();
                    } else {
                        showAlertDialog("打印机状态未知");
                    }
                } else {
                    showAlertDialog("打印机打开失败");
                }
            } else {
                showAlertDialog("设备未连接");
            }
        }else{
            // Runs print on the main thread one second after onCreate. This branch never opens
            // mPrint.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    print();
                }
            },1000);
        }

    }

    private void print() {
        // Re-reads the extras from the launching intent rather than from the TextViews.
        Intent intent=getIntent();
        if(AposUtil.getInstance().isUMS(this)){
            UMSPrintUtils.printBill(this,intent.getStringExtra("shopName"),intent.getStringExtra("datetime"),
                    intent.getStringExtra("transType"),intent.getStringExtra("chanel"),intent.getStringExtra("tradeNo"),
                    intent.getStringExtra("outTradeNo"),intent.getStringExtra("authCode"),intent.getStringExtra("totalFee"),
                    intent.getStringExtra("memo"));
        }else {
            // Every section gets a fresh SectionContent and PrintStyle and is followed by addLine.
            // The title and amount use font 4, field lines use align 0 with font 0, and blank and
            // separator lines use align 1.
            PrintContent.Builder builder = new PrintContent.Builder();
            PrintContent.SectionContent sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "POS签购单";
            PrintStyle ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 4;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent).addLine();

            sectionContent = new PrintContent.SectionContent();
            // A 24-space line printed as an empty row between the title and the first field.
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // If the extra is missing, string concatenation prints the literal "null" after the
            // label.
            sectionContent.mText = "商户名称:" + intent.getStringExtra("shopName");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "日期/时间:" + intent.getStringExtra("datetime");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "交易类别:" + intent.getStringExtra("transType");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "付款渠道商名称:" + intent.getStringExtra("chanel");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "交易号:" + intent.getStringExtra("tradeNo");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "系统订单号:" + intent.getStringExtra("outTradeNo");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "付款码:" + intent.getStringExtra("authCode");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // Printed in font 4, like the title, unlike the other field lines.
            sectionContent.mText = "金额:" + intent.getStringExtra("totalFee");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 4;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "备注:" + intent.getStringExtra("memo");
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // A 32-dash separator between the transaction fields and the signature block.
            sectionContent.mText = "--------------------------------";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "消费者签名:";
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // The first of five 24-space lines after the signature label, leaving blank paper
            // under it.
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // A confirmation line that follows the signature block.
            sectionContent.mText = "本人确认以上订单信息";
            ps = new PrintStyle();
            ps.mAlign = 0;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            // Five more blank lines end the slip after the confirmation text.
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            sectionContent = new PrintContent.SectionContent();
            sectionContent.mText = "                        ";
            ps = new PrintStyle();
            ps.mAlign = 1;
            ps.mFont = 0;
            sectionContent.printStyle = ps;
            builder.addSectionContent(sectionContent);
            builder.addLine();

            // A non-negative result from print counts as success and shows a toast; any other
            // result shows an alert dialog.
            if (mPrint.print(builder.getPrintContent()) >= 0) {
                showToast("打印成功\n");
            } else {
                showAlertDialog("打印失败\n");
            }
        }

        // Set on both device branches whatever the print outcome, so the caller always gets
        // RESULT_OK.
        setResult(RESULT_OK);
        delayFinish();
    }


    /**
     * Posts finish() 3000 ms later on the main thread, so the screen stays up briefly after
     * printing.
     */
    private void delayFinish() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    public void onClick(View v) {
        // left_btn is the only view given this listener in onCreate; it acts as back.
        switch (v.getId()) {
            case R.id.left_btn:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        if (mLocalBroadcastManager != null) {
            // Runs only when onCreate took the Minsheng path.
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Skips devices other than Minsheng and the case where no printer was obtained. The
        // printer status is read before deciding whether to close it.
        if(AposUtil.getInstance().isMinsheng(this) && mPrint != null) {
            int status = mPrint.getStatus();
            // 242: printer not powered on
            if (status != 242) {
                mPrint.close();
            }
        }
        super.onDestroy();
    }
}
