/*
 * Runs the app's startup screen: it inflates and checks the intro layout, starts the logo
 * animation, and then walks a staged setup before handing off to the card SDK. Each call to
 * advanceSetupStep runs the first stage whose flag is still false. The stages are service choice,
 * permission request, airplane-mode check, network check and a background task; once all flags are
 * set, each further call initializes zalbenixManager. Dialog listeners, permission results and
 * result launchers re-enter advanceSetupStep to move the flow on. PlateApplication.simState ("Y"
 * foreign, otherwise domestic) picks the strings, SDK application id and branches used throughout.
 */
package com.torbelio.cashbeecharge.activity;

import app.dispatch.ActionRunnable;
import app.dispatch.BackgroundTask;
import app.dispatch.IntroBackCallback;
import app.dispatch.IntroDialogListener;
import app.dispatch.IntroResultCallback;
import app.dispatch.IntroRunnable;
import app.dispatch.IntroTask;
import app.dispatch.IntroTimer;
import app.dispatch.PhotoTask;
import app.dispatch.ProvisionRegTask;

import app.dialog.CommonDialog;
import app.zalbenix.config.Utility;
import settings.SettingsStore;
import droidx.DroidxManager;
import app.client.StringUtils;
import views.ViewFinder;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.messaging.p_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.activity.result.contract.ActivityResultContracts;

import com.ebcard.zalbenix30.ZalbenixException;
import com.google.common.reflect.w_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.h_2;
import com.google.firebase.iid.j_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.intro.IntroAuthFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroEMailRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnSelFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;
import com.torbelio.cashbeecharge.fragment.intro.IntroPermissionFragment;
import com.torbelio.cashbeecharge.util.CommonConstant;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

