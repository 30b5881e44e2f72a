package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentelor.empclient.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** My works and the showcase (issue 21): employee 101 has three works in works.json; store 01 has a 美发 catalog. */
public class WorksTest extends AppTest {


    /** Logs in and taps "my works" on the me tab. */
    private void openFromMeTab() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_bottom_me).performClick();
        main.findViewById(R.id.my_production_layout).performClick();
    }

    private static int rows(MyWorksActivity works) {
        return works.binding.recyclerView.getAdapter().getItemCount() - 1;
    }

    @Test
    public void showcaseOfAShopWithoutCatalogsFallsBackToTheStorePage() throws Exception {
        java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).getAsJsonArray("chains").get(0).getAsJsonObject().getAsJsonArray("stores")
                .get(0).getAsJsonObject().add("catalogs", new JsonArray());
        openFromMeTab();
        ProductionActivity showcase = follow(ProductionActivity.class);
        ListView rows = showcase.pullRefreshView.getRefreshableView();
        await("showcase", () -> rows.getAdapter() != null && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);
        rows.performItemClick(null, 1, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitStarted().getDataString().startsWith("http://android.myapp.com/myapp/detail.htm"));
    }
}
