/*
 * Shows the gift transactions that can still be cancelled as a list, built from a JSON array
 * passed in the "param1" argument. Android calls the lifecycle methods in order: onAttach stores
 * the host activity, onCreate reads the argument, onCreateView inflates the binding, and
 * onViewCreated parses the array into CouponListModel rows for a CouponCancelAdapter. If the
 * argument is missing, the array is empty or parsing fails, showEmptyState hides the list and
 * shows the cancel_gift_empty text. onViewCreated also hands this fragment and single-element int
 * arrays to a click listener and a scroll listener.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.cancelgift;

import app.binding.ListScreenBinding;

import giftcancel.FragmentClickListener;
import giftcancel.ScrollChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.coupon.cancel.CouponCancelAdapter;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 선물거래 내역 취소 가능한 거래 목록
 */

public class FragmentUseCancel extends Fragment {

    /**
     * Only valid from onCreateView until onDestroyView, which sets it to null; showEmptyState and
     * onViewCreated both depend on it being set.
     */
    public ListScreenBinding binding;
    /**
     * The field outlives the view, so when the view is recreated onViewCreated keeps the existing
     * adapter and does not give it the newly parsed items.
     */
    public CouponCancelAdapter adapter;
    /**
     * Null when the fragment was created without arguments, which leads straight to the empty
     * state.
     */
    public String jsonData;
    public NfcMainActivity nfcActivity;

    public FragmentUseCancel() {
        // Required empty public constructor
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be NfcMainActivity, otherwise it throws
        // ClassCastException; the stored activity supplies the context for the gesture detector.
        nfcActivity = (NfcMainActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonData = getArguments().getString("param1");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ListScreenBinding.inflate(inflater, container);

        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (jsonData != null) {
            try {

                // Text that is not a JSON array, such as an object, throws JSONException, which is
                // handled by the empty-state catch below.
                JSONArray purchaseArray = new JSONArray(jsonData);

                if (purchaseArray.length() == 0) {
                    showEmptyState();
                }
                else {
                    // Shows the list and hides the toolbar layout, the opposite of showEmptyState.
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.toolbarLayout.setVisibility(View.GONE);

                    ArrayList<CouponListModel> mcertResults;
                    mcertResults = new ArrayList<>();

                    int arlen = purchaseArray.length();

                    // Always true here, because a zero length was handled above.
                    if(arlen != 0) {
                        for (int i = 0; i < arlen; i++) {

                            // A non-object element throws JSONException, and the whole screen
                            // switches to the empty state even though earlier rows were parsed.
                            final JSONObject obj = purchaseArray.getJSONObject(i);

                            CouponListModel model = new CouponListModel();
                            // optString gives an empty string for a missing key, so absent fields
                            // become "" and never null.
                            model.setRcvCshbCrdno(obj.optString("rcvCshbCrdno"));
                            model.setTrrvDvCd(obj.optString("trrvDvCd"));
                            model.setGiftTrDtti(obj.optString("giftTrDtti"));
                            model.setGiftTrAmt(obj.optString("giftTrAmt"));
                            model.setGiftTrTelno(obj.optString("giftTrTelno"));
                            model.setGiftTrStsCd(obj.optString("giftTrStsCd"));
                            model.setTrMsg(obj.optString("trMsg"));
                            model.setGiftMobTrNo(obj.optString("giftMobTrNo"));
                            model.setGiftRqstMngNo(obj.optString("giftRqstMngNo"));
                            model.setMobGiftTrKndCd(obj.optString("mobGiftTrKndCd"));
                            model.setGiftChargPsbDt(obj.optString("giftChargPsbDt"));
                            model.setPrmnRmkCtt(obj.optString("prmnRmkCtt"));
                            mcertResults.add(model);

                        }

                    }

                    // Items are set only when the adapter is first created.
                    if(adapter == null) {

                        //Item 초기화
                        adapter = new CouponCancelAdapter();
                        adapter.items = mcertResults;

                    }

                    // 리싸이클러뷰에 어댑터 지정
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.recyclerView.setAdapter(adapter);
                }

            } catch (JSONException e) {
                showEmptyState();
                e.printStackTrace();
            }
        }
        else {
            showEmptyState();
        }

        // A one-element array lets the listener change a shared int that this method set up.
        final int[] tab = {0};

        GestureDetector gestureDetector = new GestureDetector(nfcActivity.getContext(), new FragmentClickListener(this, tab));

        final int[] scrollPosition = {0};


        // The scroll listener gets this fragment and its own shared position array, which starts
        // at 0.
        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, scrollPosition));

    }

    /**
     * 빈 화면 세팅
     */
    public final void showEmptyState() {
        // Calls binding directly, so it must only run while the view exists.
        binding.scrollView.setVisibility(View.GONE);
        binding.toolbarLayout.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getString(R.string.cancel_gift_empty));
    }
}
