package com.ixvivik.tunguska.cpos.device.protocol;

/**
 * Stand-in for the terminal device SDK's PrintStyle: alignment and font codes of a section.
 */
public class PrintStyle {
    public int mAlign;
    public int mFont;
}
