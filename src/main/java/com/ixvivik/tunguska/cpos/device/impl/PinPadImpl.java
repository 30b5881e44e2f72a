/*
 * Exposes a PIN pad through a binder interface taken from the holder, and adds open-state tracking
 * and key-index permission checks in front of each remote call. open and close run under the
 * object's lock and keep mStatus. selectKey stores the master key index that calculatePinBlock,
 * calculateMac and encryptData later check, so those need a successful selectKey after open, and
 * close clears it. Remote failures and thrown exceptions come back as -1 or null rather than
 * propagating.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.util.Log;

import com.ixvivik.tunguska.cpos.device.PinPad;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad;

public class PinPadImpl extends PinPad {
    private String TAG = "CPos"+PinPadImpl.class.getSimpleName();

    /**
     * Master key index from the last successful selectKey, or -1 when none is selected. It is
     * volatile because the crypto methods read it outside the lock that close writes it under.
     */
    private volatile int mCurrentMasterKeyIndex = -1;
    /**
     * Read once at construction, so a later permission change does not alter which rule
     * permissionBaseCheck applies.
     */
    private boolean mbSpecifiedIndex = false;
    private IPinPad mIPinPad;
    private DeviceManagerImpl mHolder;

    public PinPadImpl(DeviceManagerImpl holder) {
        mHolder = holder;
        mIPinPad = IPinPad.Stub.asInterface(holder.getDeviceBinderByType(mType));
        //需要权限
        mbSpecifiedIndex = mHolder.checkPermssions(true, "android.permission.CLOUDPOS_PINPAD_ACCESS_SPECIFIED_KEYINDEX");
    }

    @Override
    public int open() {
        synchronized (this) {
            //已打开则不重复打开
            if (mStatus == 240 || mStatus == 241) {
                return 0;
            }
            int iRet = -1;
            try {
                iRet = mIPinPad.open();
                if (iRet == 0) {
                    mbForceClosed = false;
                    mStatus = 240;
                }
            } catch (Exception e) {
                iRet = -1;
            }
            return iRet;
        }
    }

    @Override
    public int close() {
        synchronized (this) {
            int iRet = -1;
            try {
                // State and the selected index are reset before the remote close, so even when
                // close throws, the object reports 242 and a new selectKey is needed.
                mbForceClosed = true;
                mStatus = 242;
                mCurrentMasterKeyIndex = -1;
                iRet = mIPinPad.close();
            } catch (Exception e) {
                iRet = -1;
            }
            return iRet;
        }
    }

    @Override
    public int getStatus() {
        synchronized (this) {
            return mStatus;
        }
    }

    @Override
    public String getHwSN() {
        String sn = null;
        try {
            // The service fills the buffer and returns the byte count, and the string is decoded
            // with the platform default charset. A zero or negative count, or an exception, gives
            // null.
            byte[] out = new byte[512];
            int len = mIPinPad.pinpadGetHwSerialNo(out);
            if (len > 0) {
                sn = new String(out, 0, len);
            }
        } catch (Exception e) {
        }
        return sn;
    }

    @Override
    public byte[] getMacForSNK(String bdk, String ksn) {
        byte[] macForSnk = null;
        try {
            byte[] out = new byte[512];
            // The strings become bytes in the platform default charset. A null bdk or ksn throws
            // inside the try, and the method then returns null.
            int iRet = mIPinPad.pinpadGetMacForSNK(bdk.getBytes(),ksn.getBytes(),out);
            if (iRet > 0) {
                macForSnk = new byte[iRet];
                System.arraycopy(out, 0, macForSnk, 0, macForSnk.length);
            }
        } catch (Exception e) {
        }
        return macForSnk;
    }

    @Override
    public byte[] getSerialNo() {
        byte[] sn = null;
        try {
            byte[] out = new byte[512];
            int iRet = mIPinPad.pinpadGetSerialNo(out);
            if (iRet > 0) {
                // Only the first iRet bytes are copied, so a return of 8 yields an 8-byte array.
                sn = new byte[iRet];
                System.arraycopy(out, 0, sn, 0, sn.length);
            }
        } catch (Exception e) {
        }
        return sn;
    }

    @Override
    public int selectKey(int keyType, int masterKeyIndex, int keyIndex, int keyUsage) {
        int iRet = -1;
        try {
            // The check uses the requested index, not the stored one, so a key can be selected
            // when none has been selected before.
            if (!permissionBaseCheck(masterKeyIndex)) {
                return iRet;
            }
            iRet = mIPinPad.pinpadSelectKey(keyType, masterKeyIndex, keyIndex, keyUsage);
            // The index is stored only on a non-negative result, so a failed selection keeps the
            // previous index for later operations.
            if (iRet >= 0 ) {
                mCurrentMasterKeyIndex = masterKeyIndex;
            }
        } catch (Exception e) {
        }
        return iRet;
    }

    @Override
    public int setPinLength(int minLen, int maxLen) {
        int iRet = -1;
        try {
            // Worked examples: maxLen 1 gives flag 1, maxLen 0 gives 0, and maxLen 12 or -3 both
            // give 0; minLen 15 becomes 6.
            int mFlag = (maxLen>1 || maxLen <0) ? 0 : maxLen;
            // 最小长度有效范围[0, 12), 否则使用6; 标志只允许0或1
            minLen = (minLen >=0 && minLen < 12) ? minLen : 6;
            iRet = mIPinPad.pinpadSetPinLength(minLen, mFlag);
        } catch (Exception e) {
        }
        return iRet;
    }

    @Override
    public int showText(int align, byte[] text ,boolean isIcc) {
        int iRet = -1;
        try {
            if (text == null) {
                return iRet;
            }
            int mFlag = (isIcc) ? 1 : 0;
            // 非0的对齐方式统一为1
            int mAlign = (align != 0) ? 1 : align;
            iRet = mIPinPad.pinpadShowText(mAlign, text, mFlag);
        } catch (Exception e) {
        }
        return iRet;
    }

    @Override
    public int calculatePinBlock(byte[] pinBlock, byte[] data, int len, int mode) {
        int iRet = -1;
        try {
            // This runs against the index stored by selectKey, so after open, or after close, with
            // no successful selectKey it returns -1.
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return iRet;
            }
            // A second check asks the holder about this operation's own permission names; failing
            // it also returns -1 without calling the service.
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_GET_PINBLOCK", "android.permission.CLOUDPOS_PIN_GET_PIN_BLOCK") ) {
                return iRet;
            }
            iRet = mIPinPad.pinpadCalculatePinBlock(pinBlock, data, len, mode);
        } catch (Exception e) {
        }
        return iRet;
    }

    @Override
    public int calculateMac(byte[] out, int len, byte[] in) {
        int iRet = -1;
        try {
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return iRet;
            }
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_GET_MAC", "android.permission.CLOUDPOS_PIN_MAC") ) {
                return iRet;
            }
            iRet = mIPinPad.pinpadCalculateMac(out, len, in);
        } catch (Exception e) {
        }
        return iRet;
    }

    @Override
    public int encryptData(byte[] in, byte[] out) {
        int iRet = -1;
        try {
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return iRet;
            }
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_ENCRYPT_DATA", "android.permission.CLOUDPOS_PIN_ENCRYPT_DATA") ) {
                return iRet;
            }
            iRet = mIPinPad.pinpadEncryptString(in, out);
        } catch (Exception e) {
        }
        return iRet;
    }

    /**
     * Decides whether the caller may use a key index under one of two opposite rules chosen by
     * mbSpecifiedIndex. -1 fails at once, and an index outside PERMISSION_ACCESS_KEYINDEX_ARRAY
     * throws, which the catch in every caller turns into -1.
     */
    private boolean permissionBaseCheck(int index) {
        boolean bRet = false;
        // 未选择主密钥索引时不允许访问
        if (index == -1 ) {
            return false;
        }
        //有特殊权限时必须具有该密钥索引的权限
        if(mbSpecifiedIndex) {
            bRet = mHolder.checkPermssions(true, PERMISSION_ACCESS_KEYINDEX_ARRAY[index]);
            if (bRet == false)  {
                Log.e(TAG, "No " +PERMISSION_ACCESS_KEYINDEX_ARRAY[index]+ " is granted");
                return false;
            }
            return true;
        }
        //存在密钥索引权限,则不能访问
        bRet = mHolder.checkPermssions(true, PERMISSION_ACCESS_KEYINDEX_ARRAY[index]);
        if (bRet == true )   {
            Log.e(TAG, "No android.permission.CLOUDPOS_PINPAD_ACCESS_SPECIFIED_KEYINDEX is granted");
            return false;
        }
        return true;
    }

    @Override
    public int updateMasterKey(int keyIndex, byte[] bCurMasterKey, byte[] bNewMasterKey) {
        int iRet = -1;
        try {
            // Unlike the crypto methods, key updates check the index passed in, so they do not
            // depend on selectKey having run.
            if (!permissionBaseCheck(keyIndex)) {
                return iRet;
            }
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_UPDATE_MASTERKEY", "android.permission.CLOUDPOS_PIN_UPDATE_MASTER_KEY") ) {
                return iRet;
            }
            iRet = mIPinPad.pinpadUpdateMasterKey(keyIndex, bCurMasterKey, bNewMasterKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }

    @Override
    public int updateUserKey(int keyIndex, int keyType, byte[] userKey) {
        int iRet = -1;
        try {
            if (!permissionBaseCheck(keyIndex)) {
                return iRet;
            }
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_UPDATE_USERKEY", "android.permission.CLOUDPOS_PIN_UPDATE_USER_KEY") ) {
                return iRet;
            }
            iRet = mIPinPad.pinpadUpdateUserKey(keyIndex, keyType, userKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iRet;
    }
}
