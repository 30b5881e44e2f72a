// Stand-in for NormalDialog of the FlycoDialog library.
package com.flyco.dialog.widget;

import android.content.Context;

import com.flyco.dialog.widget.internal.BaseAlertDialog;

public class NormalDialog extends BaseAlertDialog<NormalDialog> {

    public NormalDialog(Context context) {
        super(context);
    }
}
