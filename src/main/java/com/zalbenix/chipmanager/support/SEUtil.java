package com.zalbenix.chipmanager.support;

/**
 * Text forms of card values. Hex output is uppercase, the form SecureElementInterface's
 * asciiHexToBytes reads and the status words are compared with ("9000").
 */
public class SEUtil {

    /**
     * Each byte as two uppercase hex digits, e.g. {0x90, 0x00} gives "9000". null gives "".
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte value : data) {
            sb.append(Character.toUpperCase(Character.forDigit((value >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
        }
        return sb.toString();
    }

    /**
     * Same as bytesToHex.
     */
    public static String b(byte[] data) {
        return bytesToHex(data);
    }

    /**
     * Same as bytesToHex.
     */
    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    /**
     * The low byte of value as two uppercase hex digits, e.g. 1 gives "01" and 26 gives "1A"; used
     * for the record number of READ RECORD.
     */
    public static String toHexByte(int value) {
        return bytesToHex(new byte[]{(byte) value});
    }

    /**
     * A card counter or amount in decimal, the form the server takes. The card gives these as hex
     * text, which callers parse first, so "0000C350" is sent as "50000".
     */
    public static String longToString(long value) {
        return String.valueOf(value);
    }

    /**
     * Same as longToString.
     */
    public static String c(long value) {
        return longToString(value);
    }

    /**
     * Same as longToString.
     */
    public static String formatSequence(long value) {
        return longToString(value);
    }

    /**
     * Same as longToString.
     */
    public static String toSequenceString(long value) {
        return longToString(value);
    }
}
