package com.ixvivik.tunguska.cpos.device.protocol;

/**
 * Stand-in for the terminal device SDK's ATR: the answer-to-reset bytes of a card and their count.
 */
public class ATR {
    public byte[] buffer = new byte[64];
    public int nLength;
}
