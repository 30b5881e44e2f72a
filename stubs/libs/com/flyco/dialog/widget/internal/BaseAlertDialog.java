// Stand-in for BaseAlertDialog of the FlycoDialog library (the base of NormalDialog and MaterialDialog).
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * A title, a content text and a row of buttons ("取消", "确定" unless btnText says otherwise). A button
 * calls the listener given for it in setOnBtnClickL, in the same order as the texts; without one it
 * dismisses the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    protected TextView titleView, contentView;
    protected int textGravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
    private String title = "温馨提示", content;
    private String[] btnTexts = {"取消", "确定"};
    private OnBtnClickL[] listeners = {};
    private LinearLayout buttons;

    public BaseAlertDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    @SuppressWarnings("unchecked")
    public T title(String title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T content(String content) {
        this.content = content;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T btnText(String... texts) {
        btnTexts = texts;
        return (T) this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    @Override
    public View onCreateView() {
        // Text sizes, colours, padding and the corner radius are fixed here; the library's alert
        // dialogs let callers set them, e.g. through titleTextColor and cornerRadius.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        titleView = new TextView(mContext);
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(pad, pad, pad, 0);
        contentView = new TextView(mContext);
        contentView.setTextSize(15);
        contentView.setPadding(pad, pad, pad, pad);
        buttons = new LinearLayout(mContext);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        titleView.setText(title);
        titleView.setGravity(textGravity);
        contentView.setText(content);
        contentView.setGravity(textGravity);
        buttons.removeAllViews();
        // One button is drawn per text, with no limit on the count; the library's alert dialogs
        // hold at most three buttons, whose number is set by btnNum.
        for (int i = 0; i < btnTexts.length; i++) {
            final int index = i;
            TextView button = new TextView(mContext);
            button.setText(btnTexts[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(16);
            button.setTextColor(Color.parseColor("#FF4081"));
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
