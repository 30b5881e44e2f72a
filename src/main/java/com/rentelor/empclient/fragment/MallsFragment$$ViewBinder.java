/*
 * Binds the banner container, the Banner widget and six LinearLayout tiles of MallsFragment's
 * layout to its fields after the base binder has bound its own, and sets all eight back to null on
 * unbind.
 */
package com.rentelor.empclient.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;
import com.youth.banner.Banner;

public class MallsFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.MallsFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each required lookup throws, naming the field in its message, when the id is missing
        // from the layout, and castView throws when the view is not of the field's type. The
        // layout must therefore contain all eight ids with these widget classes.
        view = finder.findRequiredView(source, R.id.rl_mall_banner, "field 'rlMallBanner'");
        target.rlMallBanner = (RelativeLayout) finder.castView(view, R.id.rl_mall_banner, "field 'rlMallBanner'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.ll_boka, "field 'llBoka'");
        target.llBoka = (LinearLayout) finder.castView(view, R.id.ll_boka, "field 'llBoka'");
        view = finder.findRequiredView(source, R.id.ll_youxuan, "field 'llYouxuan'");
        target.llYouxuan = (LinearLayout) finder.castView(view, R.id.ll_youxuan, "field 'llYouxuan'");
        view = finder.findRequiredView(source, R.id.ll_borou, "field 'llBorou'");
        target.llBorou = (LinearLayout) finder.castView(view, R.id.ll_borou, "field 'llBorou'");
        view = finder.findRequiredView(source, R.id.ll_swisson, "field 'llSwisson'");
        target.llSwisson = (LinearLayout) finder.castView(view, R.id.ll_swisson, "field 'llSwisson'");
        view = finder.findRequiredView(source, R.id.ll_da, "field 'll_da'");
        target.ll_da = (LinearLayout) finder.castView(view, R.id.ll_da, "field 'll_da'");
        view = finder.findRequiredView(source, R.id.ll_zb, "field 'll_zb'");
        target.ll_zb = (LinearLayout) finder.castView(view, R.id.ll_zb, "field 'll_zb'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Once rlMallBanner is cleared here, MallsFragment's banner callbacks see null, which is
        // why they check it before use when a response arrives after unbinding.
        target.rlMallBanner = null;
        target.banner = null;
        target.llBoka = null;
        target.llYouxuan = null;
        target.llBorou = null;
        target.llSwisson = null;
        target.ll_da = null;
        target.ll_zb = null;
    }
}
