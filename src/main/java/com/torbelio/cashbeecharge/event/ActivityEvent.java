/*
 * Displays event entries in a RecyclerView, with a banner WebView above them and a queue of
 * popups. onCreate checks and binds the views, wires the adapter and scroll listener, posts the
 * first EventTask and starts the popup helper. loadEvents runs a further EventTask on the
 * inherited executor behind a progress bar. renderList turns eventList into one-item rows, appends
 * them to recyclerItems, republishes every row to the adapter and restores the scroll position
 * from lastItemCount. onDestroy notifies callbackListener if one has been assigned.
 */
package com.torbelio.cashbeecharge.event;

import app.banner.handler.BannerMessageHandler;

import app.itemlist.ItemAdapter;
import app.itemlist.PositionedItem;

import app.binding.InputNumBinding;

import app.event.ActivityScrollListener;
import app.event.EventTask;
import app.event.TouchFilter;

import app.ui.listener.ClickActionListener;

import views.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalbenix.config.Utility;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.RecyclerData;
import com.torbelio.cashbeecharge.popup.PopupHelper;
import com.torbelio.cashbeecharge.popup.PopupModel;

import java.util.ArrayList;

import org.json.JSONArray;

public class ActivityEvent extends HceBaseActivity implements View.OnClickListener{
	public static final int initialValue = 0;

	public InputNumBinding binding;
	public ItemAdapter adapter;
	/**
	 * Rows built by renderList; this class only appends to it, so each render republishes earlier
	 * rows as well as new ones.
	 */
	public ArrayList recyclerItems ;
	public PopupHelper popupDialog;
	public EventCallbackListener callbackListener;
	public FirebaseAnalytics analytics;

	public int pageIndex = 0;
	/**
	 * Row count after the previous renderList; when it is above 1, the next render scrolls back to
	 * that point.
	 */
	public int lastItemCount = 0;
	/**
	 * Cleared at the end of renderList once the rows have been handed to the adapter.
	 */
	public boolean loading = false;
	public JSONArray eventsJson = null;
	public ArrayList eventList = null;
	/**
	 * Style value given to every RecyclerData row that renderList creates.
	 */
	public final int rowStyle = 1;
	public final Handler handler = new Handler(new BannerMessageHandler(this, 3));

	/**
	 * Shows the progress bar, then runs an EventTask with argument 1 on the executor; renderList
	 * is the method that dismisses the bar. The image view becomes clickable only when
	 * PlateApplication.mainInfo is non-null.
	 */
	public static void loadEvents(ActivityEvent activity) {
		activity.showProgressBar();
		activity.executor.execute(new EventTask(activity, 1));
		if (PlateApplication.mainInfo != null) {
			((ImageView) activity.binding.imageView).setOnClickListener(new ClickActionListener(activity, 4));
		}
	}

