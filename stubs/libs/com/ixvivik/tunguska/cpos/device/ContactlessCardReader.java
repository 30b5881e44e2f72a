package com.ixvivik.tunguska.cpos.device;

import com.ixvivik.tunguska.cpos.device.protocol.ATR;

/**
 * Stand-in for the terminal device SDK's ContactlessCardReader (device type 0).
 */
public abstract class ContactlessCardReader extends Device {
    public ContactlessCardReader() {
        this.mType = 0;
    }

    public static class CardInfo {
        public byte SAK;
        public byte ATQA0;
        public byte ATQA1;
        public byte[] uid;
        public byte[] rawData;
    }

    public abstract int open();

    public abstract int waitForCard(int mode, int param, int timeout);

    public abstract int sendCommand(int timeout, byte[] command);

    public abstract ATR getATR();

    public abstract int transmit(byte[] cmdApdu, byte[] rspApdu);

    public abstract int getCardType(int[] cardType, int[] cardSubType);

    public abstract int verifyPinMifare(int block, int type, byte[] key);

    public abstract int readMifare(int block, int type, byte[] data);

    public abstract int writeMifare(int block, int type, byte[] data);

    public abstract CardInfo getCardInfo();
}
