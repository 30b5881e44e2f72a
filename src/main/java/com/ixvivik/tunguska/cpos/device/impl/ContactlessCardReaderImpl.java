/*
 * Connects the blocking card-reader API to a contactless reader service reached over a binder.
 * open registers a notification listener, and waitForCard starts a search and then blocks on this
 * object's monitor until the listener or close wakes it. The other calls forward straight to the
 * remote reader. The listener thread and callers share mCardEvent, mCardInfo and mStatus under the
 * object lock, so an event that arrives before the wait begins is still seen. Callers are expected
 * to call open, then waitForCard, then transmit or the Mifare calls, then close.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Constants;
import com.ixvivik.tunguska.cpos.device.ContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener;
import com.ixvivik.tunguska.cpos.device.protocol.ATR;

public class ContactlessCardReaderImpl extends ContactlessCardReader {

    private String TAG = "CPos" + ContactlessCardReaderImpl.class.getSimpleName();

    /**
     * Event codes delivered to contactlessCardNotify; only FOUND_CARD lets waitForCard go on to
     * read the card type, and any other value makes it return -1.
     */
    public static int CONTACTLESS_CARD_EVENT_FOUND_CARD = 0;
    public static int CONTACTLESS_CARD_EVENT_TIME_OUT = 1;
    public static int CONTACTLESS_CARD_EVENT_COMM_ERROR = 2;
    public static int CONTACTLESS_CARD_EVENT_USER_CANCEL = 3;

    private IContactlessCardReader mIContactlessReader;
    private DeviceManagerImpl mHolder;
    private CardInfo mCardInfo;
    private ATR attachATR;

    /**
     * Last event from the listener; -1 means no event has arrived since waitForCard or close reset
     * it.
     */
    private int mCardEvent = -1;
    private ContactlessCardReaderListener mListener = null;

    /**
     * Set once a search has started so that close knows to call searchTargetEnd and detachTarget;
     * it is cleared after those calls.
     */
    private boolean mTriggerSearched=false;

    public ContactlessCardReaderImpl(DeviceManagerImpl h) {
        mHolder = h;
        mIContactlessReader = IContactlessCardReader.Stub.asInterface(h.getDeviceBinderByType(this.mType));
    }

    @Override
    public int open() {
        int ret = -1;
        Log.e(TAG, "open enter");
        // The listener is kept across open calls, so reopening registers the same stub instance
        // again.
        if(mListener==null)
            mListener = new ContactlessCardReaderListener();
        try {
            // Clearing the forced-close flag lets a later waitForCard proceed; if the remote open
            // fails, the flag stays cleared and mStatus is left unchanged.
            this.mbForceClosed = false;
            ret = mIContactlessReader.open(mListener);
            if (ret >= 0) {
                mStatus = 240;
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
        Log.e(TAG, "open return :" + ret +" this = "+this);
        return ret;
    }

    @Override
    public int close() {
        // hasLock is true only for the first close since open; only then are threads blocked in
        // waitForCard woken, and they return the closed code.
        boolean hasLock =false;
        synchronized(this)
        {
            if(!this.mbForceClosed)
                hasLock = true;
            Log.e(TAG,"close enter");
            this.mbForceClosed = true;
            try {
                mStatus = 242;
                if(hasLock)
                {
                    notifyAll();
                }
                mCardEvent = -1;
                mCardInfo = null;
                attachATR = null;
            } catch (Exception e) {
            }
        }
        // The remote calls run outside the monitor, so the listener callback and getStatus do not
        // block on them.
        try
        {
            if(mTriggerSearched)
            {
                mIContactlessReader.searchTargetEnd();
                mIContactlessReader.detachTarget();
                mTriggerSearched = false;
            }
            mIContactlessReader.close();
        } catch (Exception e) {
            Log.e(TAG,""+e.getMessage());
        }
        Log.e(TAG,"close return");
        // Always returns 0; remote failures are only logged.
        return 0;
    }

    @Override
    public int waitForCard(int mode, int param, int timeout) {

        int ret = -1;
        long startTime = SystemClock.uptimeMillis();
        try {
            // A closed reader returns this code without starting a search; the same code is
            // returned when close interrupts the wait.
            if (mbForceClosed) {
                Log.e(TAG, "enter device is closed...");
                return -150994945;
            }
            // State is cleared before the search so that an event left over from an earlier wait
            // is not taken as this search's result.
            mCardInfo = null;
            mCardEvent = -1;
            ret = mIContactlessReader.searchTargetBegin(mode, param, timeout);
            Log.e(TAG, "searchTargetBegin return " + ret);
            if (ret >= 0) {
                synchronized(this){
                    try {
                        mTriggerSearched = true;
                        mStatus = 241;
                        Log.e(TAG, "wait for time: " + Constants.getWaitInMs(timeout));
                        // Checking mCardEvent under the lock catches a notification that arrived
                        // between searchTargetBegin and this point. Otherwise the wait lasts at
                        // most Constants.getWaitInMs(timeout) and ends early on the listener's or
                        // close's notifyAll.
                        if (mCardEvent == -1)
                            wait(Constants.getWaitInMs(timeout));
                        startTime = SystemClock.uptimeMillis() - startTime;
                        long timeout_in_ms = Constants.WAIT_INFINITE;
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                    if (this.mbForceClosed) {
                        Log.e(TAG, "check device is closed...");
                        return -150994945;
                    }
                    mStatus = 240;

                    // After a wait that timed out, mCardEvent is still -1, so this returns -1, the
                    // same as for a timeout or error event.
                    if (mCardEvent != CONTACTLESS_CARD_EVENT_FOUND_CARD) {
                        Log.e(TAG, "other event happened:" + mCardEvent);
                        return -1;
                    }
                    //get ATR
                    int[] val = new int[1];
                    int[] subtype = new int[1];
                    // The return value is ignored; if the remote call fails, subtype stays 0 and
                    // the card is treated as one that needs an ATR.
                    getCardType(val, subtype);
                    if (subtype[0] == 0x100 || subtype[0]==0) {
                        attachATR = new ATR();
                        // attachTarget fills the ATR buffer and returns its length; for example, a
                        // return of 12 sets nLength to 12. A negative return drops the ATR and
                        // falls through to -1.
                        ret = mIContactlessReader.attachTarget(attachATR.buffer);
                        Log.e(TAG, "attachTarget :" + ret);
                        if (ret >= 0) {
                            attachATR.nLength = ret;
                            return 0;
                        } else
                            attachATR = null;
                    } else //memory card
                     {
                        Log.e(TAG, "Found a memory card...");
                        attachATR = null;
                        return 0;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, " " + e.getLocalizedMessage());
        }
        Log.e(TAG, "return -1");
        return -1;
    }

    @Override
    public int sendCommand(int timeout, byte[] command) {
        int ret = -1;
        try {
            ret = mIContactlessReader.sendControlCommand(timeout, command);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public ATR getATR() {
        return attachATR;
    }


    private class ContactlessCardReaderListener extends IContactlessCardReaderListener.Stub {

        @Override
        public int contactlessCardNotify(int nEvent, byte[] data) throws RemoteException {
            int ret = 0;
            // Runs on a binder thread; setting the event and calling notifyAll under the reader's
            // monitor pairs with the wait in waitForCard.
            synchronized (ContactlessCardReaderImpl.this) {
                try {
                    mCardEvent = nEvent;
                    if (nEvent == CONTACTLESS_CARD_EVENT_FOUND_CARD) {
                        mCardInfo = new CardInfo();
                        // The payload is SAK, two ATQA bytes, then the UID, so a 7-byte payload
                        // gives a 4-byte uid. With fewer than 3 bytes an exception is caught and
                        // logged, mCardEvent stays set and notifyAll is skipped, so the waiter
                        // wakes only at its timeout.
                        mCardInfo.SAK = data[0];
                        mCardInfo.ATQA0 = data[1];
                        mCardInfo.ATQA1 = data[2];
                        mCardInfo.uid = new byte[data.length - 3];
                        System.arraycopy(data, 3, mCardInfo.uid, 0, mCardInfo.uid.length);
                        // rawData keeps the whole payload, including the three header bytes.
                        mCardInfo.rawData = new byte[data.length];
                        System.arraycopy(data, 0, mCardInfo.rawData, 0, data.length);
                    } else {
                        mCardInfo = null;
                    }
                    Log.e(TAG, "Get Event and Notify:" + nEvent);
                    ContactlessCardReaderImpl.this.notifyAll();
                } catch (Exception e) {
                    Log.e(TAG, " " + e.getMessage());
                }
            }
            // Always returns 0 to the service.
            return ret;
        }
    }

    @Override
    public int transmit(byte[] cmdApdu, byte[] rspApdu) {
        int ret = -1;
        try {
            // The result comes straight from the remote reader; any exception gives -1.
            ret = mIContactlessReader.transmit(cmdApdu, rspApdu);
        } catch (Exception e) {
        }
        return ret;
    }

    //这个是为了区分CPU Memory 和M1 卡，type 不一定准确的。客户可以自己判断
    @Override
    public int getCardType(int[] cardType, int[] cardSubType) {
        // Fills cardType[0] and cardSubType[0] through the remote call; waitForCard uses the
        // subtype to decide whether to attach for an ATR.
        int ret = -1;
        try {
            ret = mIContactlessReader.getCardtype(cardType,cardSubType);
        } catch (Exception e) {
        }
      return ret;
    }

    @Override
    public int verifyPinMifare(int block, int type, byte[] key) {
        int ret = -1;
        try {
            // Forwarded unchanged; a remote exception gives -1, as with the other forwarding
            // calls.
            ret = mIContactlessReader.verifyPinMifare(block,type,key);
        } catch (Exception e) {
        }
        return ret;
    }


    @Override
    public int readMifare(int block, int type, byte[] data) {
        int ret = -1;
        try {
            ret = mIContactlessReader.readMifare(block,type,data);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public int writeMifare(int block, int type, byte[] data) {
        int ret = -1;
        try {
            ret = mIContactlessReader.writeMifare(block,type,data);
        } catch (Exception e) {
        }
         return ret;
    }

    @Override
    public CardInfo getCardInfo() {
        synchronized(this)
        {
            // Only close sets status 242, so callers get null after close; otherwise this returns
            // the info from the last FOUND_CARD event, or null after any other event.
            if(this.mStatus == 242)
                return null;
            return mCardInfo;
        }
     }

    @Override
    public int getStatus() {
        synchronized(this)
        {
            // The read happens under the lock so that it sees the value written by waitForCard or
            // close on another thread.
            return mStatus;
        }
    }


}
