package com.ixvivik.tunguska.cpos.device;

import android.content.Context;

import com.ixvivik.tunguska.cpos.device.impl.DeviceManagerImpl;

/**
 * Stand-in for the terminal device SDK's DeviceManager: one instance per process, which connects
 * to the device service and hands out its devices by type.
 */
public abstract class DeviceManager {
    public interface DeviceManagerListener {
        int serviceEventNotify(int eventId);

        int deviceEventNotify(Device device, int event);
    }

    private static DeviceManager sInstance;

    public static synchronized DeviceManager createInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DeviceManagerImpl(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        sInstance = null;
    }

    public abstract void start(DeviceManagerListener listener);

    public abstract void stop();

    public abstract Device[] getDeviceByType(int type);
}
