package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the terminal device SDK's AIDL interface IContactlessCardReader. The service runs in this process,
 * so a Stub is handed over as a local binder and asInterface returns it.
 */
public interface IContactlessCardReader extends IInterface {
    abstract class Stub extends Binder implements IContactlessCardReader {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * AIDL-generated asInterface wraps a binder without this local interface in a Proxy; here
         * such a binder gives null, and Stub has no onTransact.
         */
        public static IContactlessCardReader asInterface(IBinder obj) {
            return obj == null ? null : (IContactlessCardReader) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    int open(IContactlessCardReaderListener listener) throws RemoteException;

    int close() throws RemoteException;

    int searchTargetBegin(int cardType, int mode, int timeout) throws RemoteException;

    int searchTargetEnd() throws RemoteException;

    int attachTarget(byte[] atr) throws RemoteException;

    int detachTarget() throws RemoteException;

    int transmit(byte[] command, byte[] response) throws RemoteException;

    int sendControlCommand(int command, byte[] data) throws RemoteException;

    int getCardtype(int[] cardType, int[] subType) throws RemoteException;

    int verifyPinMifare(int sector, int keyType, byte[] key) throws RemoteException;

    int readMifare(int sector, int block, byte[] data) throws RemoteException;

    int writeMifare(int sector, int block, byte[] data) throws RemoteException;
}
