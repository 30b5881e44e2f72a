/*
 * Tests the appointments tab and the screens it opens: the day's half-hour slots, booking,
 * accepting, refusing, editing and marking rest. Every test starts with open, which logs in, shows
 * the tab, waits for the first load and steps the shown day forward. slot and click then find and
 * tap a slot by its time text. In these tests a free slot has type 0, a blocked or past slot has
 * type -1, a booked slot carries a reserve, and rest or leave shows as status 2. Server answers
 * arrive asynchronously, so each check waits with await.
 */
package com.rentelor.empclient.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rentelor.empclient.AppTest;
import com.rentelor.empclient.activity.AddAppointNewActivity2;
import com.rentelor.empclient.activity.AddAppointmentActivity;
import com.rentelor.empclient.activity.MainActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.adapter.TimeSetAdapter2;
import com.rentelor.empclient.bean.AppointTimeSet;
import com.rentelor.empclient.bean.AppointmentTimeSet;
import com.rentelor.empclient.bean.TimeSetBean;
import com.rentelor.empclient.constant.AppGlobalData;
import com.rentelor.empclient.util.DateUtils;
import com.rentelor.empclient.util.GsonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/** The appointments tab and its screens against the stand-in (appointments.json: employee 101, store 01 open 09:00-21:00 every 30 min). */
public class AgreementNewFragmentTest extends AppTest {

    /**
     * Returns the tab showing today plus daysAhead days; comparing the date label proves that each
     * tap on llAfter moved exactly one day.
     */
    private AgreementNewFragment open(int daysAhead) {
        login();
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.id_tab_bottom_agreement).performClick();
        // Idling lets the tab switch and its fragment transaction run before the fragment list is
        // read; index 1 is the appointments tab.
        shadowOf(getMainLooper()).idle();
        AgreementNewFragment f = (AgreementNewFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The day taps below must act on a tab whose first load has finished and produced slots.
        await("today's slots", () -> f.mHasLoadedOnce && f.adapter.getItemCount() > 0);
        String day = DateUtils.formatDate(DateUtils.addDays(new Date(), daysAhead));
        for (int i = 0; i < daysAhead; i++) f.binding.llAfter.performClick();
        assertEquals(day, f.binding.tvToday.getText().toString());
        return f;
    }

    /**
     * Linear search by time text; returns null when the day has no such slot, which is why the
     * awaits check for null first.
     */
    private static AppointTimeSet slot(AgreementNewFragment f, String time) {
        for (AppointTimeSet s : f.adapter.getData()) if (s.getTimeStr().equals(time)) return s;
        return null;
    }

    /**
     * Scrolls the slot into view and idles so a view holder exists, then taps it and idles again
     * so the resulting dialog or toast shows.
     */
    private static void click(AgreementNewFragment f, String time) {
        int position = f.adapter.getData().indexOf(slot(f, time));
        f.binding.rvTime.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        f.binding.rvTime.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Taps a view in the most recent dialog, such as accept or refuse in a booking's dialog, and
     * idles so its effects run.
     */
    private static void clickDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }


    /** Opens the edit form of the two-slot booking (10:00-10:30) on the shown day. */
    private AddAppointNewActivity2 edit(AgreementNewFragment f) {
        // The booking spans 10:00 and 10:30, and waiting on 10:30 makes sure both halves have
        // loaded; tapping 10:00 and then accept opens the edit form.
        await("the booking", () -> slot(f, "10:30") != null && slot(f, "10:30").getReserve() != null);
        click(f, "10:00");
        clickDialog(R.id.accept);
        AddAppointNewActivity2 edit = follow(AddAppointNewActivity2.class);
        // The form's tags field is private and is read by reflection; once it is non-null, the
        // service types have arrived.
        await("the service types", () -> ReflectionHelpers.getField(edit, "tags") != null);
        return edit;
    }

