/*
 * Tests of the older client's screens, each started directly as its host would start it. Before
 * each test, oldLogin writes the older login state and builds ClientContext from it. Several tests
 * first load data with ServiceImp, because these screens read it from ClientContext rather than
 * loading it on start. Small helpers open a screen, wait for shown text (substring match) or a
 * toast, and type into a field.
 */
package com.rentelor.empclient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.rentelor.empclient.service.ClientContext;
import com.rentelor.empclient.service.FileCacheService;
import com.rentelor.empclient.service.ServiceImp;

import org.elderen.clientemp.Constants;
import org.elderen.clientemp.NotificationDetailsActivity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

/** The older version's screens, each started as the host would with the older login state, against the stand-in. */
public class OlderScreensTest extends JobTest {

    @Before
    public void oldLogin() {
        oldLogin(app);
    }

    /** The older login state: the chain code in "EmpClient", the chain's server and the user in USERINFO.properties. */
    static void oldLogin(Application app) {
        FileCacheService.bUserChanged = true;
        // The cached context is dropped now and again after the writes, so the getClientContext at
        // the end builds it from the state just written.
        ClientContext.setContext(null);
        // Loads all deployments first, since the chain's host and port are then looked up by the
        // chain code "8001".
        new ServiceImp(app).loadAllDeployment();
        String deploy = ClientContext.getDeployFromBokaClient("8001");
        // commit writes synchronously, so the values are stored before the context is built.
        app.getSharedPreferences("EmpClient", 0).edit().putString("serverCode", "8001").putString("ipAndPort", deploy).commit();
        FileCacheService.saveUserInfo("userId", "101");
        FileCacheService.saveUserInfo("compId", "01");
        FileCacheService.saveUserInfo("urlPrefix", "http://" + deploy);
        ClientContext.setContext(null);
        ClientContext.getClientContext();
    }

