/*
 * Drives a payment applet on a secure element through APDU exchanges. The constructor picks a
 * transport from the helper's class name; each chip operation then selects the applet, sends
 * hex-text commands, cuts fixed-width fields out of the hex-text replies and turns status words
 * into negative result codes. Chip operations run between beginOperation and endOperation, which
 * take turns from one process-wide ChipManagerQueue so exchanges run one at a time in arrival
 * order. Two-step transactions share selectedStep: an init call records which step it prepared and
 * leaves the logical channel open on success, and the matching second call checks that value,
 * reuses the channel, resets the step to 0 on success and closes the channel. Read-only queries
 * close the channel before returning and hand record lists back through caller-supplied JSON
 * objects.
 */
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.ManageData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.entity.PurseMobileData;
import com.zalbenix.chipmanager.entity.TTCardUpdateData;
import com.zalbenix.chipmanager.entity.TicketInfoData;
import com.zalbenix.chipmanager.entity.TransData;
import com.zalbenix.chipmanager.entity.UpdateData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.google.android.gms.common.api.internal.y_2;

import seio.SkTelecomHandle;
import tsm.LguTelecomHandle;
import usim.KtTelecomHandle;
import app.zalbenix.config.Utility;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * openApplet, sendCommandHex, closeLogicalChannel, seInterface and logTag are not declared in this
 * class, so they come from SecureElementInterface or above. Every chip method reaches them through
 * the secureElement field, which points back at this instance. The transport chosen in the
 * constructor is therefore shared by all operations of one object, while the turn-taking queue is
 * shared by all objects in the process.
 */
public class ChipManager extends SecureElementInterface implements IZalbenixChipManager {
    /**
     * Holds the step prepared by the last successful init call: 1 after initLoad, 3 after
     * initUnload, 6 after initPurchase, 7 after initUpdate or initUpdateSecond, 8 after
     * initGetChallenge, initSecondIssue, ttcardInitGetChallenge or appendRecord, and 13 after
     * ttcardInitUpdate. The second-step methods refuse to run unless they see their own value, and
     * they set it back to 0 only on success. A failed second step therefore leaves the value in
     * place. The initial -1 matches none of the checked values, so no second step can run before
     * an init succeeds.
     */
    public byte selectedStep = -1;
    /**
     * This object's own PurseInfoData, separate from the ones callers pass in. update and
     * updateSecond null its template after a successful write.
     */
    public final PurseInfoData purseInfo = new PurseInfoData();

    /**
     * Assigned this in the constructor and final afterwards. Every openApplet, sendCommandHex and
     * closeLogicalChannel call below goes to this same instance and so to the transport stored in
     * seInterface.
     */
    public final ChipManager secureElement;

    /**
     * Applet identifier given to openApplet by almost every operation. The NFCSE backend also
     * receives it as raw bytes at construction. selectConfigDF is the one method that selects a
     * fixed identifier instead.
     */
    public final String appletId;
    public final String appletAid;

    /**
     * Points at the single static ChipManagerQueue instance. Tickets handed out by beginOperation
     * and counted by endOperation therefore order operations across every ChipManager in the
     * process, not just within this object.
     */
    public final ChipManagerQueue queue;

    /**
     * Chooses the backend by comparing the helper's simple class name against four fixed names;
     * compareTo returning 0 means an exact match. The chosen library object is stored in
     * seInterface and gets a back reference to this manager. It then wires the identifiers and
     * attaches the shared queue.
     */
    public ChipManager(Context context, Object helper, String appletId, String appletAid) {

        // If the name matches none of the four branches, nothing is assigned to seInterface. The
        // object still finishes construction, and later operations run against whatever
        // seInterface already held.
        if (helper.getClass().getSimpleName().compareTo("UsimLib") == 0) {
            KTLibrary ktLibrary = new KTLibrary();
            ktLibrary.secureElement = this;
            // The KT backend starts with a 64-byte response buffer, a one-element status array and
            // a one-byte buffer. Those sizes are set here because the library object is created
            // with none.
            ktLibrary.responseBuffer = new byte[64];
            ktLibrary.statusWords = new int[1];
            ktLibrary.buffer = new byte[1];
            KtTelecomHandle usimLib = (KtTelecomHandle) helper;
            seInterface = ktLibrary;
            Utility.logInfo(logTag, "[SEInterface = KTLibrary]");

        } else if (helper.getClass().getSimpleName().compareTo("SEIO") == 0) {
            SKTLibrary sktLibrary = new SKTLibrary();
            sktLibrary.secureElement = this;
            // The SKT backend, like the LGU backend below, starts with channelNumber -1 before any
            // channel has been opened through it.
            sktLibrary.channelNumber = -1;
            SkTelecomHandle seio = (SkTelecomHandle) helper;
            seInterface = sktLibrary;
            Utility.logInfo(logTag, "[SEInterface = SKTLibrary]");

        } else if (helper.getClass().getSimpleName().compareTo("TsmClient") == 0) {
            LGULibrary lguLibrary = new LGULibrary();
            lguLibrary.channelName = "D4100000140001";
            Utility.logDebugTag("LGULibrary", "LGULibrary : ".concat(helper.getClass().getSimpleName()));
            lguLibrary.secureElement = this;
            lguLibrary.channelNumber = -1;
            LguTelecomHandle tsmClient = (LguTelecomHandle) helper;
            seInterface = lguLibrary;
            Utility.logInfo(logTag, "[SEInterface = LGULibrary]");

        } else if (helper.getClass().getSimpleName().compareTo("NFCSE") == 0) {
            // Building NFCSE can throw. The exception is printed and swallowed, seInterface is
            // left unassigned and the constructor carries on. enableReaderMode and onTagDiscovered
            // then skip their work, because their class check no longer matches NFCSE.
            try {
                NFCSE nfcse = new NFCSE(context, this, appletId.getBytes());
                seInterface = nfcse;
                Utility.logInfo(logTag, "[SEInterface = NFCSE]");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These assignments run after backend selection. The library objects above already hold a
        // reference to this instance, so they see the fields once construction completes.
        this.secureElement = this;
        this.appletId = appletId;
        this.appletAid = appletAid;

        // shared queue that serializes chip operations
        if (ChipManagerQueue.instance == null) {
            ChipManagerQueue.instance = new ChipManagerQueue();
        }
        queue = ChipManagerQueue.instance;
        Utility.logDebug("mAppletId is " + appletId + " telecomInstance is " + helper + "mChipManagerQueue is " + queue);

    }

    /**
     * Selects the applet, sends GET DATA and keeps the first two hex characters of the reply as
     * appletLifeCycle; version is only logged. Returns 0 on success, -10 when the select fails,
     * -11 when GET DATA fails, and passes -103 from either transport call through unchanged.
     * reservedF receives the GET DATA status word even on failure, so the caller can see the raw
     * code behind -11.
     */
    @Override
    public final long getAppletLifeCycle(int version, PurseInfoData purseInfoData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getAppletLifeCycle");

        Utility.logDebugTag("zalbenix3", "[getAppletLifeCycle]");
        Utility.logInfo("zalbenix3", "appletVersion : " + version);

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            // openApplet's result is treated as a byte count, while the buffer holds two hex
            // characters per byte. The status word is therefore the four characters ending at
            // result*2. For example, result 53 puts it at characters 102 to 106. The slice assumes
            // the reply held at least its two status bytes.
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // get data => applet life cycle
                Arrays.fill(response, (byte) 0x00);
                Utility.logInfo("zalbenix3", "get data");

                // Unlike openApplet, sendCommandHex's result is used directly as a character
                // count. The status word ends at character result. For example, result 6 means two
                // data characters followed by the four-character status word.
                result = secureElement.sendCommandHex("00CA010401".getBytes(), response);
                y_2.n(result, "get data result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    purseInfoData.reservedF = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        y_2.q(responseEx, 0, 2, y_2.l("zalbenix3", "get data sw == 9000", "AppLifeCycle : "), "zalbenix3");

                        purseInfoData.appletLifeCycle = responseEx.substring(0, 2);

                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "get data sw != 9000");
                        result = -11;
                    }
                } else {
                    // -103 from the transport is kept as is so the caller sees it unchanged. Any
                    // other negative transport result becomes this step's own code.
                    if (result != -103) result = -11;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        // The channel is closed on every path through this method, success or failure, so the next
        // operation starts with a fresh select.
        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getAppletLifeCycle] result : " + result);

        this.endOperation("getAppletLifeCycle");

        return result;
    }