    @Test
    public void daySlotsFromOpeningHoursWithBookingsAndLeave() {
        AgreementNewFragment f = open(1);
        await("tomorrow's bookings", () -> slot(f, "15:00") != null && slot(f, "15:00").getReserve() != null);
        List<AppointTimeSet> slots = f.adapter.getData();
        // From 09:00 to 21:00 every 30 minutes gives 12 × 2 + 1 = 25 slots, the first at 09:00 and
        // the last at 21:00.
        assertEquals(25, slots.size());
        assertEquals("09:00", slots.get(0).getTimeStr());
        assertEquals("21:00", slots.get(24).getTimeStr());
        // Status 0 means booked but not yet accepted; acceptAndRefuseBookings shows that accepting
        // sets it to 1.
        assertEquals(0, slot(f, "15:00").getStatus());
        assertEquals("张敏", slot(f, "15:00").getReserve().getUserRealName());
        assertEquals(0, slot(f, "09:00").getType());
        assertNull(slot(f, "09:00").getReserve());
        // Checking rb2 narrows tomorrow's list to 2 slots; rb1 brings back the full day before the
        // next step.
        f.binding.rb2.setChecked(true);
        assertEquals(2, f.adapter.getItemCount());

        f.binding.rb1.setChecked(true);
        // The day after tomorrow holds leave: 14:00 and 14:30 get status 2, 14:00 cannot be picked
        // (type -1), and 15:00 stays free.
        f.binding.llAfter.performClick();
        await("the leave day", () -> slot(f, "14:00").getStatus() == 2);
        assertEquals(-1, slot(f, "14:00").getType());
        assertEquals(2, slot(f, "14:30").getStatus());
        assertEquals(0, slot(f, "15:00").getType());
    }

