/*
 * Exposes the PIN pad's native functions to binder clients through one lazily created IPinPad
 * stub. Unlike the contactless wrapper, it keeps no handle: each native function takes only its
 * own arguments. open registers the calling pid with DeviceManagerCore before opening the
 * hardware, and close unregisters it. Every other stub method forwards its arguments unchanged;
 * only the hardware-serial and SNK MAC calls catch exceptions.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad;

public class PinPadWrapper
  extends Device
{
  public static final String TAG = "cpos-" + PinPadWrapper.class.getSimpleName();
  private Context mContext;
  /**
   * Package-private and shared with the binder stub, which uses it to register and unregister the
   * calling pid.
   */
  DeviceManagerCore mHolder;
  /**
   * Created on the first getDeviceBinder call and returned on every later one.
   */
  private PinpadImpl mPinpadImpl;
  
  public PinPadWrapper(Context context, DeviceManagerCore holder)
  {
    this.mContext = context;
    this.mHolder = holder;
    // The same device type code that PinPad's constructor sets.
    this.mType = 5;
  }
  
  private native int pinpad_calculate_mac(byte[] data, int macType, byte[] mac);
  
  private native int pinpad_calculate_pin_block(byte[] pan, byte[] pinBlock, int timeout, int flag);
  
  private native int pinpad_close();
  
  private native int pinpad_encrypt_string(byte[] data, byte[] result);
  
  private native int pinpad_get_hwserialno(byte[] serialNo);
  
  private native int pinpad_get_mac_for_snk(byte[] serialNo, byte[] data, byte[] mac);
  
  private native int pinpad_get_serialno(byte[] serialNo);
  
  private native int pinpad_open();
  
  private native int pinpad_select_key(int keyType, int masterKeyId, int userKeyId, int algorithm);
  
  private native int pinpad_set_pin_length(int minLength, int maxLength);
  
  private native int pinpad_show_text(int line, byte[] text, int beep);
  
  private native int pinpad_update_master_key(int masterKeyId, byte[] key, byte[] checkValue);
  
  private native int pinpad_update_user_key(int masterKeyId, int userKeyId, byte[] key);
  
  @Override
  public int close()
  {
    // Discards the native result and returns 0. Unlike the stub's close, it does not unregister
    // any pid.
    pinpad_close();
    return 0;
  }
  
  public IBinder getDeviceBinder()
  {
    if (this.mPinpadImpl == null) {
      this.mPinpadImpl = new PinpadImpl();
    }
    return this.mPinpadImpl;
  }
  
  private class PinpadImpl
    extends IPinPad.Stub
  {
    private PinpadImpl() {}
    
    @Override
    public int close()
      throws RemoteException
    {
      // Unregisters before closing, so the holder no longer lists this caller even if the native
      // close reports an error.
      PinPadWrapper.this.mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), PinPadWrapper.this);
      return PinPadWrapper.this.pinpad_close();
    }
    
    @Override
    public int open()
      throws RemoteException
    {
      int i;
      // Registration must succeed first; a non-zero result refuses the open with -1, and the
      // hardware is not touched.
      if (PinPadWrapper.this.mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), PinPadWrapper.this) != 0) {
        i = -1;
      }
      else
      {
        // There is no handle to keep, so the native result, success or error, is returned to the
        // caller as it is.
        i = PinPadWrapper.this.pinpad_open();
      }
      return i;
    }
    
    @Override
    public int pinpadCalculateMac(byte[] data, int macType, byte[] mac)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_calculate_mac(data, macType, mac);
    }
    
    @Override
    public int pinpadCalculatePinBlock(byte[] pan, byte[] pinBlock, int timeout, int flag)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_calculate_pin_block(pan, pinBlock, timeout, flag);
    }
    
    @Override
    public int pinpadEncryptString(byte[] data, byte[] result)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_encrypt_string(data, result);
    }
    
    @Override
    public int pinpadGetHwSerialNo(byte[] serialNo)
      throws RemoteException
    {
      int i;
      // Any exception from the native call is logged and mapped to -1 instead of propagating to
      // the binder caller.
      try
      {
        i = PinPadWrapper.this.pinpad_get_hwserialno(serialNo);
      }
      catch (Exception e)
      {
        Log.e(PinPadWrapper.TAG, "" + e.getLocalizedMessage());
        i = -1;
      }
      return i;
    }
    
    @Override
    public int pinpadGetMacForSNK(byte[] serialNo, byte[] data, byte[] mac)
      throws RemoteException
    {
      int i;
      try
      {
        // Handled the same way as pinpadGetHwSerialNo: an exception becomes -1 after it is logged.
        i = PinPadWrapper.this.pinpad_get_mac_for_snk(serialNo, data, mac);
      }
      catch (Exception e)
      {
        Log.e(PinPadWrapper.TAG, "" + e.getLocalizedMessage());
        i = -1;
      }
      return i;
    }
    
    @Override
    public int pinpadGetSerialNo(byte[] serialNo)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_get_serialno(serialNo);
    }
    
    @Override
    public int pinpadSelectKey(int keyType, int masterKeyId, int userKeyId, int algorithm)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_select_key(keyType, masterKeyId, userKeyId, algorithm);
    }
    
    @Override
    public int pinpadSetPinLength(int minLength, int maxLength)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_set_pin_length(minLength, maxLength);
    }
    
    @Override
    public int pinpadShowText(int line, byte[] text, int beep)
      throws RemoteException
    {
      // beep arrives as an int and is passed through without conversion.
      return PinPadWrapper.this.pinpad_show_text(line, text, beep);
    }
    
    @Override
    public int pinpadUpdateMasterKey(int masterKeyId, byte[] key, byte[] checkValue)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_update_master_key(masterKeyId, key, checkValue);
    }
    
    @Override
    public int pinpadUpdateUserKey(int masterKeyId, int userKeyId, byte[] key)
      throws RemoteException
    {
      return PinPadWrapper.this.pinpad_update_user_key(masterKeyId, userKeyId, key);
    }
  }
}
