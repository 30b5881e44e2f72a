/*
 * Wraps a plain Dialog around the hour_set_dialog layout and exposes its two buttons and the
 * dialog itself, so callers can attach their own handlers and show it. The constructor inflates
 * the layout and lets ButterKnife fill the bound button fields from it. It then builds the dialog
 * with the given theme style, so the getters return usable objects once construction finishes.
 */
package com.rentelor.empclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * @Description 选择时间间隔的dialog
 */
public class DialogTimeInterval {
    @Bind(R.id.half_an_hour)
    Button halfAnHour;
    @Bind(R.id.an_hour)
    Button anHour;


    private View contentView;
    private Dialog chooseTimeIntervalDialog;
    private Context context;
    private int style;

    public DialogTimeInterval(Context context, int layoutResID, int style) {
        this.style = style;
        this.context = context;
        // 获取自定义布局文件hour_set_dialog.xml的视图
        contentView = LayoutInflater.from(context).inflate(
                R.layout.hour_set_dialog, null);
        // Binding must come after inflation because ButterKnife looks the buttons up inside
        // contentView.
        ButterKnife.bind(this, contentView);
        initDialog();
    }


    /**
     * Each call creates a new Dialog around the same content view, and a touch outside the dialog
     * cancels it.
     */
    public void initDialog() {
        chooseTimeIntervalDialog = new Dialog(context, style);
        chooseTimeIntervalDialog.setContentView(contentView);
        chooseTimeIntervalDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * 半小时button
     */
    public Button getHalfAnHour() {
        return halfAnHour;
    }

    /**
     * 一小时button
     */
    public Button getAnHour() {
        return anHour;
    }

    /**
     * 对象
     */
    public Dialog getChooseTimeIntervalDialog() {
        return chooseTimeIntervalDialog;
    }


}
