/*
 * Binds the five optional title-bar views of a BaseFragment by id. findOptionalView raises no
 * error when an id is absent from the fragment's layout, so any of these fields can end up null.
 * BaseFragment's setters therefore check each field before use. The title id comes from the
 * com.quaviro R class, while the four menu ids come from the app's own R class.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaviro.R;

public class BaseFragment$$ViewBinder<T extends BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Passing null as the description marks the lookup as optional; a missing view leaves
        // titleView null.
        view = finder.findOptionalView(source, R.id.title, null);
        target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
        view = finder.findOptionalView(source, com.rentelor.empclient.activity.R.id.left_text, null);
        target.leftTextMenu = finder.castView(view, com.rentelor.empclient.activity.R.id.left_text, "field 'leftTextMenu'");
        view = finder.findOptionalView(source, com.rentelor.empclient.activity.R.id.right_text, null);
        target.rightTextMenu = finder.castView(view, com.rentelor.empclient.activity.R.id.right_text, "field 'rightTextMenu'");
        view = finder.findOptionalView(source, com.rentelor.empclient.activity.R.id.left_button, null);
        target.leftButtonMenu = finder.castView(view, com.rentelor.empclient.activity.R.id.left_button, "field 'leftButtonMenu'");
        view = finder.findOptionalView(source, com.rentelor.empclient.activity.R.id.right_button, null);
        target.rightButtonMenu = finder.castView(view, com.rentelor.empclient.activity.R.id.right_button, "field 'rightButtonMenu'");
    }

    /**
     * Clears the same five fields; BaseFragment calls unbind only from onDestroyView, and only
     * when contentView is null.
     */
    @Override public void unbind(T target) {
        target.titleView = null;
        target.leftTextMenu = null;
        target.rightTextMenu = null;
        target.leftButtonMenu = null;
        target.rightButtonMenu = null;
    }
}
