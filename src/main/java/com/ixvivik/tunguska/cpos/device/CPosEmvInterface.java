/*
 * Declares, as an abstract class, the constants and operations an EMV card-transaction engine must
 * supply. The operations cover loading AID, CA public key, exception-file and revoked-certificate
 * parameters; opening readers and waiting for a card; setting amount, type and kernel; stepping
 * the transaction; and reading or writing data tags. Most operations return an int status and
 * exchange data through caller-supplied byte arrays, while initialize takes an Android Handler.
 * The constant groups reuse the same small numbers, so a value only has meaning within its own
 * group.
 */
package com.ixvivik.tunguska.cpos.device;

import android.os.Handler;

public abstract class CPosEmvInterface
{
  /**
   * APPROVE_* and DECLINE_* take the values 1 to 4 as one outcome set. The values 1 and 2 also
   * belong to CARD_REMOVED, CARD_TYPE_CONTACT, CARD_TYPE_CONTACTLESS and several other codes, so
   * compare an outcome only against this group.
   */
  public static final int APPROVE_OFFLINE = 1;
  public static final int APPROVE_ONLINE = 2;
  public static final int CARD_INSERT = 0;
  public static final int CARD_REMOVED = 1;
  public static final int CARD_TYPE_CONTACT = 1;
  public static final int CARD_TYPE_CONTACTLESS = 2;
  public static final int DECLINE_OFFLINE = 3;
  public static final int DECLINE_ONLINE = 4;
  /**
   * The EMV_* byte codes 0 through 9 are all distinct, from EMV_START at 0 to EMV_ID_CHECK at 9,
   * so a single byte tells the steps apart.
   */
  public static final byte EMV_APP_SELECTED = 2;
  public static final byte EMV_CANDIDATE_LIST = 1;
  public static final int EMV_CARD_MSG = 1879048191;
  public static final byte EMV_DATA_AUTH = 4;
  public static final byte EMV_ID_CHECK = 9;
  public static final byte EMV_OFFLINE_PIN = 5;
  public static final byte EMV_ONLINE_ENC_PIN = 6;
  public static final byte EMV_PIN_BYPASS_CONFIRM = 7;
  /**
   * Equals Integer.MAX_VALUE and differs from EMV_CARD_MSG, so the two int codes can be
   * distinguished by value.
   */
  public static final int EMV_PROCESS_MSG = 2147483647;
  public static final byte EMV_PROCESS_ONLINE = 8;
  public static final byte EMV_READ_APP_DATA = 3;
  public static final byte EMV_START = 0;
  /**
   * The ERROR_* codes run from 1 to 18 with no repeats, and none of them is 0, which is the value
   * of SUCCESS and STATUS_ERROR.
   */
  public static final int ERROR_AMOUNT_OVER_LIMIT = 16;
  public static final int ERROR_AMOUNT_ZERO = 17;
  public static final int ERROR_APP_BLOCKED = 2;
  public static final int ERROR_APP_DATA = 6;
  public static final int ERROR_APP_SELECT = 3;
  public static final int ERROR_DATA_AUTH = 8;
  public static final int ERROR_DATA_INVALID = 7;
  public static final int ERROR_EXPIRED_CARD = 5;
  public static final int ERROR_GEN_AC = 9;
  public static final int ERROR_INIT_APP = 4;
  public static final int ERROR_NEED_ADVICE = 14;
  public static final int ERROR_NO_APP = 1;
  public static final int ERROR_OFFLINE_VERIFY = 13;
  public static final int ERROR_OTHER_CARD = 18;
  public static final int ERROR_PINENTERY_TIMEOUT = 12;
  public static final int ERROR_PROCESS_CMD = 10;
  public static final int ERROR_SERVICE_NOT_ALLOWED = 11;
  public static final int ERROR_USER_CANCELLED = 15;
  /**
   * The kernel identifiers 1 to 3 are declared as bytes, matching the byte taken by setKernelType
   * and returned by getKernelType.
   */
  public static final byte PBOC_KERNAL = 1;
  public static final byte QPBOC_KERNAL = 2;
  /**
   * Reader types use 0 for all readers and 1 and 2 for contact and contactless, the same numbers
   * as CARD_TYPE_CONTACT and CARD_TYPE_CONTACTLESS.
   */
  public static final int READER_TYPE_ALL = 0;
  public static final int READER_TYPE_CONTACTLESS_CARD = 2;
  public static final int READER_TYPE_CONTACT_CARD = 1;
  /**
   * STATUS_ERROR, STATUS_CONTINUE and STATUS_COMPLETION are 0, 1 and 2. STATUS_ERROR shares 0 with
   * SUCCESS, so the meaning of 0 depends on which method returned it.
   */
  public static final int STATUS_COMPLETION = 2;
  public static final int STATUS_CONTINUE = 1;
  public static final int STATUS_ERROR = 0;
  public static final int SUCCESS = 0;
  /**
   * The transaction types are declared as bytes so they can be passed straight to setTransType
   * without a cast.
   */
  public static final byte TRANS_ADMIN = 7;
  public static final byte TRANS_CARD_RECORD = 10;
  public static final byte TRANS_CASH = 1;
  public static final byte TRANS_CASHBACK = 9;
  public static final byte TRANS_EC_BALANCE = 11;
  public static final byte TRANS_GOODS_SERVICE = 0;
  public static final byte TRANS_INQUIRY = 4;
  public static final byte TRANS_LOAD_RECORD = 12;
  public static final byte TRANS_PAYMENT = 6;
  public static final byte TRANS_TRANSFER = 5;
  public static final byte UPCASH_KERNAL = 3;
  
