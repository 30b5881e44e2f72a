// Stand-in for FlycoDialog's MaterialDialog under the shrunk name the app uses (a = title / btnText / setOnBtnClickL, b = content).
package com.flyco.dialog.d;

import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class a_2 extends BaseAlertDialog<a_2> {

    public a_2(Context context) {
        super(context);
    }

    public a_2 a(String title) {
        return title(title);
    }

    public a_2 b(String content) {
        return content(content);
    }

    public a_2 a(String... texts) {
        return btnText(texts);
    }

    public void a(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }
}
