package com.torbelio.cashbeecharge;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.multidex.MultiDexApplication;

import app.client.StringUtils;
import app.zalbenix.config.Utility;

import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.IZalbenixApplication;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.ebcard.zalbenix30.implement.NFCSE;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.SdkIdentifier;
import com.kakao.sdk.common.model.ServerHosts;
import com.torbelio.cashbeecharge.model.AppMainInf;
import com.torbelio.cashbeecharge.model.MainInfoModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.zalbenix.childdiscount.CallbackDispatcher;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives the Zalbenix library its network executor and manager, and holds app-wide static state.
 */
public class PlateApplication extends MultiDexApplication implements IZalbenixApplication, ZalbeNixListener {

    public ExecutorService networkExecutor;
    public NFCSE zalbenixManager;

    // IZalbenixApplication

    @Override
    public final Executor getNetworkIO() {
        return networkExecutor;
    }

    @Override
    public final ZalbenixInterface getZalbenixManager() {
        return zalbenixManager;
    }

    // ZalbeNixListener

    @Override
    public final void onResult(int msgCd, int state, String msg) {
        // do nothing
    }

    @Override
    public final void initialize() {
        // At most five network tasks run at once, and further tasks wait in a queue.
        networkExecutor  = Executors.newFixedThreadPool(5);

        Utility.loggingEnabled = false;

        // Stays empty if the package lookup fails.
        String appVersion = "";

        try {
            PackageInfo pInfo = this.getApplicationContext().getPackageManager().getPackageInfo(this.getApplicationContext().getPackageName(), 0);

            appVersion = pInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The session id is set to the app version name, or to empty if the lookup failed.
        Utility.sessionId = appVersion;

        // Read from the saved session id. A blank value is replaced by the fixed default below.
        iccid = Utility.getSavedSessionId(this.getApplicationContext());

        Utility.getSavedCardNumber(this.getApplicationContext());

        if (StringUtils.isBlank(iccid)) {
            iccid = "8982000000000000000";
        }

        // getZalbenixManager() returns null until this line runs.
        zalbenixManager   = NFCSE.j;

        Utility.networkType = "01";
        // These replace the empty defaults declared below, so read them only after initialize().
        serverUrl     = CommonConstant.urlNoticeList;
        serverHost    = CommonConstant.urlUserGuide;
        serverPath    = CommonConstant.urlNewList;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;

        // Runs first so the executor and the manager exist before the rest of startup.
        initialize();

        String appKey = getString(R.string.kakao_app_key);
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        String customScheme = Intrinsics.stringPlus("kakao", appKey);
        ServerHosts hosts = new ServerHosts();
        SdkIdentifier identifier = new SdkIdentifier();
        Intrinsics.checkNotNullParameter(customScheme, "customScheme");

        // Kakao SDK configuration
        StringUtils.hosts = hosts;
        StringUtils.loggingEnabled = false;
        // Bundles the app key with the custom scheme derived from it.
        StringUtils.applicationContextInfo = new ApplicationContextInfo(this, appKey, customScheme, identifier);
    }

    /**
     * Every way out of the app runs this before its last activity finishes (the exit dialogs, the
     * second back press, the exit popup and the exit ad). The process can outlive the activities,
     * so the lists this run filled are emptied and a later start fills them afresh.
     */
    public final void prepareExit() {
        cachedItems.clear();
        pendingItems.clear();
    }

    // Set in onCreate.
    public static PlateApplication instance;

    public static FirebaseAnalytics firebaseAnalytics;

    // The running DroidX check (set by DroidxManager.start, cleared by stop); the intro stops it on exit.
    public static droidx.DroidxManager serviceHandler;

    public static final ArrayList cachedItems = new ArrayList();
    public static CallbackDispatcher sessionData = null;

    public static final MainInfoModel mainInfo = new MainInfoModel();
    public static final MainInfoModel mainInfoAlt = new MainInfoModel();

    public static final ArrayList pendingItems = new ArrayList();

    /**
     * Never blank once initialize() has run.
     */
    public static String iccid; // set in initialize()
    public static String userName;

    public static String[] tokenValues;

    public static String serverUrl = "";
    public static String serverHost = "";
    public static String serverPath = "";

    public static Drawable iconD = null;
    public static String iconC = "";
    public static Drawable iconE = null;

    public static Drawable iconH = null;
    public static Drawable iconI = null;
    public static Drawable iconJ = null;
    public static Drawable iconK = null;
    // Card tag animation of the card use history screen (R.drawable.spin_animation), loaded once
    public static Drawable spinDrawable = null;
    // Progress animation of the main menu (R.drawable.icon_material_process), loaded once
    public static Drawable processDrawable = null;

    public static ArrayList listR = new ArrayList();
    public static final ArrayList<String> listS = new ArrayList<>();
    public static final ArrayList<String> listT = new ArrayList<>();
    public static final ArrayList<String> listU = new ArrayList<>();

    /**
     * Flags hold "Y" or "N" strings, not booleans.
     */
    public static String simState = "N";
    public static String deviceId = "";
    public static String cardNumber = "";
    public static String cardType = "";
    public static String cardStatus = "";
    public static String cardBalance = "";
    public static String cardRegion = "";
    public static String useNfc = "Y";
    // Read by the main screen's back press: a non-empty pushValue offers the exit popups and the
    // interstitial ad (only while adOption is "") before the exit notice. Nothing in the tree sets them yet.
    public static String pushValue = "";
    public static String adOption = "";
    // Amount the main screen offers to charge, as digits (shown as "N원 충전할 수 있어요"); nothing fills it yet.
    public static String amountText = "";

    public static final AppMainInf appMainInfo = new AppMainInf();

}