  /**
   * Integer tag identifiers written in decimal. They have the same int type as the tag parameter
   * of getTagData, setTagData and isTagPresent and as the entries of getTagListData's tags array.
   */
  public static class PBOC_TAG
  {
    public static final int AID = 40710;
    public static final int AIP = 130;
    public static final int APPLICATION_LABEL = 80;
    public static final int APPLICATION_PAN = 90;
    public static final int APPLICATION_PREFERED_NAME = 40722;
    public static final int ARQC = 40742;
    public static final int ATC = 40758;
    public static final int AVAILABLE_OFFLINE_SPENDING_AMOUNT = 40797;
    public static final int CSN = 24372;
    public static final int DEVICE_SN = 40734;
    public static final int EXPIRY_DATE = 24356;
    public static final int IAD = 40720;
    public static final int ISSUER_SCRIPT_RESULTS = 57137;
    public static final int TRACK2_DATA = 87;
    public static final int TRANSACTION_DATE = 154;
    public static final int TRANSACTION_TIME = 40737;
    public static final int TSI = 155;
    public static final int TVR = 149;
    public static final int UNPREDICTABLE_NUMBER = 40759;
  }
  
  public abstract int addAidParam(byte[] aidParam);
  
  public abstract int addCAPKParam(byte[] capkParam);
  
  public abstract int addExceptionFile(byte[] exceptionFile);
  
  public abstract int addRevokedCert(byte[] revokedCert);
  
  public abstract int clearAidParam();
  
  public abstract int clearCAPKParam();
  
  public abstract int clearExceptionFile();
  
  public abstract int clearRevokedCert();
  
  public abstract int close();
  
  public abstract void closeReader(int readerType);
  
  public abstract int getCardATR(byte[] atr);
  
  public abstract int getCardCandidateList(byte[] candidateList);
  
  public abstract int getCardRecord(byte[] record);
  
  public abstract int getCardType();
  
  public abstract byte getKernelType();
  
  public abstract int getTagData(int tag, byte[] data);
  
  /**
   * The tag count is passed separately from the tags array rather than read from its length.
   */
  public abstract int getTagListData(int[] tags, int tagCount, byte[] data);
  
  public abstract String getVersionString();
  
  public abstract void initialize(Handler handler);
  
  public abstract int isNeedAdvice();
  
  public abstract int isNeedSignature();
  
  public abstract int isTagPresent(int tag);
  
  public abstract int openReaders(int readerType);
  
  public abstract int preprocessQPBOC();
  
  public abstract int processNext();
  
  public abstract int setCardCandidateListResult(int index);
  
  public abstract int setForceOnline(int forceOnline);
  
  public abstract int setIdCheckResult(int result);
  
  public abstract int setKernelType(byte kernelType);
  
  public abstract int setOnlinePinEntered(int result);
  
  public abstract int setOnlineResult(int result, byte[] responseCode, byte[] issuerData);
  
  /**
   * The amount setters come in String and byte[] overloads, both for the transaction amount and
   * for the other amount.
   */
  public abstract int setOtherAmount(String amount);
  
  public abstract int setOtherAmount(byte[] amount);
  
  public abstract int setPinByPassConfirmed(int confirmed);
  
  public abstract int setTagData(int tag, byte[] data);
  
  public abstract int setTerminalParam(byte[] terminalParam);
  
  public abstract int setTransAmount(String amount);
  
  public abstract int setTransAmount(byte[] amount);
  
  public abstract int setTransType(byte transType);
  
  public abstract void transInitialize();
  
  public abstract int transmit(byte[] command, byte[] response);
  
  public abstract int waitForCard(int timeout);
}
