/*
 * Looks up every view that the information fragment needs in the inflated layout and stores each
 * one in the matching field of the fragment, after the base class has bound its own views. The
 * bind method fills the fields and the unbind method clears the same set. A layout change that
 * removes or retypes one of these ids breaks binding for the whole fragment. Every field written
 * here is also nulled in unbind, so the fragment holds no view references once it has been
 * unbound.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * The type parameter lets subclasses of the fragment reuse this binder, since the fields are set
 * on T and not on a concrete class.
 */
public class MeInformationFragment$$ViewBinder<T extends MeInformationFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The finder resolves each id against source, which is the view the fragment inflated, and
   * writes the result straight into the fragment's package-visible fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binder runs first, so the fields declared in the parent fragment are set
    // before any field of this class.
    super.bind(finder, target, source);

    // One local is reused for every lookup; it only carries each found view from the lookup to the
    // cast.
    View view;
    // A required lookup fails at once when the id is absent from the layout, and the quoted
    // description names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.ll_all, "field 'll_all'");
    // The cast fits the view to the declared field type, here a LinearLayout, and the same
    // description is reused if the types do not match.
    target.ll_all = finder.castView(view, R.id.ll_all, "field 'll_all'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'headIconView'");
    target.headIconView = finder.castView(view, R.id.iv_head, "field 'headIconView'");
    view = finder.findRequiredView(source, R.id.me_about_layout, "field 'meAboutLayout'");
    target.meAboutLayout = finder.castView(view, R.id.me_about_layout, "field 'meAboutLayout'");
    view = finder.findRequiredView(source, R.id.me_scheduling_layout, "field 'meSchedulingLayout'");
    target.meSchedulingLayout = finder.castView(view, R.id.me_scheduling_layout, "field 'meSchedulingLayout'");
    view = finder.findRequiredView(source, R.id.query_layout, "field 'queryLayout'");
    target.queryLayout = finder.castView(view, R.id.query_layout, "field 'queryLayout'");
    view = finder.findRequiredView(source, R.id.rl_custom, "field 'customLayout'");
    target.customLayout = finder.castView(view, R.id.rl_custom, "field 'customLayout'");
    view = finder.findRequiredView(source, R.id.price_num_layout, "field 'priceNumLayout'");
    target.priceNumLayout = finder.castView(view, R.id.price_num_layout, "field 'priceNumLayout'");
    view = finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout'");
    target.settingLayout = finder.castView(view, R.id.setting_layout, "field 'settingLayout'");
    view = finder.findRequiredView(source, R.id.customer_communication_layout, "field 'customerCommunicationLayout'");
    target.customerCommunicationLayout = finder.castView(view, R.id.customer_communication_layout, "field 'customerCommunicationLayout'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_id, "field 'userId'");
    target.userId = finder.castView(view, R.id.user_id, "field 'userId'");
    view = finder.findRequiredView(source, R.id.technical_name, "field 'technicalNameTv'");
    target.technicalNameTv = finder.castView(view, R.id.technical_name, "field 'technicalNameTv'");
    view = finder.findRequiredView(source, R.id.my_shop, "field 'myShop'");
    target.myShop = finder.castView(view, R.id.my_shop, "field 'myShop'");
    view = finder.findRequiredView(source, R.id.share_my_card, "field 'shareMyCard'");
    target.shareMyCard = finder.castView(view, R.id.share_my_card, "field 'shareMyCard'");
    view = finder.findRequiredView(source, R.id.share_store, "field 'shareStore'");
    target.shareStore = finder.castView(view, R.id.share_store, "field 'shareStore'");
    view = finder.findRequiredView(source, R.id.my_production_layout, "field 'myProductionLayout'");
    target.myProductionLayout = finder.castView(view, R.id.my_production_layout, "field 'myProductionLayout'");
    view = finder.findRequiredView(source, R.id.qiuzhi_layout, "field 'qiuzhi_layout'");
    target.qiuzhi_layout = finder.castView(view, R.id.qiuzhi_layout, "field 'qiuzhi_layout'");
    view = finder.findRequiredView(source, R.id.tv_workcount, "field 'tv_workcount'");
    target.tv_workcount = finder.castView(view, R.id.tv_workcount, "field 'tv_workcount'");
  }

  /**
   * Releases the view references held by the fragment so that the view tree can be collected after
   * the fragment's view is torn down.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, which mirrors the order used in bind.
    super.unbind(target);

    // The list of cleared fields must match the bound fields one for one; a field bound above but
    // left out here would keep its view alive.
    target.ll_all = null;
    target.headIconView = null;
    target.meAboutLayout = null;
    target.meSchedulingLayout = null;
    target.queryLayout = null;
    target.customLayout = null;
    target.priceNumLayout = null;
    target.settingLayout = null;
    target.customerCommunicationLayout = null;
    target.userName = null;
    target.userId = null;
    target.technicalNameTv = null;
    target.myShop = null;
    target.shareMyCard = null;
    target.shareStore = null;
    target.myProductionLayout = null;
    target.qiuzhi_layout = null;
    target.tv_workcount = null;
  }
}
