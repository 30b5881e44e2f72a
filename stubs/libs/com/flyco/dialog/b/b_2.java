// Stand-in for FlycoDialog's OnOperItemClickL under the shrunk name the app uses.
package com.flyco.dialog.b;

import com.flyco.dialog.listener.OnOperItemClickL;

public interface b_2 extends OnOperItemClickL {
}
