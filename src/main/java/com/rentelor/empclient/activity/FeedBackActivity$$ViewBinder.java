/*
 * Fills in the feedback screen's view fields for ButterKnife. bind lets the base binder run first,
 * then looks up each view by resource ID and casts it to its field's type. unbind clears the same
 * six fields after the base unbind. The quoted field names only label the error raised when a view
 * is missing or of the wrong type.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

/*
 * THIS CODE WAS AUTO-GENERATED. DO NOT MODIFY.
 */
public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView/castView pair must use the same ID and label, so renaming an ID in the
   * layout means updating both calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.function_rb, "field 'functionRb'");
    target.functionRb = finder.castView(view, R.id.function_rb, "field 'functionRb'");
    view = finder.findRequiredView(source, R.id.feedback_type_rb, "field 'feedbackTypeRb'");
    target.feedbackTypeRb = finder.castView(view, R.id.feedback_type_rb, "field 'feedbackTypeRb'");
    view = finder.findRequiredView(source, R.id.feedback_text, "field 'feedbackText'");
    target.feedbackText = finder.castView(view, R.id.feedback_text, "field 'feedbackText'");
    view = finder.findRequiredView(source, R.id.text_size_num, "field 'textSizeNum'");
    target.textSizeNum = finder.castView(view, R.id.text_size_num, "field 'textSizeNum'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.commit_feed_back, "field 'commitTv'");
    target.commitTv = finder.castView(view, R.id.commit_feed_back, "field 'commitTv'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.functionRb = null;
    target.feedbackTypeRb = null;
    target.feedbackText = null;
    target.textSizeNum = null;
    target.contact = null;
    target.commitTv = null;
  }
}
