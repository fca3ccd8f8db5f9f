/*
 * Shows the coupon list whose JSON array text arrives as a fragment argument. onCreate copies the
 * argument into jsonData, and onCreateView inflates the layout through the binding. onViewCreated
 * parses the array into CouponListModel objects, hands them to a new CouponCancelAdapter, and
 * attaches a CouponCancelItemClickListener over the same list. Empty or unparseable data gets the
 * same empty-state visibility. activity is cleared on detach and binding on view destruction.
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.p_2;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentCancel extends Fragment {

    /**
     * Only this one argument is read; it must hold JSON array text.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Valid from onCreateView until onDestroyView sets it to null.
     */
    public p_2 binding;

    /**
     * CouponCancelItemClickListener reads this field and skips the charge while it is null.
     */
    public NfcMainActivity activity;

    public String jsonData;

    public CouponCancelAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (NfcMainActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonData  = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must be assigned here, because onViewCreated uses the binding for visibility and the
        // RecyclerView right after.
        binding = p_2.n(inflater, container);
        View view = (ConstraintLayout) binding.b_3;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null argument leaves the layout as inflated; only non-null text is parsed.
        if (jsonData != null) {
            try {
                String content = jsonData;
                JSONArray jsonArray = new JSONArray(content);
                // An empty array and a parse failure end in the same visibility state, so the user
                // sees one screen for both.
                if (jsonArray.length() == 0) {
                    ((NestedScrollView) binding.n).setVisibility(View.GONE);
                    ((NestedScrollView) binding.c).setVisibility(View.VISIBLE);
                } else {
                    ((NestedScrollView) binding.n).setVisibility(View.VISIBLE);
                    ((NestedScrollView) binding.c).setVisibility(View.GONE);

                    ArrayList<CouponListModel> list = new ArrayList<>();
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CouponListModel couponListModel = new CouponListModel();
                            // optString returns an empty string for a missing key, so the
                            // adapter's isEmpty, equals and substring calls receive "" rather than
                            // null.
                            couponListModel.setRcvCshbCrdno(jsonObject.optString("rcvCshbCrdno"));
                            couponListModel.setTrrvDvCd(jsonObject.optString("trrvDvCd"));
                            couponListModel.setGiftTrDtti(jsonObject.optString("giftTrDtti"));
                            couponListModel.setGiftTrAmt(jsonObject.optString("giftTrAmt"));
                            couponListModel.setGiftTrTelno(jsonObject.optString("giftTrTelno"));
                            couponListModel.setGiftTrStsCd(jsonObject.optString("giftTrStsCd"));
                            couponListModel.setTrMsg(jsonObject.optString("trMsg"));
                            couponListModel.setGiftMobTrNo(jsonObject.optString("giftMobTrNo"));
                            couponListModel.setGiftRqstMngNo(jsonObject.optString("giftRqstMngNo"));
                            couponListModel.setMobGiftTrKndCd(jsonObject.optString("mobGiftTrKndCd"));
                            couponListModel.setGiftChargPsbDt(jsonObject.optString("giftChargPsbDt"));
                            couponListModel.setPrmnRmkCtt(jsonObject.optString("prmnRmkCtt"));
                            list.add(couponListModel);
                        }
                    }

                    // A fresh adapter is built on every view creation, so it always shows the list
                    // just parsed.
                    CouponCancelAdapter couponCancelAdapter = new CouponCancelAdapter();
                    couponCancelAdapter.items = list;
                    adapter = couponCancelAdapter;

                    ((RecyclerView) binding.d).setLayoutManager(new LinearLayoutManager(getContext()));
                    ((RecyclerView) binding.d).setAdapter(adapter);
                    // The adapter reads itemClickListener on each bind, so rows bound after this
                    // line get it. Passing the same list keeps click positions aligned with the
                    // items shown.
                    adapter.itemClickListener = new CouponCancelItemClickListener(this,list);
                }


            } catch (JSONException e) {
                ((NestedScrollView) binding.n).setVisibility(View.GONE);
                ((NestedScrollView) binding.c).setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view hierarchy; the next onCreateView makes a new binding.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the value re-read here reaches the list only when
        // the view is created again.
        if (getArguments() != null) {
            jsonData  = getArguments().getString(ARG_PARAM1);
        }
    }
}
