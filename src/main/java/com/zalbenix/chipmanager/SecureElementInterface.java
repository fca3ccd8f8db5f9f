/*
 * Runs an ISO 7816 APDU session over whichever SEInterface backend is stored in seInterface.
 * openApplet asks the backend for a logical channel, records it in the static logicalChannel and
 * selects the applet. It recovers from status words 6881 and 6985 by closing channels and
 * selecting again, and follows 61xx with GET RESPONSE. sendCommand then exchanges raw APDUs,
 * taking the last two reply bytes as the status word, and sendCommandHex wraps it with ASCII-hex
 * conversion both ways. Failures are negative codes, apart from lengths.
 */
package com.zalbenix.chipmanager;

import com.google.android.gms.common.api.internal.y_2;

import app.zalbenix.config.Utility;

public class SecureElementInterface {

    public final String logTag = "SecureElementInterface";
    /**
     * This field is static, so all instances share it. It holds the last assignChannel result,
     * either a channel number or a negative error, then -1 after closeLogicalChannel. Before any
     * openApplet it is 0, a value sendCommand accepts.
     */
    public static long logicalChannel;

    /**
     * All error codes are negative, so callers can tell them from response lengths; the backends
     * return -100 and -103 from these same fields.
     */
    public final long errorIoFailure = -103;
    public final long errorNotConnected = -100;

    public final long errorTransmitFailure = -6;
    public final long errorEmptyResponse = -5;
    public final long errorNoSuchApplet = -4;
    public final long errorInvalidState = -3;
    public final long errorInvalidInput = -2;

    public SEInterface seInterface = null;

    /**
     * Takes the status word from the last two bytes of a reply of result bytes. A 5-byte reply
     * copies buffer[3] and buffer[4]; any result up to 2, negatives included, reads buffer[0] and
     * buffer[1]; a result of 0 leaves statusWords untouched.
     */
    public static void copyStatusWord(int result, byte[] buffer, byte[] statusWords) {
        if (result == 0) {
            return;
        }

        int startIndex = 0;

        if (result > 2) {
            startIndex = result - 2;
        }

        statusWords[0] = buffer[startIndex];
        statusWords[1] = buffer[startIndex + 1];
    }

    public final void closeLogicalChannel() {
        // The backend's close result is ignored; setting -1 makes sendCommand and sendCommandHex
        // refuse with errorNoSuchApplet until openApplet runs again.
        seInterface.closeChannel();
        logicalChannel = -1;
    }

    public final long sendCommand(final byte[] command, byte[] buffer, byte[] statusWords, int[] result) {
        long transmitResult;

        if (seInterface != null) {
            if (logicalChannel >= 0) {
                result[0] = 0;
                statusWords[0] = 0;
                statusWords[1] = 0;

                transmitResult = seInterface.transmit(command, buffer);


                if (transmitResult > 0) {
                    int size = (int) transmitResult;
                    byte[] rpdu = new byte[size];
                    System.arraycopy(buffer, 0, rpdu, 0, size);
                    result[0] = size;
                    copyStatusWord(size, buffer, statusWords);

                    // 61xx: more data is waiting, fetch it with GET RESPONSE on the same channel
                    if (statusWords[0] == 97 && statusWords[1] > 0) {
                        // statusWords hold signed bytes, so only an SW2 from 0x01 to 0x7F triggers
                        // GET RESPONSE. The CLA carries the channel number, e.g. 61 10 on channel
                        // 2 sends 02 C0 00 00 10.
                        byte[] getResponse = {0, -64, 0, 0, statusWords[1]};
                        getResponse[0] = (byte) (0 | logicalChannel);
                        result[0] = 0;
                        statusWords[0] = 0;
                        statusWords[1] = 0;
                        // The GET RESPONSE reply overwrites buffer, so result[0] and statusWords
                        // describe only that reply; if it fails they stay zero and its negative
                        // code is returned.
                        transmitResult = seInterface.transmit(getResponse, buffer);

                        if (transmitResult >= 0) {
                            int responseLength = (int) transmitResult;
                            byte[] response = new byte[responseLength];
                            System.arraycopy(buffer, 0, response, 0, responseLength);
                            result[0] = responseLength;
                            copyStatusWord(responseLength, buffer, statusWords);
                        }
                    }
                } else {
                    Utility.logDebugTag(logTag, "error : seInterface.transmit() Fail result :" + transmitResult);
                }
            } else {
                Utility.logDebugTag(logTag, "error : logicalChannel < 0");
                transmitResult = errorNoSuchApplet;
            }
        } else {
            Utility.logDebugTag(logTag, "error : seInterface == null");
            transmitResult = errorNotConnected;
        }

        // Any nonnegative outcome collapses to 0; the caller reads the reply length, status word
        // included, from result[0].
        return transmitResult >= 0 ? 0 : transmitResult;
    }


