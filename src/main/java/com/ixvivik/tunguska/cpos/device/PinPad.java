/*
 * Abstract PIN pad device: it sets the Device type code to 5 and declares operations for opening,
 * loading and selecting keys, PIN-block, MAC and data encryption, serial numbers and text display.
 * It also publishes the Android permission strings, each current name paired with a deprecated
 * older one. A table of per-key-index permissions is filled once, when the class loads.
 */
package com.ixvivik.tunguska.cpos.device;

public abstract class PinPad
  extends Device
{
  public static final int DES_TYPE_DES = 0;
  public static final int DES_TYPE_DES3 = 1;
  /**
   * The key types use each value from 0 to 4 once, and like the DES and MAC codes they are plain
   * ints, the same type as selectKey's keyType and calculateMac's macType.
   */
  public static final int KEY_TYPE_DUKPT = 0;
  public static final int KEY_TYPE_FIX = 4;
  public static final int KEY_TYPE_MASTER = 2;
  public static final int KEY_TYPE_PUBLIC = 3;
  public static final int KEY_TYPE_TDUKPT = 1;
  public static final int MAC_TYPE_ECB = 1;
  public static final int MAC_TYPE_X99 = 0;
  /**
   * Ten entries, where position n holds the permission whose name ends in KEYINDEX_n; for example,
   * index 3 gives the name ending KEYINDEX_3.
   */
  public static final String[] PERMISSION_ACCESS_KEYINDEX_ARRAY;
  public static final String PERMISSION_ENCRYPT_DATA = "android.permission.CLOUDPOS_PINPAD_ENCRYPT_DATA";
  
  @Deprecated
  public static final String PERMISSION_ENCRYPT_DATA_OLD = "android.permission.CLOUDPOS_PIN_ENCRYPT_DATA";
  public static final String PERMISSION_GET_MAC = "android.permission.CLOUDPOS_PINPAD_GET_MAC";
  
  @Deprecated
  public static final String PERMISSION_GET_MAC_OLD = "android.permission.CLOUDPOS_PIN_MAC";
  public static final String PERMISSION_GET_PINBLOCK = "android.permission.CLOUDPOS_PINPAD_GET_PINBLOCK";
  
  @Deprecated
  public static final String PERMISSION_GET_PINBLOCK_OLD = "android.permission.CLOUDPOS_PIN_GET_PIN_BLOCK";
  public static final String PERMISSION_SPECIFIED_KEYINDEX = "android.permission.CLOUDPOS_PINPAD_ACCESS_SPECIFIED_KEYINDEX";
  public static final String PERMISSION_UPDATE_MASTERKEY = "android.permission.CLOUDPOS_PINPAD_UPDATE_MASTERKEY";
  
  @Deprecated
  public static final String PERMISSION_UPDATE_MASTERKEY_OLD = "android.permission.CLOUDPOS_PIN_UPDATE_MASTER_KEY";
  public static final String PERMISSION_UPDATE_USERKEY = "android.permission.CLOUDPOS_PINPAD_UPDATE_USERKEY";
  
  @Deprecated
  public static final String PERMISSION_UPDATE_USERKEY_OLD = "android.permission.CLOUDPOS_PIN_UPDATE_USER_KEY";
  public static final int PINPAD_CANCEL = -65792;
  public static final int PINPAD_TIMEOUT = -65738;
  
  static
  {
    // The array is built in a local variable and only then stored in the static final field, so
    // that field is assigned exactly once, as Java requires.
    String[] permissions = new String[10];
    permissions[0] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_0";
    permissions[1] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_1";
    permissions[2] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_2";
    permissions[3] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_3";
    permissions[4] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_4";
    permissions[5] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_5";
    permissions[6] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_6";
    permissions[7] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_7";
    permissions[8] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_8";
    permissions[9] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_9";
    PERMISSION_ACCESS_KEYINDEX_ARRAY = permissions;
  }
  
  public PinPad()
  {
    // Sets the type code inherited from Device; PinPadWrapper sets the same value, 5.
    this.mType = 5;
  }
  
  public abstract int calculateMac(byte[] data, int macType, byte[] mac);
  
  public abstract int calculatePinBlock(byte[] pan, byte[] pinBlock, int timeout, int flag);
  
  public abstract int encryptData(byte[] data, byte[] result);
  
  public abstract String getHwSN();
  
  public abstract byte[] getMacForSNK(String serialNo, String data);
  
  public abstract byte[] getSerialNo();
  
  public abstract int open();
  
  public abstract int selectKey(int keyType, int masterKeyId, int userKeyId, int algorithm);
  
  public abstract int setPinLength(int minLength, int maxLength);
  
  /**
   * Takes beep as a boolean, whereas PinPadWrapper's native show-text call takes it as an int.
   */
  public abstract int showText(int line, byte[] text, boolean beep);
  
  public abstract int updateMasterKey(int masterKeyId, byte[] key, byte[] checkValue);
  
  public abstract int updateUserKey(int masterKeyId, int userKeyId, byte[] key);
}
