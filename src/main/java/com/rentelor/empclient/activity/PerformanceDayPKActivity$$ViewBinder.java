/*
 * Connects the day/month PK screen's two radio buttons, radio group and pager fields to its layout
 * and clears them again. bind runs the base binder, then finds each of the four views by id as a
 * required view and casts it into target. unbind calls the base unbind and nulls the same four
 * fields, so both methods must stay in step.
 */
package com.rentelor.empclient.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.rentelor.empclient.R;
import com.rentelor.empclient.view.NoscrollViewpager;

public class PerformanceDayPKActivity$$ViewBinder<T extends PerformanceDayPKActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A missing id makes findRequiredView fail with the quoted field name rather than leave
        // the field null.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.emp_item_rad_day, "field 'empItemRadDay'");
        target.empItemRadDay = finder.castView(view, R.id.emp_item_rad_day, "field 'empItemRadDay'");
        view = finder.findRequiredView(source, R.id.emp_item_rad_month, "field 'empItemRadMonth'");
        target.empItemRadMonth = finder.castView(view, R.id.emp_item_rad_month, "field 'empItemRadMonth'");
        view = finder.findRequiredView(source, R.id.emp_item_rad, "field 'empItemRad'");
        target.empItemRad = finder.castView(view, R.id.emp_item_rad, "field 'empItemRad'");
        view = finder.findRequiredView(source, R.id.performance_viewpager, "field 'performanceViewpager'");
        target.performanceViewpager = finder.castView(view, R.id.performance_viewpager, "field 'performanceViewpager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.empItemRadDay = null;
        target.empItemRadMonth = null;
        target.empItemRad = null;
        target.performanceViewpager = null;
    }
}
