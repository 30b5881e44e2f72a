/*
 * Connects MeIntroduceActivity's edit box, character counter and submit label to their layout
 * views. After the base binder, each view is required by id and cast to the field's type; a
 * missing one fails with the quoted field description. unbind clears the three fields after the
 * base unbind.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MeIntroduceActivity$$ViewBinder<T extends MeIntroduceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.introduction_text, "field 'introductionTextEd'");
    target.introductionTextEd = finder.castView(view, R.id.introduction_text, "field 'introductionTextEd'");
    view = finder.findRequiredView(source, R.id.text_size_num, "field 'textSizeNumTv'");
    target.textSizeNumTv = finder.castView(view, R.id.text_size_num, "field 'textSizeNumTv'");
    view = finder.findRequiredView(source, R.id.commit_introduction, "field 'commitIntroductionTv'");
    target.commitIntroductionTv = finder.castView(view, R.id.commit_introduction, "field 'commitIntroductionTv'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.introductionTextEd = null;
    target.textSizeNumTv = null;
    target.commitIntroductionTv = null;
  }
}
