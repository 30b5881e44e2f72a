/*
 * Tests the performance tab, the first fragment of MainActivity, by reading its figures, week
 * chart and banner and following its entries to the info, ranking and day PK screens. open() logs
 * in, starts MainActivity and returns only once today's card figure reads 1000.00. rows() unwraps
 * the HeaderViewListAdapter of a pull-to-refresh list so counts and items cover data rows only.
 * ranking() walks the ranking screen's pages in order, waiting on each, so later reads find loaded
 * lists; one test edits the server's data through reflection before open() so the app loads the
 * changed setting.
 */
package com.rentelor.empclient.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.PerformanceDayPKActivity;
import com.rentelor.empclient.activity.PerformanceRankingActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.bean.PerformanceRankingNational;
import com.rentelor.empclient.bean.PerformanceRankingStoreCompany;
import com.rentelor.empclient.bean.StaffPer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.Line;

/** The performance tab against the stand-in's bill records (performance.json): employee 101 of store 01. */
public class PerformanceFragmentTest extends AppTest {

    private PerformanceFragment open() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // get(0) relies on the performance tab being the first fragment attached.
        PerformanceFragment f = (PerformanceFragment) main.getSupportFragmentManager().getFragments().get(0);
        await("today's figures", () -> "1000.00".equals(f.empTodayKajinxuyeji.getText().toString()));
        return f;
    }


    private static ListAdapter rows(View root, int id) {
        ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        // The refreshable list wraps its adapter with header and footer rows; the inner adapter
        // counts data rows only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void todayFiguresWeekChartAndBanner() {
        PerformanceFragment f = open();
        assertEquals("68.00", f.empTodayXiangmuxuyeji.getText().toString());
        assertEquals("0.00", f.empTodayChanpingxuyeji.getText().toString());
        f.btn_load7.performClick();
        await("the week chart", () -> f.chart.getVisibility() == View.VISIBLE);
        // After the chart turns visible, idling lets layout finish so getGlobalVisibleRect
        // reflects its place on screen.
        shadowOf(getMainLooper()).idle();
        assertTrue("the chart on the first screen", f.chart.getGlobalVisibleRect(new Rect()));
        Line line = f.chart.getLineChartData().getLines().get(0);
        // Seven daily totals, oldest first; index 6 is today, whose axis label is today's day of
        // month followed by 号.
        float[] expected = {0, 0, 0, 38.8f, 0, 9.8f, 36.8f};
        for (int day = 0; day < 7; day++) assertEquals(expected[day], line.getValues().get(day).getY(), 0.001);
        assertEquals(LocalDate.now().getDayOfMonth() + "号", new String(f.chart.getLineChartData().getAxisXBottom().getValues().get(6).getLabelAsChars()));
        // The viewport top sits above the highest point: 90 for the 38.8 peak here, and 260 after
        // showBroken adds a 250 point.
        assertEquals(90, f.chart.getMaximumViewport().top, 0.001);

        StaffPer best = new StaffPer();
        best.setDate("20261203");
        best.setTotalComm("250");
        // showBroken is called directly with a filled entry and an empty one; the date's day part
        // 03 becomes the first label 3号, without the leading zero.
        f.showBroken(Arrays.asList(best, new StaffPer()));
        assertEquals(260, f.chart.getMaximumViewport().top, 0.001);
        assertEquals("3号", new String(f.chart.getLineChartData().getAxisXBottom().getValues().get(0).getLabelAsChars()));

        await("the banner", () -> f.banner.getVisibility() == View.VISIBLE);
        // The first page's image is the first child of the banner's first child.
        ImageView page = (ImageView) ((ViewGroup) f.banner.getChildAt(0)).getChildAt(0);
        await("the banner's picture", () -> page.getDrawable() != null);
        page.performClick();
        assertEquals("http://m.example/activity/newcomer", awaitStarted().getStringExtra("htmlUrl"));
    }

    @Test
    public void classicEntryListsRowsSummaryAndDetails() {
        PerformanceFragment f = open();
        f.leftTextMenu.performClick();
        Activity info = follow(com.rentelor.empclient.activity.PerformanceInfoActivity.class);
        // Two data rows are expected for today; the tap below uses list position 1, the first row
        // after the header.
        await("today's rows", () -> rows(info.getWindow().getDecorView(), R.id.pull_refresh_view).getCount() == 2);
        ((PullToRefreshListView) info.findViewById(R.id.pull_refresh_view)).getRefreshableView().performItemClick(null, 1, 0);
        Activity item = follow(com.rentelor.empclient.activity.PerformanceItemDetailsActivity.class);
        assertEquals("P01", ((android.widget.TextView) item.findViewById(R.id.code)).getText().toString());
        info.findViewById(R.id.right_text).performClick();
        Activity count = follow(com.rentelor.empclient.activity.PerformanceCountActivity.class);
        // The summary's commission total is 36.80, the same as today's point in the week chart.
        assertEquals("36.80", ((android.widget.TextView) count.findViewById(R.id.count_commission)).getText().toString());
    }

    private static ListAdapter rows(android.support.v4.app.Fragment f) {
        return rows(f.getView(), R.id.pull_refresh_view);
    }

    /** Opens the ranking screen from the tab; its pages are store (0), company (1), national (2). */
    private List<android.support.v4.app.Fragment> ranking(PerformanceFragment f) {
        f.rightTextMenu.performClick();
        PerformanceRankingActivity ranking = follow(PerformanceRankingActivity.class);
        List<android.support.v4.app.Fragment> pages = ranking.getSupportFragmentManager().getFragments();
        // Each page is waited on before switching, so the store and company lists are filled when
        // the caller reads them.
        await("store ranking", () -> rows(pages.get(0)).getCount() == 2);
        ranking.findViewById(R.id.company_ranking_btn).performClick();
        await("company ranking", () -> rows(pages.get(1)).getCount() == 3);
        ranking.findViewById(R.id.national_ranking_btn).performClick();
        // On the national page the card option is chosen; nationalCardFirst reads the list this
        // fills.
        pages.get(2).getView().findViewById(R.id.radio_card).performClick();
        return pages;
    }

    private static PerformanceRankingNational nationalCardFirst(List<android.support.v4.app.Fragment> pages, int rows) {
        // The card list is the fourth child fragment of the national page; the method waits for
        // the given row count and returns the top row.
        android.support.v4.app.Fragment card = pages.get(2).getChildFragmentManager().getFragments().get(3);
        await("national card ranking", () -> rows(card).getCount() == rows);
        return (PerformanceRankingNational) rows(card).getItem(0);
    }

    @Test
    public void rankingsOfStoreCompanyAndNation() {
        List<android.support.v4.app.Fragment> pages = ranking(open());
        PerformanceRankingStoreCompany first = (PerformanceRankingStoreCompany) rows(pages.get(0)).getItem(0);
        // Name, rank and total are joined so one assertion covers the top store row.
        assertEquals("王晓 1 1068.00", first.getEmpName() + " " + first.getMingci() + " " + first.getTotalAmt());
        assertEquals("李娜", ((PerformanceRankingStoreCompany) rows(pages.get(0)).getItem(1)).getEmpName());
        PerformanceRankingStoreCompany second = (PerformanceRankingStoreCompany) rows(pages.get(1)).getItem(1);
        assertEquals("陈刚 2 丽发美业滨江店", second.getEmpName() + " " + second.getMingci() + " " + second.getCompName());
        assertEquals("赵敏", nationalCardFirst(pages, 2).getEmpname());
    }

    @Test
    public void dayPkListJoinsTheNationalRanking() {
        PerformanceFragment f = open();
        f.empTodayKajinxuyejiChe.performClick();
        Activity pk = follow(PerformanceDayPKActivity.class);
        // One card row for the day; after joining the PK the national card ranking is expected to
        // hold 3 rows instead of 2, with this employee first.
        await("the day's card rows", () -> rows(pk.getWindow().getDecorView(), R.id.pull_refresh_view).getCount() == 1);
        pk.findViewById(R.id.right_text).performClick();
        await("the join", () -> "加入pk成功!".equals(ShadowToast.getTextOfLatestToast()));
        PerformanceRankingNational first = nationalCardFirst(ranking(f), 3);
        assertEquals("王晓 1000.00 1", first.getEmpname() + " " + first.getCardamt() + " " + first.getMingci());
    }

    @Test
    public void aShopThatHidesPerformanceHidesTheVirtualFigures() throws Exception {
        // The server's private data field is edited by reflection before open(), setting
        // displayPerformance to 0 on the first store of the first chain.
        java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        ((com.google.gson.JsonObject) data.get(server)).getAsJsonArray("chains").get(0).getAsJsonObject().getAsJsonArray("stores")
                .get(0).getAsJsonObject().getAsJsonObject("setInfo").addProperty("displayPerformance", 0);
        open().leftTextMenu.performClick();
        Activity info = follow(com.rentelor.empclient.activity.PerformanceInfoActivity.class);
        // With that setting at 0, the tv_xu figure on the info screen is hidden with GONE.
        assertEquals(View.GONE, info.findViewById(R.id.tv_xu).getVisibility());
    }
}