    public final long sendCommandHex(byte[] command, byte[] response) {
        long transmitResult;
        if (seInterface != null) {
            if (command != null) {
                if (logicalChannel >= 0) {
                    byte[] statusWords = new byte[2];
                    int[] result = new int[1];
                    // command carries two ASCII hex characters per byte, so an odd final character
                    // is ignored; the reply lands in a fixed 256-byte buffer.
                    byte[] input = new byte[command.length / 2];
                    byte[] buffer = new byte[256];
                    asciiHexToBytes(command.length / 2, command, input);
                    transmitResult = sendCommand(input, buffer, statusWords, result);

                    if (transmitResult == 0) {
                        int length = result[0];
                        bytesToAsciiHex(length, buffer, response);
                        // The return value counts hex characters, twice the byte count: a 3-byte
                        // reply 01 90 00 writes the text 019000 into response and returns 6, so
                        // response needs that much room.
                        transmitResult = length << 1;
                        y_2.n(transmitResult, "transmit. result : ", logTag);
                    } else {
                        Utility.logDebugTag(logTag, "error : sendCommand result Fail");
                    }
                } else {
                    Utility.logDebugTag(logTag, "error : logicalChannel < 0");
                    transmitResult = errorNoSuchApplet;
                }
            } else {
                Utility.logDebugTag(logTag, "error : command or response == null");
                transmitResult = errorInvalidInput;
            }
        } else {
            Utility.logDebugTag(logTag, "error : seInterface == null");
            transmitResult = errorNotConnected;
        }
        return transmitResult;
    }

