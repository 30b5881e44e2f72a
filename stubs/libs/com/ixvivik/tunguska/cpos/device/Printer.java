package com.ixvivik.tunguska.cpos.device;

import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

/**
 * Stand-in for the terminal device SDK's Printer (device type 2).
 */
public abstract class Printer extends Device {
    public Printer() {
        this.mType = 2;
    }

    public abstract int open();

    public abstract int print(PrintContent content);

    public abstract int print(byte[] data);
}
