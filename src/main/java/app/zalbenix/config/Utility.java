/*
 * Static helpers for the app: preference reads and writes, AES and RSA string encryption, debug
 * logging gated by loggingEnabled, phone number, SIM and carrier lookups, and small formatting
 * routines. The public mutable statics hold session-wide settings that any caller may read or
 * overwrite. On API 29 and above, getPhoneNumber and the carrier methods consult isEsimSupported
 * and the subscription list first, then fall back to TelephonyManager. Every log helper builds its
 * text through buildLogMessage, which reads a fixed stack depth.
 */
package app.zalbenix.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every member is static, so the class is used without instances.
 */
public abstract class Utility {
    /**
     * Thirty-four three-digit codes, kept as strings so that their leading zeros survive.
     */
    public static final String[] bankCodes = new String[]{"004", "088", "020", "011", "081", "003", "023", "060", "054", "039", "034", "031", "055", "052", "059", "058", "032", "064", "050", "045", "008", "007", "048", "056", "071", "037", "057", "035", "012", "027", "002", "089", "090", "092"};
    /**
     * Counts whole years between the parsed date and now. It starts from the year difference and
     * subtracts one when the current month is earlier, or when the month matches and the current
     * day is earlier. Example: a date 24 years back in the same month on day 20, with today on day
     * 10, gives 24, then sameMonth, then 10−20 < 0, so 23.
     */
    public static int calculateYearsDiff(String birthDateStr) {
        // Get the current date
        Calendar currentDate = Calendar.getInstance();
        // Create a Calendar instance for the birth date
        Calendar birthDate = Calendar.getInstance();
        // Parse the birth date string
        DateFormat dateFormat = new SimpleDateFormat("");
        // Because of the swallowed ParseException, birthDate equals now, so the difference comes
        // out 0, and the under-6 rule then returns 99.
        try {
            birthDate.setTime(dateFormat.parse(birthDateStr));
        } catch (ParseException e) {
            // An unparseable date leaves the birth date at the current date
        }

        int diffYear = 0;
        boolean sameMonth = false;

        // Step 1 has three outcomes. A later current month continues to step 2, which then does
        // nothing because sameMonth is false. An earlier month decrements and breaks. An equal
        // month sets sameMonth so that step 2 compares days.
        for (int step = 0; step < 3; step++) {
            if (step == 0) {
                diffYear = currentDate.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
            } else if (step == 1) {
                if (currentDate.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH) > 0) {
                    continue;
                } else if (currentDate.get(Calendar.MONTH) - birthDate.get(Calendar.MONTH) == 0) {
                    sameMonth = true;
                } else {
                    diffYear--;
                }
            } else if (step == 2) {
                if (sameMonth) {
                    if (currentDate.get(Calendar.DAY_OF_MONTH) - birthDate.get(Calendar.DAY_OF_MONTH) < 0) {
                        diffYear--;
                    }
                }
            }

            if (step == 1 && !sameMonth) {
                break;
            }
        }

        // Handle special case for age less than 6
        if (diffYear < 6) {
            // Any result below 6 becomes 99. This includes negative values from a future date and
            // the 0 that comes from an unparsed string.
            diffYear = 99;
        }