// ============================================================
//  ActivityIntro — 인트로 화면
//
//  역할:
//    앱 실행 시 진입하는 인트로 화면.
//    서비스 구분(내국인/외국인) → 권한 요청 → 비행기 모드/네트워크 확인
//    → Zalbenix SDK 초기화 → NfcMainActivity 이동.
// ============================================================
public class ActivityIntro extends HceBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    // ====================================================
    //  Foreign user change info (정적 유지)
    // ====================================================

    public static String foreignRegName;
    /**
     * These static fields, together with foreignRegName above, belong to the class rather than to
     * one instance, so they survive activity recreation within the process. updateForeignUserInfo
     * reads them in the order email, name, detail, nation, phone, option, extra, which differs
     * from the declaration order.
     */
    public static String foreignRegEmail;
    public static String foreignRegPhone;
    public static String foreignRegNation;
    public static String foreignRegDetail;
    public static String foreignRegOption;
    public static String foreignRegExtra;

    // ====================================================
    //  Dependencies
    // ====================================================

    public IntroBackCallback backPressedCallback;

    /**
     * Created and started in onCreate right after the logo's AnimationDrawable starts.
     */
    public IntroTimer animationThread;

    /**
     * Built in onCreate only once every required view is found. Elsewhere its field c is cast to
     * FrameLayout and shown or hidden around fragments, and d is cast to ImageView to hold the
     * animated logo.
     */
    public p_2 viewBinding;
    public FragmentManager fragmentManager;
    /**
     * Created once in onCreate before setup begins, then reused by requestPermissions and by the
     * denial path of onRequestPermissionsResult.
     */
    public IntroPermissionFragment permissionFragment;
    public IntroAuthFragment authFragment;
    public IntroForeighnSelFragment foreignSelFragment;
    public IntroForeighnRegFragment foreignRegFragment;
    public IntroFourTeenChkFragment fourteenChkFragment;   // 14세 확인 화면
    public IntroEMailRegFragment emailRegFragment;

    /**
     * Replaced with a fresh beginTransaction before every replace, because a transaction can be
     * committed only once. handlePermissionRequest treats a null value as a sign that onCreate did
     * not complete.
     */
    public FragmentTransaction fragmentTransaction;

    /**
     * Assigned only in requestPermissions. hasRequiredPermissions and the permission handlers
     * dereference it, so they must run after requestPermissions has created it.
     */
    public h_2 permissionHelper;

    // ====================================================
    //  State Flags
    // ====================================================

    public boolean setupStarted = false;
    /**
     * advanceSetupStep consumes these flags in this order: setupStarted, containerChecked,
     * airplaneChecked, networkChecked, fcmTokenRequested. Each call sets the first false flag and
     * runs that stage. onCreate sets setupStarted on a restored, non-Korean launch so the
     * service-choice stage is skipped.
     */
    public boolean containerChecked = false;
    public boolean airplaneChecked = false;
    public boolean networkChecked = false;
    public boolean fcmTokenRequested = false;

    public String pendingValue1 = null;
    /**
     * Filled from the saved card number in proceedAfterInitialize when the SDK reports an issued
     * status.
     */
    public String userId = null;

    /**
     * The first "allow" tap opens the system permission dialog; later taps send the user to the
     * app's settings page.
     */
    public boolean firstPermissionRequest = true;

    /**
     * Read only by handlePushIntent, where it adds the "firstTime" extra for non-foreign users.
     */
    public boolean fromPushFlag = false;

    public boolean pendingFlag = false;

    // ====================================================
    //  Foreign Registration Data
    // ====================================================

    public String foreignName = "";
    /**
     * Set by saveForeignRegInfo from the registration form values. The email is passed on to the
     * task but not kept here.
     */
    public String foreignPhoneNo = "";
    public String foreignBizRegNo = "";
    public String foreignNationCode = "";

    public boolean destroyedFlag = false;

    // ====================================================
    //  ActivityResult Launchers
    // ====================================================

    /** 앱 설정 화면 */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new IntroResultCallback(this, 0));

    /** 휴대폰 인증 결과 */
    public final ActivityResultLauncher authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new IntroResultCallback(this, 1));

    /**
     * Used when launchAddProvision is called with isSecondLaunch true; its result goes to
     * IntroResultCallback with index 2.
     */
    public final ActivityResultLauncher addProvisionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new IntroResultCallback(this, 2));

    /**
     * Used when launchAddProvision is called with isSecondLaunch false; its result goes to
     * IntroResultCallback with index 3.
     */
    public final ActivityResultLauncher addProvisionSecondLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new IntroResultCallback(this, 3));

    public String pendingText1 = "";
    public String pendingText2 = "";

    /**
     * Results come back to IntroResultCallback with index 4.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new IntroResultCallback(this, 4));

    // ====================================================
    //  Static helpers
    // ====================================================

    /** SDK 초기화 이후: 발급 상태에 따라 다음 단계 진행 */
    public static void proceedAfterInitialize(ActivityIntro intro) {
        // There are three outcomes. If the card is issued, the saved card number is stored and the
        // post-auth chain runs. If it is not issued and the service is foreign, task 14 goes to
        // networkExecutor. Otherwise task 0 is posted to the main looper after 500 ms.
        // Objects.equals tolerates a null simState, which then takes the last branch.
        if (intro.zalbenixManager.isIssuedStatus()) {
            intro.userId = Utility.getSavedCardNumber(intro.getContext());
            intro.initializeAfterAuth();
        } else if (Objects.equals(PlateApplication.simState, "Y")) {
            intro.networkExecutor.execute(new IntroTask(intro, 14));
        } else {
            new Handler(intro.getMainLooper()).postDelayed(new IntroTask(intro, 0), 500L);
        }
    }

    /** 외국인 사용자 정보 변경 요청 (내국인은 별도 작업 실행) */
    public static void updateForeignUserInfo(ActivityIntro intro) {
        // equals is called on simState itself, so simState must be non-null here. Any value other
        // than "Y" runs task 6 on networkExecutor, and only "Y" sends the static foreignReg*
        // values to the SDK manager.
        if (!PlateApplication.simState.equals("Y")) {
            intro.networkExecutor.execute(new IntroTask(intro, 6));
        } else {
            intro.zalbenixManager.setPlateForeignUserChangeInfo(foreignRegEmail, foreignRegName, foreignRegDetail,
                    foreignRegNation, foreignRegPhone, foreignRegOption, foreignRegExtra,
                    new IntroDialogListener(intro, 0));
        }
    }

    /** 인텐트 정보를 그대로 NfcMainActivity 로 전달 */
    public static void handlePushIntent(ActivityIntro intro) {
        Intent intent = intro.getIntent();
        new StringBuilder("activityIntro - fromIntent pushWay is ").append(intent.getStringExtra("pushWay"));
        new StringBuilder("activityIntro - fromIntent getAction is ").append(intent.getAction());
        new StringBuilder("activityIntro - fromIntent KEY_WEBVIEW_TITLE is ").append(intent.getStringExtra("wvTitle"));
        new StringBuilder("activityIntro - fromIntent KEY_WEBVIEW_LOAD_URL is ")
                .append(intent.getStringExtra("wvLoadUrl"));
        new StringBuilder("activityIntro - fromIntent KEY_WEBVIEW_CTT is ").append(intent.getStringExtra("wvCtt"));
        new StringBuilder("activityIntro - fromIntent KEY_WEBVIEW_IMG_FILE_MNG_NO is ")
                .append(intent.getStringExtra("wvImgFileMngNo"));
        new StringBuilder("activityIntro - fromIntent POST_REQ_MOB_AN_MTT_MNG_NO is ")
                .append(intent.getStringExtra("mobAnMttMngNo"));

        // Every extra of the launching intent is copied onto the NfcMainActivity intent. CLEAR_TOP
        // with SINGLE_TOP makes an existing NfcMainActivity on the stack receive it instead of a
        // new copy being stacked.
        Intent nfcIntent = new Intent(intro, NfcMainActivity.class);
        nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtras(intent);
        // The constant-first equals is null-safe, so a null simState counts as domestic and still
        // gets the extra when fromPushFlag is set.
        if (intro.fromPushFlag && !"Y".equals(PlateApplication.simState)) {
            nfcIntent.putExtra("firstTime", "first");
        }
        // The prepared intent is handed to h0_2 and run through runOnUiThread, so this helper may
        // be called from a worker thread.
        intro.runOnUiThread(new h0_2(intro, 5, nfcIntent, false));
    }

    /**
     * Does nothing when PlateApplication.serviceHandler was never set; otherwise it stops the
     * shared handler.
     */
    public static void stopServiceHandler() {
        DroidxManager handler = PlateApplication.serviceHandler;
        if (handler != null) {
            handler.stop();
        }
    }

    // ====================================================
    //  One-time initialization
    // ====================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 저장된 상태로 재생성된 경우:
        // 언어 설정값이 비었거나 ko 이면 새로 시작
        if(savedInstanceState != null) {
            savedInstanceState.toString();

            String compareValue = Utility.getPreference(getContext(),"languageCode","");

            // 언어 설정값이 비었거나 ko 이면 정상 재실행 플로우로 새로 시작
            if("".equals(compareValue) || "ko".equals(compareValue)) {
                Intent intent = new Intent(ActivityIntro.this, ActivityIntro.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("restartFromSetting", true);
                startActivity(intent);
                finish();
                return;
            }
            // 외국인용으로 동작 하도록 설정
            setupStarted = true;
            PlateApplication.simState = "Y";
            Utility.savePreference(this, "isForeignService", "Y");
        }

        // Inflating with a null parent is fine here because the root is passed straight to
        // setContentView.
        View view = getLayoutInflater().inflate(R.layout.activity_intro, null, false);
        // missingId is advanced before each nested lookup, so when a lookup fails it names the
        // view that failed. For example, if intro_header is found but intro_content_layout is not,
        // the exception below reports intro_content_layout.
        int missingId = R.id.intro_header;
        if (ViewFinder.findChildViewById(R.id.intro_header, view) != null) {
            missingId = R.id.intro_content_layout;
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.intro_content_layout, view) != null) {
                missingId = R.id.intro_bottom_layout;
                if ((LinearLayout) ViewFinder.findChildViewById(R.id.intro_bottom_layout, view) != null) {
                    missingId = R.id.intro_title_text;
                    if ((TextView) ViewFinder.findChildViewById(R.id.intro_title_text, view) != null) {
                        missingId = R.id.fragment_container;
                        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.fragment_container, view);
                        if (container != null) {
                            missingId = R.id.intro_logo_image;
                            ImageView logoImage = (ImageView) ViewFinder.findChildViewById(R.id.intro_logo_image, view);
                            if (logoImage != null) {
                                missingId = R.id.intro_main_layout;
                                ConstraintLayout mainLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.intro_main_layout, view);
                                if (mainLayout != null) {
                                    missingId = R.id.version_text;
                                    if ((TextView) ViewFinder.findChildViewById(R.id.version_text, view) != null) {
                                        LinearLayout rootLayout = (LinearLayout) view;
                                        // This is reached only when all eight required views
                                        // exist; the container, logo and main layout are handed to
                                        // the binding.
                                        viewBinding = new p_2(rootLayout, container, logoImage, mainLayout, 4);
                                        setContentView(rootLayout);
                                        initProgressBar(ActivityIntro.this, "", "");

                                        // The logo drawable is loaded once per process into a
                                        // static field and reused on later launches. The cast to
                                        // AnimationDrawable below requires that resource to be an
                                        // animation list, or start would fail with a
                                        // ClassCastException.
                                        if (PlateApplication.iconK == null) {
                                            PlateApplication.iconK = getResources().getDrawable(R.drawable.bg_top_icon_material_trains, null);
                                        }
                                        ((ImageView) viewBinding.d).setImageDrawable(PlateApplication.iconK);
                                        ((AnimationDrawable) ((ImageView) viewBinding.d).getDrawable()).start();
                                        animationThread = new IntroTimer(this);
                                        animationThread.start();

                                        fragmentManager = getSupportFragmentManager();
                                        fragmentTransaction = fragmentManager.beginTransaction();
                                        // The permission fragment must exist before
                                        // advanceSetupStep, because the permission stage may
                                        // replace the container with it.
                                        permissionFragment = new IntroPermissionFragment();
                                        // 단계별 초기화 시작
                                        advanceSetupStep();
                                        // The back callback is registered only after setup has
                                        // begun, so back presses during the intro are routed to
                                        // IntroBackCallback.
                                        backPressedCallback = new IntroBackCallback(this, 0);
                                        getOnBackPressedDispatcher().addCallback(backPressedCallback);

                                        // Google Analytics - 화면 노출 로그
                                        PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                                        // The screen view is logged with the Korean activity name
                                        // as the event name.
                                        Bundle bundle = a_2.b("ActivityIntro", getActivityNameKr());
                                        PlateApplication.firebaseAnalytics.logEvent(getActivityNameKr(), bundle);
                                        // Returning here skips the exception below, which is
                                        // reached only when a lookup failed.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Returns the Korean screen name, used in onCreate as the analytics event name.
     */
    @Override
    public final String getActivityNameKr() {
        return "인트로";
    }

    // ====================================================
    //  Setup pipeline
    // ====================================================

    /**
     * 단계별 초기화를 순차 실행하는 파이프라인.
     * 순서: 서비스 구분 → 권한 요청 → 비행기 모드 → 네트워크 → 백그라운드 작업 → Zalbenix SDK 초기화
     */
    public final void advanceSetupStep() {

        // The first stage picks the route from the isForeignService preference, where "" means
        // unset. "N" posts runnable 0, "Y" posts runnable 1, and a stored card number posts
        // runnable 2, each after 1000 ms. With none of these, the service-selection fragment is
        // shown and the flow waits for the user's choice.
        if (!setupStarted) {
            setupStarted = true;

            if ("N".equals(Utility.getPreference(this,"isForeignService",""))) {
                new Handler(getMainLooper()).postDelayed(new IntroRunnable(this, 0), 1000);
            }
            else if ("Y".equals(Utility.getPreference(this,"isForeignService",""))) {
                new Handler(getMainLooper()).postDelayed(new IntroRunnable(this, 1), 1000);
            }
            else if(!"".equals(Utility.getSavedCardNumber(this))) {
                new Handler(getMainLooper()).postDelayed(new IntroRunnable(this, 2), 1000);
            }
            else {
                foreignSelFragment = new IntroForeighnSelFragment();
                fragmentTransaction = fragmentManager.beginTransaction();
                // commitAllowingStateLoss lets the commit go through even if the activity state
                // has already been saved.
                fragmentTransaction.replace(R.id.fragment_container, foreignSelFragment).commitAllowingStateLoss();
                ((FrameLayout) viewBinding.c).setVisibility(View.VISIBLE);
            }
        } else if (!containerChecked) {
            // If the container is still visible, for instance from the selection fragment, it is
            // hidden and runnable 3 is posted 500 ms later. Otherwise permissions are requested at
            // once. The no-argument Handler binds to the calling thread's looper.
            containerChecked = true;
            if (((FrameLayout) viewBinding.c).getVisibility() == View.VISIBLE) {
                ((FrameLayout) viewBinding.c).setVisibility(View.GONE);
                new Handler().postDelayed(new IntroRunnable(this, 3), 500);
            } else {
                requestPermissions();
            }
        } else if (!airplaneChecked) {
            // The system setting "airplane_mode_on" is nonzero while airplane mode is on. Foreign
            // strings are loaded first and replaced with domestic ones unless simState is "Y".
            // With airplane mode off, the method recurses straight into the network stage.
            airplaneChecked = true;

            if (Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) != 0) {
                // 외국인 라디오
                String title = getString(R.string.tit_alarm_default_foreign);
                String contents = getString(R.string.air_plane_mode_foreign);
                String cancle = getString(R.string.common_Cancel_foreign);
                String ok = getString(R.string.common_OK_foreign);
                // 내국인 라디오
                if (!"Y".equals(PlateApplication.simState)) {
                    title = getString(R.string.tit_alarm_default);
                    contents = getString(R.string.air_plane_mode);
                    cancle = getString(R.string.common_Cancel);
                    ok = getString(R.string.common_OK);
                }
                // 비행기 모드 안내 다이얼로그 노출
                CommonDialog updateDlg = new CommonDialog(ActivityIntro.this, title, contents, cancle, ok, new IntroDialogListener(this, 1));
                // This branch never calls advanceSetupStep, so setup waits until the
                // non-cancelable dialog's listener acts.
                updateDlg.setCancelable(false);
                if (!updateDlg.isShowing()) {
                    updateDlg.show();
                }
            } else {
                advanceSetupStep();
            }
        } else if (!networkChecked) {
            networkChecked = true;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            // Below API 23 the legacy per-type NetworkInfo is queried. From 23 on, the
            // capabilities of the active network are used instead.
            if (Build.VERSION.SDK_INT < 23) {
                boolean isConnected = false;
                try {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // A device with neither mobile nor wifi info counts as offline. When wifi info
                    // is missing, mobile must be non-null here because the both-null case was
                    // excluded above.
                    if (wifi == null && mobile == null) {
                        // no network
                    } else {
                        if (wifi == null) {
                            isConnected = mobile.isConnected();
                        } else {
                            // Either transport being connected is enough. Any exception leaves
                            // isConnected false and falls through to the dialog.
                            isConnected = (mobile != null && mobile.isConnected()) || wifi.isConnected();
                        }
                    }
                } catch(Exception e) {
                    // no network
                }
                if (isConnected) {
                    advanceSetupStep();
                    return;
                }
            } else {
                // getActiveNetwork returns null when nothing is active, and
                // getNetworkCapabilities(null) then returns null, which leads to the dialog.
                final Network activeNetwork = connectivityManager.getActiveNetwork();
                final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (capabilities != null) {
                    boolean isMobile = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    boolean isWiFi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    // Only cellular or wifi transports count. An active network with only another
                    // transport, such as ethernet, makes both checks false and shows the
                    // no-network dialog.
                    if(isMobile || isWiFi) {
                        advanceSetupStep();
                        return;
                    }
                }
            }

            // 외국인 라디오
            String title = getString(R.string.tit_alarm_default_foreign);
            String contents = getString(R.string.no_network_mode_foreign);
            String cancle =	getString(R.string.common_Cancel_foreign);
            String ok = getString(R.string.common_OK_foreign);
            // 내국인 라디오
            if (!"Y".equals(PlateApplication.simState)) {
                title = getString(R.string.tit_alarm_default);
                contents = getString(R.string.no_network_mode);
                cancle = getString(R.string.common_Cancel);
                ok = getString(R.string.common_OK);
            }
            // 네트워크 미연결 안내 다이얼로그 노출
            CommonDialog updateDlg = new CommonDialog(ActivityIntro.this, title, contents, cancle, ok, new IntroDialogListener(this, 2));
            updateDlg.setCancelable(false);
            if (!updateDlg.isShowing()) {
                updateDlg.show();
            }

        } else if (!fcmTokenRequested) {
            // Only PhotoTask is started here. The SDK stage below runs only when advanceSetupStep
            // is called again after this.
            fcmTokenRequested = true;
            new PhotoTask(this).execute();
        } else {
            // This branch runs on every call once all flags are set, registering this activity as
            // the SDK listener. The result arrives in onResponse with code 1000. A simState that
            // is neither "N" nor "Y" skips initialization.
            zalbenixManager.setOnZalbeNixListener(this);

            // 1. 내국인
            if("N".equals(PlateApplication.simState)) {
                zalbenixManager.initialize(
                        getApplicationContext(),
                        PlateApplication.iccid,
                        "YOUR_ZALBENIX_CLIENT_ID",
                        "YOUR_ZALBENIX_ENCODED_KEY_1",
                        "YOUR_ZALBENIX_ENCODED_KEY_2",
                        "YOUR_ZALBENIX_HEX_KEY_1",
                        "YOUR_ZALBENIX_HEX_KEY_2",
                        "YOUR_ZALBENIX_APP_ID_DOMESTIC",
                        "63", "99",
                        0, 0, Utility.initOption
                );

                // simState is reassigned to the value it already holds.
                PlateApplication.simState = "N";

            }
            // 2. 외국인
            else if("Y".equals(PlateApplication.simState)) {
                String applicationId = "";
                String languageCode = Utility.getPreference(this, "languageCode", "");
                int androidVerCode = android.os.Build.VERSION.SDK_INT;

                // 안드로이드 13 미만인 경우 앱 언어 설정값과 동기화
                if(androidVerCode<33) {
                    LocaleListCompat langList = AppCompatDelegate.getApplicationLocales();
                    String lang = langList.toLanguageTags();
                    // 언어 설정값이 저장된 값과 다를 경우 값 바꾸기
                    if(!languageCode.equals(lang)) {
                        Utility.savePreference(this,"languageCode",lang);
                        languageCode = Utility.getPreference(this, "languageCode", "");
                    }
                }
                new StringBuilder("langType is ").append(languageCode);

                // Matching is exact. A tag like "en-US" or a list like "en,ko" falls to the
                // default id, and "ko" shares its id with "en".
                switch (languageCode) {
                    case "ko":
                    default:
                        applicationId= "YOUR_ZALBENIX_APP_ID_FOREIGN";
                        break;
                    case "en":
                        applicationId= "YOUR_ZALBENIX_APP_ID_FOREIGN";
                        break;
                    case "ja":
                        applicationId= "YOUR_ZALBENIX_APP_ID_JA";
                        break;
                    case "zh":
                        applicationId= "YOUR_ZALBENIX_APP_ID_ZH";
                        break;
                }

                // The arguments match the domestic call except for the language-dependent
                // application id.
                zalbenixManager.initialize(
                        getApplicationContext(),
                        PlateApplication.iccid,
                        "YOUR_ZALBENIX_CLIENT_ID",
                        "YOUR_ZALBENIX_ENCODED_KEY_1",
                        "YOUR_ZALBENIX_ENCODED_KEY_2",
                        "YOUR_ZALBENIX_HEX_KEY_1",
                        "YOUR_ZALBENIX_HEX_KEY_2",
                        applicationId,
                        "63", "99",
                        0, 0, Utility.initOption
                );

                PlateApplication.simState = "Y";

            }
        }
    }

    // ====================================================
    //  Permission management (API level branching)
    // ====================================================

    /** 권한 요청 시작 (API 레벨별 분기) */
    public final void requestPermissions() {

        // The helper is recreated on every call and bound to this activity.
        permissionHelper = new h_2(ActivityIntro.this, 5);

        // Below API 23 there are no runtime permissions, so the flow moves straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasRequiredPermissions()) {
                advanceSetupStep();
            } else {
                // The request is issued first. The container is then shown and commitNow places
                // the permission fragment synchronously, so it is in place before this method
                // returns.
                requestRequiredPermissions();
                ((FrameLayout) viewBinding.c).setVisibility(View.VISIBLE);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, permissionFragment).commitNow();
            }
        } else {
            advanceSetupStep();
        }
    }

    /** API 레벨별 필요 권한 보유 여부 반환 */
    public final boolean hasRequiredPermissions() {
        // There are two API ranges: 23–29 checks the phone-state set and 30 or later checks the
        // phone-numbers set. Below 23 the method returns true. The "2" arrays are used for
        // checking and the plain arrays for requesting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return permissionHelper.g(CommonConstant.phoneStatePermissions2);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return permissionHelper.g(CommonConstant.phoneNumbersPermissions2);
        }
        return true;
    }

    /** 미보유 권한 요청 */
    public final void requestRequiredPermissions() {
        // The API ranges match hasRequiredPermissions. Below 23 nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionHelper.f(CommonConstant.phoneStatePermissions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionHelper.f(CommonConstant.phoneNumbersPermissions);
        }
    }

    /** 서비스 선택 화면 표시 */
    public final void showForeignSelFragment() {
        // The fragment is created lazily and reused. Task 2 is posted 50 ms after the replace is
        // committed.
        if (foreignSelFragment == null) {
            foreignSelFragment = new IntroForeighnSelFragment();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, foreignSelFragment).commitAllowingStateLoss();
        new Handler(Looper.getMainLooper()).postDelayed(new IntroTask(this, 2), 50L);
    }

    /** 권한 허용 버튼 핸들러: 최초 요청/설정 유도 분기 */
    public final void handlePermissionRequest(boolean allowed) {
        // A refusal finishes the activity. On the first allow, the helper's list c goes to the
        // system dialog with request code 9997, which onRequestPermissionsResult checks; an empty
        // list sends nothing. Later allows open the app's details settings through
        // settingsLauncher, handled by callback 0.
        if (allowed) {
            // Both fields are set in onCreate. If either is missing, a restart message is shown
            // instead of requesting anything.
            if (fragmentTransaction != null && permissionFragment != null) {
                if (firstPermissionRequest) {
                    firstPermissionRequest = false;
                    h_2 helper = permissionHelper;
                    String[] permissionArray = (String[]) ((ArrayList) helper.c).toArray(new String[0]);
                    if (((ArrayList) helper.c).size() > 0) {
                        ActivityCompat.requestPermissions((Activity) (Context) helper.b_3, permissionArray, 9997);
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.parse("package:" + getPackageName()));
                    settingsLauncher.launch(intent);
                }
            } else {
                showFailDialog("오류가 발생하였습니다. 앱을 다시 실행 시켜 주세요.");
            }
        } else {
            finish();
        }
    }

    /** 권한 요청 결과 처리 */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 9997 covers the phone permissions and 9998 the notification follow-up. On API 33,
        // phone permissions granted with notifications not held trigger request 9998. Its result
        // hides the container and advances whether or not it was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (9997 == requestCode) {
            if (hasRequiredPermissions()) {
                // 전화 필수 권한 허용!
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionHelper.g(CommonConstant.notificationPermissions)) {
                    h_2 helper = permissionHelper;
                    String[] permissionArray = (String[]) ((ArrayList) helper.c).toArray(new String[0]);
                    if (((ArrayList) helper.c).size() > 0) {
                        ActivityCompat.requestPermissions((Activity) (Context) helper.b_3, permissionArray, 9998);
                    }
                }
                // Tiramisu 미만이거나 알림 권한 보유
                else {
                    ((FrameLayout) viewBinding.c).setVisibility(View.GONE);
                    advanceSetupStep();
                }
            } else {
                // 전화권한의 모두 or 일부가 거절 된 순간
                requestRequiredPermissions();
                String title = getString(R.string.tit_alarm);
                String contents = getString(R.string.alarm_permission);
                String cancle = getString(R.string.common_Cancel);
                String ok = getString(R.string.common_OK);
                // 외국인 라디오
                if ("Y".equals(PlateApplication.simState)) {
                    title = getString(R.string.tit_alarm_default_foreign);
                    contents = getString(R.string.alarm_permission_foreign);
                    cancle = getString(R.string.common_Cancel_foreign);
                    ok = getString(R.string.common_OK_foreign);
                }

                // 권한 안내 다이얼로그 노출
                runOnUiThread(new ActionRunnable(ActivityIntro.this, title, contents, cancle, ok, 0));

                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, permissionFragment).commitAllowingStateLoss();
            }
        } else if (9998 == requestCode) {
            ((FrameLayout) viewBinding.c).setVisibility(View.GONE);
            advanceSetupStep();
        }
    }

    // ====================================================
    //  Zalbenix SDK callbacks
    // ====================================================

    /** Zalbenix 초기화 결과 콜백 */
    @Override
    public final void onResponse(int what, int result, String data) {
        // Only code 1000 is handled. Result 0 queues task 13 on networkExecutor, any other result
        // shows a failure dialog, and other codes are ignored.
        switch (what) {
            case 1000:
                // Zalbenix SDK 세션 초기화
                if (result == 0) {
                    networkExecutor.execute(new IntroTask(this, 13));
                } else {
                    showFailDialog("Zalbenix Interface Initialize 실패");
                }
                break;
        }
    }

    // ====================================================
    //  Auth webview: Korean certification
    // ====================================================

    /** 휴대폰 인증 웹뷰 열기 (결과는 authLauncher에서 수신) */
    public final void openCertificationWebView() {
        // The page title comes from resources. The phone number from Utility.getPhoneNumber is
        // appended unencoded as a query parameter, and the result returns through authLauncher to
        // callback 1.
        Intent certIntent = new Intent(ActivityIntro.this, ActivityCommonWebView.class);
        certIntent.putExtra("wvTitle", getString(R.string.select_mobile_authentication));
        String phoneNumber = Utility.getPhoneNumber(this);
        String eventUrl = CommonConstant.urlEventDownloadFile;
        String certUrl = "https://mob.zalbenix.co.kr:60010/01/0/01/1/1/2/1/initialComSefCtfctRqst.do?ctfctDv=2&celno=" + phoneNumber + "&celnoCmprTgt=1";
        new StringBuilder("휴대폰 인증 URL : ").append(certUrl);
        certIntent.putExtra("wvLoadUrl", certUrl);
        authLauncher.launch(certIntent);
    }

    // ====================================================
    //  AddProvision launcher
    // ====================================================

    /** ActivityAddProvision 실행: 갱신 대상 항목 목록 전달 */
    public final void launchAddProvision(boolean isSecondLaunch) {

        // Entries are comma-separated and split on ":", where field 0 is the id and field 2 a
        // version. tokenValues uses the same format. Each entry needs at least three fields, and
        // compared versions must be numeric or parseInt throws.
        String[] rawList = PlateApplication.userName.split(",");
        String[][] parsed = new String[rawList.length][];
        for (int i = 0; i < rawList.length; i++) {
            parsed[i] = rawList[i].split(":");
        }

        ArrayList<String> targetStlpIds = new ArrayList<>();

        if (!isSecondLaunch) {
            // 기존 항목에 없거나 버전이 더 높은 항목만 포함
            for (int i = 0; i < parsed.length; i++) {
                boolean isNew = true;
                for (int j = 0; j < PlateApplication.tokenValues.length; j++) {
                    String[] token = PlateApplication.tokenValues[j].split(":");
                    if (parsed[i][0].equals(token[0])) {
                        isNew = false;
                        boolean needsUpdate = StringUtils.isEmpty(token[2])
                                || (Integer.parseInt(parsed[i][2]) > Integer.parseInt(token[2]));
                        if (needsUpdate) {
                            targetStlpIds.add(parsed[i][0]);
                        }
                    }
                }
                if (isNew) {
                    targetStlpIds.add(parsed[i][0]);
                }
            }
        } else {
            // 기존 항목 수만큼 각 항목 추가
            for (int i = 0; i < parsed.length; i++) {
                for (int j = 0; j < PlateApplication.tokenValues.length; j++) {
                    String[] token = PlateApplication.tokenValues[j].split(":");
                    targetStlpIds.add(parsed[i][0]);
                }
            }
        }

        targetStlpIds.size();

        // The filtered id list and the raw userName string are both passed to
        // ActivityAddProvision.
        Intent addProvIntent = new Intent(ActivityIntro.this, ActivityAddProvision.class);
        addProvIntent.putStringArrayListExtra("needUpdateStlp", targetStlpIds);
        addProvIntent.putExtra("newStpl", PlateApplication.userName);

        // The "second" label is set only for the first launch, with domestic or foreign wording
        // chosen by simState.
        if (!isSecondLaunch) {
            if (!Objects.equals(PlateApplication.simState, "Y")) {
                addProvIntent.putExtra("second", getString(R.string.tit_move_home));
            } else {
                addProvIntent.putExtra("second", getString(R.string.move_home));
            }
        }
        // isSecondLaunch true uses addProvisionLauncher (callback 2) and false uses
        // addProvisionSecondLauncher (callback 3).
        if (isSecondLaunch) {
            addProvisionLauncher.launch(addProvIntent);
        } else {
            addProvisionSecondLauncher.launch(addProvIntent);
        }
    }

    // ====================================================
    //  Post-auth initialization chain
    // ====================================================

    /** 인증 완료 후: UI 작업과 백그라운드 작업 실행 */
    public final void initializeAfterAuth() {
        // Called on the main thread, runOnUiThread runs task 7 immediately, so it finishes before
        // task 8 is queued. Called from another thread, task 7 is posted and the two may overlap.
        runOnUiThread(new IntroTask(this, 7));
        networkExecutor.execute(new IntroTask(this, 8));
    }

    /** 외국인 등록 정보 저장 + 등록 작업 실행 */
    public final void saveForeignRegInfo(String email, String name, String phoneNo, String bizRegNo, String nationCode) {

        // Four of the five values are kept on the instance. All five go to ProvisionRegTask on
        // networkExecutor with mode 1.
        foreignName = name;
        foreignPhoneNo = phoneNo;
        foreignBizRegNo = bizRegNo;
        foreignNationCode = nationCode;

        networkExecutor.execute(new ProvisionRegTask(this, email, name, phoneNo, bizRegNo, nationCode, 1));
    }

    // ====================================================
    //  FCM token
    // ====================================================

    /** FCM 토큰 비동기 요청 */
    public final void fetchFcmToken() {
        // The token request completes asynchronously. The one-element array and this activity are
        // handed to the completion listener, so nothing is available when this method returns.
        final String[] fcmHolder = new String[1];

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new w_2(this, fcmHolder));
    }

    // ====================================================
    //  Activity lifecycle
    // ====================================================

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int displayHeight = metrics.heightPixels;
        ArrayList cached = PlateApplication.cachedItems;
    }

    // ====================================================
    //  Utility helpers
    // ====================================================

    /** 에러 메시지 다이얼로그 표시 */
    public final void showErrorMessage(String errorMsg) {

        // The progress bar is dismissed first. A null or empty message is replaced with the
        // no-response text for the current service, and the foreign path also runs
        // translateErrorMsg.
        dismissProgressBar();

        String tit_alarm_default;
        String button_Confirm;

        if(errorMsg == null || errorMsg.equals("")) {
            errorMsg = getString(R.string.no_response_from_server);
            // 외국인 라디오
            if (Objects.equals(PlateApplication.simState, "Y")) {
                errorMsg = getString(R.string.no_response_from_server_foreign);
            }
        }

        // 내국인 라디오
        if (!Objects.equals(PlateApplication.simState, "Y")) {
            tit_alarm_default = getString(R.string.tit_alarm);
            button_Confirm = getString(R.string.common_OK);
        }
        // 외국인 라디오
        else {
            tit_alarm_default = getString(R.string.tit_alarm_default_foreign);
            button_Confirm = getString(R.string.common_OK_foreign);
            errorMsg = translateErrorMsg(errorMsg);
        }


        // Translation happens before this parse, so a translated string is also tried as JSON. For
        // example, '{"msg":"Timeout"}' shows "Timeout", while plain text or JSON without "msg" is
        // shown unchanged.
        String showAlarm = errorMsg;
        try {
            JSONObject jsonObj = new JSONObject(errorMsg);
            showAlarm = jsonObj.getString("msg");
        } catch (Exception ex) {
            showAlarm = errorMsg;
        }

        // The dialog is shown through BackgroundTask on the UI thread, so this method can be
        // called from worker threads.
        runOnUiThread(new BackgroundTask(ActivityIntro.this
                , tit_alarm_default
                , showAlarm
                , button_Confirm
                , 0
        ));
    }

    /** 확인 다이얼로그 표시 */
    public final void showConfirmDialog(String title, String message, String positive, String negative) {
        // CommonDialog takes the negative label before the positive one, the same cancel-then-OK
        // order used by the other dialogs here. j_2 receives this activity and the negative label.
        CommonDialog confirmDlg = new CommonDialog(ActivityIntro.this, title, message, negative, positive,
                new j_2(4, this, negative));
        confirmDlg.setCancelable(false);
        if (!confirmDlg.isShowing()) {
            confirmDlg.show();
        }
    }

    /** 에러 메시지 번역 (외국인 서비스: 에러 코드 → 메시지 매핑) */
    @Override
    public final String translateErrorMsg(String errMsg) {
        // Only the foreign service translates; otherwise the input is returned as is. "mode" is
        // optional because optString yields "" when absent, but a missing "code" or non-JSON input
        // throws and the original text is returned. A code with no stored message also leaves the
        // text unchanged.
        String result = errMsg;
        if("Y".equals(PlateApplication.simState)) {
            try {
                JSONObject errObj = new JSONObject(errMsg);
                String mode = errObj.optString("mode");
                String code = errObj.getString("code");
                String msg = SettingsStore.getErrorMessage(code);

                if (!TextUtils.isEmpty(msg)) {
                    result = new ZalbenixException(mode, code, msg).b();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
