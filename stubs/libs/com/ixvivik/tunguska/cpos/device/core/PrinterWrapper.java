package com.ixvivik.tunguska.cpos.device.core;

import android.os.IBinder;
import android.os.RemoteException;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the terminal's printer service. It prints onto {@link #printed}: one string per
 * printed line (the texts of the line's sections joined), where a test can read them. Status 1
 * means ready with paper; a closed printer reports 242.
 */
public class PrinterWrapper extends Device {
    public static final List<String> printed = new ArrayList<>();
    private final DeviceManagerCore mHolder;
    private PrinterImpl mPrinterImpl;
    private boolean mInJob;

    public PrinterWrapper(DeviceManagerCore holder) {
        this.mHolder = holder;
        this.mType = 2;
    }

    @Override
    public int close() {
        mStatus = 242;
        mInJob = false;
        return 0;
    }

    public IBinder getDeviceBinder() {
        if (mPrinterImpl == null) {
            mPrinterImpl = new PrinterImpl();
        }
        return mPrinterImpl;
    }

    private class PrinterImpl extends IPrinter.Stub {
        @Override
        public int open() throws RemoteException {
            if (mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), PrinterWrapper.this) != 0) {
                return -1;
            }
            mStatus = 1;
            return 0;
        }

        @Override
        public int close() throws RemoteException {
            mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), PrinterWrapper.this);
            return PrinterWrapper.this.close();
        }

        @Override
        public int begin() throws RemoteException {
            if (mStatus != 1) {
                return -1;
            }
            mInJob = true;
            return 0;
        }

        @Override
        public int end() throws RemoteException {
            if (!mInJob) {
                return -1;
            }
            mInJob = false;
            return 0;
        }

        @Override
        public int printContent(PrintContent content) throws RemoteException {
            if (!mInJob) {
                return -1;
            }
            for (List<PrintContent.SectionContent> line : content.mLines) {
                StringBuilder text = new StringBuilder();
                for (PrintContent.SectionContent section : line) {
                    text.append(section.mText);
                }
                printed.add(text.toString());
            }
            return 0;
        }

        @Override
        public int printData(byte[] data) throws RemoteException {
            if (!mInJob) {
                return -1;
            }
            printed.addAll(Arrays.asList(new String(data, Charset.forName("GBK")).split("\n")));
            return 0;
        }

        @Override
        public int queryStatus() throws RemoteException {
            return mStatus;
        }
    }
}
