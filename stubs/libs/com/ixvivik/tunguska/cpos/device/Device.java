package com.ixvivik.tunguska.cpos.device;

/**
 * Stand-in for the terminal device SDK's Device base class: type, status and closed flag that
 * the device classes share.
 */
public abstract class Device {
    protected int mType = -1;
    protected int mStatus = 242;
    protected boolean mbForceClosed = true;

    public abstract int close();

    public int getStatus() {
        return mStatus;
    }
}