    /**
     * Selects the applet and reads the version block with GET DATA into cosType, majorVersion,
     * minorVersion and rfuApplet. If GET DATA answers with any status word other than success,
     * fixed defaults are written instead and the call still returns 0. Failure codes are -10 for a
     * select error, -100 for select status 6999, -11 for a GET DATA transport error, and -103
     * passed through.
     */
    @Override
    public final long getAppletVersion(PurseInfoData purseInfoData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getAppletVersion");

        Utility.logDebugTag("zalbenix3", "[getAppletVersion]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // get data => Applet Version
                Arrays.fill(response, (byte) 0x00);

                Utility.logInfo("zalbenix3", "get data");

                result = secureElement.sendCommandHex("00CA010008".getBytes(), response);
                y_2.n(result, "get data result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    purseInfoData.reservedF = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "get data sw == 9000", "CosType      : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "MajorVersion : " + responseEx.substring(2, 4));
                        Utility.logInfo("zalbenix3", "MinorVersion : " + responseEx.substring(4, 6));
                        // The version block is 16 hex characters: two each for COS type, major and
                        // minor version, then ten reserved characters.
                        y_2.q(responseEx, 6, 16, new StringBuilder("RFU          : "), "zalbenix3");

                        purseInfoData.cosType = responseEx.substring(0, 2);
                        purseInfoData.majorVersion = responseEx.substring(2, 4);
                        purseInfoData.minorVersion = responseEx.substring(4, 6);
                        purseInfoData.rfuApplet = responseEx.substring(6, 16);
                    } else if (tmp.equalsIgnoreCase("6A86") || tmp.equalsIgnoreCase("6C4C")) {
                        Utility.logInfo("zalbenix3", "get data sw 6A86/6C4C : ver2.0 setting");

                        purseInfoData.cosType = "4F";
                        purseInfoData.majorVersion = "02";
                        purseInfoData.minorVersion = "20";
                        purseInfoData.rfuApplet = "E100000000";
                        purseInfoData.reservedF = "9000";
                    } else {
                        Utility.logInfo("zalbenix3", "get data sw != 9000");
                        Utility.logInfo("zalbenix3", "get data fail : ver2.0 setting");

                        purseInfoData.cosType = "4F";
                        purseInfoData.majorVersion = "02";
                        purseInfoData.minorVersion = "20";
                        purseInfoData.rfuApplet = "E100000000";
                        purseInfoData.reservedF = "9000";
                    }
                    // Once GET DATA returned any reply, the method succeeds, whether it parsed
                    // real values or fell back to the defaults.
                    result = 0;
                } else {
                    if (result != -103) result = -11;
                }
            } else if (tmp.equalsIgnoreCase("6999")) {
                Utility.logInfo("zalbenix3", "applet select sw == 6999");
                result = -100;
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getAppletVersion] result : " + result);

        this.endOperation("getAppletVersion");

        return result;
    }

    /**
     * Selects the applet and sends the read-balance command. The balance goes into object[0] and
     * the two status bytes into byteArray[0] and byteArray[1]. The caller must pass arrays of at
     * least one and two elements. Returns 0, -10 for select trouble, -13 for read trouble, or -103
     * passed through.
     */
    @Override
    public final long getBalance(int[] object, byte[] byteArray) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getBalance");

        Utility.logDebugTag("zalbenix3", "[getBalance]");

        response = new byte[256];

        result = secureElement.openApplet(response, this.appletId, appletAid);
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // read balance
                Arrays.fill(response, (byte) 0x00);

                Utility.logInfo("zalbenix3", "read balance");

                result = secureElement.sendCommandHex("904C000004".getBytes(), response);
                y_2.n(result, "read balance result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);

                    // The status bytes are stored before the success check, so the caller gets
                    // them on a failed read as well. For example, "6A82" gives byteArray[0] = 0x6A
                    // and byteArray[1] = (byte) 0x82, which is -126.
                    int sw1 = Integer.parseInt(tmp.substring(0, 2), 16);
                    int sw2 = Integer.parseInt(tmp.substring(2, 4), 16);
                    byteArray[0] = (byte) sw1;
                    byteArray[1] = (byte) sw2;

                    if (tmp.equalsIgnoreCase("9000")) {
                        // The first eight hex characters are the balance. For example, "0000C350"
                        // gives 50000. Eight digits above 7FFFFFFF would not fit in an int, and
                        // parseInt would throw.
                        object[0] = Integer.parseInt(responseEx.substring(0, 8), 16);

                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "read balance sw != 9000");
                        result = -13;
                    }
                } else {
                    if (result != -103) result = -13;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getBalance] result : " + result);

        this.endOperation("getBalance");

        return result;
    }

    /**
     * For applet version 3 only, reads the plain balance and then the two-part balance, and writes
     * all three plus the last status word into jsonObject. Any other version gets a status value
     * of "6A81" and -60 without touching the chip. A failed first read returns early and leaves
     * jsonObject unchanged. Missing values are written as -1.
     */
    @Override
    public final long getBalanceAll(int version, JSONObject jsonObject) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getBalanceAll");

        Utility.logDebugTag("zalbenix3", "[getBalanceAll]");
        Utility.logInfo("zalbenix3", "appletVersion : " + version);
        if (version == 3) {
            response = new byte[256];

            Utility.logInfo("zalbenix3", "applet select");
            result = secureElement.openApplet(response, this.appletId, appletAid);
            y_2.n(result, "applet select result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));

                if (tmp.equalsIgnoreCase("9000")) {
                    Utility.logInfo("zalbenix3", "applet select sw == 9000");

                    // read balance
                    Arrays.fill(response, (byte) 0x00);

                    Utility.logInfo("zalbenix3", "read balance");
                    long readResult = secureElement.sendCommandHex("904C000004".getBytes(), response);
                    y_2.n(readResult, "read balance result : ", "zalbenix3");
                    // -13 is preset as the default failure. Every later path that does not assign
                    // result explicitly, such as a bad second status word or a non -103 transport
                    // error, ends with -13.
                    result = -13;
                    int balanceValue;
                    if (readResult >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) readResult - 4, (int) readResult);
                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read balance sw == 9000");
                            // Same eight-hex-digit integer as getBalance. For example, "00002710"
                            // is 10000.
                            balanceValue = Integer.parseInt(responseEx.substring(0, 8), 16);
                            Utility.logInfo("zalbenix3", "Balance : " + balanceValue);
                        } else {
                            Utility.logInfo("zalbenix3", "read balance sw != 9000");
                            readResult = -13;
                            balanceValue = -1;
                        }
                    } else {
                        if (readResult != -103) readResult = -13;
                        balanceValue = -1;
                    }

                    // When the first read fails, the second command is never sent. The method
                    // closes the channel and ends its turn itself, because it skips the shared
                    // exit below.
                    if (readResult < 0) {
                        secureElement.closeLogicalChannel();

                        Utility.logDebugTag("zalbenix3", "[getBalanceAll] result : " + readResult);

                        this.endOperation("getBalanceAll");

                        return readResult;
                    }

                    Utility.logInfo("zalbenix3", "read balance all");
                    // The buffer is not cleared before this command. Only the part before
                    // readAllResult is read, so leftovers of the first reply do no harm.
                    long readAllResult = secureElement.sendCommandHex("904C030008".getBytes(), response);
                    y_2.n(readAllResult, "read balance all result : ", "zalbenix3");
                    int rechargeValue;
                    int value;
                    if (readAllResult >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) readAllResult - 4, (int) readAllResult);
                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read balance all sw == 9000");
                            // The reply carries two eight-digit values back to back: the prepaid
                            // amount in characters 0 to 8 and the postpaid amount in characters 8
                            // to 16.
                            rechargeValue = Integer.parseInt(responseEx.substring(0, 8), 16);
                            Utility.logInfo("zalbenix3", "Prepay Balance : " + rechargeValue);
                            value = Integer.parseInt(responseEx.substring(8, 16), 16);
                            Utility.logInfo("zalbenix3", "Postpaid Balance : " + value);

                            result = 0;
                        } else {
                            // Status 6A86 on the second read still counts as success. The two
                            // extra values are reported as -1 while the plain balance is kept.
                            if (tmp.equalsIgnoreCase("6A86")) {
                                Utility.logInfo("zalbenix3", "read balance all sw == 6A86");
                                result = 0;
                            } else {
                                Utility.logInfo("zalbenix3", "read balance all sw != 9000");
                            }
                            rechargeValue = -1;
                            value = -1;
                        }
                    } else {
                        // Only -103 replaces the preset -13, so every other transport error on the
                        // second read reports -13.
                        if (readAllResult == -103) result = readAllResult;
                        rechargeValue = -1;
                        value = -1;
                    }

                    try {
                        // The status field gets whatever tmp holds. When the second transport call
                        // failed, tmp still holds the first read's "9000", not a code from the
                        // failed call.
                        jsonObject.put("잔액", balanceValue);
                        jsonObject.put("선불잔액", rechargeValue);
                        jsonObject.put("후불잔액", value);
                        jsonObject.put("상태코드", tmp);
                    } catch (JSONException e) {
                    }
                } else {
                    Utility.logInfo("zalbenix3", "applet select sw != 9000");
                    result = -10;
                }
            } else {
                if (result != -103) result = -10;
            }

            secureElement.closeLogicalChannel();
        } else {
            try {
                jsonObject.put("상태코드", "6A81");
            } catch (JSONException e) {
            }

            result = -60;
        }

        Utility.logDebugTag("zalbenix3", "[getBalanceAll] result : " + result);

        this.endOperation("getBalanceAll");

        return result;
    }

    /**
     * Selects the applet and parses the 51-byte purse template from the select reply into
     * purseInfoData. It then reads the members block with READ BINARY and finally the version
     * block with GET DATA, defaulting the version as getAppletVersion does. A members failure
     * returns -14. A negative select result is returned exactly as openApplet gave it, without the
     * -10 mapping used elsewhere.
     */
    @Override
    public final long getPurseInfo(PurseInfoData purseInfoData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getPurseInfo");

        response = new byte[256];

        result = secureElement.openApplet(response, this.appletId, appletAid);
        Utility.logDebugTag("JEH", "applet select result : " + result);
        if (result >= 0) {
            String responseEx = new String(response);
            // reservedF ends up with the status word of the last exchange that ran. A version
            // fallback rewrites it to "9000".
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            purseInfoData.reservedF = tmp;
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "applet select sw == 9000", "Template    : ")
                        .append(responseEx.substring(0, 2)).toString());
                Utility.logInfo("zalbenix3", "length      : " + responseEx.substring(2, 4));
                Utility.logInfo("zalbenix3", "Tag         : " + responseEx.substring(4, 6));
                Utility.logInfo("zalbenix3", "length      : " + responseEx.substring(6, 8));
                Utility.logInfo("zalbenix3", "CardType    : " + responseEx.substring(8, 10));
                Utility.logInfo("zalbenix3", "ALG         : " + responseEx.substring(10, 12));
                Utility.logInfo("zalbenix3", "VK          : " + responseEx.substring(12, 14));
                Utility.logInfo("zalbenix3", "IDcenter    : " + responseEx.substring(14, 16));
                Utility.logInfo("zalbenix3", "IDep        : " + responseEx.substring(16, 32));
                Utility.logInfo("zalbenix3", "IDtr        : " + responseEx.substring(32, 42));
                Utility.logInfo("zalbenix3", "DISS        : " + responseEx.substring(42, 50));
                Utility.logInfo("zalbenix3", "DEXP        : " + responseEx.substring(50, 58));
                Utility.logInfo("zalbenix3", "UserCode    : " + responseEx.substring(58, 60));
                Utility.logInfo("zalbenix3", "DisRate     : " + responseEx.substring(60, 62));
                Utility.logInfo("zalbenix3", "BALmax      : " + responseEx.substring(62, 70));
                Utility.logInfo("zalbenix3", "BRA         : " + responseEx.substring(70, 74));
                Utility.logInfo("zalbenix3", "Deposit     : " + responseEx.substring(74, 82));
                Utility.logInfo("zalbenix3", "Anniversary : " + responseEx.substring(82, 86));
                Utility.logInfo("zalbenix3", "Birthday    : " + responseEx.substring(86, 94));
                y_2.q(responseEx, 94, 102, new StringBuilder("RFU         : "), "zalbenix3");

                // The template fields take 102 characters: eight 2-character header and key
                // fields, the 16-character IDep, 10-character IDtr, two 8-character dates, two
                // 2-character codes, 8-character BALmax, 4-character BRA, 8-character deposit,
                // 4-character anniversary, 8-character birthday and 8 reserved. A complete reply
                // is therefore 53 bytes, or 106 characters with the status word.
                // getPurseRecordsUpTo reads IDep and BALmax from the same offsets.
                purseInfoData.template = responseEx.substring(0, 2);
                purseInfoData.totalLength = responseEx.substring(2, 4);
                purseInfoData.tag = responseEx.substring(4, 6);
                purseInfoData.unitLength = responseEx.substring(6, 8);
                purseInfoData.cardType = responseEx.substring(8, 10);
                purseInfoData.alg = responseEx.substring(10, 12);
                purseInfoData.vk = responseEx.substring(12, 14);
                purseInfoData.idCenter = responseEx.substring(14, 16);
                purseInfoData.idEp = responseEx.substring(16, 32);
                purseInfoData.idTr = responseEx.substring(32, 42);
                purseInfoData.diss = responseEx.substring(42, 50);
                purseInfoData.dexp = responseEx.substring(50, 58);
                purseInfoData.userCode = responseEx.substring(58, 60);
                purseInfoData.disRate = responseEx.substring(60, 62);
                purseInfoData.balMax = responseEx.substring(62, 70);
                purseInfoData.bra = responseEx.substring(70, 74);
                purseInfoData.deposit = responseEx.substring(74, 82);
                purseInfoData.anniversary = responseEx.substring(82, 86);
                purseInfoData.birthday = responseEx.substring(86, 94);
                purseInfoData.rfuPurse = responseEx.substring(94, 102);

                Utility.logDebugTag("JEH", "CardNum = " + purseInfoData.idEp);

                // read binary => members info
                Arrays.fill(response, (byte) 0x00);
                Utility.logDebugTag("JEH", "get Members info");

                Utility.logInfo("zalbenix3", "read binary");
                // The members reply is parsed as 34 characters: card type 2, card number 16,
                // expiry 4, CVC 6, code 2 and reserved 4.
                result = secureElement.sendCommandHex("00B08B0011".getBytes(), response);
                y_2.n(result, "read binary result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    purseInfoData.reservedF = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        purseInfoData.memberCardType = responseEx.substring(0, 2);
                        purseInfoData.memberCardNum = responseEx.substring(2, 18);
                        purseInfoData.expirationDate = responseEx.substring(18, 22);
                        purseInfoData.cvc = responseEx.substring(22, 28);
                        purseInfoData.code = responseEx.substring(28, 30);
                        purseInfoData.rfuMember = responseEx.substring(30, 34);

                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "read binary sw != 9000");
                        result = -14;
                    }
                } else {
                    Utility.logInfo("zalbenix3", "read binary result < 0");
                    if (result != -103) result = -14;
                }
                Utility.logDebugTag("JEH", "memberinfo result : " + result);
                // A members failure ends the method here, so the version step below runs only
                // after a successful members read.
                if (result < 0) {
                    secureElement.closeLogicalChannel();

                    this.endOperation("getPurseInfo");

                    return result;
                }

                Utility.logDebugTag("JEH", "getAppletVer call");
                // get data => Applet Version
                Arrays.fill(response, (byte) 0x00);

                Utility.logInfo("zalbenix3", "get data");

                // The version step cannot make this method fail. A bad status word and a transport
                // error, -103 included, both fall back to the defaults, and result is forced to 0
                // below.
                result = secureElement.sendCommandHex("00CA010008".getBytes(), response);
                y_2.n(result, "get data result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    purseInfoData.reservedF = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("JEH", "CosType      : " + responseEx.substring(0, 2));
                        Utility.logInfo("JEH", "MajorVersion : " + responseEx.substring(2, 4));
                        Utility.logInfo("JEH", "MinorVersion : " + responseEx.substring(4, 6));
                        y_2.q(responseEx, 6, 16, new StringBuilder("RFU          : "), "JEH");

                        purseInfoData.cosType = responseEx.substring(0, 2);
                        purseInfoData.majorVersion = responseEx.substring(2, 4);
                        purseInfoData.minorVersion = responseEx.substring(4, 6);
                        purseInfoData.rfuApplet = responseEx.substring(6, 16);

                        Utility.logDebugTag("JEH", "appletVer major : " + purseInfoData.majorVersion + " , minor : " + purseInfoData.minorVersion);
                    } else {
                        Utility.logInfo("zalbenix3", "get data fail : ver2.0 setting");

                        purseInfoData.cosType = "4F";
                        purseInfoData.majorVersion = "02";
                        purseInfoData.minorVersion = "20";
                        purseInfoData.rfuApplet = "E100000000";
                        purseInfoData.reservedF = "9000";
                    }
                } else {
                    purseInfoData.cosType = "4F";
                    purseInfoData.majorVersion = "02";
                    purseInfoData.minorVersion = "20";
                    purseInfoData.rfuApplet = "E100000000";
                    purseInfoData.reservedF = "9000";
                }
                result = 0;
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        }

        secureElement.closeLogicalChannel();

        this.endOperation("getPurseInfo");

        Utility.logDebugTag("JEH", "end getPurseInfo");

        return result;
    }

    /**
     * For applet version 3 only, reads records 1 to 20 of one record file. Each record becomes a
     * PurseMobileData JSON entry, and the entries plus their count are put into jsonResponse.
     * Status 6A82 or 6A83 ends the list normally. Any other failure returns -15, except -103,
     * which is kept. Other versions get the "6A81" status and -60 without touching the chip.
     */
    @Override
    public final long getPurseMobileRecordList(int appletVersion, JSONObject jsonResponse) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getPurseMobileRecordList");

        Utility.logDebugTag("zalbenix3", "[getPurseMobileRecordList]");
        Utility.logInfo("zalbenix3", "appletVersion : " + appletVersion);

        if (appletVersion == 3) {
            response = new byte[256];

            Utility.logInfo("zalbenix3", "applet select");
            result = secureElement.openApplet(response, appletId, appletAid);
            y_2.n(result, "applet select result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));

                if (tmp.equalsIgnoreCase("9000")) {
                    Utility.logInfo("zalbenix3", "applet select sw == 9000");

                    // read record
                    int recordNo = 0x01;
                    String recordNoTmp = "";
                    JSONArray mobileList = new JSONArray();
                    PurseMobileData purseMobileData;

                    // The loop runs while result is non-negative, but every path inside the body
                    // either continues with a success or breaks. The condition only matters for
                    // the first pass, where it holds the select result.
                    while (result >= 0) {
                        Arrays.fill(response, (byte) 0x00);

                        recordNoTmp = SEUtil.toHexByte(recordNo);
                        // The READ RECORD command text is produced by a_2.i from the fixed prefix,
                        // the record number in the form returned by SEUtil.toHexByte, and a fixed
                        // suffix.
                        tmp = a_2.i("00B2", recordNoTmp, "8C1F");

                        Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "]");

                        result = secureElement.sendCommandHex(tmp.getBytes(), response);

                        Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] result : " + result);
                        if (result >= 0) {
                            responseEx = new String(response);
                            tmp = responseEx.substring((int) result - 4, (int) result);
                            purseMobileData = new PurseMobileData();
                            if (tmp.equalsIgnoreCase("9000")) {
                                Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw == 9000");
                                Utility.logInfo("zalbenix3", "Tag      : " + responseEx.substring(0, 2));
                                Utility.logInfo("zalbenix3", "Length   : " + responseEx.substring(2, 4));
                                Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(4, 12));
                                Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(12, 20));
                                Utility.logInfo("zalbenix3", "M        : " + responseEx.substring(20, 28));
                                Utility.logInfo("zalbenix3", "BalEpPre : " + responseEx.substring(28, 36));
                                Utility.logInfo("zalbenix3", "BalEpPost: " + responseEx.substring(36, 44));
                                Utility.logInfo("zalbenix3", "Status   : " + responseEx.substring(44, 46));
                                Utility.logInfo("zalbenix3", "Datetime : " + responseEx.substring(46, 60));
                                y_2.q(responseEx, 60, 62, new StringBuilder("Type     : "), "zalbenix3");

                                // A mobile record is 62 characters: tag 2, length 2, balance 8,
                                // sequence 8, amount 8, prepaid 8, postpaid 8, status 2, date-time
                                // 14 and type 2.
                                purseMobileData.trfTrTypCd = responseEx.substring(0, 2);
                                purseMobileData.length = responseEx.substring(2, 4);
                                purseMobileData.balEp = responseEx.substring(4, 12);
                                purseMobileData.trSeq = responseEx.substring(12, 20);
                                purseMobileData.trAmt = responseEx.substring(20, 28);
                                purseMobileData.ppmtpBam = responseEx.substring(28, 36);
                                purseMobileData.dpmtpBam = responseEx.substring(36, 44);
                                purseMobileData.mobPdpmCd = responseEx.substring(44, 46);
                                purseMobileData.trDtti = responseEx.substring(46, 60);
                                purseMobileData.type = responseEx.substring(60, 62);

                                mobileList.put(purseMobileData.toJson());

                                recordNo++;

                                // Caps the list at 20 records. After record 20 is stored, recordNo
                                // is 21 and the loop stops with success.
                                if (recordNo > 20) {
                                    result = 0;
                                    break;
                                }
                            } else {
                                Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw != 9000");
                                // Either of these status words means there are no more records, so
                                // an empty or short file still returns 0 with the entries read so
                                // far.
                                if (tmp.equalsIgnoreCase("6A82") || tmp.equalsIgnoreCase("6A83")) {
                                    result = 0;
                                    break;
                                }
                                result = -15;
                                break;
                            }
                        } else {
                            // -103 leaves the loop with result still -103 so the caller sees it.
                            // Other transport errors become -15.
                            if (result == -103) {
                                break;
                            }
                            result = -15;
                            break;
                        }
                    }

                    try {
                        // recordNo is one past the last stored record. For example, if record 4
                        // answers 6A83, the count written is 3. The list and count are written
                        // even when the loop ended with an error.
                        jsonResponse.put("최근내역개수", (recordNo - 1));
                        jsonResponse.put("최근내역", mobileList);
                    } catch (JSONException e) {
                    }
                } else {
                    Utility.logInfo("zalbenix3", "applet select sw != 9000");
                    result = -10;
                }
            } else {
                if (result != -103) result = -10;
            }

            secureElement.closeLogicalChannel();
        } else {
            try {
                jsonResponse.put("상태코드", "6A81");
            } catch (JSONException e) {
            }

            result = -60;
        }

        Utility.logDebugTag("zalbenix3", "[getPurseMobileRecordList] result : " + result);

        this.endOperation("getPurseMobileRecordList");

        return result;
    }

    /**
     * Fixes the cap at 20 records and lets getPurseRecordsUpTo do the work, so both entry points
     * share the same queue label and JSON keys.
     */
    @Override
    public final long getPurseRecordList(JSONObject jsonResponse) {
        return getPurseRecordsUpTo(20, jsonResponse);
    }

    /**
     * Selects the applet and reads the transit record file from record 1 upward until a
     * non-success status or a transport error. Each record becomes a TransData JSON entry. Unlike
     * the other record lists, there is no upper record limit. The end markers 6A82 and 6A83 return
     * 0, other failures -15, and -103 is kept.
     */
    @Override
    public final long getTransRecordList(JSONObject jsonResponse) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getTransRecordList");

        Utility.logDebugTag("zalbenix3", "[getTransRecordList]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // read record
                int recordNo = 0x01;
                String recordNoTmp = "";
                JSONArray transList = new JSONArray();
                TransData transData;

                while (result >= 0) {
                    Arrays.fill(response, (byte) 0x00);
                    recordNoTmp = SEUtil.toHexByte(recordNo);
                    tmp = a_2.i("00B2", recordNoTmp, "1C34");
                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "]");
                    result = secureElement.sendCommandHex(tmp.getBytes(), response);
                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] result : " + result);
                    if (result >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) result - 4, (int) result);

                        transData = new TransData();

                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw == 9000");
                            Utility.logInfo("zalbenix3", "Tag         : " + responseEx.substring(0, 2));
                            Utility.logInfo("zalbenix3", "Length      : " + responseEx.substring(2, 4));
                            Utility.logInfo("zalbenix3", "InOut       : " + responseEx.substring(4, 6));
                            Utility.logInfo("zalbenix3", "TransCount  : " + responseEx.substring(6, 8));
                            Utility.logInfo("zalbenix3", "TransId     : " + responseEx.substring(8, 10));
                            Utility.logInfo("zalbenix3", "Station     : " + responseEx.substring(10, 18));
                            Utility.logInfo("zalbenix3", "Vehicle     : " + responseEx.substring(18, 22));
                            Utility.logInfo("zalbenix3", "Datetime    : " + responseEx.substring(22, 36));
                            Utility.logInfo("zalbenix3", "Distance    : " + responseEx.substring(36, 42));
                            Utility.logInfo("zalbenix3", "Amount      : " + responseEx.substring(42, 48));
                            Utility.logInfo("zalbenix3", "TermId      : " + responseEx.substring(48, 56));
                            Utility.logInfo("zalbenix3", "MultiPass   : " + responseEx.substring(56, 68));
                            Utility.logInfo("zalbenix3", "AccInOut    : " + responseEx.substring(68, 72));
                            Utility.logInfo("zalbenix3", "AccFare     : " + responseEx.substring(72, 80));
                            Utility.logInfo("zalbenix3", "MaxBaseFare1: " + responseEx.substring(80, 84));
                            Utility.logInfo("zalbenix3", "MaxBaseFare2: " + responseEx.substring(84, 88));
                            Utility.logInfo("zalbenix3", "MaxBaseFare3: " + responseEx.substring(88, 92));
                            Utility.logInfo("zalbenix3", "TransFare   : " + responseEx.substring(92, 96));
                            Utility.logInfo("zalbenix3", "PenalFare   : " + responseEx.substring(96, 100));
                            y_2.q(responseEx, 100, 104, new StringBuilder("PostPayFare : "), "zalbenix3");

                            // A transit record is 104 characters: tag 2, length 2, in/out 2, count
                            // 2, id 2, station 8, vehicle 4, date-time 14, distance 6, amount 6,
                            // terminal 8, multi-pass 12, accumulated in/out 4, accumulated fare 8,
                            // three maximum base fares of 4 each, then transfer, penalty and
                            // postpaid fares of 4 each.
                            transData.tag = responseEx.substring(0, 2);
                            transData.length = responseEx.substring(2, 4);
                            transData.inOut = responseEx.substring(4, 6);
                            transData.transCount = responseEx.substring(6, 8);
                            transData.transId = responseEx.substring(8, 10);
                            transData.station = responseEx.substring(10, 18);
                            transData.vehicle = responseEx.substring(18, 22);
                            transData.datetime = responseEx.substring(22, 36);
                            transData.distance = responseEx.substring(36, 42);
                            transData.amount = responseEx.substring(42, 48);
                            transData.termId = responseEx.substring(48, 56);
                            transData.multiPass = responseEx.substring(56, 68);
                            transData.accInOut = responseEx.substring(68, 72);
                            transData.accFare = responseEx.substring(72, 80);
                            transData.maxBaseFare1 = responseEx.substring(80, 84);
                            transData.maxBaseFare2 = responseEx.substring(84, 88);
                            transData.maxBaseFare3 = responseEx.substring(88, 92);
                            transData.transFare = responseEx.substring(92, 96);
                            transData.penalFare = responseEx.substring(96, 100);
                            transData.postPayFare = responseEx.substring(100, 104);

                            transList.put(transData.toJson());

                            recordNo++;
                        } else {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw != 9000");
                            if (tmp.equalsIgnoreCase("6A82") || tmp.equalsIgnoreCase("6A83")) {
                                result = 0;
                                break;
                            }
                            result = -15;
                            break;
                        }
                    } else {
                        if (result == -103) {
                            break;
                        }
                        result = -15;
                        break;
                    }
                }

                try {
                    // Written after the loop on every path that got past the select. The count is
                    // recordNo - 1, so a file whose first record is missing reports 0 and an empty
                    // list.
                    jsonResponse.put("교통내역개수", (recordNo - 1));
                    jsonResponse.put("교통내역", transList);
                } catch (JSONException e) {
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getTransRecordList] result : " + result);

        this.endOperation("getTransRecordList");

        return result;
    }

    /**
     * Sends the caller-built appendRecordCommand as is, without selecting the applet first. It
     * therefore depends on a channel left open by an earlier call such as ttcardInitGetChallenge.
     * On success it sets selectedStep to 8 and keeps the channel open. On failure it closes it and
     * returns -12, or -103 passed through. The status word is copied into ttCardUpdateData either
     * way.
     */
    public final long appendRecord(TTCardUpdateData ttCardUpdateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("appendRecord");

        Utility.logDebugTag("zalbenix3", "[appendRecord]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "appendRecord result");
        result = secureElement.sendCommandHex(ttCardUpdateData.appendRecordCommand.getBytes(), response);
        y_2.n(result, "appendRecord : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) result - 4, (int) result);
            ttCardUpdateData.statusWord = tmp;
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "appendRecord sw == 9000");
                this.selectedStep = 8;
                result = 0;
            } else {
                Utility.logInfo("zalbenix3", "appendRecord sw != 9000");
                result = -12;
            }
        } else {
            if (result != -103) result = -12;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[appendRecord] result : " + result);

        this.endOperation("appendRecord");

        return result;
    }

    /**
     * Selects the applet and sends one command whose body is cryptedData inserted unchanged
     * between a fixed header and a trailing "00". The caller must supply it already as hex text.
     * Returns 0, -10 for select trouble, -81 when the command fails, or -103 passed through. The
     * channel is always closed afterwards.
     */
    public final long clearNtSam(String cryptedData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("clearNtSam");

        Utility.logDebugTag("zalbenix3", "[clearNtSam]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                Arrays.fill(response, (byte) 0x00);
                String command = "907800" + cryptedData + "00";

                Utility.logInfo("zalbenix3", "clear NtSam");

                result = secureElement.sendCommandHex(command.getBytes(), response);
                y_2.n(result, "clear NtSam result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    if (tmp.equalsIgnoreCase("9000")) {
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "read binary sw != 9000");
                        result = -81;
                    }
                } else {
                    if (result != -103) result = -81;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[clearNtSam] result : " + result);

        this.endOperation("clearNtSam");

        return result;

    }

    /**
     * Requests an eight-byte challenge without selecting the applet, so an open session must
     * already exist. The 16-character challenge goes to manageData.crn and selectedStep becomes 8,
     * which secondIssue and secondIssueCard require. Returns 0 or -12, with -103 passed through.
     * The channel is closed only on failure.
     */
    @Override
    public final long initGetChallenge(ManageData manageData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initGetChallenge");

        Utility.logDebugTag("zalbenix3", "[initGetChallenge]");

        response = new byte[256];

        // get challenge
        Utility.logInfo("zalbenix3", "get challenge result");

        result = secureElement.sendCommandHex("0084000008".getBytes(), response);

        y_2.n(result, "get challenge result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) result - 4, (int) result);
            if (tmp.equalsIgnoreCase("9000")) {
                y_2.q(responseEx, 0, 16, y_2.l("zalbenix3", "get challenge sw == 9000", "Crn      : "), "zalbenix3");
                manageData.crn = responseEx.substring(0, 16);
                this.selectedStep = 8;
                result = 0;
            } else {
                Utility.logInfo("zalbenix3", "get challenge sw != 9000");
                result = -12;
            }
        } else {
            if (result != -103) result = -12;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initGetChallenge] result : " + result);

        this.endOperation("initGetChallenge");

        return result;
    }

    /**
     * First half of a load. Rejects a non-positive amount, selects the applet, sends the amount
     * and stores the card's reply fields in loadUnloadData. On success it sets selectedStep to 1
     * and leaves the channel open for load(). Returns -20 for a bad amount or a failed init, -10
     * for select trouble, or -103 passed through.
     */
    @Override
    public final long initLoad(int balaceEp, LoadUnloadData loadUnloadData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initLoad");

        Utility.logDebugTag("zalbenix3", "[initLoad]");

        response = new byte[256];

        // A zero or negative amount is refused before any chip exchange. reservedL gets "9101" so
        // the caller has a status code to show. Because nothing reaches the format call below, a
        // negative amount never gets encoded.
        if (balaceEp <= 0) {
            loadUnloadData.reservedL = "9101";
            secureElement.closeLogicalChannel();
            this.endOperation("initLoad");
            return -20;
        }

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // init load
                Arrays.fill(response, (byte) 0x00);

                // The amount is sent as eight uppercase hex digits. For example, 10000 becomes
                // "00002710", giving the command "904000000400002710" plus "1E".
                String command = "9040000004" + String.format("%08X", Integer.valueOf(balaceEp)) + "1E";

                Utility.logInfo("zalbenix3", "initialize load");
                result = secureElement.sendCommandHex(command.getBytes(), response);
                y_2.n(result, "initialize load result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    loadUnloadData.reservedL = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize load sw == 9000", "AlgEp    : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(2, 10));
                        Utility.logInfo("zalbenix3", "IdCenter : " + responseEx.substring(10, 12));
                        Utility.logInfo("zalbenix3", "IdEp     : " + responseEx.substring(12, 28));
                        Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(28, 36));
                        Utility.logInfo("zalbenix3", "rEp      : " + responseEx.substring(36, 52));
                        y_2.q(responseEx, 52, 60, new StringBuilder("Sign1    : "), "zalbenix3");

                        // The reply is parsed as 60 characters: algorithm 2, balance 8, center id
                        // 2, purse id 16, transaction counter 8, random 16 and signature 8. load()
                        // later needs the caller to supply the matching idLsam, ntLsam and sign2.
                        loadUnloadData.algEp = responseEx.substring(0, 2);
                        loadUnloadData.balEp = responseEx.substring(2, 10);
                        loadUnloadData.idCenter = responseEx.substring(10, 12);
                        loadUnloadData.idEp = responseEx.substring(12, 28);
                        loadUnloadData.ntEp = responseEx.substring(28, 36);
                        loadUnloadData.rEp = responseEx.substring(36, 52);
                        loadUnloadData.sign1 = responseEx.substring(52, 60);

                        this.selectedStep = 1;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "initialize load sw != 9000");
                        result = -20;
                    }
                } else {
                    if (result != -103) result = -20;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        // On success the channel is deliberately left open, because load() sends its command
        // without selecting the applet again.
        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initLoad] result : " + result);

        this.endOperation("initLoad");

        return result;
    }

    /**
     * First half of a purchase. After a successful select it accepts only purchaseType 0, sends
     * the amount and stores the reply fields in purchaseData. It then sets selectedStep to 6 and
     * leaves the channel open for purchase(). Returns -61 for another type, -30 for a failed init,
     * -10 for select trouble, or -103 passed through.
     */
    @Override
    public final long initPurchase(int purchaseType, int amount, PurchaseData purchaseData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initPurchase");

        Utility.logDebugTag("zalbenix3", "[initPurchase]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                Arrays.fill(response, (byte) 0x00);

                // The type check runs after the select, so an unsupported type still costs one
                // select. This path closes the channel itself because it returns early.
                if (purchaseType != 0) {
                    Utility.logInfo("zalbenix3", "invalid purchaseType : " + purchaseType);
                    secureElement.closeLogicalChannel();
                    Utility.logDebugTag("zalbenix3", "[initPurchase] result : -61");
                    this.endOperation("initPurchase");
                    return -61;
                }

                // init purchase
                String command = "9040030004" + String.format("%08X", Integer.valueOf(amount)) + "17";

                Utility.logInfo("zalbenix3", "initialize purchase");
                result = secureElement.sendCommandHex(command.getBytes(), response);
                y_2.n(result, "initialize purchase result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    purchaseData.reservedM = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize purchase sw == 9000", "AlgEp    : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "VkEp     : " + responseEx.substring(2, 4));
                        Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(4, 12));
                        Utility.logInfo("zalbenix3", "IdCenter : " + responseEx.substring(12, 14));
                        Utility.logInfo("zalbenix3", "IdEp     : " + responseEx.substring(14, 30));
                        Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(30, 38));
                        y_2.q(responseEx, 38, 46, new StringBuilder("Sign1    : "), "zalbenix3");

                        // The purchase reply is 46 characters: algorithm 2, key version 2, balance
                        // 8, center id 2, purse id 16, counter 8 and signature 8. It has no random
                        // field, unlike the load reply.
                        purchaseData.algEp = responseEx.substring(0, 2);
                        purchaseData.vkEp = responseEx.substring(2, 4);
                        purchaseData.balEp = responseEx.substring(4, 12);
                        purchaseData.idCenter = responseEx.substring(12, 14);
                        purchaseData.idEp = responseEx.substring(14, 30);
                        purchaseData.ntEp = responseEx.substring(30, 38);
                        purchaseData.sign1 = responseEx.substring(38, 46);

                        // The earlier return means purchaseType is always 0 here, so a successful
                        // init always sets step 6.
                        if (purchaseType == 0) {
                            this.selectedStep = 6;
                        }
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "initialize purchase sw != 9000");
                        result = -30;
                    }
                } else {
                    if (result != -103) result = -30;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initPurchase] result : " + result);

        this.endOperation("initPurchase");

        return result;
    }

    /**
     * Selects the applet, reads the 16-character card serial with GET DATA into manageData.csn,
     * then requests a challenge into manageData.crn. Both must succeed before selectedStep becomes
     * 8 for the secondIssue calls. Returns -11 or -12 for the two steps, -10 for select trouble,
     * or -103 passed through. The channel stays open only on success.
     */
    @Override
    public final long initSecondIssue(ManageData manageData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initSecondIssue");

        Utility.logDebugTag("zalbenix3", "[initSecondIssue]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // get data => csn
                Arrays.fill(response, (byte) 0x00);
                Utility.logInfo("zalbenix3", "get data");
                result = secureElement.sendCommandHex("00CA010108".getBytes(), response);
                y_2.n(result, "get data result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    if (tmp.equalsIgnoreCase("9000")) {
                        y_2.q(responseEx, 0, 16, y_2.l("zalbenix3", "get data sw == 9000", "Csn      : "), "zalbenix3");
                        manageData.csn = responseEx.substring(0, 16);

                        // get challenge
                        Arrays.fill(response, (byte) 0x00);
                        Utility.logInfo("zalbenix3", "get challenge");
                        result = secureElement.sendCommandHex("0084000008".getBytes(), response);
                        y_2.n(result, "get challenge result : ", "zalbenix3");
                        if (result >= 0) {
                            responseEx = new String(response);
                            tmp = responseEx.substring((int) result - 4, (int) result);
                            if (tmp.equalsIgnoreCase("9000")) {
                                y_2.q(responseEx, 0, 16, y_2.l("zalbenix3", "get challenge sw == 9000", "Crn      : "),
                                        "zalbenix3");
                                manageData.crn = responseEx.substring(0, 16);
                                this.selectedStep = 8;
                                result = 0;
                            } else {
                                Utility.logInfo("zalbenix3", "get challenge sw != 9000");
                                result = -12;
                            }
                        } else {
                            if (result != -103) result = -12;
                        }
                    } else {
                        Utility.logInfo("zalbenix3", "get data sw != 9000");
                        result = -11;
                    }
                } else {
                    if (result != -103) result = -11;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initSecondIssue] result : " + result);

        this.endOperation("initSecondIssue");

        return result;
    }

    /**
     * First half of an unload. Selects the applet, sends a fixed command with no amount and parses
     * the same 60-character layout as initLoad into loadUnloadData. It then sets selectedStep to 3
     * and leaves the channel open for unload(). Returns -22 for a failed init, -10 for select
     * trouble, or -103 passed through.
     */
    @Override
    public final long initUnload(LoadUnloadData loadUnloadData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initUnload");

        Utility.logDebugTag("zalbenix3", "[initUnload]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // init unload
                Arrays.fill(response, (byte) 0x00);

                Utility.logInfo("zalbenix3", "initialize unload");
                result = secureElement.sendCommandHex("904001001E".getBytes(), response);
                y_2.n(result, "initialize unload result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    loadUnloadData.reservedL = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize unload sw == 9000", "AlgEp    : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(2, 10));
                        Utility.logInfo("zalbenix3", "IdCenter : " + responseEx.substring(10, 12));
                        Utility.logInfo("zalbenix3", "IdEp     : " + responseEx.substring(12, 28));
                        Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(28, 36));
                        Utility.logInfo("zalbenix3", "rEp      : " + responseEx.substring(36, 52));
                        y_2.q(responseEx, 52, 60, new StringBuilder("Sign1    : "), "zalbenix3");

                        loadUnloadData.algEp = responseEx.substring(0, 2);
                        loadUnloadData.balEp = responseEx.substring(2, 10);
                        loadUnloadData.idCenter = responseEx.substring(10, 12);
                        loadUnloadData.idEp = responseEx.substring(12, 28);
                        loadUnloadData.ntEp = responseEx.substring(28, 36);
                        loadUnloadData.rEp = responseEx.substring(36, 52);
                        loadUnloadData.sign1 = responseEx.substring(52, 60);

                        this.selectedStep = 3;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "initialize unload sw != 9000");
                        result = -22;
                    }
                } else {
                    if (result != -103) result = -22;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initUnload] result : " + result);

        this.endOperation("initUnload");

        return result;
    }

    /**
     * Prepares update() in two ways. Version 2 keeps the select reply and takes a challenge. Any
     * other version sends an initialize-update command and parses its signed reply. Both set
     * selectedStep to 7 and leave the channel open on success. Failure codes are -12 for the
     * challenge path, -40 for the parameter path, -10 for select, and -103 passed through.
     */
    @Override
    public final long initUpdate(int appletVersion, UpdateData updateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initUpdate");

        Utility.logDebugTag("zalbenix3", "[initUpdate]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            // Length of the select reply without its status word. For example, result 53 gives 106
            // - 4 = 102 characters of purse template.
            int purseInfoLength = (int) (result * 2) - 4;
            tmp = responseEx.substring(purseInfoLength, (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                Utility.logInfo("zalbenix3", "appletVersion : " + appletVersion);
                if (appletVersion == 2) {
                    // keep the select response without its status word
                    updateData.reservedB = responseEx.substring(0, purseInfoLength);

                    y_2.q(responseEx, 0, purseInfoLength, new StringBuilder("setPurseInfo : "), "zalbenix3");

                    // get challenge
                    Arrays.fill(response, (byte) 0x00);

                    Utility.logInfo("zalbenix3", "get challenge");

                    result = secureElement.sendCommandHex("0084000008".getBytes(), response);
                    y_2.n(result, "get challenge result : ", "zalbenix3");
                    if (result >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) result - 4, (int) result);
                        updateData.reservedW = tmp;
                        if (tmp.equalsIgnoreCase("9000")) {
                            y_2.q(responseEx, 0, 16, y_2.l("zalbenix3", "get challenge sw == 9000", "Crn      : "), "zalbenix3");
                            // The challenge is kept in reservedA; update() itself reads reservedS,
                            // which the caller must fill.
                            updateData.reservedA = responseEx.substring(0, 16);

                            this.selectedStep = 7;
                            result = 0;
                        } else {
                            Utility.logInfo("zalbenix3", "get challenge sw != 9000");
                            result = -12;
                        }
                    } else {
                        if (result != -103) result = -12;
                    }
                } else {
                    // init update parameter
                    Arrays.fill(response, (byte) 0x00);
                    Utility.logInfo("zalbenix3", "initialize update parameter");
                    // This command's reply puts the balance before the center id, in characters 4
                    // to 12. initUpdateSecond and ttcardInitUpdate use a different command whose
                    // reply puts the center id and purse id first.
                    result = secureElement.sendCommandHex("904006001F".getBytes(), response);
                    y_2.n(result, "initialize update parameter : ", "zalbenix3");
                    if (result >= 0) {
                        String responseEx2 = new String(response);
                        tmp = responseEx2.substring((int) result - 4, (int) result);
                        updateData.reservedW = tmp;
                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize update parameter sw == 9000", "AlgEp    : ")
                                    .append(responseEx2.substring(0, 2)).toString());
                            Utility.logInfo("zalbenix3", "VkEp     : " + responseEx2.substring(2, 4));
                            Utility.logInfo("zalbenix3", "BalEp    : " + responseEx2.substring(4, 12));
                            Utility.logInfo("zalbenix3", "IdCenter : " + responseEx2.substring(12, 14));
                            Utility.logInfo("zalbenix3", "IdEp     : " + responseEx2.substring(14, 30));
                            Utility.logInfo("zalbenix3", "NtEp     : " + responseEx2.substring(30, 38));
                            Utility.logInfo("zalbenix3", "rEp      : " + responseEx2.substring(38, 54));
                            y_2.q(responseEx2, 54, 62, new StringBuilder("Sign1    : "), "zalbenix3");

                            updateData.algEp = responseEx2.substring(0, 2);
                            updateData.vkEp = responseEx2.substring(2, 4);
                            updateData.balEp = responseEx2.substring(4, 12);
                            updateData.idCenter = responseEx2.substring(12, 14);
                            updateData.idEp = responseEx2.substring(14, 30);
                            updateData.ntEp = responseEx2.substring(30, 38);
                            updateData.rEp = responseEx2.substring(38, 54);
                            updateData.sign1 = responseEx2.substring(54, 62);

                            this.selectedStep = 7;
                            result = 0;
                        } else {
                            Utility.logInfo("zalbenix3", "initialize update parameter sw != 9000");
                            result = -40;
                        }
                    } else {
                        if (result != -103) result = -40;
                    }
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initUpdate] result : " + result);

        this.endOperation("initUpdate");

        return result;
    }

    /**
     * Turns on Android NFC reader mode for NFC-A and NFC-B tags, skipping the NDEF check. It does
     * so only when the active backend is an NFCSE whose available flag is set, the activity is
     * non-null and its adapter exists. Otherwise the call does nothing. Tags then arrive through
     * the supplied callback; onTagDiscovered is what stores a tag's IsoDep for the NFCSE
     * transport.
     */
    public final void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback readerCallback) {
        SEInterface currentInterface = this.seInterface;
        if (currentInterface != null && currentInterface.getClass() == NFCSE.class) {
            Utility.logDebugTag("JEH", "enableReaderMode call 1");
            NFCSE nfcse = (NFCSE) this.seInterface;
            if (nfcse.available && activity != null) {
                NfcAdapter adapter = nfcse.adapter;
                if (adapter != null) {
                    adapter.isEnabled();
                    nfcse.adapter.enableReaderMode(activity, readerCallback,
                            NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B
                                    | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
                            Bundle.EMPTY);
                }
            }
        }
    }

    /**
     * Ends the current turn by advancing completedCount by one, which releases the caller holding
     * the next ticket. It must run exactly once for each beginOperation. Running it twice would
     * skip a waiting caller's turn, and missing it would stall every caller behind.
     */
    public final void endOperation(String operation) {
        Utility.logInfo("zalbenix3", "ChipManager " + operation + " [END] ");
        ChipManagerQueue queue = this.queue;
        Utility.logInfo("zalbenix3", "ChipManager " + operation + " queueCurSeq : " + queue.completedCount);
        // Example: with completedCount 9 the next turn is 10, the same step beginOperation
        // applies to pendingCount.
        synchronized (queue) {
            queue.completedCount = queue.completedCount + 1;
        }
    }

    /**
     * Selects the applet and reads only the first record of the purse record file, returning the
     * balance field as an int rather than a result code. It returns 0 when the file reports no
     * record (6A82 or 6A83) and -1 for any other failure, including select and transport errors.
     * The detailed result code is only logged. Queue and log entries use the label getPurse0.
     */
    public final int getPurseBalanceValue() {
        long result = 0;
        String recordNoTmp = "";
        byte[] response = null;
        String tmp = "";
        int plusDepositMoney = -1;

        this.beginOperation("getPurse0");

        Utility.logDebugTag("zalbenix3", "[getPurse0]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));

            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                JSONArray purseList = new JSONArray();
                PurseData purseData;
                // read the first purse record
                if (result >= 0) {
                    Arrays.fill(response, (byte) 0x00);

                    recordNoTmp = SEUtil.toHexByte(0x01);
                    tmp = a_2.i("00B2", recordNoTmp, "241A");

                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "]");

                    result = secureElement.sendCommandHex(tmp.getBytes(), response);
                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] result : " + result);
                    if (result >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) result - 4, (int) result);

                        purseData = new PurseData();
                        purseData.statusWord = tmp;

                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw == 9000");
                            Utility.logInfo("zalbenix3", "Tag   : " + responseEx.substring(0, 2));
                            Utility.logInfo("zalbenix3", "Length: " + responseEx.substring(2, 4));
                            Utility.logInfo("zalbenix3", "BalEp : " + responseEx.substring(4, 12));
                            Utility.logInfo("zalbenix3", "NtEp  : " + responseEx.substring(12, 20));
                            Utility.logInfo("zalbenix3", "M     : " + responseEx.substring(20, 28));
                            Utility.logInfo("zalbenix3", "IdSam : " + responseEx.substring(28, 44));
                            y_2.q(responseEx, 44, 52, new StringBuilder("NtSam : "), "zalbenix3");

                            // Characters 4 to 12 of the record are the balance. For example,
                            // "000186A0" gives 100000.
                            plusDepositMoney = Integer.parseInt(responseEx.substring(4, 12), 16);
                            purseData.trfTrTypCd = responseEx.substring(0, 2);
                            purseData.length = responseEx.substring(2, 4);
                            purseData.balEp = responseEx.substring(4, 12);
                            purseData.trSeq = responseEx.substring(12, 20);
                            purseData.trAmt = responseEx.substring(20, 28);
                            purseData.samId = responseEx.substring(28, 44);
                            purseData.samSeq = responseEx.substring(44, 52);

                            purseList.put(purseData.toJson());
                            result = 0;
                        } else {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw != 9000");
                            if (tmp.equalsIgnoreCase("6A82") || tmp.equalsIgnoreCase("6A83")) {
                                result = 0;
                                plusDepositMoney = 0;
                            } else {
                                result = -15;
                            }
                        }
                    } else {
                        if (result != -103) result = -15;
                    }
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getPurse0] result : " + result);

        this.endOperation("getPurse0");

        return plusDepositMoney;
    }

    /**
     * Second half of a load. It requires selectedStep 1 from initLoad and sends the caller's
     * idLsam, ntLsam and sign2 on the open channel without selecting the applet again. The new
     * balance and sign3 are stored and the step is reset to 0. Returns -70 when no load was
     * prepared, -21 when the command fails, or -103 passed through. The channel is closed on every
     * path.
     */
    @Override
    public final long load(LoadUnloadData loadUnloadData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("load");

        Utility.logDebugTag("zalbenix3", "[load]");

        if (selectedStep == 1) {
            response = new byte[256];
            Arrays.fill(response, (byte) 0x00);
            // The three caller fields are joined as raw hex text between the fixed header and the
            // trailing "08". Their lengths are not checked here, so they must together fill the
            // length the header declares.
            String command = "9042000010" + loadUnloadData.idLsam + loadUnloadData.ntLsam + loadUnloadData.sign2 + "08";
            Utility.logInfo("zalbenix3", "load");

            result = secureElement.sendCommandHex(command.getBytes(), response);
            y_2.n(result, "load result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) result - 4, (int) result);
                loadUnloadData.reservedL = tmp;

                // a response holding only the status word is treated as a failed load
                if (result == 4 && tmp.equalsIgnoreCase("9000")) {
                    Utility.logInfo("zalbenix3", "load command response error : none response, but status word = 9000");
                    secureElement.closeLogicalChannel();
                    Utility.logDebugTag("zalbenix3", "[load] result : -21");
                    this.endOperation("load");

                    return -21;
                }

                if (tmp.equalsIgnoreCase("9000")) {
                    Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "load sw == 9000", "BalEp    : ")
                            .append(responseEx.substring(0, 8)).toString());
                    y_2.q(responseEx, 8, 16, new StringBuilder("Sign3    : "), "zalbenix3");

                    // Balance and sign3 are eight hex characters each, so a successful reply is 20
                    // characters including the status word.
                    loadUnloadData.balEp = responseEx.substring(0, 8);
                    loadUnloadData.sign3 = responseEx.substring(8, 16);

                    selectedStep = 0;
                    result = 0;
                } else {
                    Utility.logInfo("zalbenix3", "load sw != 9000");
                    result = -21;
                }
            } else {
                if (result != -103) result = -21;
            }
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -70;
        }

        if (result == 0) {
            System.currentTimeMillis();
        }

        // Closing here ends the session opened by initLoad. On failure selectedStep still reads 1,
        // but the channel it relied on is gone.
        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[load] result : " + result);

        this.endOperation("load");

        return result;
    }

    /**
     * Selects the applet, takes the card number (characters 16 to 32) and maximum balance (62 to
     * 70) from the same template layout as getPurseInfo, then reads purse records from 1 until
     * maxCount records are stored or the file ends. Each record becomes a PurseData JSON entry.
     * The end markers 6A82 and 6A83 return 0, other failures -15, and -103 is kept.
     */
    public final long getPurseRecordsUpTo(int maxCount, JSONObject jsonResponse) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getPurseRecordList");

        Utility.logDebugTag("zalbenix3", "[getPurseRecordList]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                // These offsets assume the select reply carried at least the 70 characters of
                // template they reach into. They are taken before any record is read, so both
                // values are reported even when the record loop fails.
                String cardNumber = responseEx.substring(16, 32);
                String balMax = responseEx.substring(62, 70);

                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // read record
                int recordNo = 0x01;
                String recordNoTmp = "";
                JSONArray purseList = new JSONArray();
                PurseData purseData;

                while (result >= 0) {
                    Arrays.fill(response, (byte) 0x00);

                    recordNoTmp = SEUtil.toHexByte(recordNo);
                    tmp = a_2.i("00B2", recordNoTmp, "241A");

                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "]");

                    result = secureElement.sendCommandHex(tmp.getBytes(), response);

                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] result : " + result);
                    if (result >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) result - 4, (int) result);

                        purseData = new PurseData();
                        purseData.statusWord = tmp;

                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw == 9000");
                            Utility.logInfo("zalbenix3", "Tag   : " + responseEx.substring(0, 2));
                            Utility.logInfo("zalbenix3", "Length: " + responseEx.substring(2, 4));
                            Utility.logInfo("zalbenix3", "BalEp : " + responseEx.substring(4, 12));
                            Utility.logInfo("zalbenix3", "NtEp  : " + responseEx.substring(12, 20));
                            Utility.logInfo("zalbenix3", "M     : " + responseEx.substring(20, 28));
                            Utility.logInfo("zalbenix3", "IdSam : " + responseEx.substring(28, 44));
                            y_2.q(responseEx, 44, 52, new StringBuilder("NtSam : "), "zalbenix3");

                            purseData.trfTrTypCd = responseEx.substring(0, 2);
                            purseData.length = responseEx.substring(2, 4);
                            purseData.balEp = responseEx.substring(4, 12);
                            purseData.trSeq = responseEx.substring(12, 20);
                            purseData.trAmt = responseEx.substring(20, 28);
                            purseData.samId = responseEx.substring(28, 44);
                            purseData.samSeq = responseEx.substring(44, 52);
                            // data keeps the whole 52-character record: tag 2, length 2, balance
                            // 8, counter 8, amount 8, SAM id 16 and SAM counter 8.
                            purseData.data = responseEx.substring(0, 52);

                            purseList.put(purseData.toJson());

                            recordNo++;

                            // The check runs only after a record is stored, so at least one record
                            // is read even when maxCount is 0 or negative. For example, maxCount 0
                            // stops after record 1 with recordNo 2.
                            if (recordNo > maxCount) {
                                result = 0;
                                break;
                            }
                        } else {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw != 9000");
                            if (tmp.equalsIgnoreCase("6A82") || tmp.equalsIgnoreCase("6A83")) {
                                result = 0;
                                break;
                            }
                            result = -15;
                            break;
                        }
                    } else {
                        if (result == -103) {
                            break;
                        }
                        result = -15;
                        break;
                    }
                }

                try {
                    // The JSON fields are written after the loop whatever its outcome, so a caller
                    // gets partial lists together with a negative return value.
                    jsonResponse.put("카드번호", cardNumber);
                    jsonResponse.put("최대저장한도금액", balMax);
                    jsonResponse.put("최근내역개수", (recordNo - 1));
                    jsonResponse.put("최근내역", purseList);
                } catch (JSONException e) {
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getPurseRecordList] result : " + result);

        this.endOperation("getPurseRecordList");

        return result;
    }

    /**
     * Reads ticket records 1 to 20 the same way the purse list does and puts their tag, length and
     * date-time into jsonResponse. It returns nothing, so select and record errors reach the
     * caller only as a missing or short list. Queue and log entries reuse the label
     * getPurseRecordList.
     */
    public final void getTicketRecordList(JSONObject jsonResponse) {

        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("getPurseRecordList");

        Utility.logDebugTag("zalbenix3", "[getPurseRecordList]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                responseEx.substring(16, 32);
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // read record
                int recordNo = 0x01;
                String recordNoTmp = "";
                JSONArray ticketList = new JSONArray();
                TicketInfoData ticketData;

                while (result >= 0) {
                    Arrays.fill(response, (byte) 0x00);

                    recordNoTmp = SEUtil.toHexByte(recordNo);
                    tmp = a_2.i("00B2", recordNoTmp, "AC20");

                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "]");

                    result = secureElement.sendCommandHex(tmp.getBytes(), response);

                    Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] result : " + result);
                    if (result >= 0) {
                        responseEx = new String(response);
                        tmp = responseEx.substring((int) result - 4, (int) result);

                        ticketData = new TicketInfoData();
                        ticketData.statusWord = tmp;

                        if (tmp.equalsIgnoreCase("9000")) {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw == 9000");
                            Utility.logInfo("zalbenix3", "Tag   : " + responseEx.substring(0, 2));
                            Utility.logInfo("zalbenix3", "Length: " + responseEx.substring(2, 4));
                            Utility.logInfo("zalbenix3", "DateTime : " + responseEx.substring(4, 18));
                            y_2.q(responseEx, 18, 64, new StringBuilder("RFU  : "), "zalbenix3");

                            // The record holds 64 characters, but only the first 18 are kept: tag
                            // 2, length 2 and a 14-character date-time. The rest is only logged.
                            ticketData.tag = responseEx.substring(0, 2);
                            ticketData.length = responseEx.substring(2, 4);
                            ticketData.dateTime = responseEx.substring(4, 18);

                            ticketList.put(ticketData.toJson());

                            recordNo++;

                            if (recordNo > 20) {
                                result = 0;
                                break;
                            }
                        } else {
                            Utility.logInfo("zalbenix3", "read record [" + recordNoTmp + "] sw != 9000");
                            if (tmp.equalsIgnoreCase("6A82") || tmp.equalsIgnoreCase("6A83")) {
                                result = 0;
                                break;
                            }
                            result = -15;
                            break;
                        }
                    } else {
                        if (result == -103) {
                            break;
                        }
                        result = -15;
                        break;
                    }
                }

                try {
                    jsonResponse.put("최근내역개수", (recordNo - 1));
                    jsonResponse.put("최근내역", ticketList);
                } catch (JSONException e) {
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[getPurseRecordList] result : " + result);

        this.endOperation("getPurseRecordList");
    }

    /**
     * Selects the applet, requests a challenge into ttCardUpdateData.crn and sets selectedStep to
     * 8, leaving the channel open for a following call such as appendRecord. A negative select
     * result is returned unchanged rather than mapped to -10. Challenge failures give -12, with
     * -103 passed through. The queue and logs use the label initGetChallenge.
     */
    public final long ttcardInitGetChallenge(TTCardUpdateData ttCardUpdateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initGetChallenge");

        Utility.logDebugTag("zalbenix3", "[initGetChallenge]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            // The same byte-to-character conversion as elsewhere. For example, a select result of
            // 10 puts the status word at characters 16 to 20.
            tmp = responseEx.substring((int) (2 * result - 4), (int) (2 * result));
            if (tmp.equalsIgnoreCase("9000")) {
                // get challenge
                Utility.logInfo("zalbenix3", "get challenge result");
                result = secureElement.sendCommandHex("0084000008".getBytes(), response);
                y_2.n(result, "get challenge result : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    ttCardUpdateData.statusWord = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        y_2.q(responseEx, 0, 16, y_2.l("zalbenix3", "get challenge sw == 9000", "Crn      : "), "zalbenix3");
                        ttCardUpdateData.crn = responseEx.substring(0, 16);
                        this.selectedStep = 8;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "get challenge sw != 9000");
                        result = -12;
                    }
                } else {
                    if (result != -103) result = -12;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initGetChallenge] result : " + result);

        this.endOperation("initGetChallenge");

        return result;
    }

    /**
     * Selects the applet and sends the second form of initialize-update. It parses the reply with
     * the center id and purse id before the balance, sets selectedStep to 7 and leaves the channel
     * open for updateSecond. Returns -40 for a failed command, -10 for select trouble, or -103
     * passed through.
     */
    public final long initUpdateSecond(int appletVersion, UpdateData updateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("initUpdate2");

        Utility.logDebugTag("zalbenix3", "[initUpdate2]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");
                Utility.logInfo("zalbenix3", "appletVersion : " + appletVersion);

                // init update parameter
                Arrays.fill(response, (byte) 0x00);
                Utility.logInfo("zalbenix3", "initialize update parameter");
                result = secureElement.sendCommandHex("900604001F".getBytes(), response);
                y_2.n(result, "initialize update parameter : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    updateData.reservedW = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize update parameter sw == 9000", "AlgEp    : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "VkEp     : " + responseEx.substring(2, 4));
                        Utility.logInfo("zalbenix3", "IdCenter : " + responseEx.substring(4, 6));
                        Utility.logInfo("zalbenix3", "IdEp     : " + responseEx.substring(6, 22));
                        Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(22, 30));
                        Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(30, 38));
                        Utility.logInfo("zalbenix3", "rEp      : " + responseEx.substring(38, 54));
                        y_2.q(responseEx, 54, 62, new StringBuilder("Sign1    : "), "zalbenix3");

                        // Field order in this reply: algorithm 2, key version 2, center id 2,
                        // purse id 16, balance 8, counter 8, random 16 and signature 8, 62
                        // characters in total. This is the layout ttcardInitUpdate also uses.
                        updateData.algEp = responseEx.substring(0, 2);
                        updateData.vkEp = responseEx.substring(2, 4);
                        updateData.idCenter = responseEx.substring(4, 6);
                        updateData.idEp = responseEx.substring(6, 22);
                        updateData.balEp = responseEx.substring(22, 30);
                        updateData.ntEp = responseEx.substring(30, 38);
                        updateData.rEp = responseEx.substring(38, 54);
                        updateData.sign1 = responseEx.substring(54, 62);

                        this.selectedStep = 7;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "initialize update parameter sw != 9000");
                        result = -40;
                    }
                } else {
                    if (result != -103) result = -40;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[initUpdate2] result : " + result);

        this.endOperation("initUpdate2");

        return result;
    }

    /**
     * Second half of a purchase. It requires selectedStep 6 from initPurchase and sends the
     * caller's idSam, ntSam, scSam and sign2 on the open channel. It stores the returned sign3 and
     * resets the step to 0. Returns -73 when no purchase was prepared, -31 when the command fails,
     * or -103 passed through. The channel is closed on every path.
     */
    @Override
    public final long purchase(PurchaseData purchaseData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("purchase");

        Utility.logDebugTag("zalbenix3", "[purchase]");

        response = new byte[256];

        if (selectedStep == 6) {
            String command = "9046000012" + purchaseData.idSam + purchaseData.ntSam + purchaseData.scSam + purchaseData.sign2 + "04";

            Arrays.fill(response, (byte) 0x00);

            Utility.logInfo("zalbenix3", "purchase");

            result = secureElement.sendCommandHex(command.getBytes(), response);
            y_2.n(result, "purchase result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) result - 4, (int) result);
                purchaseData.reservedM = tmp;

                if (tmp.equalsIgnoreCase("9000")) {
                    y_2.q(responseEx, 0, 8, y_2.l("zalbenix3", "purchase sw == 9000", "Sign3    : "), "zalbenix3");

                    // Only the first eight characters, the signature, are taken from the reply; no
                    // balance is returned by this command.
                    purchaseData.sign3 = responseEx.substring(0, 8);

                    selectedStep = 0;
                    result = 0;
                } else {
                    Utility.logInfo("zalbenix3", "purchase sw != 9000");
                    result = -31;
                }
            } else {
                if (result != -103) result = -31;
            }

            if (result == 0) {
                System.currentTimeMillis();
            }

            secureElement.closeLogicalChannel();

            Utility.logDebugTag("zalbenix3", "[purchase] result : " + result);

            this.endOperation("purchase");

            return result;
        }

        // This path handles a missing or different prepared step. It still closes the channel and
        // ends the queue turn before returning.
        Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
        secureElement.closeLogicalChannel();
        Utility.logDebugTag("zalbenix3", "[purchase] result : -73");
        this.endOperation("purchase");
        return -73;
    }

    /**
     * When the backend is NFCSE, stores the IsoDep view of a discovered tag in it and gives it a
     * 5000 ms transceive timeout. A null tag leaves the previous isoDep in place. A tag without
     * IsoDep support stores null, so a later exchange through NFCSE finds no connection.
     */
    public final void onTagDiscovered(Tag tag) {
        Utility.logDebugTag(logTag, "onTagDiscovered : " + seInterface);
        SEInterface currentInterface = this.seInterface;
        if (currentInterface != null && currentInterface.getClass() == NFCSE.class) {
            NFCSE nfcse = (NFCSE) seInterface;
            if (tag != null) {
                IsoDep isoDep = IsoDep.get(tag);
                nfcse.isoDep = isoDep;
                if (isoDep != null) isoDep.setTimeout(5000);
            }
            Utility.logDebug("onTagDiscovered => " + nfcse.isoDep);
        }
    }

    /**
     * Selects the applet and parses the purse template exactly as the first stage of getPurseInfo
     * does, without reading members or version. A negative select result is returned unchanged.
     * Status words other than success give -10, and the channel is always closed.
     */
    public final long selectAid(PurseInfoData purseInfoData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("selectAid");

        response = new byte[256];

        result = secureElement.openApplet(response, appletId, appletAid);
        Utility.logDebugTag("JEH", "applet select result : " + result);
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            purseInfoData.reservedF = tmp;
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "applet select sw == 9000", "Template    : ")
                        .append(responseEx.substring(0, 2)).toString());
                Utility.logInfo("zalbenix3", "length      : " + responseEx.substring(2, 4));
                Utility.logInfo("zalbenix3", "Tag         : " + responseEx.substring(4, 6));
                Utility.logInfo("zalbenix3", "length      : " + responseEx.substring(6, 8));
                Utility.logInfo("zalbenix3", "CardType    : " + responseEx.substring(8, 10));
                Utility.logInfo("zalbenix3", "ALG         : " + responseEx.substring(10, 12));
                Utility.logInfo("zalbenix3", "VK          : " + responseEx.substring(12, 14));
                Utility.logInfo("zalbenix3", "IDcenter    : " + responseEx.substring(14, 16));
                Utility.logInfo("zalbenix3", "IDep        : " + responseEx.substring(16, 32));
                Utility.logInfo("zalbenix3", "IDtr        : " + responseEx.substring(32, 42));
                Utility.logInfo("zalbenix3", "DISS        : " + responseEx.substring(42, 50));
                Utility.logInfo("zalbenix3", "DEXP        : " + responseEx.substring(50, 58));
                Utility.logInfo("zalbenix3", "UserCode    : " + responseEx.substring(58, 60));
                Utility.logInfo("zalbenix3", "DisRate     : " + responseEx.substring(60, 62));
                Utility.logInfo("zalbenix3", "BALmax      : " + responseEx.substring(62, 70));
                Utility.logInfo("zalbenix3", "BRA         : " + responseEx.substring(70, 74));
                Utility.logInfo("zalbenix3", "Deposit     : " + responseEx.substring(74, 82));
                Utility.logInfo("zalbenix3", "Anniversary : " + responseEx.substring(82, 86));
                Utility.logInfo("zalbenix3", "Birthday    : " + responseEx.substring(86, 94));
                y_2.q(responseEx, 94, 102, new StringBuilder("RFU         : "), "zalbenix3");

                purseInfoData.template = responseEx.substring(0, 2);
                purseInfoData.totalLength = responseEx.substring(2, 4);
                purseInfoData.tag = responseEx.substring(4, 6);
                purseInfoData.unitLength = responseEx.substring(6, 8);
                purseInfoData.cardType = responseEx.substring(8, 10);
                purseInfoData.alg = responseEx.substring(10, 12);
                purseInfoData.vk = responseEx.substring(12, 14);
                purseInfoData.idCenter = responseEx.substring(14, 16);
                purseInfoData.idEp = responseEx.substring(16, 32);
                purseInfoData.idTr = responseEx.substring(32, 42);
                purseInfoData.diss = responseEx.substring(42, 50);
                purseInfoData.dexp = responseEx.substring(50, 58);
                purseInfoData.userCode = responseEx.substring(58, 60);
                purseInfoData.disRate = responseEx.substring(60, 62);
                purseInfoData.balMax = responseEx.substring(62, 70);
                purseInfoData.bra = responseEx.substring(70, 74);
                purseInfoData.deposit = responseEx.substring(74, 82);
                purseInfoData.anniversary = responseEx.substring(82, 86);
                purseInfoData.birthday = responseEx.substring(86, 94);
                purseInfoData.rfuPurse = responseEx.substring(94, 102);

                result = 0;
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        }
        secureElement.closeLogicalChannel();
        this.endOperation("selectAid");
        return result;
    }

    /**
     * Closes the channel without taking a queue turn, so it can run while another operation holds
     * the chip.
     */
    @Override
    public final void release() {
        Utility.logDebugTag("zalbenix3", "[release]");
        if (secureElement != null) secureElement.closeLogicalChannel();
    }

    /**
     * Selects a fixed configuration identifier in place of appletId and only checks the status
     * word. Returns 0, -10, or -103 passed through, and always closes the channel.
     */
    public final long selectConfigDF() {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("selectConfigDF");

        Utility.logDebugTag("zalbenix3", "[selectConfigDF]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, "A0000004520001", appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                result = 0;
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[selectConfigDF] result : " + result);

        this.endOperation("selectConfigDF");

        return result;
    }

    /**
     * Requires selectedStep 8 and then returns 0 without sending any command. Each failure check
     * sees result 0 and is skipped. With any other step it closes the channel and returns -77.
     * selectedStep is not reset, and on success the channel left open by the preceding challenge
     * call stays open.
     */
    @Override
    public final long secondIssue(PurseInfoData purseInfoData, ManageData manageData) {
        long result = 0;
        byte[] response = null;

        this.beginOperation("secondIssue");

        Utility.logDebugTag("zalbenix3", "[secondIssue]");

        response = new byte[256];

        Arrays.fill(response, (byte) 0x00);

        if (selectedStep == 8) {
            Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE START ]");
            // no issue step changes the result, so none of the failure branches below is taken
            result = 0;
            if (result < 0) {
                secureElement.closeLogicalChannel();
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : PUT KEY ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : ISSUE_EXTERAUTH ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_RECORD_PURSE_INFO ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_BINARY_MEMBERS ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : UPDATE_BINARY_INFO ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            result = 0;
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -77;
        }

        if (result < 0) {
            secureElement.closeLogicalChannel();
            Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE FAIL : SET_LIFE_CYCLE ]");
            Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
        }

        this.endOperation("secondIssue");

        return result;
    }

    /**
     * Same shape as secondIssue: it returns 0 when selectedStep is 8, sends nothing and resets
     * nothing. For any other step it logs and returns -77, but unlike secondIssue it does not
     * close the channel on that path.
     */
    @Override
    public final long secondIssueCard(PurseInfoData purseInfoData, ManageData manageData) {
        long result = 0;
        byte[] response = null;

        this.beginOperation("secondIssueCard");

        Utility.logDebugTag("zalbenix3", "[secondIssueCard]");

        response = new byte[256];

        Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD START ]");

        if (selectedStep == 8) {
            // no issue step changes the result, so none of the failure branches below is taken
            result = 0;
            if (result < 0) {
                secureElement.closeLogicalChannel();
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD FAIL : PUT KEY ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_EXTERAUTH ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_PURSE ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            if (result < 0) {
                Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_MEMBER ]");
                Utility.logDebugTag("zalbenix3", "[secondIssue] fail result : " + result);
                this.endOperation("secondIssue");
                return result;
            }

            Arrays.fill(response, (byte) 0x00);

            Arrays.fill(response, (byte) 0x00);

            result = 0;
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -77;
        }

        if (result < 0) {
            Utility.logDebugTag("zalbenix3", "[ SECOND ISSUE CARD FAIL : ISSUE_INFO ]");
            Utility.logDebugTag("zalbenix3", "[secondIssueCard] fail result : " + result);
        }
        this.endOperation("secondIssueCard");

        return result;
    }

    /**
     * Sends no command and always returns -80. It closes the channel and ends the queue turn, so
     * calling it also ends any session an init call left open.
     */
    @Override
    public final long setAppletLifeCycle(PurseInfoData purseInfoData, ManageData manageData) {
        long result = 0;

        this.beginOperation("setAppletLifeCycle");

        Utility.logDebugTag("zalbenix3", "[setAppletLifeCycle]");

        byte[] response = new byte[256];

        Arrays.fill(response, (byte) 0x00);
        Utility.logInfo("zalbenix3", "getISSUE_EXTERAUTH() is null");
        result = -80;
        if (result < 0) {
            secureElement.closeLogicalChannel();
        }

        Utility.logDebugTag("zalbenix3", "[setAppletLifeCycle] result : " + result);

        this.endOperation("setAppletLifeCycle");

        return result;
    }

    /**
     * Takes the next ticket from the shared queue and sleeps in 10 ms steps until completedCount
     * reaches it. Tickets count upward without wrapping at ten. Every call here must be matched by exactly one
     * endOperation on every return path, early returns included. If one is skipped, completedCount
     * never reaches the following tickets and every later caller waits forever.
     */
    public final void beginOperation(String operation) {
        // The ticket is taken and pendingCount advanced inside one synchronized block, so two
        // callers can never draw the same number.
        ChipManagerQueue queue = this.queue;
        int ticket;
        synchronized (queue) {
            ticket = queue.pendingCount;
            queue.pendingCount = ticket + 1;
        }
        // wait until the queue reaches this operation's turn
        while (true) {
            synchronized (queue) {
                if (ticket == queue.completedCount) break;
            }
            // Sleep exceptions are swallowed. An interrupt does not end the wait, and because
            // Thread.sleep clears the interrupted flag when it throws, the caller will not see it
            // afterwards.
            try {
                Thread.sleep(10L);
            } catch (Exception e) {
            }
        }
        Utility.logDebugTag("JEH", "ChipManager " + operation + " [START] ");
    }

    /**
     * Selects the applet, sends the second form of initialize-update and parses the same
     * 62-character reply as initUpdateSecond into ttCardUpdateData. It sets selectedStep to 13 so
     * that only ttcardUpdate accepts the prepared session. Returns -40 for a failed command, -10
     * for select trouble, or -103 passed through. The channel stays open only on success.
     */
    public final long ttcardInitUpdate(TTCardUpdateData ttCardUpdateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("ttcardInitUpdate");

        Utility.logDebug("[ttcardInitUpdate]");

        response = new byte[256];

        Utility.logInfo("zalbenix3", "applet select");
        result = secureElement.openApplet(response, this.appletId, appletAid);
        y_2.n(result, "applet select result : ", "zalbenix3");
        if (result >= 0) {
            String responseEx = new String(response);
            tmp = responseEx.substring((int) (result * 2 - 4), (int) (result * 2));
            if (tmp.equalsIgnoreCase("9000")) {
                Utility.logInfo("zalbenix3", "applet select sw == 9000");

                // init update parameter
                Arrays.fill(response, (byte) 0x00);
                Utility.logInfo("zalbenix3", "initialize update parameter");
                result = secureElement.sendCommandHex("900604001F".getBytes(), response);
                y_2.n(result, "initialize update parameter : ", "zalbenix3");
                if (result >= 0) {
                    responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    ttCardUpdateData.statusWord = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "initialize update parameter sw == 9000", "AlgEp    : ")
                                .append(responseEx.substring(0, 2)).toString());
                        Utility.logInfo("zalbenix3", "VkEp     : " + responseEx.substring(2, 4));
                        Utility.logInfo("zalbenix3", "IdCenter : " + responseEx.substring(4, 6));
                        Utility.logInfo("zalbenix3", "IdEp     : " + responseEx.substring(6, 22));
                        Utility.logInfo("zalbenix3", "BalEp    : " + responseEx.substring(22, 30));
                        Utility.logInfo("zalbenix3", "NtEp     : " + responseEx.substring(30, 38));
                        Utility.logInfo("zalbenix3", "rEp      : " + responseEx.substring(38, 54));
                        y_2.q(responseEx, 54, 62, new StringBuilder("Sign1    : "), "zalbenix3");

                        ttCardUpdateData.algEp = responseEx.substring(0, 2);
                        ttCardUpdateData.vkEp = responseEx.substring(2, 4);
                        ttCardUpdateData.idCenter = responseEx.substring(4, 6);
                        ttCardUpdateData.idEp = responseEx.substring(6, 22);
                        ttCardUpdateData.balEp = responseEx.substring(22, 30);
                        ttCardUpdateData.ntEp = responseEx.substring(30, 38);
                        ttCardUpdateData.rEp = responseEx.substring(38, 54);
                        ttCardUpdateData.sign1 = responseEx.substring(54, 62);

                        // Step 13 is separate from 7, so update() and updateSecond() refuse a
                        // session prepared here, and ttcardUpdate refuses one prepared by
                        // initUpdate.
                        this.selectedStep = 13;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "initialize update parameter sw != 9000");
                        result = -40;
                    }
                } else {
                    if (result != -103) result = -40;
                }
            } else {
                Utility.logInfo("zalbenix3", "applet select sw != 9000");
                result = -10;
            }
        } else {
            if (result != -103) result = -10;
        }

        if (result < 0) secureElement.closeLogicalChannel();

        Utility.logDebug("[ttcardInitUpdate] result : " + result);

        this.endOperation("ttcardInitUpdate");

        return result;
    }

    /**
     * Second half of an unload. It requires selectedStep 3 from initUnload and sends the caller's
     * idLsam, ntLsam and sign2 on the open channel. It stores the returned balance and sign3 and
     * resets the step to 0. Returns -71 without a prepared unload, -23 when the command fails, or
     * -103 passed through. Unlike load, a bare status-only reply is not rejected here.
     */
    @Override
    public final long unload(LoadUnloadData loadUnloadData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("unload");

        Utility.logDebugTag("zalbenix3", "[unload]");

        response = new byte[256];

        if (selectedStep == 3) {
            String command = "9044000010" + loadUnloadData.idLsam + loadUnloadData.ntLsam + loadUnloadData.sign2 + "08";
            Utility.logInfo("zalbenix3", "unload");

            result = secureElement.sendCommandHex(command.getBytes(), response);
            y_2.n(result, "unload result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) result - 4, (int) result);
                loadUnloadData.reservedL = tmp;
                if (tmp.equalsIgnoreCase("9000")) {
                    Utility.logInfo("zalbenix3", y_2.l("zalbenix3", "unload sw == 9000", "BalEp    : ")
                            .append(responseEx.substring(0, 8)).toString());
                    y_2.q(responseEx, 8, 16, new StringBuilder("Sign3    : "), "zalbenix3");

                    loadUnloadData.balEp = responseEx.substring(0, 8);
                    loadUnloadData.sign3 = responseEx.substring(8, 16);

                    selectedStep = 0;
                    result = 0;
                } else {
                    Utility.logInfo("zalbenix3", "unload sw != 9000");
                    result = -23;
                }
            } else {
                if (result != -103) result = -23;
            }
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -71;
        }

        if (result == 0) {
            System.currentTimeMillis();
        }

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[unload] result : " + result);

        this.endOperation("unload");

        return result;
    }

    /**
     * Second half of initUpdate; it requires selectedStep 7. Version 2 sends an external
     * authentication using reservedS and then an update-record built from the template saved in
     * reservedB. Other versions send the update-parameter command from the caller's SAM fields. On
     * success the step is reset and purseInfo.template is cleared. Failure codes are -50, -51 or
     * -41 by step, -76 without a prepared update, and -103 passed through.
     */
    @Override
    public final long update(int version, UpdateData updateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("update");

        Utility.logDebugTag("zalbenix3", "[update]");

        response = new byte[256];

        if (selectedStep == 7) {
            Utility.logInfo("zalbenix3", "appletVersion : " + version);
            if (version == 2) {
                // external authentication
                String command = "0082000004" + updateData.reservedS;

                Utility.logInfo("zalbenix3", "external authentication");

                result = secureElement.sendCommandHex(command.getBytes(), response);
                y_2.n(result, "external authentication result : ", "zalbenix3");
                if (result >= 0) {
                    String responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    if (tmp.equalsIgnoreCase("9000")) {
                        Utility.logInfo("zalbenix3", "external authentication sw == 9000");

                        // update record
                        Arrays.fill(response, (byte) 0x00);

                        // Rebuilds the template with characters 58 to 60 replaced by reservedR2.
                        // For example, with a 102-character template, characters 0 to 58 and 60 to
                        // 102 are kept around the caller's two-character replacement. In
                        // getPurseInfo's layout, those two characters are the UserCode field.
                        command = "00DC011433" + updateData.reservedB.substring(0, 58) + updateData.reservedR2 + updateData.reservedB.substring(60, 102);
                        Utility.logInfo("zalbenix3", "update record");

                        long recordResult = secureElement.sendCommandHex(command.getBytes(), response);
                        y_2.n(recordResult, "update record result : ", "zalbenix3");
                        // -51 is the default for this last step. A bad status word or a transport
                        // error other than -103 leaves it in place.
                        result = -51;
                        if (recordResult >= 0) {
                            responseEx = new String(response);
                            tmp = responseEx.substring((int) recordResult - 4, (int) recordResult);
                            if (tmp.equalsIgnoreCase("9000")) {
                                Utility.logInfo("zalbenix3", "update record sw == 9000");

                                selectedStep = 0;
                                result = 0;
                            } else {
                                Utility.logInfo("zalbenix3", "update record sw != 9000");
                            }
                        } else {
                            if (recordResult == -103) result = recordResult;
                        }

                    } else {
                        Utility.logInfo("zalbenix3", "external authentication sw != 9000");
                        result = -50;
                    }
                } else {
                    if (result != -103) result = -50;
                }
            } else {
                // update parameter
                String command2 = updateData.datetime != null && updateData.type != null
                        ? a_2.k(new StringBuilder("9052000120").append(updateData.idSam)
                        .append(updateData.ntSam).append(updateData.ev).append(updateData.sign2)
                        .append(updateData.datetime), updateData.type, "04")
                        : a_2.k(new StringBuilder("9052000018").append(updateData.idSam)
                        .append(updateData.ntSam).append(updateData.ev), updateData.sign2, "04");
                // The longer form, chosen only when both datetime and type are set, carries
                // datetime and type after sign2. Otherwise the shorter header is used and the
                // command ends with sign2 and "04". a_2.k combines the builder with those last
                // pieces.
                Utility.logInfo("zalbenix3", "update parameter");
                result = secureElement.sendCommandHex(command2.getBytes(), response);
                y_2.n(result, "update parameter result : ", "zalbenix3");
                if (result >= 0) {
                    String responseEx = new String(response);
                    tmp = responseEx.substring((int) result - 4, (int) result);
                    updateData.reservedW = tmp;
                    if (tmp.equalsIgnoreCase("9000")) {
                        y_2.q(responseEx, 0, 8, y_2.l("zalbenix3", "update parameter sw == 9000", "Sign3    : "), "zalbenix3");

                        updateData.sign3 = responseEx.substring(0, 8);
                        selectedStep = 0;
                        result = 0;
                    } else {
                        Utility.logInfo("zalbenix3", "update parameter sw != 9000");
                        result = -41;
                    }
                } else {
                    if (result != -103) result = -41;
                }
            }
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -76;
        }

        // Clears this object's own purseInfo.template, not the caller's data, after any successful
        // update. The same happens in updateSecond.
        if (result == 0) purseInfo.template = null;

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[update] result : " + result);

        this.endOperation("update");

        return result;
    }

    /**
     * Second half of ttcardInitUpdate. It requires selectedStep 13, sends the caller's SAM fields
     * in one update-parameter command, stores sign3 and resets the step. Returns -76 without a
     * prepared session, -41 when the command fails, or -103 passed through. The channel is closed
     * on every path, and purseInfo is left untouched.
     */
    public final long ttcardUpdate(TTCardUpdateData ttCardUpdateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("ttcardUpdate");

        Utility.logDebug("[ttcardUpdate]");

        response = new byte[256];

        if (selectedStep == 13) {
            // Fields are concatenated in the order idSamCenter, idSam, paraId, ev, rSam,
            // sign2, the same layout that updateSecond uses.
            String command = "901600001F" + ttCardUpdateData.idSamCenter + ttCardUpdateData.idSam + ttCardUpdateData.paraId
                    + ttCardUpdateData.ev + ttCardUpdateData.rSam + ttCardUpdateData.sign2 + "21";
            Utility.logInfo("zalbenix3", "update parameter");
            result = secureElement.sendCommandHex(command.getBytes(), response);
            y_2.n(result, "update parameter result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) result - 4, (int) result);
                ttCardUpdateData.statusWord = tmp;
                if (tmp.equalsIgnoreCase("9000")) {
                    y_2.q(responseEx, 0, 8, y_2.l("zalbenix3", "update parameter sw == 9000", "Sign3    : "), "zalbenix3");
                    ttCardUpdateData.sign3 = responseEx.substring(0, 8);
                    // Resetting to 0 means a second ttcardUpdate without a fresh ttcardInitUpdate
                    // is refused with -76.
                    selectedStep = 0;
                    result = 0;
                } else {
                    Utility.logInfo("zalbenix3", "update parameter sw != 9000");
                    result = -41;
                }
            } else {
                if (result != -103) result = -41;
            }
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -76;
        }

        secureElement.closeLogicalChannel();

        Utility.logDebug("[ttcardUpdate] result : " + result);

        this.endOperation("ttcardUpdate");

        return result;
    }

    /**
     * Second half for initUpdateSecond or initUpdate, since both set selectedStep 7. It sends one
     * update-parameter command built from reservedT, idSam, reservedU, ev, reservedV and sign2, in
     * the same field order as ttcardUpdate, then stores sign3 and resets the step. version is only
     * logged. Returns -41, -76, or -103 passed through, and always closes the channel.
     */
    public final long updateSecond(int version, UpdateData updateData) {
        long result = 0;
        byte[] response = null;
        String tmp = "";

        this.beginOperation("update2");

        Utility.logDebugTag("zalbenix3", "[update2]");

        response = new byte[256];

        if (selectedStep == 7) {
            Utility.logInfo("zalbenix3", "appletVersion : " + version);
            // update parameter
            String command = "901600001F" + updateData.reservedT + updateData.idSam + updateData.reservedU
                    + updateData.ev + updateData.reservedV + updateData.sign2 + "21";
            // The caller must have placed each reserved field's hex text beforehand; none of them
            // is validated or set by this class before this point.
            Utility.logInfo("zalbenix3", "update parameter");
            result = secureElement.sendCommandHex(command.getBytes(), response);
            y_2.n(result, "update parameter result : ", "zalbenix3");
            if (result >= 0) {
                String responseEx = new String(response);
                tmp = responseEx.substring((int) result - 4, (int) result);
                updateData.reservedW = tmp;
                if (tmp.equalsIgnoreCase("9000")) {
                    y_2.q(responseEx, 0, 8, y_2.l("zalbenix3", "update parameter sw == 9000", "Sign3    : "), "zalbenix3");
                    updateData.sign3 = responseEx.substring(0, 8);
                    selectedStep = 0;
                    result = 0;
                } else {
                    Utility.logInfo("zalbenix3", "update parameter sw != 9000");
                    result = -41;
                }
            } else {
                if (result != -103) result = -41;
            }
        } else {
            Utility.logInfo("zalbenix3", "invalid mSelected : " + selectedStep);
            result = -76;
        }

        if (result == 0) purseInfo.template = null;

        secureElement.closeLogicalChannel();

        Utility.logDebugTag("zalbenix3", "[update2] result : " + result);

        this.endOperation("update2");

        return result;
    }

    /**
     * These four overrides only return 0, with no chip exchange and no queue turn.
     */
    @Override
    public final int getIssueStatus() {
        return 0;
    }

    @Override
    public final int getMainCardSetting() {
        return 0;
    }

    @Override
    public final int getMainInfo(PurseInfoData purseInfoData, JSONObject cardInfo, int[] cardNum) {
        return 0;
    }

    @Override
    public final int setMainCardSetting() {
        return 0;
    }
}
