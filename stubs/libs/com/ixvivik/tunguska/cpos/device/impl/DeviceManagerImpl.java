package com.ixvivik.tunguska.cpos.device.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.DeviceManager;
import com.ixvivik.tunguska.cpos.device.core.DeviceManagerCore;

/**
 * Stand-in for the terminal device SDK's client-side manager. The device service runs in this
 * process (DeviceManagerCore); start reports it connected (event 0) on the main thread as the
 * real service connection does, stop reports it disconnected (event 1).
 */
public class DeviceManagerImpl extends DeviceManager {
    private final Context mContext;
    private DeviceManagerCore mCore;
    private DeviceManagerListener mListener;

    public DeviceManagerImpl(Context context) {
        mContext = context;
    }

    @Override
    public void start(final DeviceManagerListener listener) {
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    mCore = new DeviceManagerCore();
                    listener.serviceEventNotify(0);
                }
            }
        });
    }

    @Override
    public void stop() {
        DeviceManagerListener listener = mListener;
        mListener = null;
        if (mCore != null && listener != null) {
            listener.serviceEventNotify(1);
        }
        mCore = null;
    }

    @Override
    public Device[] getDeviceByType(int type) {
        switch (type) {
            case 0:
                return new Device[]{new ContactlessCardReaderImpl(this)};
            case 2:
                return new Device[]{new PrinterImpl(this)};
            case 5:
                return new Device[]{new PinPadImpl(this)};
            default:
                return null;
        }
    }

    public IBinder getDeviceBinderByType(int type) {
        return mCore == null ? null : mCore.getDeviceBinder(type);
    }

    /** True when the app holds any of the permissions; a refusal is logged unless quiet. */
    public boolean checkPermssions(boolean quiet, String... permissions) {
        for (String permission : permissions) {
            if (mContext.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        if (!quiet) {
            Log.e("CPos", "permission denied: " + permissions[0]);
        }
        return false;
    }
}
