/*
 * Checks the customer-management overview, its settings and the member search under Robolectric.
 * Each test logs in and enters from the me tab, then follows the started screens with AppTest's
 * follow and waits for their data to load before asserting. The customer counts are compared as
 * one string built by counts, so a change in any tile shows in a single assertion.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.bean.CustomerCount;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Customer management and member look-up against the stand-in's crm.json: employee 101 owns V0001 and V0002. */
public class CrmTest extends AppTest {

    /** Logs in and taps the me tab's entry with this id. */
    private void openFromMeTab(int id) {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_bottom_me).performClick();
        main.findViewById(id).performClick();
    }

    private CRMActivity overview() {
        CRMActivity crm = start(CRMActivity.class, new Intent(app, CRMActivity.class));
        // The counts are loaded after start; bean stays null until they arrive.
        await("counts", () -> crm.bean != null);
        return crm;
    }

    private static String counts(CustomerCount c) {
        // Order is members, last-visit, low balance, payback and to-activate, separated by spaces.
        return c.getMyMemberNo() + " " + c.getCountLastday() + " " + c.getLowbalance() + " " + c.getCountPayback() + " " + c.getToActivate();
    }

    @Test
    public void overviewTilesAndSearchOpenTheLists() {
        openFromMeTab(R.id.rl_custom);
        CRMActivity crm = follow(CRMActivity.class);
        await("counts", () -> crm.bean != null);
        // Two members, with one customer in each of the other tiles.
        assertEquals("2 1 1 1 1", counts(crm.bean));
        crm.binding.llLess.performClick();
        CRMListActivity low = follow(CRMListActivity.class);
        await("low balance", () -> low.adapter.getItemCount() == 1);
        assertEquals("刘洋", low.adapter.getItem(0).getName());
        crm.binding.llPayback.performClick();
        CRMListActivity payback = follow(CRMListActivity.class);
        await("follow-up", () -> payback.adapter2.getItemCount() == 1);
        assertEquals("洗剪吹 2", payback.adapter2.getItem(0).getServiceName() + " " + payback.adapter2.getItem(0).getLastday());
        crm.binding.etSearch.setText("13900000001");
        crm.binding.tvSearch.performClick();
        CRMListActivity found = follow(CRMListActivity.class);
        await("search", () -> found.adapter2.getItemCount() == 1);
        // A phone search opens the list with typ 333, and the match is card V0001.
        assertEquals(333, found.typ);
        assertEquals("V0001", found.adapter2.getItem(0).getCardId());
    }

    @Test
    public void savedSettingsAreReadBackAndCountTheCustomers() {
        openFromMeTab(R.id.rl_custom);
        CRMActivity crm = follow(CRMActivity.class);
        crm.findViewById(R.id.right_text).performClick();
        CRMSetActivity set = follow(CRMSetActivity.class);
        // The stored safe-balance threshold starts at 500.
        await("settings", () -> "500".equals(set.binding.etSafe.getText().toString()));
        set.binding.etSafe.setText("1500");
        ArrayList<View> save = new ArrayList<>();
        set.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        await("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        crm.findViewById(R.id.right_text).performClick();
        CRMSetActivity again = follow(CRMSetActivity.class);
        await("read back", () -> "1500".equals(again.binding.etSafe.getText().toString()));
        // Raising the threshold from 500 to 1500 puts a second member under it, so the low-balance
        // tile changes from 1 to 2.
        assertEquals("2 1 2 1 1", counts(overview().bean));
    }

    @Test
    public void memberLookUpByPhoneOpensTheCardAndRefusesNoMatch() {
        openFromMeTab(R.id.query_layout);
        VipInfoQueryActivity query = follow(VipInfoQueryActivity.class);
        query.searchKeyword.setText("13900000009");
        query.search.performClick();
        // An unknown number shows a no-more-data toast instead of a list.
        await("no match", () -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        query.searchKeyword.setText("13900000002");
        query.search.performClick();
        android.widget.ListView rows = query.searchResultList.getRefreshableView();
        await("a member", () -> ((android.widget.HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        // Position 1 is the first member, since the list's header takes position 0.
        rows.performItemClick(null, 1, 0);
        VipInfoDetailsActivity card = follow(VipInfoDetailsActivity.class);
        // The card screen is ready once its first account shows 300.0 and the last-visit field has
        // text.
        await("accounts", () -> "300.0".equals(card.accountNameTv1.getText().toString()) && card.tv_lastday.getText().length() > 0);
        assertEquals("刘洋 (男) 储值卡", card.userNameTv.getText() + " " + card.userSexTv.getText() + " " + card.cardTypeTv.getText());
    }
}
