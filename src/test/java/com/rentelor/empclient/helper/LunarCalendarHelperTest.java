package com.rentelor.empclient.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LunarCalendarHelperTest {

    @Test
    public void knownLunarDays() {
        LunarCalendarHelper h = new LunarCalendarHelper();
        assertEquals("初一", h.getLunarText(2024, 2, 10, false));
        assertEquals("十五", h.getLunarText(2024, 9, 17, false));
        assertEquals("初一", h.getLunarText(2025, 1, 29, false));
        assertEquals("正月", h.getLunarText(2023, 1, 22, true));
        // month 13 is January of the next year: 2024-01-22 is the 12th of the 12th month
        assertEquals("十二", h.getLunarText(2023, 13, 22, false));
        // 2023 has a leap 2nd month starting 2023-03-22
        assertEquals("闰二月", h.getLunarText(2023, 3, 22, true));
    }
}
