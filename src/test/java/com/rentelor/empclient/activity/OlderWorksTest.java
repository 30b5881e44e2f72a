/*
 * Drives the older version's staff screens under Robolectric after restoring the older login state
 * before each test: performance and ranking screens, the picture wall, the works centre, the share
 * wall, and publishing or uploading a work. Each test opens a screen with open, acts on its views
 * through presses, item clicks, raw touch events or dialog buttons, and checks the text shown with
 * showing. A screen reached by navigation is started again from the intent its caller recorded, so
 * extras set by the caller reach it. The nested Gallery provider answers the upload screen's photo
 * lookup, so a picked content URI resolves to a file the test wrote.
 */
package com.rentelor.empclient.activity;

import static com.rentelor.empclient.activity.OlderScreensTest.showing;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.ServiceImp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The older version's pictures, works and performance screens, started as the host would with the older login state. */
public class OlderWorksTest extends JobTest {

    /**
     * Runs before every test, so each screen opens with the older login state applied to the
     * shared app.
     */
    @Before
    public void oldLogin() {
        OlderScreensTest.oldLogin(app);
    }

    /**
     * Uses a bare explicit intent with no extras; tests that need extras, such as the slide
     * position, call start directly.
     */
    private <T extends Activity> T open(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /**
     * Waits until the adapter reports more than position rows, so position 1 needs at least two
     * rows. getChildAt counts visible children, so the clicked view matches the adapter position
     * only while the list sits at its top.
     */
    private static void pick(AdapterView<?> list, int position) {
        await("a row", () -> list.getCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void performanceScreensShowTheDaysBills() {
        showing(open(EmpPerformActivity2.class), "洗剪吹");
        showing(open(EmpPerformActivity.class), "洗剪吹");
        EmpPerformActivity1 day = open(EmpPerformActivity1.class);
        showing(day, "1000");
        View chart = day.findViewById(R.id.menulist);
        // The chart's private map field may still be null when the screen first shows, so the test
        // waits for it before reading it by reflection.
        await("the week's points", () -> ReflectionHelpers.getField(chart, "map") != null);
        List<HashMap<Double, Double>> points = ReflectionHelpers.getField(chart, "map");
        Set<Double> days = new HashSet<>();
        // Each point is a map keyed by day. The assertion passes only when the distinct keys
        // number exactly as many as the points; seven points covering six days fails, 7 against 6.
        for (HashMap<Double, Double> point : points) days.addAll(point.keySet());
        assertEquals("each point on its own day", points.size(), days.size());
        // Pressing this view leads to EmpItemActivity, whose text must include 68.0.
        press(day.findViewById(R.id.emp_today_xiangmuxuyeji_che));
        showing(follow(EmpItemActivity.class), "68.0");
        YqEmpPerformActivity yq = open(YqEmpPerformActivity.class);
        // The bill shows on YqEmpPerformActivity only after its search button is pressed.
        press(yq.findViewById(R.id.emp_performace_search));
        showing(yq, "洗剪吹");
    }

    @Test
    public void pkRanksTheStoresStaff() {
        EmpPerformPKActivity pk = open(EmpPerformPKActivity.class);
        showing(pk, "赵敏");
        // The first name shows at once; after btn_dian is pressed, the list must also show the two
        // other names.
        press(pk.findViewById(R.id.btn_dian));
        showing(pk, "王晓");
        showing(pk, "李娜");
    }

    @Test
    public void pictureWallOpensAWorkAndItsSlides() {
        PicCenterActivity1 wall = open(PicCenterActivity1.class);
        showing(wall, "渐变挑染");
        pick((AdapterView<?>) wall.findViewById(R.id.gridv_allpics_main), 0);
        // The wall's item click recorded a PicSingleActivity intent; starting from it passes along
        // whatever extras the wall set.
        showing(start(PicSingleActivity.class, started(PicSingleActivity.class)), "渐变挑染");
        // Opened directly at position 0, the slide gallery must hold exactly three slides.
        PicPPTActivity slides = start(PicPPTActivity.class, new Intent(app, PicPPTActivity.class).putExtra("position", 0));
        assertEquals(3, ((AdapterView<?>) slides.findViewById(R.id.ga)).getCount());
    }

    @Test
    public void pullingThePictureWallDownShowsTheRefreshPrompt() {
        PicCenterActivity1 wall = open(PicCenterActivity1.class);
        showing(wall, "渐变挑染");
        // a finger drags the wall's top down from y 100 to 400: the screen's own pull-to-refresh
        View grid = wall.findViewById(R.id.gridv_allpics_main);
        // The same timestamp serves as both down time and event time of every event in the drag.
        long t = SystemClock.uptimeMillis();
        // The update adds 50 to y before choosing the action, so the events are DOWN at 100, MOVE
        // at 150, 200, 250, 300 and 350, and UP at 400; the loop stops when y reaches 450.
        for (int y = 100, action = MotionEvent.ACTION_DOWN; y <= 400; y += 50, action = y < 400 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            // x stays at 100 with no meta state, so the drag is purely vertical, and it goes
            // straight to the grid rather than through the activity.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
        showing(wall, "下拉刷新，上推取消");
    }

    @Test
    public void worksCentreAndShareWallShowTheWorks() {
        PicCenterActivity centre = open(PicCenterActivity.class);
        showing(centre, "渐变挑染");
        pick((AdapterView<?>) centre.findViewById(R.id.gridv_allpics_main), 0);
        // Built from the intent that the centre's item click recorded.
        EmpPicSingleActivity single = start(EmpPicSingleActivity.class, started(EmpPicSingleActivity.class));
        showing(single, "渐变挑染");
        press(single.findViewById(R.id.btn_comment));
        // The comment dialog is found as the latest AlertDialog. Its text goes into the dialog's
        // own field, and the positive button submits it.
        android.app.AlertDialog comment = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) comment.findViewById(R.id.et_comment_epic)).setText("层次很自然");
        comment.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Switching to the comments radio must then list the comment just submitted.
        press(single.findViewById(R.id.radio_comment));
        showing(single, "层次很自然");
        NewShareActivity wall = open(NewShareActivity.class);
        showing(wall, "温柔中长卷");
        press(wall.findViewById(R.id.btn_upload_main));
        // The default of 0 makes the assertion fail when the share wall leaves out the
        // fromNewshare extra.
        assertEquals(1, started(PicUploadActivity.class).getIntExtra("fromNewshare", 0));
        // Requests the features and waits until ClientContext holds them, so they are loaded
        // before MyProductionActivity opens.
        new ServiceImp(app).getFJType();
        await("the F-Zone features", () -> ClientContext.getClientContext().getFeatures() != null);
        MyProductionActivity mine = open(MyProductionActivity.class);
        showing(mine, "渐变挑染");
        // Row 1 of the production list must lead to a colleague's detail showing that colleague's
        // name.
        pick((AdapterView<?>) mine.findViewById(R.id.pr_list), 1);
        showing(start(ColleagueDetailActivity.class, started(ColleagueDetailActivity.class)), "王晓");
    }

    @Test
    public void publishedWorkJoinsTheShareWall() throws Exception {
        MyProductionActivity mine = open(MyProductionActivity.class);
        press(mine.findViewById(R.id.btn_upload_main));
        PublishWorkActivity publish = follow(PublishWorkActivity.class);
        // Waits until the hair-style spinner holds exactly three entries, so the feature choices
        // are loaded before the photos are picked.
        await("features", () -> ((android.widget.Spinner) publish.findViewById(R.id.spHairStyle)).getCount() == 3);
        press(publish.findViewById(R.id.imgFront));
        dialogShowing("从本地相册多选");
        // The first item of the choice dialog starts MultiAlbumActivity, whose recorded intent
        // receives the result below.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        // Writes four real 60x80 JPEGs at quality 90 into the cache dir, named front, side, back
        // and group, so each returned path points at a decodable file.
        for (String side : new String[]{"front", "side", "back", "group"}) {
            java.io.File photo = new java.io.File(app.getCacheDir(), side + ".jpg");
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
            photos.add(photo.getPath());
        }
        // The result is matched to the picker intent the publish screen started and carries all
        // four paths under multiImages.
        org.robolectric.Shadows.shadowOf(publish).receiveResult(started(com.rentelor.empclient.multialbum.MultiAlbumActivity.class),
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("multiImages", photos));
        ((android.widget.EditText) publish.findViewById(R.id.edtWorkTitle)).setText("空气感短发");
        ((android.widget.EditText) publish.findViewById(R.id.edtWorkStep1)).setText("修剪层次");
        // Publishing must finish the screen; the share wall opened afterwards must list the new
        // title.
        press(publish.findViewById(R.id.btnPublish));
        await("published", publish::isFinishing);
        showing(open(NewShareActivity.class), "空气感短发");
    }

    @Test
    public void uploadFromTheShareWallOpensTheWorksCentre() throws Exception {
        NewShareActivity wall = open(NewShareActivity.class);
        press(wall.findViewById(R.id.btn_upload_main));
        PicUploadActivity upload = follow(PicUploadActivity.class);
        ((android.widget.EditText) upload.findViewById(R.id.editText_title_up)).setText("层次锁骨发");
        // The new step row is the child at index 1 of ll_step, and its child at index 1 is the
        // text field, so this path follows the layout order.
        press(upload.findViewById(R.id.btn_addstep));
        android.widget.EditText step = (android.widget.EditText) ((android.view.ViewGroup) ((android.view.ViewGroup)
                upload.findViewById(R.id.ll_step)).getChildAt(1)).getChildAt(1);
        step.requestFocus();
        step.setText("打薄发尾");
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "photos");
        for (int id : new int[]{R.id.iv_show_up, R.id.iv_show_up1, R.id.iv_show_up2, R.id.iv_show_up3}) {
            press(upload.findViewById(id));
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
            java.io.File photo = new java.io.File(app.getCacheDir(), id + ".jpg");
            android.graphics.Bitmap.createBitmap(60, 80, android.graphics.Bitmap.Config.RGB_565)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(photo));
            org.robolectric.Shadows.shadowOf(upload).receiveResult(awaitStarted(), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.parse("content://photos" + photo.getPath())));
        }
        // Uploading must open PicCenterActivity, and it must list the new title.
        press(upload.findViewById(R.id.btn_upload_up));
        showing(follow(PicCenterActivity.class), "层次锁骨发");
    }

    /** Stands in for the phone's gallery: a picked photo's row holds its file path. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor row = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            row.addRow(new Object[]{uri.getPath()});
            return row;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Reports a JPEG type for every URI.
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Adds nothing and returns no URI; delete and update below likewise report zero rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
