/*
 * Wraps an error view and exposes its icon, message and hint views, which ButterKnife looks up in
 * that view during construction; the getters only return the bound references.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ErrorShowAdapter {
    @Bind(R.id.error_icon)
    ImageView errorIcon;
    @Bind(R.id.error_msg)
    TextView errorMsg;
    @Bind(R.id.sub_hint_msg)
    TextView subHintMsg;
    private View errorView;



    public ErrorShowAdapter(View v){
        this.errorView = v;
        // errorView must be set before binding because it is the view the fields are found in.
        ButterKnife.bind(this, errorView);
    }

    public View getErrorView() {
        return errorView;
    }

    public ImageView getErrorIcon() {
        return errorIcon;
    }

    public TextView getErrorMsg() {
        return errorMsg;
    }

    public TextView getSubHintMsg() {
        return subHintMsg;
    }
}