    private <T extends Activity> T open(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    static void showing(Activity a, String text) {
        await(text, () -> shown(a.getWindow().getDecorView(), text) != null);
    }

    private static void toast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void oldStartLoadsTheStoreThenOpensHome() {
        // The company id is passed as the compid extra, as the host does.
        start(WelcomActivity.class, new Intent(app, WelcomActivity.class).putExtra("compid", "01"));
        started(MainActivity.class);
        // The start loads the employee and the services map; the name comes from Haa02c and
        // service P01 from Gdm01MapA.
        assertEquals("王晓", ClientContext.getClientContext().getHam01Bean().getHaa02c());
        assertEquals("洗剪吹", ClientContext.getClientContext().getGdm01MapA().get("P01"));
    }

    @Test
    public void moreShowsTheEmployeeAndOpensItsScreens() {
        // MoreActivity shows the employee that loadEmpInfo put into the context.
        new ServiceImp(app, "01").loadEmpInfo();
        MoreActivity more = open(MoreActivity.class);
        showing(more, "王晓");
        // The update check finds no newer version and says so by toast.
        press(more.findViewById(R.id.check_update_ll));
        toast("已是最新版本");
        press(more.findViewById(R.id.custom_info_ll));
        started(CustomInfoActivity.class);
        press(more.findViewById(R.id.work_schedule_ll));
        started(MyWorkScheduleActivity.class);
        press(more.findViewById(R.id.share_center_ll));
        started(ShareQRCodeActivity.class);
        press(more.findViewById(R.id.advise_ll));
        started(AdviseActivity.class);
        press(more.findViewById(R.id.information_notification));
        showing(start(InformationActivity.class, started(InformationActivity.class)), "新品到店");
        showing(open(MessCenterActivity.class), "本周例会");
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploaded() {
        ServiceImp store = new ServiceImp(app, "01");
        store.loadComp();
        store.loadEmpInfo();
        store.queryFzoneUserId();
        // The avatar tests go on only once queryFzoneUserId has set the id in the context.
        await("F-Zone user", () -> ClientContext.getClientContext().getFzoneUserId() != null);
        MoreActivity more = open(MoreActivity.class);
        ImageView head = more.findViewById(R.id.emp_headshot_more);
        // The server's avatar is loaded first, so the width check below can tell the picked
        // picture from it.
        await("the avatar on the server", () -> head.getDrawable() instanceof BitmapDrawable);
        press(head);
        tap(dialogShowing("相册"), "相册");
        // The album result is a content URI. Its cursor gives two.png's path in the DATA column,
        // which the screen reads to find the file.
        RoboCursor album = new RoboCursor();
        album.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        album.setResults(new Object[][]{{new File("src/main/res/mipmap-xhdpi/two.png").getAbsolutePath()}});
        Uri picked = Uri.parse("content://gallery/images/1");
        shadowOf(more.getContentResolver()).setCursor(picked, album);
        // The result goes to the album intent that tapping "相册" started.
        shadowOf(more).receiveResult(awaitStarted(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(48, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth()); // two.png, not the server's picture
        String kept = ClientContext.PIC_EMP_TEMP + "01_101.jpg";
        // The upload is done once the upload temp file is gone and the kept copy, named from
        // company 01 and user 101, decodes to the 48-pixel picture.
        await("uploaded and kept", () -> !new File(ClientContext.PIC_UPLOAD_TEMP).exists() && BitmapFactory.decodeFile(kept).getWidth() == 48);
    }

    @Test
    public void customerFoundByPhoneShowsTheMember() {
        CustomInfoActivity search = open(CustomInfoActivity.class);
        type(search, R.id.custom_search_et, "13900000001");
        press(search.findViewById(R.id.btn_search));
        showing(search, "张敏");
        ListView list = search.findViewById(R.id.custom_info_listView);
        // Taps the first result row, which opens the member's search detail.
        list.performItemClick(list.getChildAt(0), 0, 0);
        showing(start(CustomInfoSearchActivity.class, started(CustomInfoSearchActivity.class)), "1200");
        // MemberDetailActivity is opened by member id and must list the member's service.
        showing(start(MemberDetailActivity.class, new Intent(app, MemberDetailActivity.class).putExtra("id", "V0001")), "洗剪吹");
    }

    @Test
    public void todayShowsBookingsAndScheduleShowsShifts() {
        // The service data loaded here is used by today's screen to show the bookings.
        new ServiceImp(app, "01").getGdm01Data();
        TodayActivirty today = open(TodayActivirty.class);
        showing(today, "刘洋");
        showing(today, "张敏");
        MyWorkScheduleActivity schedule = open(MyWorkScheduleActivity.class);
        press(schedule.findViewById(R.id.my_schedule_search));
        showing(schedule, "早班");
    }

    @Test
    public void chatShowsTheTalkAndSends() {
        ChatActivity chat = start(ChatActivity.class, new Intent(app, ChatActivity.class)
                .putExtra("youcompid", "01").putExtra("youid", "102").putExtra("youname", "李娜"));
        showing(chat, "好的，我来帮忙");
        type(chat, R.id.et_content, "马上来");
        press(chat.findViewById(R.id.btn_send));
        MsgCenterActivity1 centre = open(MsgCenterActivity1.class);
        // radio_chat switches the message centre to chats, where the sent text shows.
        press(centre.findViewById(R.id.radio_chat));
        showing(centre, "马上来");
        // Loads the data that MsgCenterActivity lists, so the chat partner and the last sent line
        // appear.
        new ServiceImp(app, "01").getGsm02Data();
        MsgCenterActivity chats = open(MsgCenterActivity.class);
        showing(chats, "李娜");
        showing(chats, "我：马上来");
        showing(start(EmpInfoSingleActivity.class, new Intent(app, EmpInfoSingleActivity.class)
                .putExtra("compid", "01").putExtra("empid", "101").putExtra("empname", "王晓")), "高级");
    }

    @Test
    public void adviceFeedbackAndPasswordFind() {
        AdviseActivity advise = open(AdviseActivity.class);
        type(advise, R.id.content_et, "排班表希望能按周看");
        type(advise, R.id.contact_et, "13800000101");
        // Submitting the advice is confirmed by toast.
        press(advise.findViewById(R.id.btn_tijiao));
        toast("提交成功");
        // FeedBackActivity is given the newer saved login as well.
        saveLogin("8001", "01", "101", "666666", "123456");
        FeedBackActivity feedback = open(FeedBackActivity.class);
        type(feedback, R.id.feedback_text, "希望增加夜间模式");
        type(feedback, R.id.contact, "13800000101");
        // The "需求" button is tapped through its shown label, and the group must then have
        // demand_rb checked.
        press(shown(feedback.getWindow().getDecorView(), "需求"));
        assertEquals(R.id.demand_rb, ((RadioGroup) feedback.findViewById(R.id.feedback_type_rb)).getCheckedRadioButtonId());
        press(feedback.findViewById(R.id.commit_feed_back));
        toast("感谢您的反馈!");
        AasswordFindActivity find = open(AasswordFindActivity.class);
        // An unknown number gets the no-such-employee toast, and a known number gets the SMS sent
        // toast.
        type(find, R.id.pass_find_tex, "13800000199");
        press(find.findViewById(R.id.PassFind));
        toast("查无此员工");
        type(find, R.id.pass_find_tex, "13800000101");
        press(find.findViewById(R.id.PassFind));
        toast("短信发送成功，请稍后查看短信");
    }

    @Test
    public void qrCodesAndPushedNotificationShow() {
        assertNotNull(((ImageView) open(ShareQRCodeActivity.class).findViewById(R.id.iv_android)).getDrawable());
        assertNotNull(((ImageView) open(ViewQRCodeActivity.class).findViewById(R.id.iv_iphone)).getDrawable());
        // The notification URI "2" shows as the unread count in the dialog text.
        NotificationDetailsActivity n = start(NotificationDetailsActivity.class, new Intent(app, NotificationDetailsActivity.class)
                .putExtra(Constants.NOTIFICATION_ID, "-1").putExtra(Constants.NOTIFICATION_TITLE, "系统通知")
                .putExtra(Constants.NOTIFICATION_MESSAGE, "账号已在别处登录").putExtra(Constants.NOTIFICATION_URI, "2"));
        showing(n, "账号已在别处登录");
        showing(n, "您有【2】条未读消息！");
        // Yes starts MainActivity and finishes the notification screen.
        press(n.findViewById(R.id.btn_yes));
        started(MainActivity.class);
        assertTrue(n.isFinishing());
    }
}
