// Stand-in for FlycoDialog's NormalDialog under the shrunk name the app uses (b = content, a(int) = style, a(listeners) = setOnBtnClickL).
package com.flyco.dialog.d;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

public class b_2 extends NormalDialog {

    /** NormalDialog's STYLE_TWO: title and content centred. */
    public static final int STYLE_TWO = 1;

    public b_2(Context context) {
        super(context);
    }

    public b_2 b(String content) {
        content(content);
        return this;
    }

    public b_2 a(int style) {
        textGravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        return this;
    }

    public void a(OnBtnClickL... listeners) {
        setOnBtnClickL(listeners);
    }
}
