/*
 * Shows a card's recent usage transactions, parsed from a JSON object in the "param1" argument,
 * with "param2" choosing a special case for the main card list. onViewCreated gets the
 * activity-scoped CardViewModel, reads the count under "최근개수", and either shows an empty message
 * or builds UseRecent rows from "최근사용내역" for a RecentAdapter. The first row's samSeq is passed to
 * the view model. The empty message depends on whether PlateApplication.simState equals "Y". When
 * there is no JSON and the list type is "isMainCardList", a content layout with a click listener
 * is shown instead of the list.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.purchase;

import app.binding.ListScreenBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.recent.RecentAdapter;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.UseRecent;

import app.ui.listener.ClickActionListener;

import viewmodel.CardViewModel;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 최근 사용내역 탭의 거래내역 탭
 */

public class FragmentUseRecent extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * JSON object text; null or "" skips parsing.
     */
    public String jsonData;
    /**
     * Only the value "isMainCardList" changes behaviour, and only when jsonData is null.
     */
    public String listType;

    public ListScreenBinding binding;

    /**
     * Created once and reused across view recreation, keeping its first items.
     */
    public RecentAdapter adapter;

    public NfcMainActivity nfcActivity;

    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with anything
     * else that uses the activity as owner.
     */
    public CardViewModel viewModel;

    public FragmentUseRecent() {
        // Required empty public constructor
    }

    // 매개변수 이름 설정 및 Fragment 인스턴스 생성
    public static FragmentUseRecent newInstance(String param1, String param2) {
        FragmentUseRecent fragment = new FragmentUseRecent();
        // Fragment arguments are restored by the framework when the fragment is recreated, and
        // onCreate reads both values back from here.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        nfcActivity = (NfcMainActivity) getActivity();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jsonData = getArguments().getString(ARG_PARAM1);
            listType = getArguments().getString(ARG_PARAM2);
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
    public final void onDetach() {
        super.onDetach();
        // Clearing the activity here means a later null check in onViewCreated skips the view
        // model lookup.
        nfcActivity = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if(nfcActivity != null) {
            viewModel = new ViewModelProvider(nfcActivity).get(CardViewModel.class);
        }


        if (jsonData != null && !jsonData.equals("")) {
            try {

                JSONObject cardJSONObject = new JSONObject(jsonData);

                // A count of 0 shows the empty message without reading the history array, even if
                // one is present.
                if (Integer.parseInt(cardJSONObject.getString("최근개수")) == 0) {
                    binding.scrollView.setVisibility(View.GONE);
                    binding.toolbarLayout.setVisibility(View.VISIBLE);
                    // Objects.equals treats a null simState as not "Y", which chooses
                    // recent_purchase_empty.
                    if(!Objects.equals(PlateApplication.simState, "Y")) {
                        binding.emptyText.setText(getString(R.string.recent_purchase_empty));
                    }
                    else {
                        binding.emptyText.setText(getString(R.string.recent_purchase_empty_2));
                    }
                }
                else {
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.toolbarLayout.setVisibility(View.GONE);


                    ArrayList<UseRecent> mcertResults;
                    mcertResults = new ArrayList<>();
                    // A missing or non-array key throws JSONException, and the catch shows the
                    // empty message despite a nonzero count.
                    JSONArray arr = cardJSONObject.getJSONArray("최근사용내역");

                    if(arr.length() != 0) {
                        for (int i = 0; i < arr.length(); i++) {

                            final JSONObject obj = arr.getJSONObject(i);

                            UseRecent model = new UseRecent();
                            // optString gives "" for missing keys, so each UseRecent field is
                            // non-null.
                            model.setSelect(obj.optString("거래구분"));
                            model.setPurchase(obj.optString("거래금액"));
                            model.setBalance(obj.optString("거래후잔액"));
                            mcertResults.add(model);

                            // 가장 최신 사용내역의 sam_seq를 view model에 전달
                            if(i == 0) {
                                // Only index 0 is sent, and it is sent before the remaining rows
                                // are read.
                                viewModel.setSamSeq(obj.optString("samSeq"));
                            }
                        }
                    }

                    // The items are set only when the adapter is first created.
                    if(adapter == null) {

                        //Item 초기화
                        adapter = new RecentAdapter();
                        adapter.items = mcertResults;

                    }

                    // 리싸이클러뷰에 어댑터 지정
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.recyclerView.setAdapter(adapter);

                }

            } catch (JSONException e) {
                // Parse failures get the same simState-dependent message as a zero count, with the
                // stack trace only logged.
                binding.scrollView.setVisibility(View.GONE);
                binding.toolbarLayout.setVisibility(View.VISIBLE);
                if(!Objects.equals(PlateApplication.simState, "Y")) {
                    binding.emptyText.setText(getString(R.string.recent_purchase_empty));
                }
                else {
                    binding.emptyText.setText(getString(R.string.recent_purchase_empty_2));
                }
                e.printStackTrace();
            }

        }
        else if(jsonData == null && "isMainCardList".equals(listType)){
            binding.scrollView.setVisibility(View.GONE);
            binding.toolbarLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Tapping the list container runs a ClickActionListener given this fragment and the
            // code 5.
            binding.listContainer.setOnClickListener(new ClickActionListener(this, 5));

        }

    }
}
