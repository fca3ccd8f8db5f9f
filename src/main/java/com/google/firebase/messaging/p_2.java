package com.google.firebase.messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.InputNumBinding;

import com.nshc.NSaferJNI;
import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

import crypto.CryptoHelper;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * Shared holder of four untyped slots (b_3, c, d, n), used as a view holder
 * (root plus three views) and as a plain data holder; each caller casts the
 * slots to what it stored. kind tells which use built it.
 *
 * f() is the app's hidden-string lookup: the strings were stripped from this
 * build, so every call passes "" and gets its argument back unchanged.
 *
 * new p_2(context) is the secure keypads' key provider for one keypad session:
 * b_3 holds the native context (an InputNumBinding whose jni is the NSaferJNI
 * library and whose seed is this session's random seed), c the session key
 * (32 random bytes) and d the context. Every key press is kept in a row of
 * random decoy values (e() picks the row's length and the position of the
 * real value, r() makes the row, p() forgets the last press); c(data)
 * encrypts the entered rows for the server and a() is the header that goes
 * before them.
 */
public final class p_2 {
    public final int kind;
    public Object b_3;
    public Object c;
    public Object d;
    public Object n;

    /**
     * View holder: root view in b_3, then c, d and n in the order given.
     */
    public p_2(Object root, Object c, Object d, Object n, int kind) {
        this.kind = kind;
        this.b_3 = root;
        this.c = c;
        this.d = d;
        this.n = n;
    }

    /**
     * Empty holder; the caller fills the slots afterwards.
     */
    public p_2(int kind, boolean unused) {
        this.kind = kind;
    }

    private SecureRandom random;
    private ArrayList<byte[]> presses;

    /**
     * Key provider: a new seed and session key.
     */
    public p_2(Context context) {
        this.kind = 0;
        this.random = new SecureRandom();
        this.presses = new ArrayList<>();
        byte[] seed = new byte[32];
        this.random.nextBytes(seed);
        byte[] key = new byte[32];
        this.random.nextBytes(key);
        this.b_3 = new InputNumBinding(new NSaferJNI(), seed);
        this.c = key;
        this.d = context;
    }

    /**
     * Place of the next key press: {length of its row, position of the real value in it}.
     */
    public byte[] e() {
        int length = 8 + this.random.nextInt(8);
        byte[] press = {(byte) length, (byte) this.random.nextInt(length)};
        this.presses.add(press);
        return new byte[]{press[0], press[1]};
    }

    /**
     * A row of length random decoy values (0 to 9).
     */
    public int[] r(int length) {
        int[] row = new int[length];
        for (int i = 0; i < length; i++) {
            row[i] = this.random.nextInt(10);
        }
        return row;
    }

    /**
     * Forgets the last key press (the keypad deleted it).
     */
    public void p() {
        if (!this.presses.isEmpty()) {
            this.presses.remove(this.presses.size() - 1);
        }
    }

    /**
     * The order the keypad codes the values 0 to n-1 in, made by the native library
     * from this session's seed; null when the library gives none. The keypads ask
     * for it when they lay their keys out and clear the input, so the presses kept
     * so far are forgotten.
     */
    public byte[] i(int n) {
        this.presses.clear();
        InputNumBinding context = (InputNumBinding) this.b_3;
        return ((NSaferJNI) context.jni).N_GenPermutation((byte[]) context.seed, n);
    }

    /**
     * Two different positions from first to last, drawn at random: the blank keys
     * of the 12-key number pad.
     */
    public byte[] q(int first, int last) {
        int count = last - first + 1;
        int one = first + this.random.nextInt(count);
        int other;
        do {
            other = first + this.random.nextInt(count);
        } while (other == one);
        return new byte[]{(byte) one, (byte) other};
    }

    /**
     * The entered rows under the session key, in hex: the number of presses and each
     * press's {length, position} first, then the rows as the keypad joined them.
     */
    public String c(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(this.presses.size());
        for (byte[] press : this.presses) {
            out.write(press, 0, 2);
        }
        if (data != null) {
            out.write(data, 0, data.length);
        }
        return hex(CryptoHelper.xor(out.toByteArray(), (byte[]) this.c));
    }

    /**
     * Session header put before the encrypted input: the seed the key order comes
     * from and the session key, in hex.
     */
    public String a() {
        return hex((byte[]) ((InputNumBinding) this.b_3).seed) + hex((byte[]) this.c);
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return builder.toString();
    }

    /**
     * Returns the text unchanged.
     */
    public static String f(String text) {
        return text;
    }

    /**
     * View holder of one bank list row (layout 2131558458): the FrameLayout root in b_3, the
     * select button in c, the bank logo in d and the bank name in n. Throws, naming the first
     * missing view, if one of them is not in the row.
     */
    public static p_2 g(View view) {
        int id = R.id.bankRow_button;
        ImageButton button = (ImageButton) ViewFinder.findChildViewById(id, view);
        if (button != null) {
            id = R.id.bankRow_logo;
            ImageView logo = (ImageView) ViewFinder.findChildViewById(id, view);
            if (logo != null) {
                id = R.id.bankRow_name;
                TextView name = (TextView) ViewFinder.findChildViewById(id, view);
                if (name != null) {
                    return new p_2((FrameLayout) view, button, logo, name, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * View holder of a gift list page (R.layout.fragment_gift_list), inflated without attaching to
     * parent: the ConstraintLayout root in b_3, the empty-state scroll in c, the list in d and the
     * list's scroll in n. Throws, naming the first missing view, if one of them is not there.
     */
    public static p_2 n(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_gift_list, parent, false);
        int id = R.id.giftList_emptyScroll;
        NestedScrollView emptyScroll = (NestedScrollView) ViewFinder.findChildViewById(id, view);
        if (emptyScroll != null) {
            id = R.id.giftList_recyclerView;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, view);
            if (list != null) {
                id = R.id.giftList_listScroll;
                NestedScrollView listScroll = (NestedScrollView) ViewFinder.findChildViewById(id, view);
                if (listScroll != null) {
                    return new p_2((ConstraintLayout) view, emptyScroll, list, listScroll, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