    /** Runs in a zone where it is 15:00 now, so today's 09:00 has passed and 20:00 has not. */
    @Test
    public void pastSlotsOfTodayCannotBePicked() {
        TimeZone zone = TimeZone.getDefault();
        // Chooses an offset from -12 to 11 that makes the local hour 15. At 10:xx UTC, for
        // example, floorMod(15 - 10 + 12, 24) - 12 = 5, so UTC+5 gives 15:xx.
        int offset = Math.floorMod(15 - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
        // The default zone is JVM-wide, so it is restored in finally even when an assertion fails.
        try {
            AgreementNewFragment f = open(0);
            await("today's free slots", () -> slot(f, "20:00").getType() == 0);
            assertEquals(-1, slot(f, "09:00").getType());
            click(f, "09:00");
            assertEquals("该时间段不能预约", ShadowToast.getTextOfLatestToast());
            // Tapping a past slot only shows a toast; no activity is started.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void addAppointmentRefreshesTheTab() {
        AgreementNewFragment f = open(1);
        await("tomorrow's bookings", () -> slot(f, "15:00") != null && slot(f, "15:00").getReserve() != null);
        // The ok button opens the add form; its grid also has 25 slots, where item 12 is 15:00,
        // the existing booking, with type "2" held as a string.
        f.binding.btnOk.performClick();
        AddAppointmentActivity add = follow(AddAppointmentActivity.class);
        await("the service types", () -> ReflectionHelpers.getField(add, "tags") != null);
        AdapterView<?> grid = add.findViewById(R.id.time_list);
        await("the add form's slots", () -> grid.getChildCount() == 25 && "2".equals(((AppointmentTimeSet) grid.getAdapter().getItem(12)).getType()));
        // A taken slot is refused with a toast; item 2, which is 10:00, is then picked and filled
        // in.
        grid.performItemClick(grid.getChildAt(12), 12, 12);
        assertEquals("该时间段已经有安排了!", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ((EditText) add.findViewById(R.id.tel_phone)).setText("13900000009");
        ((TextView) add.findViewById(R.id.servers_type)).setText("烫发");
        ((EditText) add.findViewById(R.id.name)).setText("赵静");
        add.findViewById(R.id.save).performClick();
        // The tab refreshes by itself after the save; this wait passes only when its 10:00 slot
        // carries the new booking.
        await("the saved booking on the tab", () -> slot(f, "10:00").getReserve() != null);
        assertTrue(add.isFinishing());
        assertEquals("赵静", slot(f, "10:00").getReserve().getUserRealName());
    }

    /** A slot booked meanwhile (here from a second add form, as from another device) is refused by the backend: its message shows and the form stays open. */
    @Test
    public void addAppointmentRefusedByTheBackendKeepsTheForm() {
        AgreementNewFragment f = open(1);
        await("tomorrow's bookings", () -> slot(f, "15:00") != null && slot(f, "15:00").getReserve() != null);
        // Two add forms pick the same free 10:00 slot with different phone numbers; the second
        // form saves first, so the server must refuse the first.
        AddAppointmentActivity[] forms = new AddAppointmentActivity[2];
        for (int i = 0; i < 2; i++) {
            f.binding.btnOk.performClick();
            AddAppointmentActivity add = forms[i] = follow(AddAppointmentActivity.class);
            await("the service types", () -> ReflectionHelpers.getField(add, "tags") != null);
            AdapterView<?> grid = add.findViewById(R.id.time_list);
            await("the add form's slots", () -> grid.getChildCount() == 25 && "0".equals(((AppointmentTimeSet) grid.getAdapter().getItem(2)).getType()));
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            ((EditText) add.findViewById(R.id.tel_phone)).setText("1390000001" + i);
            ((TextView) add.findViewById(R.id.servers_type)).setText("烫发");
            ((EditText) add.findViewById(R.id.name)).setText("赵静");
        }
        forms[1].findViewById(R.id.save).performClick();
        await("the other form's booking", forms[1]::isFinishing);
        forms[0].findViewById(R.id.save).performClick();
        // Waiting for either outcome lets a wrongly accepted save fail the asserts below instead
        // of timing out.
        await("the answer", () -> forms[0].isFinishing() || "该时间段已经有安排了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该时间段已经有安排了!", ShadowToast.getTextOfLatestToast());
        assertFalse(forms[0].isFinishing());
    }

    /** The month roster (CalendarFragment, put on MainActivity here: the code has no place for it) marks rest per day. */
    @Test
    public void restMarkedOnTheRosterIsSavedAndBookedSlotsRefused() {
        AgreementNewFragment f = open(1);
        await("tomorrow's bookings", () -> slot(f, "15:00") != null && slot(f, "15:00").getReserve() != null);
        Date day = DateUtils.addDays(new Date(), 1);
        // The roster gets the chosen day, an empty leave map, and the logged-in user's data turned
        // into a TimeSetBean by a JSON round trip.
        CalendarFragment roster = new CalendarFragment(day, new HashMap<String, List<Date>>(),
                GsonUtils.fromJson(GsonUtils.toJson2(AppGlobalData.userInfoData), TimeSetBean.class));
        // commitNow adds the fragment synchronously, so its views exist for the clicks below.
        f.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, roster).commitNow();
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        // The day's grid cell is DateUtils' weekday value for the first of the month, minus 2,
        // plus the day of the month; for example, a value of 3 and the 10th give cell 11.
        int cell = DateUtils.getDayOfWeek(DateUtils.getFirstDayOfMonth(day)) - 2 + c.get(Calendar.DAY_OF_MONTH);
        roster.timeList.getAdapter().getView(cell, null, roster.timeList).performClick();
        Dialog rest = ShadowDialog.getLatestDialog();
        GridView times = rest.findViewById(R.id.time_list);
        // Cell 12 is 15:00, which is already booked, so saving rest there is refused and the
        // dialog stays open.
        times.getAdapter().getView(12, null, times).performClick();
        rest.findViewById(R.id.change).performClick();
        await("the refusal", () -> "该时间段已经有预约了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rest.isShowing());

        // Tapping cell 12 again clears it; cell 2, 10:00, is marked instead, and that save
        // succeeds and closes the dialog.
        times.getAdapter().getView(12, null, times).performClick();
        times.getAdapter().getView(2, null, times).performClick();
        rest.findViewById(R.id.change).performClick();
        await("the rest saved", () -> !rest.isShowing());
        // Exactly one rest slot is recorded under the day's formatted date key.
        assertEquals(1, roster.getPaidLeaveDates().get(DateUtils.formatDate(day)).size());
        // Reloads the tab, so the new rest shows at 10:00 as status 2 with type -1.
        f.setRefreshing();
        await("the rest slot on the tab", () -> slot(f, "10:00").getStatus() == 2);
        assertEquals(-1, slot(f, "10:00").getType());
    }

    /** The edit form's date strip shows the leave day (vacationNew) as rest. */
    @Test
    public void leaveDayShownOnTheEditForm() {
        AgreementNewFragment f = open(3);
        AddAppointNewActivity2 edit = edit(f);
        // Position 32 of the form's date strip is the day where this test expects leave on slots
        // 10 and 11, which are 14:00 and 14:30.
        RecyclerView dates = edit.findViewById(R.id.rv_date);
        dates.scrollToPosition(32);
        await("the date strip", () -> dates.findViewHolderForAdapterPosition(32) != null);
        dates.findViewHolderForAdapterPosition(32).itemView.performClick();
        List<AppointTimeSet> slots = ((TimeSetAdapter2) ((RecyclerView) edit.findViewById(R.id.time_grid)).getAdapter()).getData();
        // Leave slots get status 2 and type -1, while slot 12, 15:00, stays free.
        await("the leave slots", () -> slots.get(10).getStatus() == 2 && slots.get(11).getStatus() == 2);
        assertEquals(-1, slots.get(10).getType());
        assertEquals(0, slots.get(12).getType());
    }

    @Test
    public void acceptAndRefuseBookings() {
        AgreementNewFragment f = open(1);
        await("tomorrow's bookings", () -> slot(f, "16:00") != null && slot(f, "16:00").getReserve() != null);
        // Accepting 15:00 sets its status to 1; refusing 16:00 asks for a reason in a second
        // dialog and, once committed, frees the slot.
        click(f, "15:00");
        clickDialog(R.id.accept);
        await("the accepted booking", () -> slot(f, "15:00").getStatus() == 1);
        click(f, "16:00");
        clickDialog(R.id.refuse);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.refuse_reason_ed)).setText("当天休息");
        ShadowDialog.getLatestDialog().findViewById(R.id.commit_btn).performClick();
        await("the refused booking's slot free", () -> slot(f, "16:00").getReserve() == null);
        assertEquals(0, slot(f, "16:00").getType());
    }

    @Test
    public void modifyKeepsSlotsContiguousThenCancel() {
        // The booking holds 10:00 and 10:30, at indexes 2 and 3. Index 5, 11:30, would leave a gap
        // and is refused, while index 4, 11:00, extends the booking to three slots.
        AgreementNewFragment f = open(3);
        AddAppointNewActivity2 edit = edit(f);
        RecyclerView grid = edit.findViewById(R.id.time_grid);
        await("the edit form's slots", () -> grid.findViewHolderForAdapterPosition(5) != null);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("请选择连续的时间段", ShadowToast.getTextOfLatestToast());
        await("the edit form's slots", () -> grid.findViewHolderForAdapterPosition(4) != null);
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        edit.findViewById(R.id.save).performClick();
        await("the edit saved", edit::isFinishing);
        // Calling onResume directly makes the tab reload after the edit form has finished.
        f.onResume();
        await("the longer booking", () -> slot(f, "11:00") != null && slot(f, "11:00").getReserve() != null);
        // 11:30 stays free, showing that the refused tap changed nothing.
        assertNull(slot(f, "11:30").getReserve());

        // Refusing from the booking's last slot cancels all of it: 10:00 through 11:00 become
        // free.
        click(f, "11:00");
        clickDialog(R.id.refuse);
        await("the cancelled booking's slots free", () -> slot(f, "10:00").getReserve() == null && slot(f, "11:00").getReserve() == null);
        assertFalse(slot(f, "10:30").getReserve() != null);
    }
}
