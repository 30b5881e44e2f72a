package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the terminal device SDK's AIDL interface IContactlessCardReaderListener. The service runs in this process,
 * so a Stub is handed over as a local binder and asInterface returns it.
 */
public interface IContactlessCardReaderListener extends IInterface {
    abstract class Stub extends Binder implements IContactlessCardReaderListener {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IContactlessCardReaderListener asInterface(IBinder obj) {
            return obj == null ? null : (IContactlessCardReaderListener) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    int contactlessCardNotify(int event, byte[] data) throws RemoteException;
}
