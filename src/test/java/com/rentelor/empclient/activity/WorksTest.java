/*
 * Drives the works screens end to end with Robolectric, using the login, start, started, follow
 * and await helpers inherited from AppTest. Each test logs in, reaches a screen through the me tab
 * or by starting it, and then waits with await on conditions that asynchronous server answers
 * change. The works-list tests count rows with rows, which leaves out the adapter's footer. They
 * pause and resume the list's controller so it reloads, letting saves and deletes show. The
 * showcase test edits the server's JSON data in place by reflection before login.
 */
package com.rentelor.empclient.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.bean.Works;
import com.rentelor.empclient.bean.WorksImage;
import com.rentelor.empclient.util.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** My works and the showcase: employee 101 has three works in works.json; store 01 has a 美发 catalog. */
public class WorksTest extends AppTest {

    /** Taps "my works" on the me tab (logged in). */
    private void openFromMeTab() {
        // Starts MainActivity, switches to the me tab and taps the works entry; callers then pick
        // up the started screen with started or follow.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_bottom_me).performClick();
        main.findViewById(R.id.my_production_layout).performClick();
    }

    /**
     * Adapter count minus one for the footer row, so three seeded works give 3.
     */
    private static int rows(MyWorksActivity works) {
        return works.binding.recyclerView.getAdapter().getItemCount() - 1;
    }

    @Test
    public void myWorksArePagedAndOneOpensWithItsPicturesAndIsDeleted() {
        login();
        // A one-element array lets the save callbacks count, since a lambda can only capture
        // effectively final locals.
        int[] saved = {0};
        // Eight new works on top of the three seeded ones make eleven, more than the ten rows page
        // 1 holds, so a second page must load.
        for (int i = 0; i < 8; i++) {
            WorksImage image = new WorksImage();
            image.setId("1");
            image.setUrl("works/new-" + i + ".jpg");
            Works work = new Works();
            work.setTopic("新作品" + i);
            work.setImages(Collections.singletonList(image));
            ApiClient.saveWorks(work, answer -> saved[0]++, null);
        }
        await("eight more works", () -> saved[0] == 8);
        openFromMeTab();
        // Building from the started intent keeps the controller, so the test can later pause and
        // resume the list.
        ActivityController<MyWorksActivity> works = Robolectric.buildActivity(MyWorksActivity.class, started(MyWorksActivity.class)).setup();
        await("page 1", () -> rows(works.get()) == 10);
        RecyclerView list = works.get().binding.recyclerView;
        // Scrolling far past the end on each poll triggers the next page; the count reaches 11
        // only once page 2, one work, is appended.
        await("page 2", () -> {
            list.scrollBy(0, 100000);
            return rows(works.get()) == 11;
        });
        // The row must be scrolled into view and laid out before findViewHolderForAdapterPosition
        // returns a holder.
        list.scrollToPosition(8);
        await("row 9", () -> list.findViewHolderForAdapterPosition(8) != null);
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        MyWorksDetailActivity detail = follow(MyWorksDetailActivity.class);
        assertEquals("渐变挑染", detail.binding.tvTitle.getText().toString());
        detail.binding.ivImg2.performClick();
        assertEquals("http://img1.media.example/works/101-3b.jpg", started(LargePicActivity.class).getStringExtra("currentImageUrl"));
        // Opens the menu; idling the main looper lets its dialog show before the delete entry is
        // looked up.
        detail.clickRightButtonMenu();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        await("deleted", detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Pause and resume make the list reload, so the deleted work is gone and the next one
        // moves up to row 9.
        works.pause().resume();
        await("row 9 is the next work", () -> {
            list.scrollToPosition(8);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(8);
            return row != null && "温柔中长卷".equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        });
    }

    /**
     * Taps the name view of the i-th laid-out child of a tag group, selecting that tag.
     */
    private static void tapTag(RecyclerView group, int i) {
        group.getChildAt(i).findViewById(R.id.tv_name).performClick();
    }

    @Test
    public void uploadRefusesNoTitleOrPictureThenSavesThroughQiniu() {
        login();
        openFromMeTab();
        ActivityController<MyWorksActivity> list = Robolectric.buildActivity(MyWorksActivity.class, started(MyWorksActivity.class)).setup();
        await("my works", () -> rows(list.get()) == 3);
        // The permission is granted before the upload screen opens; that screen starts the image
        // picker at once, whose intent is read right after.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.get().clickRightButtonMenu();
        MyWorksUploadActivity upload = follow(MyWorksUploadActivity.class);
        // The picker intent is kept so its result can be delivered back to the upload screen
        // later.
        Intent picker = started(MultiImageSelectorActivity.class);
        // Saving is refused on the missing title first, then, once a title is set, on the missing
        // picture.
        upload.saveWorks(null);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.et_title)).setText("冬日暖棕长卷");
        upload.saveWorks(null);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Returns one local image path under select_result, the way the picker answers.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath()))));
        // Tag 1 of the sex group and tag 1 of the color group are the ones the detail screen must
        // then list as 女 and 暖色.
        tapTag(upload.findViewById(R.id.rv_hair_sex), 1);
        tapTag(upload.findViewById(R.id.rv_hair_color), 1);
        upload.saveWorks(null);
        await("saved", upload::isFinishing);
        MyWorksDetailActivity detail = follow(MyWorksDetailActivity.class);
        assertEquals("冬日暖棕长卷", detail.binding.tvTitle.getText().toString());
        RecyclerView tags = detail.binding.rvTags;
        assertEquals("女 暖色", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) tags.getChildAt(1).findViewById(R.id.tv_name)).getText());
        // The saved picture comes back as an image-host URL with a word-character name and a
        // _48x48 suffix, not as the local path; the assert message shows the actual value.
        assertTrue(detail.imgs.get(0), detail.imgs.get(0).matches("http://img1\\.media\\.example/\\w+_48x48\\.png"));
        // Reload the list: three seeded works plus the new one make four.
        list.pause().resume();
        await("four works", () -> rows(list.get()) == 4);
    }

    @Test
    public void theHairAndFaceUploadScreensAreDeclaredAndOpenThePicker() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // getActivityInfo throws when a screen is not declared in the manifest; starting each
        // screen must then launch the picker.
        for (Class<? extends Activity> screen : Arrays.asList(MyWorksUploadHairActivity.class, MyWorksUploadFaceActivity.class)) {
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
            start(screen, new Intent(app, screen));
            started(MultiImageSelectorActivity.class);
        }
    }

    @Test
    public void showcaseOfAShopWithoutCatalogsFallsBackToTheStorePage() throws Exception {
        // Empties the first store's catalogs in the server's private data object before login, so
        // the app loads a store without catalogs.
        java.lang.reflect.Field data = server.getClass().getDeclaredField("data");
        data.setAccessible(true);
        ((JsonObject) data.get(server)).getAsJsonArray("chains").get(0).getAsJsonObject().getAsJsonArray("stores")
                .get(0).getAsJsonObject().add("catalogs", new JsonArray());
        login();
        openFromMeTab();
        ProductionActivity showcase = follow(ProductionActivity.class);
        ListView rows = showcase.pullRefreshView.getRefreshableView();
        // The pull-refresh list wraps its adapter in a HeaderViewListAdapter; the wrapped count of
        // 2 is the showcase rows without the header.
        await("showcase", () -> rows.getAdapter() != null && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Position 1 is the first row after the header; the test expects a confirmation dialog
        // whose positive button starts a view intent to the store page.
        rows.performItemClick(null, 1, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(awaitStarted().getDataString().startsWith("http://android.myapp.com/myapp/detail.htm"));
    }
}
