/*
 * Binds GuideActivity's page view, point container and launch button from the layout by id, after
 * the superclass bindings, and clears the same three fields on unbind. Each lookup is required, so
 * a layout missing one of these ids fails at bind time.
 */
package com.rentelor.empclient.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GuideActivity$$ViewBinder<T extends GuideActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.guide_pages, "field 'guidePages'");
    target.guidePages = finder.castView(view, R.id.guide_pages, "field 'guidePages'");
    view = finder.findRequiredView(source, R.id.points, "field 'points'");
    target.points = finder.castView(view, R.id.points, "field 'points'");
    view = finder.findRequiredView(source, R.id.launch_button, "field 'launchButton'");
    target.launchButton = finder.castView(view, R.id.launch_button, "field 'launchButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.guidePages = null;
    target.points = null;
    target.launchButton = null;
  }
}
