/*
 * Connects the performance screen's widgets to the fragment's fields, and later lets them go. bind
 * first has the base binder fill the inherited fields. It then looks up each id in the inflated
 * source and casts the view to the declared type of the field it fills. unbind clears the base
 * fields and then sets every field that bind filled back to null. bind must run against a layout
 * that holds all of these ids before the fragment uses the fields, and unbind is its counterpart
 * once the views are gone.
 */
package com.rentelor.empclient.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

/**
 * The type parameter is bounded by the fragment class, so the same binder also serves subclasses
 * of it, and the base binder is reused for the inherited fields.
 */
public class PerformanceFragment$$ViewBinder<T extends com.rentelor.empclient.fragment.PerformanceFragment>
        extends
        com.rentelor.empclient.fragment.BaseFragment$$ViewBinder<T> {

    /**
     * Each assignment pairs findRequiredView, which fails if the id is absent from source, with
     * castView, which converts the view to the field's type. The quoted description names the
     * field in the error raised when either step fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the fields declared in the base fragment are bound before this class's own
        // fields.
        super.bind(finder, target, source);

        // The id pull_refresh_view differs from the field name, which is why the description
        // spells out the field as 'scrollView'.
        target.scrollView = finder.castView((View) finder.findRequiredView(
                source, R.id.pull_refresh_view, "field 'scrollView'"), R.id.pull_refresh_view,
                "field 'scrollView'");
        target.empTimeToday = finder.castView(
                (View) finder.findRequiredView(source, R.id.emp_time_today,
                        "field 'empTimeToday'"), R.id.emp_time_today,
                "field 'empTimeToday'");
        // castView takes its target type from the field, so this receives a RiseNumberTextView and
        // the next one an ImageButton. A layout whose view at that id has another type fails here
        // rather than later in the fragment.
        target.empTodayRoyaltyMoney = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_royalty_money, "field 'empTodayRoyaltyMoney'"),
                R.id.emp_today_royalty_money, "field 'empTodayRoyaltyMoney'");
        target.empTodayRoyaltyChe = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_royalty_che, "field 'empTodayRoyaltyChe'"),
                R.id.emp_today_royalty_che, "field 'empTodayRoyaltyChe'");
        // From here the rows come in pairs: a text field holding a value, then a matching *Che
        // layout that the fragment uses only as a click target.
        target.empTodayKajinxuyeji = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_kajinxuyeji, "field 'empTodayKajinxuyeji'"),
                R.id.emp_today_kajinxuyeji, "field 'empTodayKajinxuyeji'");
        target.empTodayKajinxuyejiChe = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_kajinxuyeji_che, "field 'empTodayKajinxuyejiChe'"),
                R.id.emp_today_kajinxuyeji_che, "field 'empTodayKajinxuyejiChe'");
        target.empTodayKajingticheng = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_kajingticheng, "field 'empTodayKajingticheng'"),
                R.id.emp_today_kajingticheng, "field 'empTodayKajingticheng'");
        target.empTodayKajingtichengChe = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.emp_today_kajingticheng_che,
                        "field 'empTodayKajingtichengChe'"), R.id.emp_today_kajingticheng_che,
                "field 'empTodayKajingtichengChe'");
        target.empTodayXiangmuxuyeji = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_xiangmuxuyeji, "field 'empTodayXiangmuxuyeji'"),
                R.id.emp_today_xiangmuxuyeji, "field 'empTodayXiangmuxuyeji'");
        target.empTodayXiangmuxuyejiChe = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.emp_today_xiangmuxuyeji_che,
                        "field 'empTodayXiangmuxuyejiChe'"), R.id.emp_today_xiangmuxuyeji_che,
                "field 'empTodayXiangmuxuyejiChe'");
        target.empTodayXiangmuticheng = finder.castView((View) finder.findRequiredView(
                source, R.id.emp_today_xiangmuticheng, "field 'empTodayXiangmuticheng'"),
                R.id.emp_today_xiangmuticheng,
                "field 'empTodayXiangmuticheng'");
        target.empTodayXiangmutichengChe = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.emp_today_xiangmuticheng_che,
                        "field 'empTodayXiangmutichengChe'"), R.id.emp_today_xiangmuticheng_che,
                "field 'empTodayXiangmutichengChe'");
        target.empTodayChanpingxuyeji = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_chanpingxuyeji, "field 'empTodayChanpingxuyeji'"),
                R.id.emp_today_chanpingxuyeji, "field 'empTodayChanpingxuyeji'");
        target.empTodayChanpingxuyejiChe = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.emp_today_chanpingxuyeji_che,
                        "field 'empTodayChanpingxuyejiChe'"), R.id.emp_today_chanpingxuyeji_che,
                "field 'empTodayChanpingxuyejiChe'");
        target.empTodayChanpingticheng = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.emp_today_chanpingticheng, "field 'empTodayChanpingticheng'"),
                R.id.emp_today_chanpingticheng, "field 'empTodayChanpingticheng'");
        target.empTodayChanpingtichengChe = finder.castView(
                (View) finder.findRequiredView(
                        source, R.id.emp_today_chanpingticheng_che,
                        "field 'empTodayChanpingtichengChe'"), R.id.emp_today_chanpingticheng_che,
                "field 'empTodayChanpingtichengChe'");
        // The chart and its progress bar are bound as a pair; the fragment shows one while it
        // hides the other during the seven-day load.
        target.chart = finder.castView(
                (View) finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart,
                "field 'chart'");
        target.pb_cht = finder.castView(
                (View) finder.findRequiredView(source, R.id.pb_cht, "field 'pb_cht'"), R.id.pb_cht,
                "field 'pb_cht'");
        target.adLayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'"),
                R.id.ad_layout, "field 'adLayout'");
        target.banner = finder.castView(
                (View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner,
                "field 'banner'");
        target.vp_perform = finder.castView(
                (View) finder.findRequiredView(source, R.id.vp_perform, "field 'vp_perform'"),
                R.id.vp_perform, "field 'vp_perform'");
        target.ll_load7 = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_load7, "field 'll_load7'"),
                R.id.ll_load7, "field 'll_load7'");
        target.btn_load7 = finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_load7, "field 'btn_load7'"),
                R.id.btn_load7, "field 'btn_load7'");
        target.iv_refresh = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'"),
                R.id.iv_refresh, "field 'iv_refresh'");
    }

    /**
     * Counterpart to bind, called when the fragment's views are torn down.
     */
    @Override
    public void unbind(T target) {
        // Base fields are cleared first, mirroring the order in bind.
        super.unbind(target);

        // Nulling each reference stops the fragment from holding views after its layout is gone.
        // Code that runs later, such as network callbacks, must check these fields for null, as
        // several of the fragment's callbacks do.
        target.scrollView = null;
        target.empTimeToday = null;
        target.empTodayRoyaltyMoney = null;
        target.empTodayRoyaltyChe = null;
        target.empTodayKajinxuyeji = null;
        target.empTodayKajinxuyejiChe = null;
        target.empTodayKajingticheng = null;
        target.empTodayKajingtichengChe = null;
        target.empTodayXiangmuxuyeji = null;
        target.empTodayXiangmuxuyejiChe = null;
        target.empTodayXiangmuticheng = null;
        target.empTodayXiangmutichengChe = null;
        target.empTodayChanpingxuyeji = null;
        target.empTodayChanpingxuyejiChe = null;
        target.empTodayChanpingticheng = null;
        target.empTodayChanpingtichengChe = null;
        target.chart = null;
        target.pb_cht = null;
        target.adLayout = null;
        target.banner = null;
        target.vp_perform = null;
        target.ll_load7 = null;
        target.btn_load7 = null;
        target.iv_refresh = null;
    }
}