        return diffYear;
    }

    /**
     * A 16-byte array, one AES block long, used as the CBC IV by both encryptAes and decryptAes.
     * Both methods must keep using the same IV, or their output no longer round-trips.
     */
    public static final byte[] ivBytes = new byte[16];

    public static final String[] serviceTypeCodes = new String[]{"01", "02", "03", "04", "05", "06", "07"};

    /**
     * Seven entries, the same count as serviceTypeCodes. Entry 0 is empty, and the others begin
     * with the labels 2. through 7.
     */
    public static final String[] errorDescriptions = new String[]{"", "2. 충전상의 불편함", "3. 단말기 미인식", "4. 미인식 외 사용(교통/유통)상의 불편함", "5. 선불카드 현금화", "6. 청소년 할인 등록", "7. 타사 서비스 이용"};

    /**
     * The public mutable statics from here down are shared by every caller in the process, and any
     * class can overwrite them.
     */
    public static String sessionId = "";

    public static String serverUrl = "https://mobile.transitcard.example";

    /**
     * Gates logDebug, logDebugTag, logError and logInfo. When it is false, they return without
     * building a message.
     */
    public static boolean loggingEnabled = true;

    public static boolean testMode = false;

    public static int defaultPort = 60001;

    public static String terminalId = "";

    public static String cardNumber = "";

    public static String userName = "";

    /**
     * Ends with the query key and an equals sign, so the request date must be appended directly to
     * it.
     */
    public static String chargeUrl = "https://mobile.transitcard.example:60009/nvr/initialCharge.do?reqDate=";

    public static String extraInfo = "";

    public static String networkType = "01";

    public static int timeoutMillis = 30000;

    // Last option the intro passes to the Zalbenix initialize call.
    public static int initOption = 0;

    /**
     * Twelve two-digit codes, stored as strings.
     */
    public static final String[] carrierCodes = new String[]{"31", "32", "33", "34", "35", "36", "21", "22", "23", "11", "12", "13"};

    /**
     * Thirty-four empty strings, the same length as bankCodes.
     */
    public static final String[] blankFields = new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""
    };

    /**
     * Writes to the private preferences file named after the package, not to the default
     * preferences that getPreference reads. The int parameter is stored as the value, and commit
     * blocks until the write finishes.
     */
    public static void saveIntPreference(Context context, int key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), 0).edit();
        editor.putInt("", key);
        editor.commit();
    }

    /**
     * Reverses encryptAes. It Base64-decodes with default flags, decrypts AES-CBC with PKCS5
     * padding using the same key string and shared IV, then decodes UTF-8 and trims. Any failure,
     * such as bad Base64 or bad padding, is rethrown unchanged through sneakyThrow, even when the
     * exception is checked.
     */
    public static String decryptAes(String encryptedString) {
        try {
            byte[] encrypted = Base64.decode(encryptedString, 0);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec secretKey = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY____".getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKey, iv);
            // The trim also strips whitespace at the ends of the plaintext, so text with leading
            // or trailing spaces does not round-trip exactly.
            return new String(cipher.doFinal(encrypted), "UTF-8").trim();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String encryptAes(String plainText) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = plainText.getBytes("UTF-8");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKey = new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY____".getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKey, iv);
        // Base64 with default flags wraps lines at 76 characters and ends with a newline, and trim
        // removes that final newline.
        return Base64.encodeToString(cipher.doFinal(bytes), 0).trim();
    }

    public static String buildLogMessage(String message) {
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(new java.util.Date());
        // The fixed index 4 depends on the exact call depth. Adding or removing a wrapper between
        // the original caller and this method changes which frame's method name is printed. The
        // result looks like "[ time name() ]text", with no space before the message.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String methodName = stackTraceElement.getMethodName();
        return "[ " + currentTime + " " + methodName + "() ]" + message;
    }

    /**
     * Null or empty input returns null, not an empty string. The output is always twice the input
     * length.
     */
    public static String toHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // The byte is masked to 0–255, prefixed with 0 and cut to its last two characters. For
            // example, 10 becomes "00a" and then "0a", while 255 becomes "0ff" and then "ff".
            String hexString = "0" + Integer.toHexString(data[i] & 255);
            stringBuffer.append(hexString.substring(hexString.length() - 2));
        }
        return stringBuffer.toString();
    }

    /**
     * Writes to the default shared preferences, the same store that getPreference reads. commit is
     * synchronous.
     */
    public static void savePreference(Context context, String key, String data) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        editor.commit();
    }

    /**
     * Stores the text "true" or "false" so that getBooleanPreference can parse it back from a
     * string.
     */
    public static void savePreferenceBoolean(Context context, String key, boolean data) {
        savePreference(context, key, Boolean.toString(data));
    }

    /**
     * Logs at debug level under the fixed tag cardapp3. logError uses the same tag at error level.
     */
    public static void logDebug(String message) {
        if (loggingEnabled) {
            Log.d("cardapp3", buildLogMessage(message));
        }
    }

    public static void logDebugTag(String tag, String message) {
        if (loggingEnabled) {
            Log.d(tag, buildLogMessage(message));
        }
    }

    public static void logError(String message) {
        if (loggingEnabled) {
            Log.e("cardapp3", buildLogMessage(message));
        }
    }

    /**
     * Takes the bytes in the platform default charset, encrypts with RSA PKCS#1 v1.5, and returns
     * lowercase hex through toHexString. Input longer than the modulus size minus 11 bytes, for
     * example over 245 bytes for a 2048-bit key, makes doFinal fail. That failure and the other
     * listed cipher errors return null.
     */
    public static String encryptRsa(String plainText, PublicKey publicKey) {
        byte[] bytes = plainText.getBytes();
        String encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            encryptedData = toHexString(cipher.doFinal(bytes));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
        }
        return encryptedData;
    }

    /**
     * Two 8-character strings become dotted dates joined by a tilde: 12345678 and 87654321 give
     * 1234.56.78~8765.43.21. Other lengths are joined unchanged around the tilde. Any exception,
     * such as a null argument at length(), falls to the catch.
     */
    public static String formatDateRange(String startDate, String endDate) {
        try {
            if (startDate.length() == 8 && endDate.length() == 8) {
                String startFormatted = startDate.substring(0, 4) + "." + startDate.substring(4, 6) + "." + startDate.substring(6, 8) + "~";
                String endFormatted = endDate.substring(0, 4) + "." + endDate.substring(4, 6) + "." + endDate.substring(6, 8);
                startDate = startFormatted + endFormatted;
            } else {
                startDate = startDate + "~" + endDate;
            }
            return startDate;
        } catch (Exception e) {
            return a_2.i(startDate, "~", endDate);
        }
    }

    /**
     * Reads the string written by savePreferenceBoolean. A missing key yields "false", and any
     * text other than "true" in any letter case parses as false.
     */
    public static boolean getBooleanPreference(Context context, String key) {
        String stringPreference = getPreference(context, key, String.valueOf(false));
        return Boolean.parseBoolean(stringPreference);
    }

    /**
     * This getter and the two below it read through getPreference with the same arguments.
     */
    public static String getSavedToken(Context context) {
        return getPreference(context, "", "");
    }

    public static String getSavedCardNumber(Context context) {
        return getPreference(context, "", "");
    }

    public static String getSavedSessionId(Context context) {
        return getPreference(context, "", "");
    }

    /**
     * Returns defaultNumber at once while terminalId is empty. Otherwise, on API 29 and above with
     * eSIM enabled, it takes the number of the first non-embedded active subscription, and if
     * there is none it reads getLine1Number. A +82 prefix and everything before it become a single
     * 0, so +821012345678 becomes 01012345678. Exceptions, such as a missing phone-state
     * permission, yield an empty string.
     */
    public static String getPhoneNumber(Context context) {
        String number = "";
        String defaultNumber = "01012345678";
        try {
            if ("".equals(Utility.terminalId)) {
                return defaultNumber;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= 29 && isEsimSupported(context)) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
                List<SubscriptionInfo> subscriptionList = subscriptionManager.getActiveSubscriptionInfoList();
                // A null subscription list or a null number throws here, and the catch below turns
                // that into an empty number.
                for (SubscriptionInfo info : subscriptionList) {
                    if (!info.isEmbedded()) {
                        number = info.getNumber();
                        if (number.indexOf("+82") > -1) {
                            number = "0" + number.substring(number.indexOf("+82") + 3);
                        }
                        // Returning from inside the loop skips the all-zero check and the
                        // terminal-id fallback below.
                        return number;
                    }
                }
            }
            number = telephonyManager.getLine1Number();
            if (number != null && number.length() > 0) {
                if (number.indexOf("+82") > -1) {
                    number = "0" + number.substring(number.indexOf("+82") + 3);
                }
            } else {
                number = "";
            }
        } catch (Exception e) {
            number = "";
        }
        // An all-zero line number counts as missing
        if ("000000000000000".equals(number)) {
            number = "";
        }
        // An empty result is replaced by defaultNumber only for the listed terminal ids. For any
        // other id it stays empty.
        if (TextUtils.isEmpty(number)) {
            switch (terminalId) {
                case "1022471071":
                case "1022579657":
                case "1022665371":
                case "1022665372":
                    number = defaultNumber;
                    break;
            }
        }
        return number;
    }

    /**
     * Picks a code from the request type and the inputs. With an empty phone number, type 0 gives
     * 60001, type 1 gives 60005 and any other type gives 61006. With a number and isSimInserted,
     * type 1 gives 60105 and any other type gives 60101. With a number and no SIM, type 1 gives
     * 60005 and any other type gives 60001. A null phoneNumber throws at equals.
     */
    public static int getErrorCode(int requestType, boolean isSimInserted, String phoneNumber) {
        int code;
        if (phoneNumber.equals("")) {
            if (requestType == 0) {
                code = 60001;
            } else {
                if (requestType != 1) {
                    return 61006;
                }
                code = 60005;
            }
        } else if (phoneNumber.equals("")) {
            if (requestType == 0) {
                code = 60001;
            } else {
                if (requestType != 1) {
                    return 61002;
                }
                code = 60005;
            }
        } else if (isSimInserted) {
            if (requestType != 0) {
                code = requestType != 1 ? 60101 : 60105;
            } else {
                code = 60101;
            }
        } else if (requestType == 0) {
            code = 60001;
        } else {
            if (requestType != 1) {
                return 60001;
            }
            code = 60005;
        }
        return code;
    }

    /**
     * Emits key=value pairs in the Hashtable's enumeration order, which is unspecified rather than
     * insertion order. Only the values are URL-encoded, as UTF-8, so the keys must already be
     * URL-safe. For example, a single entry a mapped to "x y" gives a=x+y. An empty table returns
     * an empty string, and every key and value must be a String or the cast throws.
     */
    public static String buildQueryString(Hashtable params) {
        StringBuilder queryString = new StringBuilder();
        if (params.size() <= 0) {
            return queryString.toString();
        }
        Enumeration keys = params.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String value = (String) params.get(key);
            String encodedValue = null;
            try {
                encodedValue = key + "=" + URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The call with "&" is made only when another key follows, so the last pair is
            // appended as it is.
            if (keys.hasMoreElements()) {
                encodedValue = a_2.h(encodedValue, "&");
            }
            queryString.append(encodedValue);
        }
        return queryString.toString();
    }

    /**
     * Both arguments are parsed as decimal BigIntegers, so hex text with letters throws an
     * uncaught NumberFormatException. A spec that the KeyFactory rejects returns null instead.
     */
    public static PublicKey createRsaPublicKey(String modulus, String exponent) {
        BigInteger bigModulus = new BigInteger(modulus);
        BigInteger bigExponent = new BigInteger(exponent);
        PublicKey publicKey = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(bigModulus, bigExponent);
            publicKey = keyFactory.generatePublic(publicKeySpec);
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
        }
        return publicKey;
    }

    /**
     * Reads the default shared preferences. A value stored under the key with a non-string type
     * makes getString throw ClassCastException.
     */
    public static String getPreference(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    /**
     * Takes the MCC+MNC string from the subscription list when eSIM is enabled, otherwise from
     * getSimOperator, and maps it to a two-digit type. 45008 gives 06 and 45006 gives 09. Anything
     * else, including 45005 and an unknown or missing operator, gives 01.
     */
    public static String getCarrierType(Context context) {
        int carrierCode = -1;
        String operator = "01";
        String simOperator = null;
        if (isEsimSupported(context)) {
            simOperator = getSubscriptionOperator(context);
        }
        // simOperator is still null when eSIM is disabled, below API 29, or when no non-embedded
        // subscription is active, so those cases fall back to TelephonyManager.
        if (simOperator == null) {
            // Get the TelephonyManager
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Get the SIM operator
            simOperator = telephonyManager.getSimOperator();
        }
        // Determine carrier
        if ("45005".equals(simOperator)) {
            carrierCode = 1;
        } else if ("45008".equals(simOperator)) {
            carrierCode = 6;
        } else if ("45006".equals(simOperator)) {
            carrierCode = 9;
        }
        switch (carrierCode) {
            case 6:
                operator = "06";
                break;
            case 7:
            case 8:
            default:
                operator = "01";
                break;
            case 9:
                operator = "09";
                break;
        }
        return operator;
    }

    /**
     * Uses the same operator lookup as getCarrierType but returns the raw code: 1, 6, 9, or -1
     * when the operator matches none of the three strings.
     */
    public static int getCarrierCode(Context context) {
        int carrierCode = -1;
        String simOperator = null;
        if (isEsimSupported(context)) {
            simOperator = getSubscriptionOperator(context);
        }
        if (simOperator == null) {
            // Get the TelephonyManager
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Get the SIM operator
            simOperator = telephonyManager.getSimOperator();
        }
        // Determine carrier
        if ("45005".equals(simOperator)) {
            carrierCode = 1;
        } else if ("45008".equals(simOperator)) {
            carrierCode = 6;
        } else if ("45006".equals(simOperator)) {
            carrierCode = 9;
        }
        return carrierCode;
    }

    /**
     * Returns an empty string on API 29 and above without reading anything. Below that, a serial
     * starting with 00 or FF is read a second time before the method gives up. Only the paths that
     * do not return early reach the debug log.
     */
    public static String getUiccId(Context context) {
        String str = "";
        if (Build.VERSION.SDK_INT >= 29) {
            return str;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getSimSerialNumber() != null) {
                String simSerialNumber = telephonyManager.getSimSerialNumber();
                if (simSerialNumber.startsWith("00") || simSerialNumber.startsWith("FF")) {
                    // Read the serial number once more before giving up
                    String retrySerialNumber = telephonyManager.getSimSerialNumber();
                    if (retrySerialNumber.startsWith("00") || retrySerialNumber.startsWith("FF")) {
                        return "";
                    }
                    str = retrySerialNumber;
                } else {
                    str = simSerialNumber;
                }
            }
        } catch (Exception e) {
        }
        logDebug("Utility.getUiccId() => " + str);
        return str;
    }

    /**
     * Below API 29 it returns false without looking up any system service.
     */
    public static boolean isEsimSupported(Context context) {
        if (Build.VERSION.SDK_INT >= 29) {
            EuiccManager euiccManager = (EuiccManager) context.getSystemService("");
            return euiccManager.isEnabled();
        }
        return false;
    }

    /**
     * Concatenates the MCC and MNC of each non-embedded active subscription, and because the loop
     * never stops early, the last one in the list wins. For example, physical SIMs reporting 45005
     * and then 45008 return 45008. The result is null below API 29, when no subscription is
     * active, or when every active one is embedded.
     */
    public static String getSubscriptionOperator(Context context) {
        String value = null;
        if (Build.VERSION.SDK_INT >= 29) {
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
            List<SubscriptionInfo> infos = subscriptionManager.getActiveSubscriptionInfoList();
            // The list is null when no subscription is active.
            for (SubscriptionInfo info : infos != null ? infos : new ArrayList<SubscriptionInfo>()) {
                if (!info.isEmbedded()) {
                    String mccString = info.getMccString();
                    String mncString = info.getMncString();
                    value = mccString + mncString;
                }
            }
        }
        return value;
    }

    /**
     * padSize is 8 minus the length, so "123" gets five a_2.h calls with "0". Input of 8 or more
     * characters comes back unchanged because the loop does not run.
     */
    public static String padLeftZeros(String inputString) {
        int length = inputString.length();
        int padSize = 8 - length;
        String padded = inputString;
        for (int i = 0; i < padSize; i++) {
            padded = a_2.h("0", padded);
        }
        return padded;
    }

    /**
     * Logs at info level under the caller's tag, through the same buildLogMessage stack lookup as
     * the other helpers.
     */
    public static void logInfo(String tag, String message) {
        if (loggingEnabled) {
            Log.i(tag, buildLogMessage(message));
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
