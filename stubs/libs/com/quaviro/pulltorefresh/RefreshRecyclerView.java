// Stand-in for RefreshRecyclerView of the com.quaviro.pulltorefresh library; the app only declares it in a layout.
package com.quaviro.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RefreshRecyclerView extends RecyclerView {

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
