// Stand-in for FlycoDialog's BaseDialog under the shrunk name the app uses.
package com.flyco.dialog.d.a;

import android.content.Context;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class a_2<T extends a_2<T>> extends BaseDialog<T> {

    public a_2(Context context) {
        super(context);
    }
}
