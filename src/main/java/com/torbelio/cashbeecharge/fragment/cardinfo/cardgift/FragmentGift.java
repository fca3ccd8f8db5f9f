/*
 * Shows received gift transactions as a list, built from a JSON array passed in the "param1"
 * argument. onCreate stores the argument, onCreateView inflates the p_2 binding, and onViewCreated
 * parses each element into a CouponListModel with nine fields for a CouponGiftAdapter. Two
 * NestedScrollView children of the binding are switched: n is shown when rows exist, and c is
 * shown when the array is empty or cannot be parsed.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.cardgift;

import app.coupon.ui.CouponGiftAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.p_2;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 내 카드 탭의 선물수신 내역 탭
 */

public class FragmentGift extends Fragment {

    /**
     * Argument key that the creating code must use to pass the JSON array text.
     */
    private static final String ARG_PARAM1 = "param1";

    public String jsonData;

    /**
     * Set in onCreateView and cleared in onDestroyView, so its views can only be touched in
     * between.
     */
    public p_2 binding;

    /**
     * Kept across view recreation, so it keeps the items from its first creation.
     */
    public CouponGiftAdapter adapter;

    public FragmentGift() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonData = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = p_2.n(inflater, container);

        // The binding's b_3 view, cast to ConstraintLayout, becomes the fragment's root view.
        return (ConstraintLayout) binding.b_3;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The if has no braces, so its body is the whole try/catch; a null or "" argument skips
        // everything and the views keep their layout-defined visibility.
        if(jsonData != null && !jsonData.equals(""))
        try {

            JSONArray purchaseArray = new JSONArray(jsonData);

            // For "[]", c is shown instead of the list container n.
            if (purchaseArray.length() == 0) {
                ((NestedScrollView)binding.n).setVisibility(View.GONE);
                ((NestedScrollView)binding.c).setVisibility(View.VISIBLE);
            }
            else {
                ((NestedScrollView)binding.n).setVisibility(View.VISIBLE);
                ((NestedScrollView)binding.c).setVisibility(View.GONE);

                ArrayList<CouponListModel> mcertResults;
                mcertResults = new ArrayList<>();

                int arlen = purchaseArray.length();

                // Always true here, because a zero length was handled above.
                if(arlen != 0) {
                    for (int i = 0; i < arlen; i++) {

                        // A non-object element throws JSONException, and the catch switches to the
                        // empty view even after earlier rows were parsed.
                        final JSONObject obj = purchaseArray.getJSONObject(i);

                        CouponListModel model = new CouponListModel();
                        // optString turns missing keys into "", so each model field is non-null.
                        model.setRcvCshbCrdno(obj.optString("rcvCshbCrdno"));
                        model.setTrrvDvCd(obj.optString("trrvDvCd"));
                        model.setGiftTrDtti(obj.optString("giftTrDtti"));
                        model.setGiftTrAmt(obj.optString("giftTrAmt"));
                        model.setGiftTrTelno(obj.optString("giftTrTelno"));
                        model.setGiftTrStsCd(obj.optString("giftTrStsCd"));
                        model.setTrMsg(obj.optString("trMsg"));
                        model.setGiftMobTrNo(obj.optString("giftMobTrNo"));
                        model.setGiftRqstMngNo(obj.optString("giftRqstMngNo"));
                        mcertResults.add(model);

                    }

                }

                // The adapter and its items are only set when first created.
                if(adapter == null) {

                    //Item 초기화
                    adapter = new CouponGiftAdapter();
                    adapter.items = mcertResults;

                }

                // 리싸이클러뷰에 어댑터 지정
                ((RecyclerView)binding.d).setLayoutManager(new LinearLayoutManager(getContext()));
                ((RecyclerView)binding.d).setAdapter(adapter);
            }

        } catch (JSONException e) {
            ((NestedScrollView)binding.n).setVisibility(View.GONE);
            ((NestedScrollView)binding.c).setVisibility(View.VISIBLE);
            // Parse failures show the same view as an empty array, with the stack trace only
            // logged.
            e.printStackTrace();
        }

    }
}
