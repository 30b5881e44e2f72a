/*
 * Fetches the current shop's payment QR codes once and shows the one for the selected channel:
 * Alipay or WeChat when that radio button is checked, otherwise Nuomi. bindDataToView wires the
 * two radio listeners, marks the fragment prepared and calls lazyLoad, which requests the codes
 * for the shop id held in AppGlobalData. The reply is kept in qrcode, so later radio changes
 * redraw from it without a new request. A channel with no code, or a code that yields no bitmap,
 * hides the image and shows the llNoshow panel instead.
 */
package com.rentelor.empclient.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.rentelor.empclient.callback.ResponseObserver;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.QrcodePayCustomBinding;
import com.rentelor.empclient.bean.PayQrcode;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.ApiClient;
import com.rentelor.empclient.util.ImageUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.UiUtils;

public class QRCodePayCustomFragment extends BaseFragment {
    QrcodePayCustomBinding binding;
    /**
     * Last fetched codes; null until onNext runs, and the radio listeners treat null as no code
     * for every channel.
     */
    PayQrcode qrcode;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.qrcode_pay_custom, container, false);
        return binding.getRoot();
    }

    @Override
    protected void lazyLoad() {
        // Fetches only after bindDataToView has marked the fragment prepared, while it is visible,
        // and only until a reply has been received.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        getQrcode(AppGlobalData.shopInfoData.getId());
    }


    @Override
    public void bindDataToView() {
        binding.rbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Before the fetch completes, or when the shop has no Alipay code, only the
                    // channel name and the no-code panel are shown.
                    if (qrcode == null || ListUtils.isEmpty(qrcode.getAlipay())) {
                        binding.tvTyp.setText("支付宝");
                        binding.ivQrcode.setVisibility(View.GONE);
                        binding.llNoshow.setVisibility(View.VISIBLE);
                    } else {
                        setQrcode(qrcode.getAlipay());
                    }
                }
            }
        });

        binding.rbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (qrcode == null || ListUtils.isEmpty(qrcode.getWechat())) {
                        binding.tvTyp.setText("微信");
                        binding.ivQrcode.setVisibility(View.GONE);
                        binding.llNoshow.setVisibility(View.VISIBLE);
                    } else {
                        setQrcode(qrcode.getWechat());
                    }
                }
            }
        });
        // Listeners are attached before lazyLoad starts the request, so they are in place by the
        // time the reply fills qrcode.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Runs after a successful fetch when neither the Alipay nor the WeChat button is checked.
     */
    void setNuomi() {

        // Same rule as showChannel: without a code the label reads the channel name and the image
        // gives way to the no-code panel.
        if (qrcode == null || ListUtils.isEmpty(qrcode.getNuomi())) {
            binding.tvTyp.setText("糯米");
            binding.ivQrcode.setVisibility(View.GONE);
            binding.llNoshow.setVisibility(View.VISIBLE);
        } else {
            setQrcode(qrcode.getNuomi());
        }
    }

    private void showChannel(String type, String code) {
        // onNext passes null here when the reply itself is null, which takes this no-code branch.
        if (ListUtils.isEmpty(code)) {
            binding.tvTyp.setText(type);
            binding.ivQrcode.setVisibility(View.GONE);
            binding.llNoshow.setVisibility(View.VISIBLE);
        } else {
            setQrcode(code);
        }
    }

    private void setQrcode(String qrcode) {
        // The code is drawn as a square, 250 dp converted to pixels for this device on each side.
        int size = ListUtils.dpToPx(getBaseActivity(), 250);
        Bitmap bitmap = ImageUtils.createQrCode(qrcode, size, size);
        // A null bitmap from ImageUtils is handled like a missing code.
        if (bitmap == null) {
            binding.ivQrcode.setVisibility(View.GONE);
            binding.llNoshow.setVisibility(View.VISIBLE);
        } else {
            binding.ivQrcode.setImageBitmap(bitmap);
            binding.ivQrcode.setVisibility(View.VISIBLE);
            binding.llNoshow.setVisibility(View.GONE);
        }
    }


    private void getQrcode(String shopId) {
        addSubscription(ApiClient.getInstance().subscribe("顾客扫码",
                ApiClient.getInstance().service.createRequest(shopId), new ResponseObserver<PayQrcode>() {
                    @Override
                    public void onNullException(Throwable e) {
                        UiUtils.showShortToast(getBaseActivity(), "获取支付二维码失败");
                    }

                    @Override
                    public void onError(Throwable e, String errorMsg) {
                        UiUtils.showShortToast(getBaseActivity(), "获取支付二维码失败");
                        hideDialog();
                    }

                    @Override
                    public void onCompleted() {
                        hideDialog();
                    }

                    @Override
                    public void onNext(PayQrcode payQrcode) {
                        qrcode = payQrcode;
                        // The checked radio button decides which code appears first; when neither
                        // is checked the Nuomi code is shown.
                        if (binding.rbAlipay.isChecked()) {
                            showChannel("支付宝", qrcode == null ? null : qrcode.getAlipay());
                        } else if (binding.rbWechat.isChecked()) {
                            showChannel("微信", qrcode == null ? null : qrcode.getWechat());
                        } else {
                            setNuomi();
                        }
                        // Set only after a reply, so an error leaves mHasLoadedOnce false and a
                        // later lazyLoad call can request again.
                        mHasLoadedOnce = true;
                    }
                }));

    }




}
