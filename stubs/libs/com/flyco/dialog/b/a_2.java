// Stand-in for FlycoDialog's OnBtnClickL under the shrunk name the app uses.
package com.flyco.dialog.b;

import com.flyco.dialog.listener.OnBtnClickL;

public interface a_2 extends OnBtnClickL {
}
