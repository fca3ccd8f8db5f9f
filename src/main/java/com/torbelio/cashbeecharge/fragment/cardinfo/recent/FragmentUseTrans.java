/*
 * Shows a card's transport-use history as a list built from a JSON string passed in the fragment
 * arguments. newInstance stores the JSON and a list type in the arguments, and onCreate copies
 * them into transJson and listType. onCreateView inflates the layout and builds a
 * ListScreenBinding by hand. onViewCreated then parses the JSON and switches between an
 * empty-state message and a RecyclerView filled by a UseTransAdapter. A null JSON together with
 * the main-card list type shows a third layout instead.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.recent;

import adapters.UseTransAdapter;

import app.binding.ListScreenBinding;

import app.ui.listener.ClickActionListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.UseTrans;

import java.util.ArrayList;
import java.util.Objects;

import views.ViewFinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUseTrans extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set in onAttach by casting the host, so this fragment must be attached to an NfcMainActivity
     * or the cast throws ClassCastException.
     */
    public NfcMainActivity activity;

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it for every visibility and
     * text change.
     */
    public ListScreenBinding binding;

    /**
     * Created at most once per fragment instance, because onViewCreated only builds one while this
     * is null.
     */
    public UseTransAdapter adapter;

    /**
     * transJson comes from param1 and listType from param2; both stay null when the fragment was
     * created without arguments.
     */
    public String transJson;
    public String listType;

    /**
     * param1 must be the JSON object text with the count and history fields read in onViewCreated;
     * param2 is compared against "isMainCardList".
     */
    public static FragmentUseTrans newInstance(String param1, String param2) {
        FragmentUseTrans fragment = new FragmentUseTrans();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (NfcMainActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            transJson = getArguments().getString(ARG_PARAM1);
            listType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root must be a ConstraintLayout, because it is cast to one once every child
        // lookup succeeds.
        View view = inflater.inflate(2131558595, container, false);
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id = 2131362615;
        ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362615, view);
        if (toolbarLayout != null) {
            id = 2131362863;
            if ((ImageView) ViewFinder.findChildViewById(2131362863, view) != null) {
                id = 2131363063;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131363063, view);
                if (contentLayout != null) {
                    id = 2131363093;
                    LinearLayout listContainer = (LinearLayout) ViewFinder.findChildViewById(2131363093, view);
                    if (listContainer != null) {
                        id = 2131363105;
                        if ((ImageView) ViewFinder.findChildViewById(2131363105, view) != null) {
                            id = 2131363106;
                            if ((LinearLayout) ViewFinder.findChildViewById(2131363106, view) != null) {
                                id = 2131363107;
                                if ((TextView) ViewFinder.findChildViewById(2131363107, view) != null) {
                                    id = 2131363847;
                                    if ((LinearLayout) ViewFinder.findChildViewById(2131363847, view) != null) {
                                        id = 2131363873;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363873, view);
                                        if (recyclerView != null) {
                                            id = 2131363959;
                                            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(2131363959, view);
                                            if (scrollView != null) {
                                                id = 2131364237;
                                                TextView emptyText = (TextView) ViewFinder.findChildViewById(2131364237, view);
                                                if (emptyText != null) {
                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                    // Only some of the checked children are kept in the
                                                    // binding; the rest are merely required to exist.
                                                    // The root itself becomes the fragment's view.
                                                    binding = new ListScreenBinding(rootLayout, toolbarLayout, contentLayout,
                                                            listContainer, recyclerView, scrollView, emptyText, 1);
                                                    return rootLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into its resource name for the message, and
        // the NullPointerException stops view creation.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments();
        // There are three cases. Non-empty JSON is parsed into either the list or the empty state.
        // An empty string changes no view. Null acts only when listType marks the main-card list.
        if (transJson != null && !transJson.equals("")) {
            try {
                String content = transJson;
                JSONObject jsonData = new JSONObject(content);
                // The count arrives as a string field and is parsed to an int. A missing key
                // throws JSONException, which leads to the empty state in the catch block.
                int transCnt = Integer.parseInt(jsonData.getString("교통개수"));

                // A count of zero shows the empty state even if the history array holds entries,
                // since the array is only read in the other branch.
                if (transCnt == 0) {
                    binding.scrollView.setVisibility(View.GONE);
                    binding.toolbarLayout.setVisibility(View.VISIBLE);

                    // Objects.equals tolerates a null simState, so any value other than "Y", null
                    // included, gets the balance_no_data text.
                    if (!Objects.equals(PlateApplication.simState, "Y")) {
                        binding.emptyText.setText(getString(R.string.balance_no_data));
                    } else {
                        binding.emptyText.setText(getString(R.string.balance_no_sim_data));
                    }

                } else {
                    binding.scrollView.setVisibility(View.VISIBLE);
                    binding.toolbarLayout.setVisibility(View.GONE);

                    ArrayList<UseTrans> list = new ArrayList<>();
                    // A count above zero requires the history array. If the key is missing, the
                    // catch block resets the visibility just set above to the empty state.
                    JSONArray jsonArray = jsonData.getJSONArray("교통내역");
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataItem = jsonArray.getJSONObject(i);
                            UseTrans dataItem2 = new UseTrans();
                            // optString returns an empty string for a missing key, so each row
                            // gets all five fields, possibly blank, instead of failing.
                            dataItem2.setTransType(dataItem.optString("승하차이름"));            // 승하차
                            dataItem2.setStation(dataItem.optString("정류장이름"));  // 정류장이름
                            dataItem2.setPayDate(dataItem.optString("이용시각"));    // 결제시간
                            dataItem2.setTransport(dataItem.optString("교통수단명"));  // 교통수단명
                            dataItem2.setPayAmt(dataItem.optString("이용금액"));      // 결제금액
                            list.add(dataItem2);
                        }
                    }

                    // An adapter kept from an earlier view is reused as it is, so the list parsed
                    // here reaches only a newly created adapter.
                    if (adapter == null) {
                        UseTransAdapter useTransAdapter = new UseTransAdapter();
                        useTransAdapter.items = list;
                        adapter = useTransAdapter;
                    }
                    // A new LinearLayoutManager is set each time, because the RecyclerView belongs
                    // to the view created for this call.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.recyclerView.setAdapter(adapter);

                }

            } catch (JSONException e) {
                // Any JSON error, whether from the outer object, the count or the array, ends in
                // the same empty state as a zero count.
                binding.scrollView.setVisibility(View.GONE);
                binding.toolbarLayout.setVisibility(View.VISIBLE);

                if (!Objects.equals(PlateApplication.simState, "Y")) {
                    binding.emptyText.setText(getString(R.string.balance_no_data));
                } else {
                    binding.emptyText.setText(getString(R.string.balance_no_sim_data));
                }
                e.printStackTrace();
            }

        } else if (transJson == null) {
            // With no JSON, only the main-card list type changes the layout: both other sections
            // are hidden and contentLayout is shown. Any other listType leaves the inflated
            // defaults.
            if ("isMainCardList".equals(listType)) {
                binding.scrollView.setVisibility(View.GONE);
                binding.toolbarLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);

                // listContainer gets a click listener only in this main-card case.
                binding.listContainer.setOnClickListener(new ClickActionListener(this, 6));
            }
        }
    }
}
