/*
 * Looks up the eleven views of a ProductionListAdapter row and stores each one in the matching
 * ViewHolder field, then sets the same fields back to null in unbind. The holder's constructor
 * calls ButterKnife.bind, so every field is filled before getView reads it.
 */
package com.rentelor.empclient.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class ProductionListAdapter$ViewHolder$$ViewBinder<T extends ProductionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required: if the layout lacks any of these ids, the finder throws and names
    // the quoted field, rather than leaving that field null for getView to trip over later.
    view = finder.findRequiredView(source, R.id.production_image, "field 'productionImage'");
    target.productionImage = finder.castView(view, R.id.production_image, "field 'productionImage'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.star_show, "field 'starShow'");
    target.starShow = finder.castView(view, R.id.star_show, "field 'starShow'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    // type1 through type4 are the four feature tag views that the adapter's getFeature shows or
    // hides one by one.
    view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
    target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
    view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
    target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
    view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
    target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
    view = finder.findRequiredView(source, R.id.type4, "field 'type4'");
    target.type4 = finder.castView(view, R.id.type4, "field 'type4'");
    view = finder.findRequiredView(source, R.id.score_title, "field 'scoreTitle'");
    target.scoreTitle = finder.castView(view, R.id.score_title, "field 'scoreTitle'");
  }

  /**
   * Clears all eleven references, so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.productionImage = null;
    target.introduction = null;
    target.ivHead = null;
    target.starShow = null;
    target.userName = null;
    target.score = null;
    target.type1 = null;
    target.type2 = null;
    target.type3 = null;
    target.type4 = null;
    target.scoreTitle = null;
  }
}
