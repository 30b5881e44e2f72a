/*
 * Shows a chooser of up to three rows, each visible only when its constructor flag is true, and
 * reports a tap to the listener as the string "meifa", "meijia" or "meirong" before closing
 * itself. The flags are read in setUiBeforShow, so they apply to that showing.
 */
package com.rentelor.empclient.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.rentelor.empclient.callback.MultiValueListener;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.activity.databinding.DialogUploadChooseBinding;

public class DialogUploadChoose extends BaseDialog<DialogUploadChoose> {


    /**
     * Receives one clicking call per tap, with the tapped row's flag name.
     */
    private MultiValueListener iclick;

    DialogUploadChooseBinding binding;
    private boolean meirong;
    private boolean meijia;
    private boolean meifa;

    /**
     * The arguments come in the order meifa, meijia, meirong, which make llHair, llNail and llFace
     * visible respectively.
     */
    public DialogUploadChoose(Context context, boolean meifa, boolean meijia, boolean meirong, MultiValueListener iclick) {
        super(context);
        this.iclick = iclick;
        this.meifa = meifa;
        this.meijia = meijia;
        this.meirong = meirong;
    }

    @Override
    public View onCreateView() {
        showAnim(new com.flyco.a.c.a_2());
        dismissAnim(null);
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.dialog_upload_choose, null, false);
        return binding.getRoot();
    }


    @Override
    public void setUiBeforShow() {
        // All rows are hidden first, so with every flag false the chooser shows none of them.
        binding.llHair.setVisibility(View.GONE);
        binding.llNail.setVisibility(View.GONE);
        binding.llFace.setVisibility(View.GONE);

        if (meifa) {
            binding.llHair.setVisibility(View.VISIBLE);
        }
        if (meijia) {
            binding.llNail.setVisibility(View.VISIBLE);
        }
        if (meirong) {
            binding.llFace.setVisibility(View.VISIBLE);
        }
        // Listeners go on all three rows; a row set to GONE is not shown and so cannot be tapped.
        binding.llHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.clicking("meifa");
                dismiss();
            }
        });
        binding.llNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.clicking("meijia");
                dismiss();
            }
        });
        binding.llFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iclick.clicking("meirong");
                dismiss();
            }
        });
    }
}
