package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

/**
 * Stand-in for the terminal device SDK's AIDL interface IPrinter. The service runs in this process,
 * so a Stub is handed over as a local binder and asInterface returns it.
 */
public interface IPrinter extends IInterface {
    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            return obj == null ? null : (IPrinter) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    int open() throws RemoteException;

    int close() throws RemoteException;

    int begin() throws RemoteException;

    int end() throws RemoteException;

    int printContent(PrintContent content) throws RemoteException;

    int printData(byte[] data) throws RemoteException;

    int queryStatus() throws RemoteException;
}
