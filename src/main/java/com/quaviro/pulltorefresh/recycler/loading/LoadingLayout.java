/*
 * Base view for loading indicators: subclasses supply what happens on reset and while refreshing,
 * and construction runs the init hook and then the refreshing state.
 */
package com.quaviro.pulltorefresh.recycler.loading;

import android.content.Context;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.quaviro.pulltorefresh.recycler.mode.Mode;

public abstract class LoadingLayout extends FrameLayout{
    static final Interpolator interpolator = new LinearInterpolator();

    protected Context context;
    protected Mode mode;

    public LoadingLayout(Context context, Mode mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        // init and refresh run from this constructor, so subclass overrides execute before the
        // subclass's own field initializers and constructor body.
        init();
        refresh();
    }

    protected void init(){

    }

    public final void reset() {
        onReset();
    }

    public void refresh() {
        onRefreshing();
    }

    protected abstract void onReset();

    protected abstract void onRefreshing();
}
