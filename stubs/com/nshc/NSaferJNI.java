package com.nshc;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Stand-in for the native part of the nFilter secure keypad (NSafer), which no registry here
 * serves and whose native library is not shipped. The keypad's key provider creates one and the
 * keypads call it for three things, done here in plain Java:
 * <ul>
 * <li>N_GenPermutation: the order of the digit keys, a permutation of 0..n-1 that follows from
 * the keypad's permutation key, so the same key gives the same layout each time it is asked;</li>
 * <li>N_GenRandFromSeed: filler bytes around each typed character, drawn from the session seed
 * and a call counter, so every call gives new bytes;</li>
 * <li>N_Base64Encode: the key bytes as Base64 text (no line breaks), which the keypads decode
 * again before decrypting.</li>
 * </ul>
 * The byte streams are SHA-256 over the seed, a label and a block counter.
 */
public class NSaferJNI {

    private long randCalls;

    public NSaferJNI() {
    }

    /** A permutation of 0..n-1 as bytes, or null when there is no key or n is not 1..256. */
    public byte[] N_GenPermutation(byte[] key, int n) {
        if (key == null || n < 1 || n > 256) {
            return null;
        }
        byte[] stream = stream(key, 'P', 0L, n * 4);
        int[] order = new int[n];
        for (int i = 0; i < n; i++) {
            order[i] = i;
        }
        // Fisher-Yates, each swap index taken from four stream bytes
        ByteBuffer draws = ByteBuffer.wrap(stream);
        for (int i = n - 1; i > 0; i--) {
            int j = (int) ((draws.getInt() & 0xFFFFFFFFL) % (i + 1));
            int t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            result[i] = (byte) order[i];
        }
        return result;
    }

    /** length bytes drawn from the seed; a missing seed is replaced by fresh random bytes. */
    public byte[] N_GenRandFromSeed(byte[] seed, int length) {
        if (length <= 0) {
            return new byte[0];
        }
        if (seed == null) {
            seed = new byte[32];
            new SecureRandom().nextBytes(seed);
        }
        long call;
        synchronized (this) {
            call = ++randCalls;
        }
        return stream(seed, 'R', call, length);
    }

    /** The bytes as Base64 text without line breaks; "" for none. */
    public String N_Base64Encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] stream(byte[] seed, char label, long call, int length) {
        MessageDigest sha;
        try {
            sha = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 is not available", e);
        }
        byte[] out = new byte[length];
        int filled = 0;
        for (long block = 0; filled < length; block++) {
            sha.reset();
            sha.update(seed);
            sha.update((byte) label);
            sha.update(ByteBuffer.allocate(16).putLong(call).putLong(block).array());
            byte[] digest = sha.digest();
            int take = Math.min(digest.length, length - filled);
            System.arraycopy(digest, 0, out, filled, take);
            filled += take;
        }
        return out;
    }
}
