package com.google.firebase.messaging;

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

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Shared holder of four untyped slots (b_3, c, d, n), used as a view holder
 * (root plus three views) and as a plain data holder; each caller casts the
 * slots to what it stored. kind tells which use built it.
 *
 * f() is the app's hidden-string lookup: the strings were stripped from this
 * build, so every call passes "" and gets its argument back unchanged.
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
