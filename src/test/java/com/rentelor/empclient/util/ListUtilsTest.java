/*
 * Pins expected ListUtils results: null, blank and empty checks, phone validation and masking,
 * display width, and uploaded URLs versus local paths.
 */
package com.rentelor.empclient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class ListUtilsTest {

    @Test
    public void emptyChecks() {
        assertTrue(ListUtils.isEmpty((String) null));
        // Text made only of spaces is expected to count as empty, not just null or zero-length
        // text.
        assertTrue(ListUtils.isEmpty("  "));
        assertFalse(ListUtils.isEmpty("a"));
        assertTrue(ListUtils.isEmpty(new ArrayList<String>()));
        assertFalse(ListUtils.isListEmpty(Collections.singletonList(1)));
        assertTrue(ListUtils.isEmptyText(null));
        assertEquals("", ListUtils.nullToEmpty(null));
    }

    @Test
    public void phonesAndMasks() {
        assertTrue(ListUtils.isValidMobile("13812345678"));
        // Each failing number is one change from the valid one: first ten digits, then a leading
        // 2.
        assertFalse(ListUtils.isValidMobile("1381234567"));
        assertFalse(ListUtils.isValidMobile("23812345678"));
        assertTrue(ListUtils.isValidPhone("010-12345678"));
        assertEquals("138****5678", ListUtils.mask("13812345678", "*"));
        // Five digits are too short to mask, so the number is expected back unchanged.
        assertEquals("12345", ListUtils.maskMobile("12345", "*"));
    }

    @Test
    public void printWidthCountsChineseAsTwoBytes() {
        // Two Chinese characters at two each plus two letters at one each make 6.
        assertEquals(6, ListUtils.getByteLength("备注ab"));
        assertTrue(ListUtils.isUploadedImage("http://img.example/a.jpg"));
        assertFalse(ListUtils.isUploadedImage("/sdcard/a.jpg"));
    }
}
