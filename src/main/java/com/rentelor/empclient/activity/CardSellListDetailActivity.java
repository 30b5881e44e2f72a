/*
 * Shows one card sale billing that arrives as JSON under "cardData", with its projects, sellers
 * and payment lines, and offers a QR code and a void action. onCreate parses the billing once into
 * cardData, which the QR and void actions read later. Voiding is confirmed through DialogYesNo,
 * with this activity handling its yes and no views in onClick. A successful update returns
 * RESULT_OK with "refresh" 1, so CardSellListActivity reloads.
 */
package com.rentelor.empclient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.rentelor.empclient.activity.databinding.CardSellDialogQrcodeBinding;
import com.rentelor.empclient.activity.databinding.CardSellListDetailBinding;
import com.rentelor.empclient.activity.databinding.CardSellListDetailItemBinding;
import com.rentelor.empclient.activity.databinding.CardSellListDetailItemPayBinding;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.CardSeller;
import com.rentelor.empclient.bean.ProjectDetail;
import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.dialog.DialogYesNo;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CardSellListDetailActivity extends BaseActivity {

    private CardSellListDetailBinding binding;

    private CardBilling cardData;
    private LayoutInflater inflater;

    DialogYesNo dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CardSellListDetailBinding) DataBindingUtil.setContentView(this, R.layout.card_sell_list_detail);
        setTitle("售卡详情", true);

        // fromPay 1 adds the sale-list menu entry, which opens CardSellListActivity and closes
        // this screen.
        int fromPay = getIntent().getIntExtra("fromPay", 0);
        if (fromPay == 1) {
            setRightTextTitle("售卡明细", 0);
        }

        String cardDataStr = getIntent().getStringExtra("cardData");
        // Without data, the screen shows a toast and finishes, and cardData stays null.
        if (ListUtils.isEmpty(cardDataStr)) {
            showToast("没有数据，请返回重试");
            finish();
        } else {
            inflater = LayoutInflater.from(context);

            cardData = GsonUtils.fromJson(cardDataStr, CardBilling.class);
            binding.setCard(cardData);

            // llBtns is shown only for status 1 and ivFinish only for status 2; any other status
            // hides both.
            if (cardData.getStatus() == 1) {
                binding.llBtns.setVisibility(View.VISIBLE);
            } else {
                binding.llBtns.setVisibility(View.GONE);
            }
            if (cardData.getStatus() == 2) {
                binding.ivFinish.setVisibility(View.VISIBLE);
            } else {
                binding.ivFinish.setVisibility(View.GONE);
            }

            binding.llPrjs.removeAllViews();
            List<ProjectDetail> projectDetail = cardData.getProjects();
            if (!ListUtils.isEmptyList(projectDetail)) {
                for (ProjectDetail pt : projectDetail) {
                    addPrj(pt);
                }
            }

            // The grid shows one seller id per line; a null or empty seller list gives an empty
            // grid.
            List<CardSeller> cardSellerList = cardData.getCardSellers();
            List<String> ss = new ArrayList<>();
            if (!ListUtils.isEmptyList(cardSellerList)) {
                for (CardSeller cs : cardSellerList) {
                    ss.add(cs.getSellerId());
                }
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.only_textview, ss);
            binding.gvSellers.setAdapter(adapter);

            binding.llPayways.removeAllViews();
            // Only payment methods with an amount above zero get a line. For example, cash 0, card
            // 200 and online 50 add two lines.
            if (cardData.getCashAmt() > 0) {
                addPay("现金", cardData.getShowCashAmt());
            }
            if (cardData.getCreditCardAmt() > 0) {
                addPay("银行卡", cardData.getShowCreditCardAmt());
            }
            if (cardData.getOnlineAmt() > 0) {
                addPay("在线支付", cardData.getShowOnlineAmt());
            }
        }
    }

    private void addPrj(ProjectDetail pt) {
        CardSellListDetailItemBinding itemBinding = (CardSellListDetailItemBinding) DataBindingUtil.inflate(inflater, R.layout.card_sell_list_detail_item, null, false);
        // Each project line shows its name followed by its total count of times.
        itemBinding.tvName.setText(pt.getProjectName() + "：");
        itemBinding.tvDesc.setText(pt.getAllTimes() + "次");
        binding.llPrjs.addView(itemBinding.getRoot());
    }

    private void addPay(String payName, String payDesc) {
        CardSellListDetailItemPayBinding itemBinding = (CardSellListDetailItemPayBinding) DataBindingUtil.inflate(inflater, R.layout.card_sell_list_detail_item_pay, null, false);
        itemBinding.tvName.setText(payName);
        itemBinding.tvDesc.setText(payDesc);
        binding.llPayways.addView(itemBinding.getRoot());
    }

    @Override
    public void clickRightTextMenu() {
        // The list is opened and this screen finished, so going back from the list does not return
        // here.
        super.clickRightTextMenu();
        startActivity(new Intent(this, CardSellListActivity.class));
        finish();
    }

    /**
     * 二维码
     */
    public void clickQrcode(View view) {
        // getImText is the text that gets encoded; empty text or a failed encoding shows a toast
        // and closes the screen.
        String qrcodeText = cardData.getImText();
        if (ListUtils.isEmpty(qrcodeText)) {
            showToast("结账二维码获取失败");
            finish();
        } else {
            // The square side is 200 dp converted to pixels and used for both width and height.
            int qrcodeSize = ListUtils.dp2px(context, 200);
            Bitmap bitmap = ImageUtils.createQrCode(qrcodeText, qrcodeSize, qrcodeSize);
            if (bitmap == null) {
                showToast("转换二维码失败，请稍后重试");
                finish();
            } else {
                Dialog qrcodeDialog = new Dialog(context, R.style.dialog_common);
                // This local binding belongs to the dialog and is separate from the screen's
                // binding field.
                CardSellDialogQrcodeBinding binding = (CardSellDialogQrcodeBinding) DataBindingUtil.inflate(inflater, R.layout.card_sell_dialog_qrcode, null, false);
                binding.ivQrcode.setImageBitmap(bitmap);
                qrcodeDialog.setCanceledOnTouchOutside(true);
                qrcodeDialog.setContentView(binding.getRoot());
                qrcodeDialog.show();
            }
        }
    }

    /**
     * 点击废单
     */
    public void clickCancel(View view) {
        // The activity is passed in as the listener, and its onClick below handles the
        // tv_yes_dialog and tv_no_dialog ids.
        dialog = new DialogYesNo(context, this);
        dialog.show("确认将此售卡单作废？");
    }

    @Override
    public void onClick(View v) {
        // Yes dismisses the dialog and sends the void request; no only dismisses it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_no_dialog:
                dialog.dismiss();
                break;
            case R.id.tv_yes_dialog:
                dialog.dismiss();
                cancelBilling();
                break;
        }
    }

    /**
     * 废单
     */
    private void cancelBilling() {
        // Sends only the id and status -1 to updateCardBilling, not the full billing.
        CardBilling cb = new CardBilling();
        cb.setId(cardData.getId());
        cb.setStatus(-1);
        addSubscription(ApiClient.getService().updateCardBilling(cb, new ResponseObserver<Object>() {
            @Override
            public void onCompleted() {
                // Success is reported from onCompleted, which sets refresh 1 for the list's
                // request 29 and closes the screen.
                showToast("作废成功");
                setResult(RESULT_OK, new Intent().putExtra("refresh", 1));
                finish();
            }

            @Override
            public void onError(Throwable e, String msg) {
                // On error the screen stays open, so the void can be tried again.
                outPutApiError(e, msg);
                showToast("请求失败");
            }

            @Override
            public void onNext(Object data) {

            }

            @Override
            public void onNullException(Throwable nullException) {

            }
        }));
    }
}
