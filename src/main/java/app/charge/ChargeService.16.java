/*
 * Drives a stored-value chip through ChipManager and a remote service through
 * apiClient.postParams, where each call posts a Hashtable of string fields to an endpoint id and
 * gets a response string back. The shared purseInfo is filled by checkCardInfo or getCardNo, and
 * most server requests then read its idEp as the card number. That means hasCardInfo has to
 * succeed before the member, merchant and payment-type calls. Chip calls record their return value
 * in resultCode, and failed chip calls release the chip so the next initChipManager opens it
 * again. Server replies are wrapped in f and count as failed unless d() equals the all-zero code.
 * A failed reply becomes a SERVER ZalbenixException built from d() and g().
 */
package app.charge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.concurrent.futures.a_2;
import androidx.work.impl.model.f;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.zalbenix.config.DatabaseHelper;
import app.zalbenix.config.Utility;
import app.zalbenix.transport.ZalbenixClient;

import com.zalbenix.chipmanager.ChipManager;
import com.zalbenix.chipmanager.entity.LoadUnloadData;
import com.zalbenix.chipmanager.entity.PurchaseData;
import com.zalbenix.chipmanager.entity.PurseInfoData;
import com.zalbenix.chipmanager.support.SEUtil;
import com.ebcard.zalbenix30.ZalbenixException;
import com.ebcard.zalbenix30.NetworkException;
import com.google.android.gms.common.api.internal.y_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Members used here but declared elsewhere in this class:
//   public final void executePayment(String, String, String) throws ZalbenixException, NetworkException
//   public final void initChipManager()
//   public final void registerAutoCharge(String, String, String)
//   public final void releaseChip()
//   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
public final class ChargeService {
    /**
     * Posts requests and returns raw response strings; checkCardInfo also writes the chip version
     * digit into its appVersion.
     */
    public final ZalbenixClient apiClient;
    /**
     * Read only by mergeStplList, which calls optString on it, so it must be set before that call.
     */
    public JSONObject lastResponse;
    /**
     * mergeStplList appends the ids of agreements that need consent here, comma-separated.
     */
    public String lastMessage;
    public final String serviceUrl;
    public final String deviceId;
    /**
     * Return value of the most recent ChipManager call; zero counts as success, and the value is
     * also placed in some error messages.
     */
    public long resultCode;
    public final Object lock;
    /**
     * Formats the current time for the trRqstDtti and rqstDtti request fields.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Starts null and must be set before the broadcast methods or retryIncompleteCharges run,
     * since each of them dereferences it.
     */
    public Context context = null;
    /**
     * Filled in place by getPurseInfo and selectAid; idEp is the card number sent to the server,
     * and reservedF and majorVersion are read after a chip read.
     */
    public final PurseInfoData purseInfo;
    public final PurchaseData purchaseData;
    public final LoadUnloadData loadUnloadData;
    /**
     * Holds "2" or "3", derived by checkCardInfo from the purse major version.
     */
    public String amountText;
    /**
     * Null until initChipManager runs; getBalanceByUsim resets it to null after a failure so the
     * next call opens a new one.
     */
    public ChipManager chipManager = null;
    /**
     * Three-slot buffer that getBalance writes into; slot 0 is the balance that getBalanceByUsim
     * returns.
     */
    public final int[] balances = new int[3];