    public final long openApplet(byte[] output, String aidHex, String aidName) {
        long result = 0;

        if (seInterface != null) {
            byte[] statusWords = new byte[2];
            byte[] buffer = new byte[256];
            result = seInterface.assignChannel();
            // The channel number or the backend's negative error becomes the shared
            // logicalChannel; on an error it is returned at once, and later sendCommand calls
            // refuse.
            logicalChannel = result;

            if (result >= 0) {
                byte[] outputAid = new byte[aidHex.length() / 2];
                byte[] inputAid = aidHex.getBytes();

                asciiHexToBytes(aidHex.length() / 2, inputAid, outputAid);
                result = seInterface.selectApplet(outputAid, aidName, buffer);

                if (result >= 0) {
                    int[] receivedLength = {(int) result};
                    copyStatusWord(receivedLength[0], buffer, statusWords);

                    int[] responseLength = new int[1];

                    // After 6881, channel 3 is closed with MANAGE CHANNEL and the select is
                    // retried once. The retry's reply goes to output and its length is returned
                    // without further status checks; a negative length writes nothing.
                    if (statusWords[0] == 0x68 && statusWords[1] == -127) { // 6881
                        statusWords[0] = 0;
                        statusWords[1] = 0;
                        responseLength[0] = 0;

                        // MANAGE CHANNEL: close channel 3
                        byte[] apduCmd = new byte[]{0, 112, -128, 3};
                        sendCommand(apduCmd, buffer, statusWords, responseLength);

                        result = seInterface.selectApplet(outputAid, aidName, buffer);
                        bytesToAsciiHex((int) result, buffer, output);
                        return result;
                    }
                    if (statusWords[0] == 0x69 && statusWords[1] == -123) { // 6985
                        Utility.logDebugTag("DBG", "sw 6985!! logicalChannel = " + logicalChannel);

                        // MANAGE CHANNEL: close the other channels
                        byte[] apduCmd = {0, 112, -128, 1};

                        statusWords[0] = 0;
                        statusWords[1] = 0;
                        responseLength[0] = 0;

                        // Only channels 1 to 3 are handled, each closing the other low channels,
                        // so channel 3 closes both 1 and 2; any other channel number sends nothing
                        // before the retry.
                        if (logicalChannel == 1) {
                            apduCmd[3] = 2;
                            sendCommand(apduCmd, buffer, statusWords, responseLength);
                        } else if (logicalChannel == 2) {
                            apduCmd[3] = 1;
                            sendCommand(apduCmd, buffer, statusWords, responseLength);
                        } else if (logicalChannel == 3) {
                            apduCmd[3] = 1;
                            sendCommand(apduCmd, buffer, statusWords, responseLength);
                            apduCmd[3] = 2;
                            sendCommand(apduCmd, buffer, statusWords, responseLength);
                        }

                        result = seInterface.selectApplet(outputAid, aidName, buffer);
                        bytesToAsciiHex((int) result, buffer, output);
                        return result;
                    }
                    if (statusWords[0] == 0x61 && statusWords[1] > 0) { // 61xx
                        byte[] receivedCommand = {0, -64, 0, 0, statusWords[1]};
                        // sendCommand also follows 61xx on its own, so a chained 61xx in this
                        // reply is fetched too before the status word is copied again here.
                        receivedCommand[0] = (byte) (0 | logicalChannel);

                        statusWords[0] = 0;
                        statusWords[1] = 0;
                        responseLength[0] = 0;

                        // If this GET RESPONSE fails, result keeps the select length and that many
                        // bytes of buffer go to output.
                        if (sendCommand(receivedCommand, buffer, statusWords, responseLength) >= 0) {
                            copyStatusWord(responseLength[0], buffer, statusWords);
                            result = responseLength[0];
                            receivedLength[0] = responseLength[0];
                        }
                    } else if (statusWords[0] != -112 || statusWords[1] != 0) {
                        // Any status other than 9000 closes the channel but still writes the reply
                        // to output and returns the nonnegative length, so callers see a rejected
                        // select only from the status word at its end.
                        closeLogicalChannel();
                    }
                    bytesToAsciiHex(receivedLength[0], buffer, output);
                } else {
                    closeLogicalChannel();
                }
            }
        } else {
            result = errorNotConnected;
        }
        return result;
    }


    /**
     * Writes length bytes of bt as uppercase ASCII hex into byt2, which needs 2 * length slots.
     * Nibbles above 9 add 55 and digits add 48, so 0x3C gives '3' (51) then 'C' (67). A length of
     * 0 or below writes nothing.
     */
    public static void bytesToAsciiHex(int length, byte[] bt, byte[] byt2) {
        if (length == 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            int high = (bt[i] & 240) >> 4;
            int outIndex = i * 2;
            if (high < 0 || high > 9) {
                high += 55;
            } else {
                high += 48;
            }
            byt2[outIndex] = (byte) high;
            int low = bt[i] & 15;
            int nextIndex = outIndex + 1;
            if (low < 0 || low > 9) {
                low += 55;
            } else {
                low += 48;
            }
            byt2[nextIndex] = (byte) low;
        }
    }

    /**
     * Packs pairs of ASCII hex characters into output, looping over output.length; max only guards
     * against 0, and input needs 2 * output.length characters. Digits subtract 48 and anything
     * else 55, so only uppercase A-F decode as hex: "3C" gives (51-48) << 4 | (67-55) = 0x3C.
     */
    public static void asciiHexToBytes(int max, byte[] input, byte[] output) {
        int high;
        int low;

        if (input == null || max == 0) {
            return;
        }

        for (int i = 0; i < output.length; i++) {
            int inputIndex = i * 2;

            if (48 <= input[inputIndex] && input[inputIndex] <= 57) {
                high = 48;
            } else {
                high = 55;
            }

            byte value = (byte) (input[inputIndex] - high);
            output[i] = (byte) (value << 4);

            if (48 <= input[inputIndex + 1] && input[inputIndex + 1] <= 57) {
                low = 48;
            } else {
                low = 55;
            }

            byte byte2 = (byte) (input[inputIndex + 1] - low);
            output[i] = (byte) (output[i] | byte2);
        }
    }

}
