/*
 * Forwards printer calls to a binder service taken from the holder, and tracks locally whether the
 * device was closed. Each print call wraps its payload between the service's begin and end, calls
 * end even when sending the payload throws, and maps any exception to -1. getStatus asks the
 * service only while the device is not closed locally.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Printer;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

public class PrinterImpl extends Printer {
    private String TAG = "CPos"+PrinterImpl.class.getSimpleName();

    private IPrinter mIPrinter = null;
    private DeviceManagerImpl mHolder;
    public PrinterImpl(DeviceManagerImpl holder) {
        mHolder = holder;
        mIPrinter = IPrinter.Stub.asInterface(holder.getDeviceBinderByType(mType));
    }

    @Override
    public int open() {
        int iRet = -1;
        try {
            // The flag is cleared before the remote open, so getStatus queries the service even if
            // this open fails.
            mbForceClosed = false;
            iRet = mIPrinter.open();
        } catch (Exception e) {
            Log.e(TAG, "open: "+ e.getLocalizedMessage());
        }
        return iRet;
    }

    @Override
    public int close() {
        int iRet = -1;
        try {
            mbForceClosed = true;
            iRet = mIPrinter.close();
        } catch (Exception e) {
            Log.e(TAG, "close: "+ e.getLocalizedMessage());
        }
        return iRet;
    }

    private int begin() {
        int iRet = -1;
        try {
            iRet = mIPrinter.begin();
        } catch (Exception e) {
            Log.e(TAG, "begin: "+ e.getLocalizedMessage());
        }
        return iRet;
    }

    private int end() {
        int iRet = -1;
        try {
            iRet = mIPrinter.end();
        } catch (Exception e) {
            Log.e(TAG, "end: "+ e.getLocalizedMessage());
        }
        return iRet;
    }
    @Override
    public int print(PrintContent content) {
        int iRet = -1;
        try {
            // Each print is a single begin, content, end sequence. end is skipped when begin is
            // negative; the result is then the begin value, or -1 when printing throws.
            iRet = mIPrinter.begin();
            if (iRet < 0) {
                Log.e(TAG, "print begin error: "+ iRet);
            } else {
                try {
                    mIPrinter.printContent(content);
                } catch (Exception e) {
                    // end is called before rethrowing, so a successful begin is still paired with
                    // an end; the outer catch then logs and returns -1.
                    end();
                    throw e;
                }
                // On success the result is end's value, not begin's.
                iRet = mIPrinter.end();
            }
        } catch (Exception e) {
            Log.e(TAG, "print: "+ e.getLocalizedMessage());
            iRet = -1;
        }
        return iRet;
    }

    @Override
    public int print(byte[] data) {
        int iRet = -1;
        try {
            iRet = mIPrinter.begin();
            // Unlike print(PrintContent), a negative begin result is returned as is, without
            // logging.
            if (iRet >= 0) {
                try {
                    mIPrinter.printData(data);
                } catch (Exception e) {
                    end();
                    throw e;
                }
                iRet = mIPrinter.end();
            }
        } catch (Exception e) {
            Log.e(TAG, "print raw: "+ e.getLocalizedMessage());
            iRet = -1;
        }
        return iRet;
    }

    @Override
    public int getStatus() {
        // After close, 242 is returned without a remote call; when the query throws, the result is
        // 240.
        int status = 242;
        if (!mbForceClosed) {
            try {
                status = mIPrinter.queryStatus();
            } catch (Exception e) {
                Log.e(TAG, "getStatus: "+ e.getLocalizedMessage());
                status = 240;
            }
        }
        return status;
    }
}
