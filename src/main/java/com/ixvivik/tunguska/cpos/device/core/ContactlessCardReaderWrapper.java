/*
 * Bridges a contactless card reader's native functions to Android binder clients. getDeviceBinder
 * hands out one lazily created IContactlessCardReader stub, and each of its methods forwards to a
 * native call using the shared mNativeHandle, which is -1 while the reader is closed. open
 * registers the calling process with DeviceManagerCore, then opens the reader natively and keeps
 * the returned handle. Both close paths reset the handle to -1 and drop the listener, and
 * contactlessCardReaderNotify passes events on to that listener.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener;

public class ContactlessCardReaderWrapper
  extends Device
{
  private static String TAG = "CPos-" + ContactlessCardReaderWrapper.class.getSimpleName();
  /**
   * The stub returned by getDeviceBinder, created on the first request and reused after that.
   */
  private volatile ContactlessCardReaderImpl mContactlessCardReaderImpl;
  private Context mContext;
  private DeviceManagerCore mHolder;
  /**
   * Set by the stub's open and cleared by both close paths. contactlessCardReaderNotify needs it
   * to deliver events; without it, events are only logged.
   */
  private IContactlessCardReaderListener mListener = null;
  /**
   * The native reader handle; -1 means there has been no successful open. Every native call passes
   * whatever value this field currently holds.
   */
  private int mNativeHandle = -1;
  
  public ContactlessCardReaderWrapper(Context context, DeviceManagerCore holder)
  {
    this.mContext = context;
    this.mHolder = holder;
    // The Device type code for this wrapper; PinPadWrapper uses 5 instead.
    this.mType = 0;
  }
  
  private native int contactless_card_attach_target(int handle, byte[] data);
  
  private native int contactless_card_close(int handle);
  
  private native int contactless_card_detach_target(int handle);
  
  private native int contactless_card_get_cardtype(int handle, int[] cardType, int[] subType);
  
  private native int contactless_card_open();
  
  private native int contactless_card_read_mifare(int handle, int sector, int block, byte[] data);
  
  private native int contactless_card_search_target_begin(int handle, int cardType, int mode, int timeout);
  
  private native int contactless_card_search_target_end(int handle);
  
  private native int contactless_card_send_control_command(int handle, int command, byte[] data);
  
  private native int contactless_card_transmit(int handle, byte[] command, byte[] response);
  
  private native int contactless_card_verify_pin_mifare(int handle, int sector, int keyType, byte[] key);
  
  private native int contactless_card_write_mifare(int handle, int sector, int block, byte[] data);
  
  @Override
  public int close()
  {
    // Tears down in the reverse order of the binder flow open, searchTargetBegin, attachTarget: it
    // ends the search, detaches, then closes the handle. The native results are ignored and 0 is
    // always returned.
    contactless_card_search_target_end(this.mNativeHandle);
    contactless_card_detach_target(this.mNativeHandle);
    contactless_card_close(this.mNativeHandle);
    this.mNativeHandle = -1;
    this.mListener = null;
    return 0;
  }
  
  /**
   * Forwards an event code and its payload to the listener given to open. With no listener, it
   * logs the event and drops it. Any exception from the listener call, including a remote failure,
   * is logged and not rethrown.
   */
  void contactlessCardReaderNotify(int event, byte[] data)
  {
    if (this.mListener == null) {
      Log.e(TAG, "not possible,listener is null");
    }
    else
    {
      try
      {
        Log.e(TAG, "contactlessCardReaderNotify call");
        this.mListener.contactlessCardNotify(event, data);
      }
      catch (Exception e)
      {
        Log.e(TAG, " " + e.getLocalizedMessage());
      }
    }
  }
  
  public IBinder getDeviceBinder()
  {
    if (this.mContactlessCardReaderImpl == null) {
      this.mContactlessCardReaderImpl = new ContactlessCardReaderImpl();
    }
    return this.mContactlessCardReaderImpl;
  }
  
  /**
   * Binder-side implementation; as an inner class, it reads and writes the wrapper's handle,
   * listener and holder directly.
   */
  private class ContactlessCardReaderImpl
    extends IContactlessCardReader.Stub
  {
    private ContactlessCardReaderImpl() {}
    
    @Override
    public int attachTarget(byte[] data)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_attach_target(ContactlessCardReaderWrapper.this.mNativeHandle, data);
    }
    
    @Override
    public int close()
      throws RemoteException
    {
      // Unregisters the caller's pid and clears the listener before the native close. It then
      // returns the native result, unlike the wrapper's own close, which always returns 0.
      ContactlessCardReaderWrapper.this.mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), ContactlessCardReaderWrapper.this);
      ContactlessCardReaderWrapper.this.mListener = null;
      int i = ContactlessCardReaderWrapper.this.contactless_card_close(ContactlessCardReaderWrapper.this.mNativeHandle);
      // Reset after the native close, so later stub calls pass -1 instead of the released handle.
      ContactlessCardReaderWrapper.this.mNativeHandle = -1;
      return i;
    }
    
    @Override
    public int detachTarget()
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_detach_target(ContactlessCardReaderWrapper.this.mNativeHandle);
    }
    
    @Override
    public int getCardtype(int[] cardType, int[] subType)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_get_cardtype(ContactlessCardReaderWrapper.this.mNativeHandle, cardType, subType);
    }
    
    @Override
    public int open(IContactlessCardReaderListener listener)
      throws RemoteException
    {
      int i;
      // A non-zero result from addOpenedDevice refuses the open with -1 before any native work is
      // done.
      if (ContactlessCardReaderWrapper.this.mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), ContactlessCardReaderWrapper.this) != 0) {
        i = -1;
      }
      else
      {
        Log.e(ContactlessCardReaderWrapper.TAG, "open with listenr:" + listener);
        // The listener is stored before the native open is attempted.
        ContactlessCardReaderWrapper.this.mListener = listener;
        i = ContactlessCardReaderWrapper.this.contactless_card_open();
        // The native open returns a handle on success and a negative value on failure. On failure,
        // the registration just added is removed and the negative code is returned. On success, a
        // native result of 3, for example, is stored as the handle and the caller sees 0.
        if (i < 0)
        {
          ContactlessCardReaderWrapper.this.mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), ContactlessCardReaderWrapper.this);
        }
        else
        {
          ContactlessCardReaderWrapper.this.mNativeHandle = i;
          i = 0;
        }
      }
      return i;
    }
    
    @Override
    public int readMifare(int sector, int block, byte[] data)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_read_mifare(ContactlessCardReaderWrapper.this.mNativeHandle, sector, block, data);
    }
    
    @Override
    public int searchTargetBegin(int cardType, int mode, int timeout)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_search_target_begin(ContactlessCardReaderWrapper.this.mNativeHandle, cardType, mode, timeout);
    }
    
    @Override
    public int searchTargetEnd()
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_search_target_end(ContactlessCardReaderWrapper.this.mNativeHandle);
    }
    
    @Override
    public int sendControlCommand(int command, byte[] data)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_send_control_command(ContactlessCardReaderWrapper.this.mNativeHandle, command, data);
    }
    
    @Override
    public int transmit(byte[] command, byte[] response)
      throws RemoteException
    {
      // Command and response arrays go to the native layer together with the current handle, and
      // the native int result is returned unchanged.
      return ContactlessCardReaderWrapper.this.contactless_card_transmit(ContactlessCardReaderWrapper.this.mNativeHandle, command, response);
    }
    
    @Override
    public int verifyPinMifare(int sector, int keyType, byte[] key)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_verify_pin_mifare(ContactlessCardReaderWrapper.this.mNativeHandle, sector, keyType, key);
    }
    
    @Override
    public int writeMifare(int sector, int block, byte[] data)
      throws RemoteException
    {
      return ContactlessCardReaderWrapper.this.contactless_card_write_mifare(ContactlessCardReaderWrapper.this.mNativeHandle, sector, block, data);
    }
  }
}
