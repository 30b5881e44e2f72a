// Stand-in for BottomLoadingLayout of the com.quaviro.pulltorefresh library: the footer shown while more items load.
package com.quaviro.pulltorefresh.recycler.loading;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaviro.pulltorefresh.recycler.mode.Mode;

/**
 * A spinner and a text in a row: "正在加载..." while loading (also after reset), or the message it is given.
 */
public class BottomLoadingLayout extends LoadingLayout {

    // No initializers: LoadingLayout's constructor runs init() and refresh() before they would apply.
    private ProgressBar progress;
    private TextView text;

    public BottomLoadingLayout(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected void init() {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        row.addView(progress);
        row.addView(text);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onReset() {
        onRefreshing();
    }

    @Override
    protected void onRefreshing() {
        progress.setVisibility(VISIBLE);
        text.setText("正在加载...");
    }

    /** Stops the spinner and shows a message (no more items, failed, empty), with an icon above it when icon is not 0. */
    public void showText(CharSequence message, int icon) {
        progress.setVisibility(GONE);
        text.setText(message);
        text.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }
}
