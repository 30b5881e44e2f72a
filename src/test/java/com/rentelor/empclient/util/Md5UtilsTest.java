/*
 * Expects upper-case hex MD5 digests, null hashed like the empty string, and each byte written as
 * two hex digits.
 */
package com.rentelor.empclient.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilsTest {

    @Test
    public void md5IsUpperCaseHexAndNullHashesAsEmpty() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.md5("abc"));
        assertEquals(Md5Utils.md5(""), Md5Utils.md5(null));
        assertEquals("0F", Md5Utils.toHexString(new byte[]{15}));
    }
}