	/**
	 * binding is built before any later step reads its views, so the list, WebView and popup setup
	 * must stay below it.
	 */
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );

		// bind the required views; a missing one aborts with its resource name
		View root = getLayoutInflater().inflate(2131558431, null, false);
		// viewId is reassigned before each lookup, and later lookups are skipped once one fails,
		// so on failure it still holds the ID of the first missing view. Only five of the eight
		// checked views are passed into the binding.
		int viewId = 2131362629;
		ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewId, root);
		boolean found = imageView != null;
		WebView webView = null;
		RecyclerView recyclerView = null;
		RelativeLayout relativeLayout = null;
		if (found) {
			viewId = 2131362635;
			webView = (WebView) ViewFinder.findChildViewById(viewId, root);
			found = webView != null;
		}
		if (found) {
			viewId = 2131362636;
			found = (TextView) ViewFinder.findChildViewById(viewId, root) != null;
		}
		if (found) {
			viewId = 2131362863;
			found = (ImageView) ViewFinder.findChildViewById(viewId, root) != null;
		}
		if (found) {
			viewId = 2131362913;
			found = (LinearLayout) ViewFinder.findChildViewById(viewId, root) != null;
		}
		if (found) {
			viewId = 2131363680;
			recyclerView = (RecyclerView) ViewFinder.findChildViewById(viewId, root);
			found = recyclerView != null;
		}
		if (found) {
			viewId = 2131363847;
			relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(viewId, root);
			found = relativeLayout != null;
		}
		if (found) {
			viewId = 2131364237;
			found = (TextView) ViewFinder.findChildViewById(viewId, root) != null;
		}
		if (!found) {
			String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(viewId));
			throw new NullPointerException(message);
		}

		// The inflated root must be a LinearLayout, or this cast throws.
		LinearLayout rootLayout = (LinearLayout) root;
		binding = new InputNumBinding(rootLayout, imageView, webView, recyclerView, relativeLayout, 0);
		setContentView(rootLayout);

		// The same pair of transition animations is applied again in onPause.
		overridePendingTransition(2130771981, 2130771980);

		// When the activity is recreated from saved state, setup stops here: restartApp receives a
		// string-resource message, and none of the list, banner or popup setup runs.
		if (savedInstanceState != null) {
			String message = getString(2132017243);
			restartApp(message);
			return;
		}

		initProgressBar(this, "LODING", "");

		// Starts empty; renderList only ever appends to it.
		recyclerItems = new ArrayList();
		Context context = getApplicationContext();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
		adapter = new ItemAdapter( this );
		((RecyclerView) binding.recyclerView).setAdapter(adapter);

		ArrayList row = new ArrayList();

		((RecyclerView) binding.recyclerView).addOnScrollListener(new ActivityScrollListener(this));

        // Posting to the main looper with a 100 ms delay means the first EventTask runs on the
        // main thread, and only after onCreate has returned.
        Looper mainLooper = getMainLooper();
        Handler initHandler = new Handler(mainLooper);
        Runnable runnable = new EventTask(this, 0);
        initHandler.postDelayed(runnable, 100L);

		ViewGroup.LayoutParams webViewParam = ((WebView) binding.webView).getLayoutParams();
		// The banner height follows the screen width, for example 1080 px wide gives 1080 / 4.77 =
		// 226.4, which is truncated to 226 px.
		webViewParam.height = (int) (getResources().getDisplayMetrics().widthPixels / 4.77);
		((WebView) binding.webView).setLayoutParams(webViewParam);

		WebSettings webViewSettings = ((WebView) binding.webView).getSettings();
		// Fixing text zoom at 100 stops the system font scale from resizing the banner page.
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setTextZoom(100);

		//--------------------------------------------------------
		// 파일 접근 제한 그리고 file 스키마 관련
		webViewSettings.setAllowFileAccess(false);
		webViewSettings.setAllowFileAccessFromFileURLs(false);
		webViewSettings.setAllowUniversalAccessFromFileURLs(false);
		//--------------------------------------------------------

		((WebView) binding.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null);
		((WebView) binding.webView).setVerticalScrollBarEnabled(false);
		((WebView) binding.webView).setHorizontalScrollBarEnabled(false);
		webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		((WebView) binding.webView).setOnTouchListener(new TouchFilter(0));

		// The banner is shown only when PlateApplication.cardBalance is a non-empty string, which
		// is then loaded as the page URL; null or empty removes it from the layout (GONE).
		if (TextUtils.isEmpty(PlateApplication.cardBalance)) {
			((WebView) binding.webView).setVisibility(View.GONE);
		} else {
			((WebView) binding.webView).setVisibility(View.VISIBLE);
			((WebView) binding.webView).loadUrl(PlateApplication.cardBalance);
		}

		// The helper is tied to this activity with code "05", and its list and index are set
		// directly so that display starts from the first popup.
		popupDialog = new PopupHelper(this, "05");
		PopupHelper popup = popupDialog;
		// A null or empty list from loadPopups shows nothing.
		ArrayList popupList = PopupHelper.loadPopups("");
		popup.popupList = popupList;
		popup.popupIndex = 0;
		// show the first popup now when ready, otherwise leave it to the popup handler
		if (popupList != null && popupList.size() > 0) {
			if (!popup.activity.isFinishing()) {
				popup.showPopup((PopupModel) popup.popupList.get(0));
			} else {
				popup.handler.sendEmptyMessage(100);
			}
		}
	}

	/**
	 * Logs an analytics event on every resume, using a bundle built from the screen name
	 * "ActivityEvent".
	 */
	public final void onResume() {
		super.onResume();

		analytics = FirebaseAnalytics.getInstance(this);
		Bundle bundle = androidx.privacysandbox.ads.adservices.java.internal.a_2.b("ActivityEvent", "");
		FirebaseAnalytics firebaseAnalytics = analytics;
		firebaseAnalytics.logEvent("", bundle);
	}


	public final void onPause() {
		super.onPause();

		overridePendingTransition(2130771981, 2130771980);
	}

	public final void onDestroy() {
		if (popupDialog != null) {
			Utility.logError("test : dismissDialog");
			Utility.logError("test : dismissDialog2");
		}
		super.onDestroy();
		// The listener is notified only after super.onDestroy has run, and only when one was
		// assigned.
		EventCallbackListener callbackListener = this.callbackListener;
		if (callbackListener != null) {
			callbackListener.onRelease();
		}
	}

	/**
	 * Builds one RecyclerData row per event and republishes every row. divisionCount parses to 1,
	 * so each pass takes the next single EventMainPrmnInf as a "DIVISION1_TYPE1" row; for example,
	 * 3 events give 3 rows of view type 1. eventList must be non-null, because only
	 * IndexOutOfBoundsException is caught.
	 */
	public final void renderList() {
		try {
			int totalCount = eventList.size();
			int i = 0;
			int listIndex = 0;
			while (i < totalCount) {
				String columnCode = "";
				ArrayList rowItems = new ArrayList();
				String rowViewType = "";
				int divisionCount = Integer.valueOf("01").intValue();

				int remainingCount = totalCount - listIndex;

				// A row takes divisionCount items only when that many remain; otherwise a single
				// item goes into a row tagged with the _ERROR type.
				if (divisionCount <= remainingCount && divisionCount != 0) {
					columnCode = String.valueOf(divisionCount);
					rowViewType = "DIVISION" + columnCode + "_TYPE1";
					for (int j = 0; j < divisionCount; j++) {
						rowItems.add((EventMainPrmnInf) eventList.get(listIndex));
						listIndex++;
					}
					recyclerItems.add(new RecyclerData(rowViewType, rowItems, rowStyle));
				} else {
					for (int j = 0; j < 1; j++) {
						rowItems.add((EventMainPrmnInf) eventList.get(listIndex));
						listIndex++;
					}
					recyclerItems.add(new RecyclerData("DIVISION1_TYPE1_ERROR", rowItems, rowStyle));
				}
				i++;
			}
			dismissProgressBar();
		} catch (IndexOutOfBoundsException e) {
			dismissProgressBar();
		}

		// Each row is wrapped with an adapter view type chosen from its type string, for example
		// "DIVISION2_TYPE1" becomes 3 and the _ERROR row becomes 35. Any type string not listed is
		// left out of the adapter.
		ArrayList<PositionedItem> positionedItems = new ArrayList<>();
		for (int i = 0; i < recyclerItems.size(); i++) {
			RecyclerData item = (RecyclerData) recyclerItems.get(i);
			String type = item.getType();
			switch (type) {
				case "DIVISION1_TYPE1_ERROR":
					positionedItems.add(PositionedItem.of(item, 35));
					break;
				case "VIEW_PAGE_TYPE":
					positionedItems.add(PositionedItem.of(item, 10));
					break;
				case "DIVISION1_TYPE1":
					positionedItems.add(PositionedItem.of(item, 1));
					break;
				case "DIVISION1_TYPE2":
					positionedItems.add(PositionedItem.of(item, 2));
					break;
				case "DIVISION2_TYPE1":
					positionedItems.add(PositionedItem.of(item, 3));
					break;
				case "DIVISION2_TYPE2":
					positionedItems.add(PositionedItem.of(item, 4));
					break;
				case "DIVISION3_TYPE1":
					positionedItems.add(PositionedItem.of(item, 5));
					break;
				case "DIVISION3_TYPE2":
					positionedItems.add(PositionedItem.of(item, 6));
					break;
				case "DIVISION3_TYPE3":
					positionedItems.add(PositionedItem.of(item, 7));
					break;
				case "DIVISION3_TYPE4":
					positionedItems.add(PositionedItem.of(item, 8));
					break;
				case "DIVISION4_TYPE1":
					positionedItems.add(PositionedItem.of(item, 9));
					break;
			}
		}
		// The adapter gets the full row list each time and is re-attached and refreshed, so rows
		// from earlier renders appear again with the new ones.
		adapter.setRows(positionedItems);
		((RecyclerView) binding.recyclerView).setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// On later renders the list jumps to the last row of the previous render and then nudges
		// 35 px. For example, with 10 earlier rows it scrolls to position 9. The first render,
		// with lastItemCount 0, does not scroll.
		if (lastItemCount > 1) {
			((RecyclerView) binding.recyclerView).scrollToPosition(lastItemCount - 1);
			((RecyclerView) binding.recyclerView).scrollBy(0, 35);
		}
		lastItemCount = recyclerItems.size();
		loading = false;
	}


	/**
	 * Replaces the list with the empty-state layout; nothing in this class switches back.
	 */
	public final void showEmptyView() {
		((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
		((RelativeLayout) binding.relativeLayout).setVisibility(View.VISIBLE);
	}

	/**
	 * Back always closes this screen directly.
	 */
	public final void onBackPressed() {

		finish();
	}

	@Override
	public final void onResponse(int cmdCode, int resultCode, String resultContent) {

	}
	public void onClick (View v) {
		int id = v.getId();
		switch (id) {
			default:
				break;
		}
	}

}
