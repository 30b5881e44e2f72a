/*
 * Connects the performance summary screen's TextView fields to its layout and releases them again.
 * bind first lets the base binder fill inherited fields, then looks up each of the eighteen views
 * in source by resource id and casts it into the matching field of target. unbind calls the base
 * unbind and sets the same eighteen fields to null. The two methods cover the same field set, so a
 * field added to one needs a matching line in the other.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;

public class PerformanceCountActivity$$ViewBinder<T extends PerformanceCountActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids makes findRequiredView fail
     * with the quoted field description instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling the base binder first keeps the fields declared in BaseActivity bound as well;
        // without it only these eighteen would be set.
        super.bind(finder, target, source);
        View view;
        // The four card fields follow the order turnover, virtual, firm, commission, and the
        // service, market and count groups below repeat that order.
        view = finder.findRequiredView(source, R.id.card_turnover, "field 'cardTurnover'");
        target.cardTurnover = finder.castView(view, R.id.card_turnover, "field 'cardTurnover'");
        view = finder.findRequiredView(source, R.id.card_virtual_performance, "field 'cardVirtualPerformance'");
        target.cardVirtualPerformance = finder.castView(view, R.id.card_virtual_performance, "field 'cardVirtualPerformance'");
        view = finder.findRequiredView(source, R.id.card_firm_performance, "field 'cardFirmPerformance'");
        target.cardFirmPerformance = finder.castView(view, R.id.card_firm_performance, "field 'cardFirmPerformance'");
        view = finder.findRequiredView(source, R.id.card_commission, "field 'cardCommission'");
        target.cardCommission = finder.castView(view, R.id.card_commission, "field 'cardCommission'");
        view = finder.findRequiredView(source, R.id.service_turnover, "field 'serviceTurnover'");
        target.serviceTurnover = finder.castView(view, R.id.service_turnover, "field 'serviceTurnover'");
        view = finder.findRequiredView(source, R.id.service_virtual_performance, "field 'serviceVirtualPerformance'");
        target.serviceVirtualPerformance = finder.castView(view, R.id.service_virtual_performance, "field 'serviceVirtualPerformance'");
        view = finder.findRequiredView(source, R.id.service_firm_performance, "field 'serviceFirmPerformance'");
        target.serviceFirmPerformance = finder.castView(view, R.id.service_firm_performance, "field 'serviceFirmPerformance'");
        view = finder.findRequiredView(source, R.id.service_commission, "field 'serviceCommission'");
        target.serviceCommission = finder.castView(view, R.id.service_commission, "field 'serviceCommission'");
        view = finder.findRequiredView(source, R.id.market_turnover, "field 'marketTurnover'");
        target.marketTurnover = finder.castView(view, R.id.market_turnover, "field 'marketTurnover'");
        view = finder.findRequiredView(source, R.id.market_virtual_performance, "field 'marketVirtualPerformance'");
        target.marketVirtualPerformance = finder.castView(view, R.id.market_virtual_performance, "field 'marketVirtualPerformance'");
        view = finder.findRequiredView(source, R.id.market_firm_performance, "field 'marketFirmPerformance'");
        target.marketFirmPerformance = finder.castView(view, R.id.market_firm_performance, "field 'marketFirmPerformance'");
        view = finder.findRequiredView(source, R.id.market_commission, "field 'marketCommission'");
        target.marketCommission = finder.castView(view, R.id.market_commission, "field 'marketCommission'");
        view = finder.findRequiredView(source, R.id.count_turnover, "field 'countTurnover'");
        target.countTurnover = finder.castView(view, R.id.count_turnover, "field 'countTurnover'");
        view = finder.findRequiredView(source, R.id.count_virtual_performance, "field 'countVirtualPerformance'");
        target.countVirtualPerformance = finder.castView(view, R.id.count_virtual_performance, "field 'countVirtualPerformance'");
        view = finder.findRequiredView(source, R.id.count_firm_performance, "field 'countFirmPerformance'");
        target.countFirmPerformance = finder.castView(view, R.id.count_firm_performance, "field 'countFirmPerformance'");
        view = finder.findRequiredView(source, R.id.count_commission, "field 'countCommission'");
        target.countCommission = finder.castView(view, R.id.count_commission, "field 'countCommission'");
        // tv_xu and tv_shi are bound like the others because the activity hides them together with
        // the virtual and firm columns.
        view = finder.findRequiredView(source, R.id.tv_xu, "field 'tv_xu'");
        target.tv_xu = finder.castView(view, R.id.tv_xu, "field 'tv_xu'");
        view = finder.findRequiredView(source, R.id.tv_shi, "field 'tv_shi'");
        target.tv_shi = finder.castView(view, R.id.tv_shi, "field 'tv_shi'");
    }

    /**
     * After the base unbind, this clears every reference that bind set, so the activity no longer
     * holds these views.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.cardTurnover = null;
        target.cardVirtualPerformance = null;
        target.cardFirmPerformance = null;
        target.cardCommission = null;
        target.serviceTurnover = null;
        target.serviceVirtualPerformance = null;
        target.serviceFirmPerformance = null;
        target.serviceCommission = null;
        target.marketTurnover = null;
        target.marketVirtualPerformance = null;
        target.marketFirmPerformance = null;
        target.marketCommission = null;
        target.countTurnover = null;
        target.countVirtualPerformance = null;
        target.countFirmPerformance = null;
        target.countCommission = null;
        target.tv_xu = null;
        target.tv_shi = null;
    }
}
