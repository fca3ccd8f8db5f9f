/*
 * Shows a list of gift entries parsed from a JSON array string passed in the fragment arguments
 * under "param1". onCreate keeps that string, onCreateView inflates the layout, and onViewCreated
 * parses the string into CouponListModel objects, fills a GiftAdapter and attaches it to the
 * RecyclerView in binding.d. A GiftClickListener that shares the same list turns charge-button
 * taps into calls to the host NfcMainActivity's chargeGift. The activity reference lives from
 * onAttach to onDetach, and the binding lives from onCreateView to onDestroyView.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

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

public class FragmentGift extends Fragment {
    /**
     * Host activity, cast in onAttach and set to null in onDetach. GiftClickListener checks it for
     * null before charging.
     */
    public NfcMainActivity activity;
    /**
     * Raw JSON array text from the "param1" argument. It stays null when no arguments were given,
     * and onViewCreated then leaves the inflated layout unchanged.
     */
    public String couponJson;

    public GiftAdapter adapter;
    /**
     * Set in onCreateView and cleared in onDestroyView, so its views can only be reached between
     * those two calls.
     */
    public p_2 binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is any other activity type.
        activity = (NfcMainActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponJson = getArguments().getString("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = p_2.n(inflater, container);
        return (ConstraintLayout) binding.b_3;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (couponJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(couponJson);
                // An empty array shows binding.c and hides binding.n. A non-empty array does the
                // reverse and builds the list.
                if (jsonArray.length() == 0) {
                    ((NestedScrollView) binding.n).setVisibility(View.GONE);
                    ((NestedScrollView) binding.c).setVisibility(View.VISIBLE);
                } else {
                    ((NestedScrollView) binding.n).setVisibility(View.VISIBLE);
                    ((NestedScrollView) binding.c).setVisibility(View.GONE);
                    ArrayList<CouponListModel> arrayList = new ArrayList<>();
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object.
                            // The catch below then hides binding.n again and shows binding.c, and
                            // no adapter is attached.
                            JSONObject jSONObject = jsonArray.getJSONObject(i);
                            CouponListModel couponListModel = new CouponListModel();
                            // optString returns an empty string for a missing key, so every model
                            // field is non-null. GiftAdapter depends on this when it calls equals
                            // and substring on the fields.
                            couponListModel.setRcvCshbCrdno(jSONObject.optString("rcvCshbCrdno"));
                            couponListModel.setTrrvDvCd(jSONObject.optString("trrvDvCd"));
                            couponListModel.setGiftTrDtti(jSONObject.optString("giftTrDtti"));
                            couponListModel.setGiftTrAmt(jSONObject.optString("giftTrAmt"));
                            couponListModel.setGiftTrTelno(jSONObject.optString("giftTrTelno"));
                            couponListModel.setGiftTrStsCd(jSONObject.optString("giftTrStsCd"));
                            couponListModel.setTrMsg(jSONObject.optString("trMsg"));
                            couponListModel.setGiftMobTrNo(jSONObject.optString("giftMobTrNo"));
                            couponListModel.setGiftRqstMngNo(jSONObject.optString("giftRqstMngNo"));
                            couponListModel.setMobGiftTrKndCd(jSONObject.optString("mobGiftTrKndCd"));
                            couponListModel.setGiftChargPsbDt(jSONObject.optString("giftChargPsbDt"));
                            couponListModel.setPrmnRmkCtt(jSONObject.optString("prmnRmkCtt"));
                            arrayList.add(couponListModel);
                        }
                    }
                    GiftAdapter giftAdapter = new GiftAdapter();
                    // The list is assigned before the adapter is attached, so getItemCount never
                    // sees a null list. No observer is registered yet when notifyDataSetChanged
                    // runs.
                    giftAdapter.items = arrayList;
                    this.adapter = giftAdapter;
                    giftAdapter.notifyDataSetChanged();
                    RecyclerView recyclerView = (RecyclerView) this.binding.d;
                    // Without a layout manager the RecyclerView lays out no rows.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    ((RecyclerView) this.binding.d).setAdapter(this.adapter);
                    // The listener is assigned after setAdapter. It still reaches the rows because
                    // onBindViewHolder reads this field when each row is bound, and binding
                    // happens in the later layout pass. The adapter and the listener hold the same
                    // list, so a clicked position indexes the entry drawn at that position.
                    this.adapter.itemClickListener = new GiftClickListener(this, arrayList);
                }
            } catch (JSONException e) {
                ((NestedScrollView) binding.n).setVisibility(View.GONE);
                ((NestedScrollView) binding.c).setVisibility(View.VISIBLE);
                e.printStackTrace();
                // On a JSON error only the empty view stays visible. Any other exception is
                // swallowed by the next catch, which leaves the views as they were at that moment.
                return;
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view tree while the
        // fragment itself lives on.
        binding = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }
}
