/*
 * Robolectric tests of the mall tab, web pages opened with session parameters, the splash advert,
 * the newest notice dialog, notice lists loaded page by page, the job title dialog at first start,
 * and push broadcasts. A web page is checked through the last URL its shadowed WebView loaded, or
 * through the htmlUrl extra of the intent that opens it. Lists are pull-to-refresh views whose
 * positions include two rows that are not notices. More pages are loaded by dispatching a real
 * touch drag to the widget. Dialogs and taps go through JobTest's dialogShowing, tap and press
 * helpers.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.quaviro.pulltorefresh.PullToRefreshListView;
import com.rentelor.empclient.bean.NoticeBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.view.LJWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Mall tab, web pages, notices, job title and push. */
public class NoticeJobsTest extends JobTest {

    @Test
    public void mallEntryAndBannerOpenTheirPagesWithTheSession() {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_shop).performClick();
        View banner = main.findViewById(R.id.rl_mall_banner).findViewById(R.id.banner);
        // The banner is shown only after the mall tab's data has loaded.
        await("the mall banner", banner::isShown);
        // Runs the posted layout work, so the entry's on-screen area is final before it is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect is true only when some part of the entry lies on screen without
        // scrolling.
        assertTrue("the last entry on the first screen", main.findViewById(R.id.ll_zb).getGlobalVisibleRect(new Rect()));
        main.findViewById(R.id.ll_zb).performClick();
        WebPageActivity page = start(WebPageActivity.class, started(WebPageActivity.class));
        WebView web = ((LJWebView) page.findViewById(R.id.wvDetail)).getWebView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.mall.example/mall/zebra?deviceId="));
        // The token and user id are searched with "&" on both sides, so they must be whole middle
        // parameters.
        assertTrue(url, url.contains("&token=" + AppGlobalData.userInfoData.access_token + "&"));
        assertTrue(url, url.contains("&userId=" + AppGlobalData.userInfoData.userId + "&"));
        // Back in the page leaves it by finishing it.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The banner's first child holds the first picture as its first child.
        ImageView picture = (ImageView) ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
        // The picture can be tapped for its link only once it has loaded.
        await("the banner's picture", () -> picture.getDrawable() != null);
        picture.performClick();
        assertEquals("http://m.mall.example/activity/newproducts", started(WebPageActivity.class).getStringExtra("htmlUrl"));
    }

    @Test
    public void splashAdvertShowsAndItsTapOpensItsPageWhoseBackGoesToMain() {
        // With a saved login, the welcome screen shows the advert and later goes to MainActivity.
        saveLogin("8001", "01", "101", "666666", "123456");
        WelcomeActivity welcome = start(WelcomeActivity.class, new Intent(app, WelcomeActivity.class));
        View ad = welcome.findViewById(R.id.ad_layout);
        await("the advert", ad::isShown);
        assertNotNull(((ImageView) welcome.findViewById(R.id.ad_image)).getDrawable());
        ad.performClick();
        H5Activity page = start(H5Activity.class, started(H5Activity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.user_agreement_web_page)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://m.example/advert/spring?deviceId="));
        assertTrue(url, url.contains("&userId=" + AppGlobalData.userInfoData.userId + "&"));
        page.onBackPressed();
        // Back from the advert page starts MainActivity instead of returning to the welcome
        // screen.
        started(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void newestNoticeShowsOnMainAndDetailsOpenItsText() {
        login();
        start(MainActivity.class, new Intent(app, MainActivity.class));
        // The newest notice opens in a dialog on MainActivity, and its details button opens the
        // full text.
        tap(dialogShowing("年终盘点安排"), "详情");
        NoticeItemShowActivity item = start(NoticeItemShowActivity.class, started(NoticeItemShowActivity.class));
        assertEquals("本周日营业结束后全店盘点，请各位同事留店配合。", ((TextView) item.findViewById(R.id.notice_item_introduces)).getText().toString());
    }

    @Test
    public void settingsNoticesListTheTypePageByPageAndOpenEachRow() {
        login();
        // noticeType 52 lists notices of that type; 53 further down lists the user's messages.
        SystemNoticeActivity notices = start(SystemNoticeActivity.class, new Intent(app, SystemNoticeActivity.class).putExtra("noticeType", 52));
        PullToRefreshListView list = notices.findViewById(R.id.pull_refresh_view);
        ListView rows = list.getRefreshableView();
        // Five notices plus the list's two rows that are not notices.
        await("a page of notices", () -> rows.getCount() == 5 + 2);
        // a finger keeps the list at its end while the rows' pictures come in and lay it out anew
        await("the list's end", () -> {
            // Selects the last notice on every poll, because pictures loading in the rows change
            // their heights and can move the list off its end.
            rows.setSelection(rows.getCount() - 2);
            return !rows.canScrollVertically(1);
        });
        // a finger drags the list's end up from y 400 to 100: the widget's own pull up
        long t = SystemClock.uptimeMillis();
        // Sends ACTION_DOWN at y 400, ACTION_MOVE at 350, 300, 250, 200 and 150, and ACTION_UP at
        // 100. The loop ends when y reaches 50.
        for (int y = 400, action = MotionEvent.ACTION_DOWN; y >= 100; y -= 50, action = y > 100 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
        // Page 2 adds one notice, at position 6.
        await("page 2", () -> rows.getCount() == 6 + 2);
        assertEquals("员工手册更新", ((NoticeBean) rows.getItemAtPosition(6)).getTitle());
        // A notice with a link (row 2) opens H5Activity, and one without a link (row 3) opens
        // NoticeItemShowActivity with its data as text.
        rows.performItemClick(null, 2, 0);
        assertEquals("http://m.example/notice/training", started(H5Activity.class).getStringExtra("htmlUrl"));
        rows.performItemClick(null, 3, 0);
        assertTrue(started(NoticeItemShowActivity.class).getStringExtra("data").contains("系统升级通知"));
        SystemNoticeActivity messages = start(SystemNoticeActivity.class, new Intent(app, SystemNoticeActivity.class).putExtra("noticeType", 53));
        ListView mine = ((PullToRefreshListView) messages.findViewById(R.id.pull_refresh_view)).getRefreshableView();
        // One message plus the two rows that are not messages.
        await("my messages", () -> mine.getCount() == 1 + 2);
        assertTrue(shown(mine, "张敏预约了明天10:00的洗剪吹。") != null);
    }

    @Test
    public void jobTitlePickedOnFirstStartIsUploaded() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // OK without a pick is refused with a toast, and the dialog stays.
        tap(dialogShowing("美甲师"), "确定");
        assertEquals("请选择一个职称", ShadowToast.getTextOfLatestToast());
        tap(dialogShowing("美甲师"), "发型师");
        tap(dialogShowing("美甲师"), "确定");
        await("uploaded", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resuming main makes it reload the profile, which then holds the uploaded title.
        main.pause().resume();
        await("the profile", () -> "发型师".equals(AppGlobalData.userInfoData.jobTitle));
    }

    @Test
    public void openedPushOpensMessagesOrItsPage() {
        // Every media source gets empty media info, so ShadowMediaPlayer accepts the notification
        // sound. The create listener keeps the player that was made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MediaPlayer[] sound = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sound[0] = player);
        // A received notification sets haveNewPush and plays the newmess3 sound.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null);
        assertTrue(AppGlobalData.haveNewPush);
        assertEquals(R.raw.newmess3, shadowOf(sound[0]).getSourceResId());
        assertTrue(sound[0].isPlaying());
        // Source 3001 opens the messages list, type 53. A url opens that page in H5Activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"source\":\"3001\"}");
        assertEquals(53, started(SystemNoticeActivity.class).getIntExtra("noticeType", 0));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"url\":\"http://m.example/notice/handbook\"}");
        assertEquals("http://m.example/notice/handbook", started(H5Activity.class).getStringExtra("htmlUrl"));
    }

    /** Delivers a broadcast as the push service does. */
    private void push(String action, String extra) {
        // The category and package are the app's own, so the app's receiver gets the broadcast.
        // The notification id is 7 and the extra holds the JSON payload or null.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Delivers the broadcast to the receiver before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