    /**
     * Reports only exceptions whose errorType is "CE". The payload matches sendErrorLog, but the
     * detail code and message come from the exception. Any failure while posting is printed and
     * swallowed, so callers can log and then rethrow.
     */
    public final void logFailure(String errorCode, ZalbenixException zalbenixException) {
        try {
            if ("CE".equals(zalbenixException.errorType)) {
                String format = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                // Hashtable rejects null values, so a fixed card number stands in when no card has
                // been read yet.
                params.put("cshbCrdno", TextUtils.isEmpty(this.purseInfo.idEp) ? "1040000000000000" : this.purseInfo.idEp);
                params.put("trRqstDtti", format);
                params.put("mobBzDvDtlCd", zalbenixException.errorCode);
                params.put("mobErrCd", errorCode);
                params.put("errMsg", zalbenixException.errorMessage);
                params.put("crdTrseq", Utility.terminalId);
                this.apiClient.postParams("inf-mb-99-0500", params);
            }

        } catch (Exception exception) {
            exception.printStackTrace();

        }

    }
    /**
     * Sends the OWN_CHANGED action, carrying the terminal id, to every receiver that declares it.
     * Each copy names its component explicitly, so manifest-declared receivers still get it on
     * Android 8 and later, where most implicit broadcasts are not delivered to them.
     */
    public final void broadcastOwnChanged() {
        Intent brodcastIntent = new Intent("com.ebcard.cbm.action.OWN_CHANGED");
        brodcastIntent.putExtra("affiliates", Utility.terminalId);
        Intent targetIntent = new Intent("com.ebcard.cbm.action.OWN_CHANGED");
        PackageManager pManager = this.context.getPackageManager();
        // Flags of 0 return every matching receiver in every installed package, not only this
        // app's own.
        List<ResolveInfo> targetList = pManager.queryBroadcastReceivers(targetIntent, 0);
        Iterator<ResolveInfo> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo ri = iterator.next();
            ComponentName componentName = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            // Each receiver gets a fresh copy of the template, so one receiver's component never
            // carries over to the next send.
            Intent secondBroadcastnIntent = new Intent(brodcastIntent);
            secondBroadcastnIntent.setComponent(componentName);
            this.context.sendBroadcast(secondBroadcastnIntent);
        }

    }

    /**
     * Uses the same explicit per-receiver fan-out as broadcastOwnChanged, but with the
     * TRAFFIC_SETTING action. The intent carries the byte 16 under TA_part and this app's package
     * name.
     */
    public final void broadcastTrafficSetting() {
        Intent broadCastIntent = new Intent("cbhcelib.action.TRAFFIC_SETTING");
        broadCastIntent.putExtra("TA_part", (byte)16);
        broadCastIntent.putExtra("Package", this.context.getPackageName());
        Intent secondIntent = new Intent("cbhcelib.action.TRAFFIC_SETTING");
        PackageManager pManager = this.context.getPackageManager();
        List<ResolveInfo> targetList = pManager.queryBroadcastReceivers(secondIntent, 0);
        Iterator<ResolveInfo> iterator = targetList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo ri = iterator.next();
            ComponentName componentName = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
            Intent brodcastIntent = new Intent(broadCastIntent);
            brodcastIntent.setComponent(componentName);
            this.context.sendBroadcast(brodcastIntent);
        }

    }

    /**
     * Returns the chip balance from slot 0. If the chip fails, it returns the value slot 0 held
     * before the call. For example, with 5000 cached and a non-zero result, 5000 comes back even
     * though getBalance may have overwritten the array.
     */
    public final int getBalanceByUsim() {
        Utility.logError("afc432 getZalbenixBalanceByUsim()");
        int[] balances = this.balances;
        int defaultValue = balances[0];
        try {
            this.initChipManager();
            byte[] rv = new byte[2];
            this.resultCode = this.chipManager.getBalance(balances, rv);
            // Both conditions must hold: the chip call returns 0 and the status bytes read back as
            // hex 9000.
            if (this.resultCode == 0L && SEUtil.bytesToHex(rv).equals("9000")) {
                return balances[0];
            }

            return defaultValue;
        } catch (Exception exception) {
            // Releasing and clearing the manager after any exception makes the next
            // initChipManager start with a new connection.
            if (this.chipManager != null) {
                this.chipManager.release();
                this.chipManager = null;
            }

            return defaultValue;
        }

    }

    /**
     * Returns true when the chip read succeeds with reservedF equal to "9000", and also when the
     * cached card number lets the read be skipped. A failed read that is outside the error range
     * returns false. initChipManager runs even on the skip path.
     */
    public final boolean checkCardInfo(boolean forceRead) throws ZalbenixException {
        try {
            this.initChipManager();
            // A cached card number starting with "104" skips reading the chip unless forced
            if(forceRead || TextUtils.isEmpty(this.purseInfo.idEp) || !this.purseInfo.idEp.startsWith("104")) {
                this.resultCode = this.chipManager.getPurseInfo(this.purseInfo);
                // Results from -1 to -9 throw CBAPP_98018. For example, -3 throws, while -10 falls
                // through and the method returns false because resultCode is not zero.
                if(this.resultCode < 0L && this.resultCode > -10L) {
                    throw new ZalbenixException("CE", "CBAPP_98018", "이즈 카드 정보가 확인되지 않습니다. 휴대폰 재시작 후 다시 시도해 주세요(" + this.resultCode + ")");
                }

                // A major version of "02" gives "2", any other non-empty version gives "3", and a
                // null or empty version also gives "2".
                if(this.purseInfo.majorVersion != null && !this.purseInfo.majorVersion.equals("")) {
                    this.amountText = !"02".equals(this.purseInfo.majorVersion)?"3":"2";
                } else {
                    this.amountText = "2";
                }

                this.apiClient.appVersion = this.amountText;
                return this.resultCode == 0L && "9000".equals(this.purseInfo.reservedF);
            }

            return true;
        } catch (ZalbenixException e) {
            // Rethrown as-is, so the specific 98018 error is not replaced by the generic 98004
            // error below.
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Always selects the applet again into purseInfo, without the cache shortcut in checkCardInfo.
     * Any non-zero result throws, with both resultCode and reservedF in the message.
     */
    public final String getCardNo() throws ZalbenixException {
        try {
            this.initChipManager();
            this.resultCode = this.chipManager.selectAid(this.purseInfo);
            if(this.resultCode != 0L) {
                throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
            }
            return this.purseInfo.idEp;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.");
        }
    }

    /**
     * Posts an error report unconditionally with codes supplied by the caller. Errors are printed
     * and never propagate, so it is usable from catch blocks.
     */
    public final void sendErrorLog(String errorCode, String trDvCd, String errorMessage) {
        try {
            String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", TextUtils.isEmpty(this.purseInfo.idEp) ? "1040000000000000" : this.purseInfo.idEp);
            params.put("trRqstDtti", trTm);
            params.put("mobBzDvDtlCd", trDvCd);
            params.put("mobErrCd", errorCode);
            params.put("errMsg", errorMessage);
            params.put("crdTrseq", Utility.terminalId);
            this.apiClient.postParams("inf-mb-99-0500", params);
        } catch (Exception exception) {
            exception.printStackTrace();

        }
    }

    /**
     * Fetches user info and returns early when the stored pdpmDvCd already equals the requested
     * one. Leaving "Y" with a registered card goes through executePayment with "8" instead of the
     * 0140 change request. Every getString throws JSONException when its key is missing.
     */
    public final void changePaymentType(String pdpmDvCd) throws ZalbenixException, NetworkException, JSONException {
        String userInfo = this.getUserInfo(Utility.terminalId);
        f cbResult = new f(userInfo);
        // A non-zero result aborts before the body is parsed, so the server code and message reach
        // the caller unchanged.
        if (!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        }
        JSONObject userObject = new JSONObject(cbResult.e());
        String currentType = userObject.getString("pdpmDvCd");
        if (currentType.equals(pdpmDvCd)) {
            return;
        }
        if ("Y".equals(currentType)) {
            if ("Y".equals(userObject.getString("dpmCrdRegYn"))) {
                this.executePayment("8", userObject.getString("dpmMchtNo"), userObject.getString("dpmCdcoKeyVl"));
            } else {
                // The formatted timestamp is discarded; this request carries no time field.
                this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                Hashtable<String, String> params = new Hashtable<>();
                // idEp must be non-null here, because Hashtable.put throws NullPointerException on
                // a null value.
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("mobPdpmCd", pdpmDvCd);
                params.put("mchtNo", "");
                params.put("cnctrQueDvCd", "8");
                String result = this.apiClient.postParams("inf-mb-05-0140", params);
                f changeResult = new f(result);
                if (!changeResult.d().equals("0000000000")) {
                    throw new ZalbenixException("SERVER", changeResult.d(), changeResult.g());
                }
            }
        } else {
            // An existing auto-charge setup is registered again with its stored merchant and key
            // before the type change is posted.
            if ("Y".equals(userObject.getString("autoChargStgupYn"))) {
                String autoChargMchtNo = userObject.getString("autoChargMchtNo");
                String autoChargCdcoKeyVl = userObject.getString("autoChargCdcoKeyVl");
                this.registerAutoCharge(Utility.terminalId, autoChargMchtNo, autoChargCdcoKeyVl);
            }
            // The formatted timestamp is discarded here too.
            this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp);
            params.put("mobPdpmCd", pdpmDvCd);
            params.put("mchtNo", "");
            params.put("cnctrQueDvCd", "8");
            String result = this.apiClient.postParams("inf-mb-05-0140", params);
            f changeResult = new f(result);
            if (!changeResult.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", changeResult.d(), changeResult.g());
            }
        }
    }

    /**
     * Requires card info first, then posts the user-info query and returns the raw response
     * string. ZalbenixException is logged through logFailure with "GG" before it propagates,
     * NetworkException passes through untouched, and anything else becomes CBAPP_99001.
     */
    public final String getUserInfo(String etrChnlMchtNo) {
        try {
            try {
                if (!this.hasCardInfo()) {
                    throw new ZalbenixException("CE", "CBAPP_98004", "이즈 정보가 생성 되지 않습니다.(" + this.resultCode + ":" + this.purseInfo.reservedF + ")");
                }
                Hashtable<String, String> params = new Hashtable<>();
                params.put("cshbCrdno", this.purseInfo.idEp);
                params.put("sessionId", "");
                params.put("token", "");
                params.put("wearTelno", "");
                params.put("etrChnlMchtNo", etrChnlMchtNo);
                params.put("trmlMdlNm", Build.MODEL);
                params.put("infChkYn", "Y");
                params.put("osVer", Integer.toString(Build.VERSION.SDK_INT));
                return this.apiClient.postParams("inf-mb-99-0101", params);
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                this.logFailure("GG", e);
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_99001", "사용자정보 조회 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            // The method declares no checked exceptions, so everything is handed to rethrow; the
            // throw keyword before it satisfies the compiler's flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the response body on success, or "" when the body is empty or null, and throws the
     * server code otherwise. Unexpected errors become CBAPP_04010.
     */
    public final String renewAgreement(String usStplAgYnVl) {
        try {
            try {
                Hashtable<String, String> params = new Hashtable<>();
                String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
                params.put("rqstDtti", trTm);
                params.put("usStplAgYnVl", usStplAgYnVl);
                String retVal = "";
                String retVal1 = this.apiClient.postParams("inf-mb-05-0111", params);
                f cbResult = new f(retVal1);
                // Non-success codes skip to the throw below, so the empty-string default is only
                // ever returned for a successful call.
                if(cbResult.d().equals("0000000000")) {
                    retVal1 = cbResult.e();
                    if(!TextUtils.isEmpty(retVal1)) {
                        retVal = retVal1;
                    }

                    return retVal;
                }

                throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
            } catch (NetworkException e) {
                throw e;
            } catch (ZalbenixException e) {
                throw e;
            } catch (Exception e) {
                throw new ZalbenixException("CE", "CBAPP_04010", "약관 재동의 실패 하였습니다.");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Posts member registration with every argument copied as given and cshbDvMobCd fixed at "00".
     * Any null argument makes Hashtable.put throw NullPointerException before anything is sent.
     */
    public final void registerMember(String mrktgInfCdVl1, String mrktgInfCdVl3, String mrktgInfCdVl4, String mrktgInfCdVl5, String usStplAgYnVl, String pdpmDvCd, String mchtNo, String stplChngTyp, String birthday) throws ZalbenixException, JSONException {
        String rqstDtti = y_2.j(this.dateFormat);
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", rqstDtti);
        params.put("trmlMdlNm", Build.MODEL);
        params.put("mrktgInfCdVl1", mrktgInfCdVl1);
        params.put("mrktgInfCdVl3", mrktgInfCdVl3);
        params.put("mrktgInfCdVl4", mrktgInfCdVl4);
        params.put("mrktgInfCdVl5", mrktgInfCdVl5);
        params.put("stplChngTyp", stplChngTyp);
        params.put("usStplAgYnVl", usStplAgYnVl);
        params.put("pdpmDvCd", pdpmDvCd);
        params.put("mchtNo", mchtNo);
        params.put("cshbDvMobCd", "00");
        params.put("birthDay", birthday);
        String result = this.apiClient.postParams("inf-mb-05-0110", params);
        f cbResult = new f(result);
        if(!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        } else {
            // Parsing the body only checks that it is a JSON object; an invalid body raises
            // JSONException, and the parsed value is dropped.
            new JSONObject(cbResult.e());
        }
    }

    /**
     * Needs card info first, then sets the entry-channel merchant for this card with the flag
     * mchtNoStgupYn set to "1". A successful body must parse as a JSON object.
     */
    public final void registerMerchant(String etrChnlMchtNo) throws ZalbenixException, JSONException {
        if(!this.hasCardInfo()) {
            throw new ZalbenixException("CE", "CBAPP_98004", a_2.m(new StringBuilder("이즈 정보가 생성 되지 않습니다.(").append(this.resultCode).append(":"), this.purseInfo.reservedF, ")"));
        } else {
            Hashtable<String, String> params = new Hashtable<>();
            params.put("cshbCrdno", this.purseInfo.idEp);
            params.put("mchtNoStgupYn", "1");
            params.put("etrChnlMchtNo", etrChnlMchtNo);
            String result = this.apiClient.postParams("inf-mb-99-0601", params);
            f cbResult = new f(result);
            if(!cbResult.d().equals("0000000000")) {
                throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
            } else {
                new JSONObject(cbResult.e());
            }
        }
    }

    /**
     * Posts a leave request for the given card and the local terminal id, with both reason fields
     * left empty. A successful body must parse as a JSON object.
     */
    public final void requestLeave(String cshbCrdno, String trDvCd, String usimRbam) throws ZalbenixException, JSONException {
        Hashtable<String, String> params = y_2.m("cshbCrdno", cshbCrdno, "rqstDtti", y_2.j(this.dateFormat));
        params.put("etrChnlMchtNo", Utility.terminalId);
        params.put("trDvCd", trDvCd);
        params.put("leaveRsonCd", "");
        params.put("leaveRsonDesc", "");
        params.put("usimRbam", usimRbam);
        String result = this.apiClient.postParams("inf-mb-05-0900", params);
        f cbResult = new f(result);
        if(!cbResult.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResult.d(), cbResult.g());
        } else {
            new JSONObject(cbResult.e());
        }
    }

    /**
     * Returns the successful body parsed as a JSONArray; a body that is not an array raises
     * JSONException.
     */
    public final JSONArray fetchRecentHistory() throws ZalbenixException, JSONException {
        String trTm = this.dateFormat.format(Long.valueOf(System.currentTimeMillis()));
        Hashtable<String, String> params = new Hashtable<>();
        params.put("rqstDtti", trTm);
        params.put("etrChnlMchtNo", Utility.terminalId);
        String response = this.apiClient.postParams("inf-mb-05-0704", params);
        f cbResponse = new f(response);
        if(!cbResponse.d().equals("0000000000")) {
            throw new ZalbenixException("SERVER", cbResponse.d(), cbResponse.g());
        } else {
            return new JSONArray(cbResponse.e());
        }
    }

    /**
     * In test mode the chip is read every time; otherwise a cached card number can skip the read,
     * as checkCardInfo describes.
     */
    public final boolean hasCardInfo() throws ZalbenixException {
        if(Utility.testMode) {
            return this.checkCardInfo(true);
        } else {
            return this.checkCardInfo(false);
        }
    }

    /**
     * Compares the comma-separated agreement lists usStplAgYnVl and newStpl from lastResponse.
     * Each entry is a colon-separated record: field 0 is the id, field 2 a numeric version, and in
     * local records field 3 a flag. It returns true when any id needs consent.
     */
    public final boolean mergeStplList() {
        String[] localArray = this.lastResponse.optString("usStplAgYnVl").split(",");
        String[] newArray = this.lastResponse.optString("newStpl").split(",");
        String[][] newStpls = new String[newArray.length][];
        boolean isUpdatedStpl = false;

        // An empty newStpl still splits into one record holding an empty id.
        for(int i = 0; i < newArray.length; ++i) {
            newStpls[i] = newArray[i].split(":");
        }

        ArrayList<String> addUpdateStlp = new ArrayList<>();

        for(String[] newStpl : newStpls) {
            // The flag starts true and is cleared by every local record with the same id, so it
            // stays set only for ids absent from the local list.
            isUpdatedStpl = true;

            for(int j = 0; j < localArray.length; ++j) {
                String[] localStpl = localArray[j].split(":");
                if(!newStpl[0].equals(localStpl[0])) {
                    continue;
                }
                // A matching id is re-added when its local flag is "Y" and the local version is
                // empty or lower. For example, local A:x:1:Y against new A:x:2 adds A, while local
                // A:x:2:N adds nothing. Short records throw ArrayIndexOutOfBoundsException, and
                // non-numeric versions throw NumberFormatException.
                if("Y".equals(localStpl[3]) && (TextUtils.isEmpty(localStpl[2]) || Integer.parseInt(newStpl[2]) > Integer.parseInt(localStpl[2]))) {
                    addUpdateStlp.add(newStpl[0]);
                }

                isUpdatedStpl = false;
            }

            // Adds ids that no local record matched at all. For example, new C:x:1 with no local C
            // is added.
            if(isUpdatedStpl) {
                addUpdateStlp.add(newStpl[0]);
            }
        }

        Utility.logDebugTag("DEV", "addUpdateStlp size : " + addUpdateStlp.size());

        if(addUpdateStlp.size() > 0) {
            for(String stpl : addUpdateStlp) {
                this.lastMessage = a_2.n(new StringBuilder(), this.lastMessage, stpl, ",");
            }

            // The final character of lastMessage is cut off once all ids have been folded in.
            this.lastMessage = this.lastMessage.substring(0, this.lastMessage.length() - 1);
            return true;
        }
        return false;
    }

    /**
     * Replays charge records that were stored locally in zalbenix.db. It creates the
     * IncompleteCharge table if it is missing, then loads the rows whose recyTrDvCd is D1 or D2.
     * Each row is decrypted, posted to 0802 and deleted after a successful reply. The first
     * failure stops the whole pass, and later rows wait for the next run.
     */
    public final void retryIncompleteCharges() {
        CallbackDispatcher databaseAdapter = new CallbackDispatcher(1, false);
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context, "/data/data/" + this.context.getPackageName() + "/databases/" + "zalbenix.db", null, 1);
        try {
            // An open failure is ignored, which leaves target unset for the calls below.
            databaseAdapter.target = databaseHelper.getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException ignored) {
        }
        if (!databaseAdapter.hasIncompleteChargeTable()) {
            Log.d("B", "Create Table IncompleteCharge!!");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("cshbCrdno");
            arrayList.add("recyTrDvCd");
            arrayList.add("chpAmtIncYn");
            arrayList.add("mobTrNo");
            arrayList.add("sttAmt");
            arrayList.add("mobSttMeanCd");
            arrayList.add("mchtNo");
            try {
                StringBuilder sql = new StringBuilder();
                // cshbCrdno is the primary key, so at most one stored record exists per card. The
                // remaining columns are declared without types, which SQLite accepts.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (i == 0) {
                        sql.append(arrayList.get(i));
                        sql.append(" primary key,");
                    } else {
                        sql.append(arrayList.get(i));
                        sql.append(",");
                    }
                }
                // Drops the trailing comma, leaving "cshbCrdno primary key,recyTrDvCd,...,mchtNo".
                String sqlStr = sql.substring(0, sql.length() - 1);
                String createTablesql = "create table " + "IncompleteCharge" + " (" + sqlStr + ")";
                ((SQLiteDatabase) databaseAdapter.target).execSQL(createTablesql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("cshbCrdno");
        arrayList.add("recyTrDvCd");
        arrayList.add("chpAmtIncYn");
        arrayList.add("mobTrNo");
        arrayList.add("sttAmt");
        arrayList.add("mobSttMeanCd");
        arrayList.add("mchtNo");
        ArrayList<HashMap<String, String>> incompleteCharges = null;
        try {
            // Rows are filtered on stored ciphertext, so encrypt must give the same output for
            // "D1" and "D2" as when the rows were written.
            String whereClause = "recyTrDvCd = '" + CallbackDispatcher.encrypt("D1") + "' or recyTrDvCd = '" + CallbackDispatcher.encrypt("D2") + "' ";
            incompleteCharges = databaseAdapter.selectIncompleteCharges(whereClause, arrayList);
            ArrayList<HashMap<String, String>> arrayList2;
            if (incompleteCharges == null) {
                arrayList2 = new ArrayList<>();
            } else {
                arrayList2 = incompleteCharges;
            }
            // Every column is decrypted in place, so the maps posted below carry plain values.
            for (int count = 0; count < arrayList2.size(); count++) {
                HashMap<String, String> map;
                map = arrayList2.get(count);
                map.put("cshbCrdno", CallbackDispatcher.decrypt(map.get("cshbCrdno")));
                map.put("recyTrDvCd", CallbackDispatcher.decrypt(map.get("recyTrDvCd")));
                map.put("chpAmtIncYn", CallbackDispatcher.decrypt(map.get("chpAmtIncYn")));
                map.put("mobTrNo", CallbackDispatcher.decrypt(map.get("mobTrNo")));
                map.put("sttAmt", CallbackDispatcher.decrypt(map.get("sttAmt")));
                map.put("mobSttMeanCd", CallbackDispatcher.decrypt(map.get("mobSttMeanCd")));
                map.put("mchtNo", CallbackDispatcher.decrypt(map.get("mchtNo")));
                arrayList2.set(count, map);
            }
        } catch (Exception ignored) {

        }

        if (incompleteCharges != null && incompleteCharges.size() > 0) {
            for (int i = 0; i < incompleteCharges.size(); i++) {
                String str;
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    hashtable.put("cshbCrdno", incompleteCharges.get(i).get("cshbCrdno"));
                    hashtable.put("recyTrDvCd", incompleteCharges.get(i).get("recyTrDvCd"));
                    hashtable.put("chpAmtIncYn", incompleteCharges.get(i).get("chpAmtIncYn"));
                    hashtable.put("mobTrNo", incompleteCharges.get(i).get("mobTrNo"));
                    hashtable.put("sttAmt", incompleteCharges.get(i).get("sttAmt"));
                    hashtable.put("mobSttMeanCd", incompleteCharges.get(i).get("mobSttMeanCd"));
                    hashtable.put("mchtNo", incompleteCharges.get(i).get("mchtNo"));
                    str = this.apiClient.postParams("inf-mb-99-0802", hashtable);
                    f fVar = new f(str);
                    // Any non-success code stops the pass and leaves this record and all later
                    // ones in the table.
                    if (!fVar.d().equals("0000000000")) {
                        return;
                    }
                    String responseBody = fVar.e();
                    if (responseBody != null) {
                        new JSONObject(responseBody);
                        // The row is deleted only after the reply body parses as a JSON object; a
                        // parse failure lands in the catch and also stops the pass.
                        databaseAdapter.deleteIncompleteCharge(incompleteCharges.get(i).get("mobTrNo"));
                    } else {
                        return;
                    }
                } catch (Exception ignore) {
                    return;
                }

            }

        }
    }

    /**
     * Converts the decimal amount to uppercase hex, passes it through padLeftZeros and sends a
     * purchase to the chip. For example, "1000" becomes "3E8" before padding. chipManager must
     * already be open; any exception, including a null manager or a bad number, releases the chip
     * and returns false.
     */
    public final boolean purchase(String purchaseCode, String amount, String merchantCode, String additionalData) {
        PurchaseData data = this.purchaseData;
        boolean success;
        try {
            String paymentAmount = Integer.toHexString(Integer.parseInt(amount)).toUpperCase();
            paymentAmount = Utility.padLeftZeros(paymentAmount);
            data.purchaseCode = purchaseCode;
            data.amount = paymentAmount;
            data.merchantCode = merchantCode;
            data.additionalData = additionalData;
            this.resultCode = this.chipManager.purchase(data);
            // Success needs both a zero result and the chip status word "9000" in the data object.
            success = this.resultCode == 0L && data.statusWord.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            return false;
        }
        return success;
    }

    /**
     * Parses the first argument as decimal and writes it as 8-digit uppercase hex into ntLsam. For
     * example, "50000" becomes "C350", which becomes "0000C350". Negative values give
     * two's-complement hex, so "-1" becomes "FFFFFFFF". Text that does not parse releases the chip
     * and returns false.
     */
    public final boolean loadValue(String paymentMeansType, String paymentMeansCode, String merchantNo) {
        LoadUnloadData loadUnloadData = this.loadUnloadData;
        try {
            String paymentAmount = Integer.toHexString(Integer.parseInt(paymentMeansType)).toUpperCase();
            int size = 8 - paymentAmount.length();
            for (int i = 0; i < size; i++) {
                paymentAmount = ("0" + paymentAmount);
            }
            loadUnloadData.idLsam = paymentMeansCode;
            loadUnloadData.ntLsam = paymentAmount;
            loadUnloadData.sign2 = merchantNo;
            // The load counts only when the chip returns 0 and reservedL reads "9000".
            this.resultCode = this.chipManager.load(loadUnloadData);
            return this.resultCode == 0L && loadUnloadData.reservedL.equals("9000");
        } catch (Exception e) {
            this.releaseChip();
            return false;
        }
    }



}
