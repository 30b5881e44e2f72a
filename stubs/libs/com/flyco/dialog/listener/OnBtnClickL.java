// Stand-in for OnBtnClickL of the FlycoDialog library.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
