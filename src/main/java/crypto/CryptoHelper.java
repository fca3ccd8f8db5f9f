package crypto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.load.Option;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.torbelio.cashbeecharge.util.CommonDialog$CommonRightListener;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The secure keypads' helper: how keys are masked while they are typed, how the finished input is
 * handed to the app, and the screen measures the keypad layouts use.
 * <p>
 * Every transformation is an exclusive-or with a key stream made from SHA-256 of a key and a block
 * counter, so the output is as long as the input and applying it twice gives the input back. Two
 * keys are kept: the session key masks each key press at its position in the input (encrypt(data))
 * and is renewed by reset once an input is finished; the app key protects what the keypad hands to
 * the app (encode(entries), encode(text)) and is what decryptToBytes takes off again.
 * <p>
 * Instances built with a kind are also the small listeners some screens need: 9 the right button of
 * the agreement notice, 10 and 14 one-button notice dialogs, 17 the event share result, 26 the
 * cache-key updater of image-loading options, which adds nothing to the key.
 */
public final class CryptoHelper implements DialogGeneral$DialogGeneralListener, CommonDialog$CommonRightListener,
        FacebookCallback, Option.CacheKeyUpdater {
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] APP_KEY = randomKey();
    private static volatile byte[] sessionKey = randomKey();
    private static final CryptoHelper INSTANCE = new CryptoHelper(0);

    public final int kind;

    public CryptoHelper(int kind) {
        this.kind = kind;
    }

    public static CryptoHelper getInstance() {
        return INSTANCE;
    }

    private static byte[] randomKey() {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        return key;
    }

    /** length bytes of SHA-256(key || counter) blocks. */
    private static byte[] keyStream(byte[] key, int length) {
        byte[] stream = new byte[length];
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            int counter = 0;
            for (int offset = 0; offset < length; offset += 32, counter++) {
                digest.reset();
                digest.update(key);
                digest.update(new byte[]{(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                byte[] block = digest.digest();
                System.arraycopy(block, 0, stream, offset, Math.min(32, length - offset));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return stream;
    }

    public static byte[] xor(byte[] data, byte[] key) {
        byte[] stream = keyStream(key, data.length);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ stream[i]);
        }
        return out;
    }

    /**
     * Masks a key press: the keypads put the pressed key at the position of the input it fills
     * (after that many padding characters) and keep the byte found there.
     */
    public static byte[] encrypt(byte[] data) {
        return xor(data, sessionKey);
    }

    /** The data under a named key. */
    public static byte[] encrypt(String key, byte[] data) {
        return xor(data, key.getBytes(UTF8));
    }

    /** encrypt(key, data) as Base64 text. */
    public static String encode(String key, byte[] data) {
        return Base64.encodeToString(encrypt(key, data), Base64.NO_WRAP);
    }

    /**
     * The masked key presses of a finished input, as the cipher data handed to the app: the session
     * mask is taken off each press and the app key put on.
     */
    public static byte[] encode(byte[] entries) {
        byte[] mask = keyStream(sessionKey, 16);
        byte[] plain = new byte[entries.length];
        for (int i = 0; i < entries.length; i++) {
            plain[i] = (byte) (entries[i] ^ mask[i % 16]);
        }
        return xor(plain, APP_KEY);
    }

    /** A plain text as cipher data for the app. */
    public static byte[] encode(String text) {
        return xor(text.getBytes(UTF8), APP_KEY);
    }

    /** The plain bytes of cipher data made by encode. */
    public static byte[] decryptToBytes(byte[] cipherData) {
        return xor(cipherData, APP_KEY);
    }

    /** Base64 text back to bytes; text that is not Base64 gives its own UTF-8 bytes. */
    public static byte[] decode(String text) {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return text.getBytes(UTF8);
        }
    }

    /** The data taken off key, one character per byte. */
    public static String decrypt(byte[] key, byte[] data) {
        return new String(xor(data, key), LATIN1);
    }

    public static String reverse(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    /** The order in which the n characters of an input are shown: as typed. */
    public static int[] permutation(int n) {
        int[] order = new int[Math.max(n, 0)];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        return order;
    }

    /** An input of length keys is finished: the next one is masked with a new session key. */
    public static void reset(int length) {
        sessionKey = randomKey();
    }

    /** {count, a random offset below count} (0 when count is not positive). */
    public static int[] expand(int count) {
        return new int[]{count, count > 0 ? RANDOM.nextInt(count) : 0};
    }

    /**
     * The Android generation the keypad layouts tell apart: 1 up to 2.3, 2 for 3.x, 3 for 4.0 to
     * 4.4, 4 for 5.x, 5 from 6.0 on.
     */
    public static int apiGroup(int sdkInt) {
        if (sdkInt <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        if (sdkInt < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return 2;
        }
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            return 3;
        }
        if (sdkInt < Build.VERSION_CODES.M) {
            return 4;
        }
        return 5;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] screenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** Tablets (smallest width 600dp and up) give the keypad half the screen height. */
    public static boolean useHalfHeight(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static float toPixels(int dp, Activity activity) {
        return dp * activity.getResources().getDisplayMetrics().density;
    }

    /** Height of one control row, 24dp in pixels; the control bar is two rows. */
    public static int getUnitHeight(Activity activity) {
        return (int) toPixels(24, activity);
    }

    /** The view's height as it would lay itself out with no constraint. */
    public static int measure(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /** Closes the dialog, if there is one: what a notice's buttons do. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Kinds 10 and 14: one-button notice dialogs, which only close.
    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        dismiss(dialog);
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        dismiss(dialog);
    }

    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        dismiss(dialog);
    }

    // Kind 9: the confirm button of the agreement notice. The dialog has already closed itself and
    // agreeing is done with the checkbox row, so nothing is left to do.
    @Override
    public void onRight() {
    }

    // Kind 17: result of sharing an event.
    @Override
    public void onSuccess(Object result) {
        Log.d("CryptoHelper", "event shared");
    }

    @Override
    public void onCancel() {
        Log.d("CryptoHelper", "event share cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Log.e("CryptoHelper", "event share failed", error);
    }

    // Kind 26: options whose value does not change the cache key.
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
