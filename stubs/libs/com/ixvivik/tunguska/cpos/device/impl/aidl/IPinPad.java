package com.ixvivik.tunguska.cpos.device.impl.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the terminal device SDK's AIDL interface IPinPad. The service runs in this process,
 * so a Stub is handed over as a local binder and asInterface returns it.
 */
public interface IPinPad extends IInterface {
    abstract class Stub extends Binder implements IPinPad {
        private static final String DESCRIPTOR = "com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike AIDL-generated code, which hands back a Proxy for a binder from another process,
         * this gives null for any binder not holding this local interface; Stub has no onTransact.
         */
        public static IPinPad asInterface(IBinder obj) {
            return obj == null ? null : (IPinPad) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    int open() throws RemoteException;

    int close() throws RemoteException;

    int pinpadGetHwSerialNo(byte[] serialNo) throws RemoteException;

    int pinpadGetMacForSNK(byte[] serialNo, byte[] data, byte[] mac) throws RemoteException;

    int pinpadGetSerialNo(byte[] serialNo) throws RemoteException;

    int pinpadSelectKey(int keyType, int masterKeyId, int userKeyId, int algorithm) throws RemoteException;

    int pinpadSetPinLength(int minLength, int maxLength) throws RemoteException;

    int pinpadShowText(int line, byte[] text, int beep) throws RemoteException;

    int pinpadCalculatePinBlock(byte[] pan, byte[] pinBlock, int timeout, int flag) throws RemoteException;

    int pinpadCalculateMac(byte[] data, int macType, byte[] mac) throws RemoteException;

    int pinpadEncryptString(byte[] data, byte[] result) throws RemoteException;

    int pinpadUpdateMasterKey(int masterKeyId, byte[] key, byte[] checkValue) throws RemoteException;

    int pinpadUpdateUserKey(int masterKeyId, int userKeyId, byte[] key) throws RemoteException;
}
