package com.ixvivik.tunguska.cpos.device.core;

import android.os.Binder;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal's device service: it holds the devices, each opened by one process at
 * a time. Only the printer is served (PrinterWrapper); the card reader and pin pad need the
 * terminal's native driver, so their binders are null and calls on them fail.
 */
public class DeviceManagerCore {
    private final Map<Device, Integer> mOpened = new HashMap<>();
    private final PrinterWrapper mPrinter = new PrinterWrapper(this);

    public static int getCallingPid() {
        return Binder.getCallingPid();
    }

    public IBinder getDeviceBinder(int type) {
        return type == 2 ? mPrinter.getDeviceBinder() : null;
    }

    /** 0 when the device is free or already held by this pid, -1 when another process holds it. */
    public synchronized int addOpenedDevice(int pid, Device device) {
        Integer owner = mOpened.get(device);
        if (owner != null && owner != pid) {
            return -1;
        }
        mOpened.put(device, pid);
        return 0;
    }

    public synchronized void removeOpenedDevice(int pid, Device device) {
        Integer owner = mOpened.get(device);
        if (owner != null && owner == pid) {
            mOpened.remove(device);
        }
    }
}
