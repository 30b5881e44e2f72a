/*
 * Checks GymTool's date string conversions and day arithmetic, half-up rounding of amounts, null
 * and "null" handling, and the gap check for showing chat times again.
 */
package com.rentelor.empclient.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GymToolTest {

    @Test
    public void dateMasksAndDayArithmetic() {
        assertEquals("20240229", GymTool.setDateMask("2024-02-29 10:00:00"));
        assertEquals("2024-02-29", GymTool.getDateMask("20240229"));
        // Adding one day to a leap day rolls into March; subtracting one from the first day of a
        // year gives the last day of the year before.
        assertEquals("20240301", GymTool.datePlusDay("20240229", 1));
        assertEquals("20231231", GymTool.dateSubDay("20240101", 1));
        // a date 3 days before today gives -3 (page 61 - 3)
        assertEquals(-3, GymTool.dateSubDates("20240310", "20240307"));
        assertEquals("2024-02-01", GymTool.getCurrFirstDayOfMonth("2024-02-17"));
        assertEquals("2024-02-29", GymTool.getCurrLastDayOfMonth("2024-02-17"));
        // Count 2 keeps the hours and minutes of an HHmmss string and joins them with a colon.
        assertEquals("09:30", GymTool.getTimeMask("093000", 2));
    }

    @Test
    public void amountsRoundHalfUpAndNullIsZero() {
        // Half-up at the kept digit: 2.345 to 2 places gives 2.35, and 12.5 to 0 places gives
        // 13.0.
        assertEquals(2.35, GymTool.GetGymAmt(2.345, 2), 0);
        assertEquals(13.0, GymTool.GetGymAmt(12.5, 0), 0);
        assertEquals(0.0, GymTool.GetGymAmt(null, 1), 0);
        assertEquals(0.0, GymTool.FormatDouble(null), 0);
        assertEquals("", GymTool.FormatString("null"));
    }

    @Test
    public void chatTimeShownAgainOnlyAfterTheGap() {
        // With a gap of 2, times 1:59 apart give 1, exactly 2 minutes apart give 0, and an empty
        // first time gives 0.
        assertEquals(1, GymTool.datetime2Compare("2024-01-01 10:00:00", "2024-01-01 10:01:59", "", 2));
        assertEquals(0, GymTool.datetime2Compare("2024-01-01 10:00:00", "2024-01-01 10:02:00", "", 2));
        assertEquals(0, GymTool.datetime2Compare("", "2024-01-01 10:02:00", "", 2));
    }
}
