/*
 * Bundles many unrelated callback roles into one class, with the kind value fixed at construction
 * deciding which interface methods apply and what type target holds. The intro screen gives
 * instances to network calls and gets replies through onResult, which switches on kind, parses the
 * JSON reply, stores values on the application's static fields, and then either chains the next
 * IntroTask onto the activity's executor or UI thread or shows a translated failure dialog. Other
 * kinds adapt library hooks: a Glide loader factory and stream encoder, ZXing UPC-A writing
 * through EAN-13, Kotlin reflection class lookups, DataStore corruption handling, NestedScrollView
 * flinging, login progress visibility, ad load results and dialog button clicks. Most methods cast
 * target to the type they expect, so a call on an instance built for another kind fails with
 * ClassCastException.
 */
package com.google.firebase.platforminfo;

import static app.reflect.ReflectionSupport.*;
import app.ads.AdBindingTask;
import app.ads.AdLoader;
import app.ads.TaskRunner;
import app.ads.TaskRunnable;

import app.ad.model.AdItem;
import app.ad.model.AdResponse;

import app.dispatch.ActionRunnable;
import app.dispatch.BackgroundTask;
import app.dispatch.DispatchRunnable;
import app.dispatch.IntroDialogTask;
import app.dispatch.IntroFragmentTask;
import app.dispatch.CallbackTask;
import app.dispatch.IntroTask;
import app.dispatch.PlateRegisterTask;
import app.dispatch.ProvisionRegTask;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import media.AdMedia;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.oned.EAN13Writer;

import handlers.MainHandler;

import app.zalbenix.config.Utility;


import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.widget.NestedScrollView;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.common.util.concurrent.h0_2;
import com.google.firebase.messaging.p_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityAddProvision;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.model.AppMainInf;
import com.torbelio.cashbeecharge.model.MainInfoModel;
import com.torbelio.cashbeecharge.model.TimeLineModel;
import com.torbelio.cashbeecharge.popup.PopupModel;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;
import com.mobwith.sdk.api.callbacks.MobWithApiResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class implements every listener and adapter interface, so a caller can pass the same type
 * anywhere; only the methods that match the instance's kind and target type can be called on it
 * without failing.
 */
public final class CallbackHandler implements Writer, MobWithApiResponseCallback, LoginClient.BackgroundProcessingListener, ClassDataFinder,
        DifferentialMotionFlingTarget, ModelLoaderFactory, Encoder, CorruptionHandler, DialogGeneral$DialogGeneralListener, ZalbeNixListener {
    /**
     * A shared static reference. Because it is volatile, a value written by one thread is visible
     * to readers on other threads without extra locking.
     */
    public static volatile CallbackHandler instance;
    /**
     * Selects the behaviour of the switch-based methods. The int constructor handles 1, 2, 8 and
     * every other value. The Function1 constructor fixes it at 10. The dialog handlers branch on
     * 11, 12, 18 and 23, and onResult branches on 13 to 27.
     */
    public final int kind;
    /**
     * The object this instance wraps, such as an intro task, activity, collection, writer or
     * library provider. It is final and is set exactly once by each constructor, so its runtime
     * type must match what the methods for the chosen kind cast it to.
     */
    public final Object target;

    /**
     * Wraps an existing object under the given kind. The caller must pair the kind with a target
     * whose type matches the casts in the methods that kind reaches.
     */
    public CallbackHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Handles kind 21 replies, called from onResult with target holding an IntroTask. The first
     * int is ignored. A second int of zero copies the reply's fields into the shared mainInfoAlt
     * model and then advances the intro flow. Any other value is handled as an error. A parse
     * failure at any point shows the translated raw reply in a failure dialog.
     */
    private final void handleEmailResponse(int i, int i2, String str) {
        IntroTask task = (IntroTask) this.target;
        boolean booleanPreference;
        String string;
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (i2 == 0) {
                MainInfoModel mainInfoModel = PlateApplication.mainInfoAlt;
                mainInfoModel.setPdpmDvCd(jsonObject.optString(""));
                mainInfoModel.setStplAgYn(jsonObject.optString(""));
                mainInfoModel.setInetPayTrPrgYn(jsonObject.optString(""));
                mainInfoModel.setGiftRqstRcvYn(jsonObject.optString(""));
                mainInfoModel.setGiftRcvYn(jsonObject.optString(""));
                mainInfoModel.setIndctReqStsCd(jsonObject.optString("indctReqStsCd"));
                mainInfoModel.setLtmbsRegYn(jsonObject.optString(""));
                mainInfoModel.setAutoChargStgupYn(jsonObject.optString("autoChargStgupYn"));
                // The has checks mean these fields are overwritten only when the key is present.
                // Plain optString would instead store its empty default for a missing key and
                // erase an earlier value.
                if (jsonObject.has("autoChargMean")) {
                    mainInfoModel.setAutoChargMean(jsonObject.optString("autoChargMean"));
                }
                if (jsonObject.has("autoChargMchtNo")) {
                    mainInfoModel.setAutoChargMchtNo(jsonObject.optString("autoChargMchtNo"));
                }
                mainInfoModel.setAutoChargDlmAmt(jsonObject.optString("autoChargDlmAmt"));
                mainInfoModel.setAutoChargAmt(jsonObject.optString("autoChargAmt"));
                if (jsonObject.has("")) {
                    mainInfoModel.setAutoChargMchtFrnmNm(jsonObject.optString(""));
                }
                mainInfoModel.setLsRobSrvcYn(jsonObject.optString(""));
                mainInfoModel.setLsRobRprtYn(jsonObject.optString(""));
                mainInfoModel.setCtfctMngNo(jsonObject.optString(""));
                mainInfoModel.setRpmProssYn(jsonObject.optString(""));
                mainInfoModel.setLsRobSrvcNtryReqCmptDt(jsonObject.optString(""));
                mainInfoModel.setLsRobSrvcNtryPsbYn(jsonObject.optString(""));
                mainInfoModel.setEvntRwdSndYn(jsonObject.optString(""));
                mainInfoModel.setEvntNm(jsonObject.optString("evntNm"));
                mainInfoModel.setOspYn(jsonObject.optString(""));
                mainInfoModel.setDscTypUptReqPsbYn(jsonObject.optString(""));
                mainInfoModel.setDscTypCd(jsonObject.optString(""));
                mainInfoModel.setMnlLimitRstnPsbYn(jsonObject.optString(""));
                mainInfoModel.setAutoLimitRstnPsbYn(jsonObject.optString(""));
                mainInfoModel.setDpmCrdRegYn(jsonObject.optString(""));
                mainInfoModel.setMobTrmlOwnDvCd(jsonObject.optString(""));
                mainInfoModel.setOspMchtFrnmNm(jsonObject.optString(""));
                mainInfoModel.setSmpSttUseYn(jsonObject.optString(""));
                mainInfoModel.setNcmptTrExscYn(jsonObject.optString(""));
                mainInfoModel.setStampRegYn(jsonObject.optString(""));
                // Any exception from this setter is swallowed, so the email field and the flow
                // after it still run when this value cannot be stored.
                try {
                    mainInfoModel.setDscVldDt(jsonObject.optString(""));
                } catch (Exception e) {
                    e.getMessage();
                }
                MainInfoModel mainInfoModel2 = PlateApplication.mainInfoAlt;
                mainInfoModel2.setEmlEnc(jsonObject.optString(""));
                // The simState comparison selects between two continuations. One continuation
                // depends on the stored passEmail preference. The other depends on the activity's
                // pendingFlag.
                if (!Objects.equals(PlateApplication.simState, "")) {
                    Utility.decryptAes(mainInfoModel2.getEmlEnc());
                    // When passEmail is false, IntroFragmentTask variant 0 runs on the UI thread.
                    // When it is true, the flow goes straight to fetchFcmToken.
                    booleanPreference = Utility.getBooleanPreference(task.intro.getContext(), "passEmail");
                    if (!booleanPreference) {
                        task.intro.runOnUiThread(new IntroFragmentTask(this, 0));
                        return;
                    } else {
                        task.intro.fetchFcmToken();
                        return;
                    }
                }
                ActivityIntro activityIntro = task.intro;
                // pendingFlag is set by onResult kind 16. It is cleared before IntroTask 12 is
                // queued, so it is consumed once and a later reply falls through to fetchFcmToken
                // instead.
                if (activityIntro.pendingFlag) {
                    activityIntro.pendingFlag = false;
                    activityIntro.executor.execute(new IntroTask(activityIntro, 12));
                    return;
                }
                activityIntro.fetchFcmToken();
                return;
            }
            // On a non-zero code, only the reply's code field is read. If the reply has no such
            // field or cannot be parsed, string stays null.
            try {
                string = new JSONObject(str).getString("code");
            } catch (Exception unused) {
                string = null;
            }
            // One specific server code, combined with the simState check, shows IntroFragmentTask
            // variant 1. Every other error is translated and shown in the failure dialog.
            if (string.equals("CBAPP_99060") && !Objects.equals(PlateApplication.simState, "")) {
                task.intro.runOnUiThread(new IntroFragmentTask(this, 1));
            } else {
                str = task.intro.translateErrorMsg(str);
                task.intro.showFailDialog(str);
            }
        } catch (Exception e3) {
            str = task.intro.translateErrorMsg(str);
            task.intro.showFailDialog(str);
        }
    }

    /**
     * Handles kind 26 replies in two stages. The first stage refills the T, S and U lists and the
     * device id, and any failure in it is swallowed. The second stage fills app main info, the
     * timeline list, the icon string, card fields, the NFC flag and the popup list, and then calls
     * handlePushIntent. A non-zero code, or a failure in a required part of the second stage,
     * shows the failure dialog and skips handlePushIntent.
     */
    private final void handleMainInfoResponse(int i, int i2, String str) {
        JSONObject jSONObject;
        IntroTask task = (IntroTask) this.target;
        try {
             jSONObject = new JSONObject(str);
            jSONObject.toString();
            if (i2 == 0) {
                // A broken list section does not stop the rest of the response from loading
                try {
                    jSONObject.getString("");
                    ArrayList arrayList = PlateApplication.cachedItems;
                    jSONObject.getString("");
                    jSONObject.getString("");
                    jSONObject.getString("");
                    jSONObject.getString("");
                    // The three lists are emptied before refilling so that entries from an earlier
                    // reply do not remain. If a read fails partway through, the lists keep only
                    // the entries added before the failure.
                    PlateApplication.listT.clear();
                    PlateApplication.listS.clear();
                    PlateApplication.listU.clear();
                    PlateApplication.deviceId = jSONObject.getString("");
                    JSONArray jSONArray = jSONObject.getJSONArray("");
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        // Each value is stored wrapped in double quotes; for example, abc becomes
                        // "abc" with the quote marks included. listU below is stored the same way,
                        // while listS is stored unquoted.
                        String str2 = "\"" + jSONArray.getJSONObject(i3).getString("") + "\"";
                        PlateApplication.listT.add(str2);
                    }
                    JSONArray jSONArray2 = jSONObject.getJSONArray("newPrmnList");
                    for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                        PlateApplication.listS.add(jSONArray2.getJSONObject(i4).getString(""));
                    }
                    JSONArray jSONArray3 = jSONObject.getJSONArray("");
                    for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                        String str3 = "\"" + jSONArray3.getJSONObject(i5).getString("") + "\"";
                        PlateApplication.listU.add(str3);
                    }
                } catch (Exception e4) {
                }
            } else {
                // An error code returns here, so neither the second stage nor handlePushIntent
                // runs.
                str = task.intro.translateErrorMsg(str);
                task.intro.showFailDialog(str);
                return;
            }
        } catch (Exception e3) {
            str = task.intro.translateErrorMsg(str);
            task.intro.showFailDialog(str);
            return;
        }
        // jSONObject is assigned at this point, because every path through the first stage that
        // did not parse the reply has already returned.
        try {
            try {
                // appMainInf arrives as a JSON string inside the reply and is parsed separately. A
                // missing or malformed value is only logged, and the rest of the reply is still
                // processed.
                JSONObject jSONObject2 = new JSONObject(jSONObject.getString("appMainInf"));
                AppMainInf appMainInf = PlateApplication.appMainInfo;
                appMainInf.setMainScrnTitDvCd(jSONObject2.getString(""));
                appMainInf.setMainScrnTit(jSONObject2.getString(""));
                appMainInf.setMainScrnLinkUseYn(jSONObject2.getString("mainScrnLinkUseYn"));
                appMainInf.setMainScrnLinkUrl(jSONObject2.getString("mainScrnLinkUrl"));
                appMainInf.setMainScrnLinkNm(jSONObject2.getString(""));
                appMainInf.setMainScrnLinkDvCd(jSONObject2.getString(""));
            } catch (Exception e5) {
                Utility.logError("test : e : " + e5.getMessage());
            }
            JSONArray jSONArray4 = jSONObject.getJSONArray("");
            if (jSONArray4.length() > 0) {
                (PlateApplication.listR = new ArrayList()).clear();
                for (int i6 = 0; i6 < jSONArray4.length(); i6++) {
                    JSONObject jSONObject3 = jSONArray4.getJSONObject(i6);
                    TimeLineModel timeLineModel = new TimeLineModel();
                    timeLineModel.setTlineCd(jSONObject3.getString("tlineCd"));
                    timeLineModel.setTlineKey(jSONObject3.getString("tlineKey"));
                    timeLineModel.setTlineTit(jSONObject3.getString("tlineTit"));
                    timeLineModel.setTlineImg(jSONObject3.getString("tlineImg"));
                    timeLineModel.setTlineAmt(jSONObject3.getString("tlineAmt"));
                    timeLineModel.setTlineDtti(jSONObject3.getString("tlineDtti"));
                    timeLineModel.setTlineTelno(jSONObject3.getString("tlineTelno"));
                    timeLineModel.setTlineLinkInf(jSONObject3.getString("tlineLinkInf"));
                    timeLineModel.setTlineLinkKnd(jSONObject3.getString("tlineLinkKnd"));
                    timeLineModel.setTlineKndCd(jSONObject3.getString(""));
                    // Optional timeline fields are read together. The first missing field skips
                    // the rest of this block, but the entry is still kept with its required
                    // fields. When present, tlineKndCd is read again here and overwrites the
                    // earlier value.
                    try {
                        timeLineModel.setTlinePrmnNm(jSONObject3.getString(""));
                        timeLineModel.setTlineImg2(jSONObject3.getString("tlineImg2"));
                        timeLineModel.setTlineLinkDvCd(jSONObject3.getString("tlineLinkDvCd"));
                        timeLineModel.setTlineKndCd(jSONObject3.getString(""));
                    } catch (Exception unused) {
                    }
                    // Entries whose title equals the literal compared here are left out of listR.
                    if (!timeLineModel.getTlineTit().equals("")) {
                        PlateApplication.listR.add(timeLineModel);
                    }
                }
            }
            JSONArray jSONArray5 = jSONObject.getJSONArray("");
            if (jSONArray5.length() > 0) {
                // The icon array is kept as its raw JSON text, and only when it has items; an
                // empty array keeps the previous value.
                PlateApplication.iconC = jSONArray5.toString();
            }
            try {
                // Each entry's type code sends its value to one card field. For example, 01 goes
                // to cardNumber and 07 goes to cardBalance. Other codes are ignored. A failure is
                // logged and does not stop the popup parsing below.
                JSONArray jSONArray6 = jSONObject.getJSONArray("");
                for (int i7 = 0; i7 < jSONArray6.length(); i7++) {
                    JSONObject jSONObject4 = jSONArray6.getJSONObject(i7);
                    if (jSONObject4.getString("").equals("01")) {
                        PlateApplication.cardNumber = jSONObject4.getString("");
                    } else if (jSONObject4.getString("").equals("02")) {
                        PlateApplication.cardType = jSONObject4.getString("");
                    } else if (jSONObject4.getString("").equals("04")) {
                        PlateApplication.cardStatus = jSONObject4.getString("");
                    } else if (jSONObject4.getString("").equals("07")) {
                        PlateApplication.cardBalance = jSONObject4.getString("");
                    }
                }
            } catch (Exception e7) {
                Utility.logError("" + e7.getMessage());
            }
            // If either read fails, useNfc falls back to the literal set in the catch instead of
            // keeping an earlier value.
            try {
                jSONObject.getString("");
                ArrayList arrayList2 = PlateApplication.cachedItems;
                PlateApplication.useNfc = jSONObject.getString("");
            } catch (Exception unused2) {
                PlateApplication.useNfc = "";
            }
            // popupInfList is required. If it is missing, the outer catch shows the failure dialog
            // and handlePushIntent is never reached. pendingItems is cleared only after the array
            // has been obtained.
            JSONArray jSONArray7 = jSONObject.getJSONArray("popupInfList");
            int length = jSONArray7.length();
            PlateApplication.pendingItems.clear();
            for (int i8 = 0; i8 < length; i8++) {
                JSONObject jSONObject5 = jSONArray7.getJSONObject(i8);
                PopupModel popupModel = new PopupModel();
                popupModel.popupId = jSONObject5.getString("");
                popupModel.title = jSONObject5.getString("");
                popupModel.message = jSONObject5.getString("");
                popupModel.extraInfo = jSONObject5.getString("");
                popupModel.linkOption = jSONObject5.getString("");
                popupModel.layoutSize = jSONObject5.getString("");
                popupModel.dontShowType = jSONObject5.getString("");
                popupModel.closeButtonType = jSONObject5.getString("");
                popupModel.middleButtonType = jSONObject5.getString("");
                popupModel.linkUrl = jSONObject5.getString("popLeftBtmBtnUrl");
                popupModel.linkType = jSONObject5.getString("popLeftBtmlinkDvMobCd");
                popupModel.bottomButtonType = jSONObject5.getString("");
                popupModel.extraField = jSONObject5.getString("");
                jSONObject5.getString("");
                popupModel.rewardType = jSONObject5.getString("");
                popupModel.imageUrl = jSONObject5.getString("");
                popupModel.allowFlag = jSONObject5.getString("");
                popupModel.rewardValue = jSONObject5.getString("");
                // Optional popup button and link fields are read in one try. A failure logs the
                // error, and the popup is still added with the fields set so far.
                try {
                    popupModel.middleButtonText = jSONObject5.getString("");
                    popupModel.bottomButtonText = jSONObject5.getString("");
                    popupModel.secondLinkUrl = jSONObject5.getString("popRightBtmBtnUrl");
                    popupModel.secondLinkType = jSONObject5.getString("");
                    popupModel.secondLinkEnabled = jSONObject5.getString("");
                    popupModel.extraLinkUrl = jSONObject5.getString("popDtlUrl");
                    popupModel.extraLinkType = jSONObject5.getString("");
                } catch (Exception e8) {
                    Utility.logError("test : mainPopupInfoJson : 팝업 에러 : e : " + e8.getMessage());
                }
                PlateApplication.pendingItems.add(popupModel);
            }
            // Reached only after every required section of the reply has been parsed; the next
            // intro step is then chosen from any pending push intent.
            ActivityIntro.handlePushIntent(task.intro);
        } catch (Exception e9) {
            str = task.intro.translateErrorMsg(str);
            task.intro.showFailDialog(str);
        }
    }

    /**
     * Returns a read-only view of the HashSet target used by the default int kinds. The lock is
     * held only while the view is created. The view is live, so later reads through it see later
     * changes and are not synchronized.
     */
    public Set snapshot() {
        Set unmodifiableSet;
        synchronized ((HashSet) this.target) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) this.target);
        }
        return unmodifiableSet;
    }

    /**
     * Kind 8: delegates to Glide's file StreamFactory created in the int constructor.
     */
    @Override 
    public ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        return ((FileLoader.StreamFactory) this.target).build(multiModelLoaderFactory);
    }

    /**
     * Resolves a Java class through the LazyJavaPackageFragmentProvider target. Classes with
     * source origin and a known name return null. A nested class is found by resolving its outer
     * class recursively and looking its simple name up in that class's inner-class scope. A
     * top-level class is looked up in the first package fragment of its parent name. For example,
     * a.b.C is searched in fragments for a.b.
     */
    public ClassDescriptor resolveClassDescriptor(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        FqName fqName = javaClass.getFqName();
        if (fqName != null && javaClass.getLightClassOriginKind() == LightClassOriginKind.SOURCE) {
            return null;
        }
        JavaClass outerClass = javaClass.getOuterClass();
        ClassifierDescriptor classifierDescriptor = null;
        if (outerClass != null) {
            ClassDescriptor resolveClassDescriptor = resolveClassDescriptor(outerClass);
            ResolutionScope innerClassesScope = resolveClassDescriptor != null ? resolveClassDescriptor.getUnsubstitutedInnerClassesScope() : null;
            ClassifierDescriptor contributedClassifier = innerClassesScope != null ? innerClassesScope.getContributedClassifier(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER) : null;
            // A classifier that is not a ClassDescriptor, or an unresolved outer class, gives null
            // here rather than an exception.
            return contributedClassifier instanceof ClassDescriptor ? (ClassDescriptor) contributedClassifier : null;
        }
        // A top-level class with no qualified name cannot be placed in a package, so it resolves
        // to null.
        if (fqName == null) {
            return null;
        }
        LazyJavaPackageFragmentProvider lazyResolverContext = (LazyJavaPackageFragmentProvider) this.target;
        FqName parent = fqName.parent();
        Intrinsics.checkNotNullExpressionValue(parent, "parent(...)");
        LazyJavaPackageFragment fragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(lazyResolverContext.getPackageFragments(parent));
        if (fragment != null) {
            classifierDescriptor = fragment.findClassifierByJavaClass$descriptors_jvm(javaClass);
        }
        return (ClassDescriptor) classifierDescriptor;
    }

    /**
     * Creates the target from the kind: 1 gives a ConcurrentHashMap, 2 gives an EAN13Writer for
     * UPC-A encoding, 8 gives a file stream factory, and any other value gives the HashSet read by
     * snapshot.
     */
    public CallbackHandler(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = new ConcurrentHashMap();
                return;
            case 2:
                this.target = new EAN13Writer();
                return;
            case 8:
                // Glide's file loader factory for InputStreams.
                this.target = new FileLoader.StreamFactory();
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Copies an InputStream into the file through a 64 KiB buffer borrowed from the ArrayPool
     * target. The result is true only when the copy loop finishes and the stream closes. An
     * IOException is logged at debug level when that tag is loggable, and the result is false. The
     * finally block always returns the buffer to the pool, and the input stream is never closed
     * here.
     */
    @Override
    public boolean encode(Object obj, File file, Options encodeOptions) {
        OutputStream fileOutputStream = null;
        byte[] bArr = (byte[]) ((ArrayPool) this.target).get(65536, byte[].class);
        boolean z = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = ((InputStream) obj).read(bArr);
                // read returns -1 at end of stream. Every other count, including zero, is written
                // as given.
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.close();
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ArrayPool) this.target).put(bArr);
        }
        return z;
    }

    /**
     * Looks up serialized class data through the PackageFragmentProvider target. Only deserialized
     * fragments of the class's package are searched, and the first non-null result is returned.
     * Null means no fragment holds the class.
     */
    @Override
    public ClassData findClassData(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        FqName packageName = classId.getPackageFqName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageFqName(...)");
        for (PackageFragmentDescriptor packageFragmentDescriptor : PackageFragmentProviderKt.packageFragments((PackageFragmentProvider) this.target, packageName)) {
            if (packageFragmentDescriptor instanceof DeserializedPackageFragment) {
                ClassDataFinder classDataFinder = ((DeserializedPackageFragment) packageFragmentDescriptor).getClassDataFinder();
                ClassData classData = classDataFinder.findClassData(classId);
                if (classData != null) {
                    return classData;
                }
            }
        }
        return null;
    }

    /**
     * Returns the NestedScrollView's vertical scroll factor, obtained by calling its
     * getVerticalScrollFactorCompat method by name through the invoke helper. The value is negated
     * to reverse its direction for differential flinging.
     */
    @Override
    public float getScaledScrollFactor() {
        return -(Float) invoke((NestedScrollView) this.target, "getVerticalScrollFactorCompat");
    }

    /**
     * Kind 10: passes the corruption exception to the function given to the Function1 constructor
     * and returns its result directly. The continuation is not used, so the call never suspends.
     */
    @Override
    public Object handleCorruption(CorruptionException corruptionException, Continuation continuation) {
        return ((Function1) this.target).invoke(corruptionException);
    }

    /**
     * Shows the login fragment's progress bar, which is read by name through the field helper. A
     * null bar raises Kotlin's uninitialized-property exception, and the throw after that call is
     * never reached. 0 is View.VISIBLE.
     */
    @Override
    public void onBackgroundProcessingStarted() {
        View view = field((LoginFragment) this.target, "progressBar");
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        view.setVisibility(0);
    }

    /**
     * Hides the same progress bar with View.GONE (8), after the same null check as the start
     * callback.
     */
    @Override
    public void onBackgroundProcessingStopped() {
        View view = field((LoginFragment) this.target, "progressBar");
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
            throw null;
        }
        view.setVisibility(8);
    }

    /**
     * Every kind dismisses the dialog. Kind 12 also finishes its web view activity, so the target
     * for that kind must be an ActivityCommonWebView.
     */
    @Override 
    public void onDirectButtonClick(Dialog dialog, View view) {
        switch (this.kind) {
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                ((ActivityCommonWebView) this.target).finish();
                return;
            case 18:
                dialog.dismiss();
                return;
            case 23:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    /**
     * Ad request failure. The message is read and discarded, and the AdLoader target is cleaned up
     * in the same way as an unusable success reply.
     */
    @Override
    public void onFailure(Exception exc) {
        exc.getLocalizedMessage();
        AdLoader.scheduleCleanup((AdLoader) this.target);
    }

    /**
     * Kind 11 dismisses, sets result code 0 (Activity.RESULT_CANCELED) and finishes the provision
     * activity. Kind 12 finishes the web view. Kind 18 finishes the intro activity that owns the
     * ActionRunnable target. Other kinds only dismiss.
     */
    @Override 
    public void onNegativeButtonClick(Dialog dialog, View view) {
        ActivityAddProvision activityAddProvision;
        switch (this.kind) {
            case 11:
                dialog.dismiss();
                activityAddProvision = (ActivityAddProvision) this.target;
                activityAddProvision.setResult(0);
                activityAddProvision.finish();
                return;
            case 12:
                dialog.dismiss();
                ((ActivityCommonWebView) this.target).finish();
                return;
            case 18:
                dialog.dismiss();
                ((ActivityIntro) ((ActionRunnable) this.target).owner).finish();
                return;
            case 23:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    /**
     * Kind 23 unwraps two levels, from the DispatchRunnable target to its CallbackHandler and then
     * to that handler's PlateRegisterTask. It hides the register screen's frame layout with
     * View.GONE and continues with fetchFcmToken. The default kind queues IntroTask 13 on the
     * intro activity that owns the BackgroundTask target.
     */
    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        DispatchRunnable dispatchRunnable;
        ActivityIntro intro;
        switch (this.kind) {
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            case 18:
                dialog.dismiss();
                return;
            case 23:
                dispatchRunnable = (DispatchRunnable) this.target;
                PlateRegisterTask task2 = (PlateRegisterTask) ((CallbackHandler) dispatchRunnable.target).target;
                ((FrameLayout) task2.activity.viewBinding.c).setVisibility(8);
                ((PlateRegisterTask) ((CallbackHandler) dispatchRunnable.target).target).activity.fetchFcmToken();
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                intro = (ActivityIntro) ((BackgroundTask) this.target).owner;
                intro.executor.execute(new IntroTask(intro, 13));
                return;
        }
    }

    /**
     * Receives a network reply as a first int that no case reads, a result code and a body. A code
     * of zero takes the success path, and anything else is an error. Each case moves the intro
     * flow forward by queuing a numbered IntroTask or calling an activity method. Errors, and
     * exceptions thrown while parsing, show the translated body.
     */
    @Override
    public void onResult(int i, int i2, String str) {
        IntroTask task;
        ProvisionRegTask callback;
        IntroTask task2;
        h0_2 request;
        IntroTask task3;
        IntroTask task4;
        IntroTask task5;
        CallbackTask resultTask;
        JSONObject jSONObject;
        String str2 = str;
        // A Java switch matches labels regardless of their order, so the default block placed
        // before cases 19 to 27 runs only for kinds that have no label here.
        switch (this.kind) {
            case 13:
                task = (IntroTask) this.target;
                try {
                    jSONObject = new JSONObject(str);
                    if (i2 == 0) {
                        // pendingValue1 decides the next step. A value other than the literal
                        // compared against below queues IntroTask 4. Otherwise
                        // authentication-dependent setup runs at once and the isForeignService
                        // preference is reset.
                        task.intro.pendingValue1 = jSONObject.getString("");
                        task.intro.userId = jSONObject.optString("");
                        if (!"".equals(task.intro.pendingValue1)) {
                            task.intro.executor.execute(new IntroTask(task.intro, 4));
                        } else {
                            task.intro.initializeAfterAuth();
                            Utility.savePreference(task.intro.getContext(), "isForeignService", "");
                        }
                    } else {
                        str2 = task.intro.translateErrorMsg(str);
                        task.intro.showFailDialog(str2);
                    }
                } catch (Exception e2) {
                    str2 = task.intro.translateErrorMsg(str2);
                    task.intro.showFailDialog(str2);
                }
                return;
            case 14:
                task = (IntroTask) this.target;
                try {
                    jSONObject = new JSONObject(str);
                    if (i2 == 0) {
                        String string = jSONObject.getString("");
                        // tokenValues is the comma-separated token list split into entries, for
                        // example a,b giving two elements. Case 19 later splits each entry on
                        // colons.
                        PlateApplication.tokenValues = jSONObject.getString("").split(",");
                        PlateApplication.userName = jSONObject.getString("");
                        // A value other than the compared literal opens the add-provision screen
                        // with true. Otherwise the flow moves on to IntroTask 5.
                        if (!"".equals(string)) {
                            task.intro.launchAddProvision(true);
                        } else {
                            task.intro.executor.execute(new IntroTask(task.intro, 5));
                        }
                    } else {
                        str2 = task.intro.translateErrorMsg(str);
                        task.intro.showFailDialog(str2);
                    }
                } catch (Exception e3) {
                    str2 = task.intro.translateErrorMsg(str2);
                    task.intro.showFailDialog(str2);
                }
                return;
            case 15:
                callback = (ProvisionRegTask) this.target;
                try {
                    // The body is parsed only to check that it is valid JSON. A malformed body
                    // goes to the catch even when the code is zero.
                    new JSONObject(str);
                    if (i2 == 0) {
                        if (!Objects.equals(PlateApplication.simState, "")) {
                            callback.intro.executor.execute(new IntroTask(callback.intro, 5));
                        } else {
                            callback.intro.runOnUiThread(new TaskRunnable(this, 4));
                        }
                    } else {
                        str2 = callback.intro.translateErrorMsg(str);
                        callback.intro.showFailDialog(str2);
                    }
                } catch (Exception e4) {
                    str2 = callback.intro.translateErrorMsg(str2);
                    callback.intro.showFailDialog(str2);
                }
                return;
            case 16:
                task2 = (IntroTask) this.target;
                try {
                    JSONObject jSONObject2 = new JSONObject(str);
                    if (i2 == 0) {
                        task2.intro.userId = jSONObject2.getString("");
                        if (!Objects.equals(PlateApplication.simState, "")) {
                            ActivityIntro.updateForeignUserInfo(task2.intro);
                            Utility.savePreference(task2.intro.getContext(), "isForeignService", "");
                        } else {
                            // Setting pendingFlag makes the later handleEmailResponse queue
                            // IntroTask 12 once in place of fetching the token. serverUrl is
                            // pointed at the notice list.
                            task2.intro.pendingFlag = true;
                            task2.intro.executor.execute(new IntroTask(task2.intro, 9));
                            Utility.savePreference(task2.intro.getContext(), "isForeignService", "");
                            PlateApplication.serverUrl = CommonConstant.urlNoticeList;
                        }
                    } else {
                        str2 = task2.intro.translateErrorMsg(str);
                        task2.intro.showFailDialog(str2);
                    }
                } catch (Exception e5) {
                    str2 = task2.intro.translateErrorMsg(str2);
                    task2.intro.showFailDialog(str2);
                }
                return;
            case 17:
                task3 = (IntroTask) this.target;
                try {
                    if (i2 == 0) {
                        // fromPushFlag is set before initializeAfterAuth, so the setup it starts
                        // can read the flag.
                        task3.intro.fromPushFlag = true;
                        task3.intro.initializeAfterAuth();
                    } else {
                        str2 = task3.intro.translateErrorMsg(str);
                        task3.intro.showFailDialog(str2);
                    }
                } catch (Exception e6) {
                    str2 = task3.intro.translateErrorMsg(str2);
                    task3.intro.showFailDialog(str2);
                }
                return;
            case 18:
                // the event page's click tracking (TaskRunnable 7): nothing is shown for its answer
                return;
            default:
                 // Compares the server's app version with the installed versionName. appPlcy is
                 // optional and stays at its blank default when missing. A stored localAppVer that
                 // differs from the installed version is replaced, and passEmail is reset
                 // depending on the neverEmail preference.
                 task5 = (IntroTask) this.target;
                try {
                    if (i2 == 0) {
                        jSONObject = new JSONObject(str);
                        String string2 = jSONObject.getString("");
                        String string3 = "";
                        try {
                            string3 = jSONObject.getString("appPlcy");
                        } catch (JSONException unused) {
                        }
                        String versionName = task5.intro.getApplicationContext().getPackageManager().getPackageInfo(task5.intro.getApplicationContext().getPackageName(), 0).versionName;
                        String preference = Utility.getPreference(task5.intro.getContext(), "localAppVer", "");
                        new StringBuilder("localAppVer is ").append(versionName).append("").append(preference).append(" serverAppVer is ").append(string2);
                        if(!preference.equals(versionName))
                        {
                            String preference4 = Utility.getPreference(task5.intro.getContext(), "neverEmail", "");
                            if (!"".equals(preference4)) {
                                Utility.savePreferenceBoolean(task5.intro.getContext(), "passEmail", false);
                            }
                            Utility.savePreference(task5.intro.getContext(), "localAppVer", versionName);
                        }
                        StringBuilder sb2 = new StringBuilder();
                        String[] split = string2.split("\\.");
                        String[] split2 = versionName.split("\\.");
                        StringBuilder sb3 = new StringBuilder();
                        
                        // Version strings with different numbers of dot-separated parts throw to
                        // the catch, which shows the error message. Integer.parseInt below also
                        // throws there for non-digit parts or values beyond the int range.
                        if (split.length == split2.length) {
                            // Pad each version part to the same width so the joined digits compare as numbers
                            for (int i3 = 0; i3 < split.length; i3++) {
                                // Worked example: server 1.10.2 against local 1.9.3. For the
                                // middle part, 9 is shorter than 10, so local gets a leading 0.
                                // The joined values are 1102 and 1093, so the server version
                                // counts as newer.
                                if (split[i3].length() > split2[i3].length()) {
                                    sb3.append("0");
                                } else if (split[i3].length() < split2[i3].length()) {
                                    sb2.append("0");
                                }
                                sb2.append(split[i3]);
                                sb3.append(split2[i3]);
                            }
                            int v4 = Integer.parseInt(sb2.toString());
                            int v5 = Integer.parseInt(sb3.toString());
                            new StringBuilder().append("server App Version is ").
                                               append(v4).append(" local App Version is ").
                                               append(v5).append(" updateCheck is ").append(string3);
                            if (v4 > v5) {
                                // For a newer server version, appPlcy 01 shows IntroDialogTask
                                // variant 0 and 02 shows variant 1. Any other policy, or a server
                                // version that is not newer, continues through
                                // proceedAfterInitialize.
                                if ("01".equals(string3)) {
                                    task5.intro.runOnUiThread(new IntroDialogTask(this, 0));
                                } else if ("02".equals(string3)) {
                                    task5.intro.runOnUiThread(new IntroDialogTask(this, 1));
                                } else {
                                    ActivityIntro.proceedAfterInitialize(task5.intro);
                                }
                            }
                            else
                            {
                                ActivityIntro.proceedAfterInitialize(task5.intro);
                            }
                        }
                        else
                        {
                            throw new Exception();
                        }
                    } else {
                        // On an error code, the two codes listed below show the error message with
                        // the literal. All other codes are translated first. A body without a code
                        // field goes to the catch.
                        str2 = new JSONObject(str2).getString("code");
                        if (!str2.equals("CBAPP_00032") && !str2.equals("CBAPP_00030")) {
                            str2 = task5.intro.translateErrorMsg(str);
                            task5.intro.showErrorMessage(str2);
                        } else {
                            task5.intro.showErrorMessage("");
                        }
                    }
                } catch (Exception e13) {
                    e13.printStackTrace();
                    task5.intro.showErrorMessage("");
                }

                return;
            case 19:
                 // Handles the same fields as case 14, plus four foreign registration fields. When
                 // provision registration is not required, the 05 and 12 token flags are stored as
                 // notification preferences before the next step is chosen.
                 task5 = (IntroTask) this.target;
                try {
                    jSONObject = new JSONObject(str);
                    if (i2 == 0) {
                        String string = jSONObject.getString("");
                        PlateApplication.tokenValues = jSONObject.getString("").split(",");
                        PlateApplication.userName = jSONObject.getString("");
                        task5.intro.foreignRegName = jSONObject.optString("");
                        task5.intro.foreignRegEmail = jSONObject.optString("");
                        task5.intro.foreignRegPhone = jSONObject.optString("");
                        task5.intro.foreignRegNation = jSONObject.optString("");
                        if (!"".equals(string)) {
                            task5.intro.launchAddProvision(false);
                        }
                        else
                        {
                            for (int i5 = 0; i5 < PlateApplication.tokenValues.length; i5++) {
                                // Each token is a colon-separated record: part 0 is the type code
                                // and part 4 is the flag. A token with fewer than five parts
                                // throws ArrayIndexOutOfBoundsException, which ends in the failure
                                // dialog.
                                String[] split3 = PlateApplication.tokenValues[i5].split(":");
                                if (split3[0].equals("05")) {
                                    Utility.savePreferenceBoolean(task5.intro.getApplicationContext(), "receiveServiceNoti", split3[4].equals(""));
                                } else if (split3[0].equals("12")) {
                                    Utility.savePreferenceBoolean(task5.intro.getApplicationContext(), "receiveMarketing_noti", split3[4].equals(""));
                                }
                            }
                            // When all four foreign fields equal the compared literal, the
                            // registration info is saved here. Otherwise IntroTask 9 continues the
                            // flow.
                            if ("".equals(task5.intro.foreignRegName) && "".equals(task5.intro.foreignRegEmail) && "".equals(task5.intro.foreignRegPhone) && "".equals(task5.intro.foreignRegNation))
                            {
                                boolean z = false;
                                for (int i6 = 0; i6 < PlateApplication.tokenValues.length; i6++) {
                                    String[] split4 = PlateApplication.tokenValues[i6].split(":");
                                    if (split4[0].equals("05")) {
                                        z = split4[4].equals("");
                                    }
                                }
                                 String string2 = jSONObject.optString("");
                                if (z) {
                                    task5.intro.saveForeignRegInfo(string2, "", "", "", "");
                                }
                                else
                                {
                                    task5.intro.saveForeignRegInfo(string2, "", "", "", "");
                                }
                            }
                            else
                            {
                                task5.intro.executor.execute(new IntroTask(task5.intro, 9));
                            }
                        }
                    }
                    else
                    {
                         str2 = task5.intro.translateErrorMsg(str);
                         task5.intro.showFailDialog(str2);
                    }
                } catch (Exception e19) {
                    str2 = task5.intro.translateErrorMsg(str2);
                    task5.intro.showFailDialog(str2);
                }
                return;
            case 20:
                // The body is only validated as JSON. On success the flow moves to IntroTask 9.
                callback = (ProvisionRegTask) this.target;
                try {
                    new JSONObject(str);
                    if (i2 == 0) {
                        callback.intro.executor.execute(new IntroTask(callback.intro, 9));
                    } else {
                        str2 = callback.intro.translateErrorMsg(str);
                        callback.intro.showFailDialog(str2);
                    }
                } catch (Exception e20) {
                    str2 = callback.intro.translateErrorMsg(str2);
                    callback.intro.showFailDialog(str2);
                }
                return;
            case 21:
                handleEmailResponse(i, i2, str);
                return;
            case 22:
                // The h0_2 target's c field holds the intro activity. Success runs TaskRunnable 5
                // on the UI thread and queues IntroTask 9. Errors show the body as received,
                // without translation.
                request = (h0_2) this.target;
                try {
                    if (i2 == 0) {
                        ((ActivityIntro) request.c).runOnUiThread(new TaskRunnable(this, 5));
                        ((ActivityIntro) request.c).executor.execute(new IntroTask((ActivityIntro) request.c, 9));
                    } else {
                        ((ActivityIntro) request.c).showFailDialog(str2);
                    }
                } catch (Exception e21) {
                    ((ActivityIntro) request.c).showFailDialog(str2);
                }
                return;
            case 24:
                  ((PlateRegisterTask) this.target).activity.runOnUiThread(new DispatchRunnable(this, i2, str, 0));
                return;
            case 25:
                // The CallbackTask target's target field holds the intro activity. Success queues
                // IntroTask 11.
                resultTask = (CallbackTask) this.target;
                try {
                    if (i2 == 0) {
                        ((ActivityIntro) resultTask.target).executor.execute(new IntroTask((ActivityIntro) resultTask.target, 11));
                    } else {
                        str2 = ((ActivityIntro) resultTask.target).translateErrorMsg(str);
                        ((ActivityIntro) resultTask.target).showFailDialog(str2);
                    }
                } catch (Exception e87) {
                    str2 = ((ActivityIntro) resultTask.target).translateErrorMsg(str2);
                    ((ActivityIntro) resultTask.target).showFailDialog(str2);
                }
                return;
            case 26:
                handleMainInfoResponse(i, i2, str2);
                return;
            case 27:
                // Success runs authentication-dependent setup directly. Errors show the translated
                // body.
                task4 = (IntroTask) this.target;
                try {
                    if (i2 == 0) {
                        task4.intro.initializeAfterAuth();
                    } else {
                        str2 = task4.intro.translateErrorMsg(str);
                        task4.intro.showFailDialog(str2);
                    }
                } catch (Exception e88) {
                    str2 = task4.intro.translateErrorMsg(str2);
                    task4.intro.showFailDialog(str2);
                }
        }
    }
    
    /**
     * Handles an ad reply for the AdLoader target. Only code 0000 with non-null data and at least
     * one item goes on to display. Every other outcome falls through to scheduleCleanup at the
     * end. A Glide request manager and a centred container, sized from dimension resources chosen
     * by banner type, are prepared before the item is checked.
     */
    @Override 
    public void onSuccess(Object obj) {
        AdResponse adResponse = (AdResponse) obj;
        p_2 nType = null;
        nType = adResponse == null ? null : adResponse.data;
        AdLoader adLoader = (AdLoader) this.target;
        if (adResponse != null) {
            String str = adResponse.code;
            if (str != null && str.equals("0000") && nType != null) {
                adLoader.imageLoader = com.bumptech.glide.Glide.with(adLoader.context.getApplicationContext());
                String bannerAdType = adLoader.adType2;
                adLoader.container = new RelativeLayout(adLoader.context);
                RelativeLayout.LayoutParams layoutParams;
                if (TextUtils.equals(bannerAdType, "BANNER_300x250")) {
                    layoutParams = new RelativeLayout.LayoutParams((int) adLoader.context.getResources().getDimension(2131166103), (int) adLoader.context.getResources().getDimension(2131166098));
                } else if (TextUtils.equals(bannerAdType, "BANNER_320x100")) {
                    layoutParams = new RelativeLayout.LayoutParams((int) adLoader.context.getResources().getDimension(2131166102), (int) adLoader.context.getResources().getDimension(2131166097));
                } else {
                    layoutParams = new RelativeLayout.LayoutParams((int) adLoader.context.getResources().getDimension(2131166102), (int) adLoader.context.getResources().getDimension(2131166099));
                }
                adLoader.container.setLayoutParams(layoutParams);
                // 17 is Gravity.CENTER, which centres the ad content within the container.
                adLoader.container.setGravity(17);

                // Only the first entry of the data's item list is shown. A null or empty list
                // leaves adItem null, and the ad is cleaned up.
                ArrayList list = (ArrayList) nType.d;
                AdItem adItem = null;
                if (list != null && list.size() > 0) {
                    adItem = (AdItem) list.get(0);
                }

                if (adItem != null) {
                    Runnable runnable;
                    // Native, interstitial and ending ads do not bind a view here; the raw reply
                    // JSON is handed on through an AdMedia(2) callback. A 320x100 banner is bound
                    // by TaskRunner, and every other type by AdBindingTask, both posted to the
                    // main handler. The two runnables take the c and n strings in opposite orders.
                    if (adLoader.adType2.equals("NATIVE_AD") || adLoader.adType2.equals("INTERSTITIAL") || adLoader.adType2.equals("ENDING") || adLoader.adType2.equals("BANNER_320x100")) {
                        if (adLoader.adType2.equals("BANNER_320x100")) {
                            runnable = new TaskRunner(this, adItem, (String) nType.c, (String) nType.n, 0);
                        } else {
                            AdMedia adMedia = new AdMedia(2);
                            adMedia.data = adResponse.json.toString();
                            adLoader.callback = adMedia;
                            AdLoader.scheduleCallback(adLoader);
                            return;
                        }
                    } else {
                        runnable = new AdBindingTask(this, adItem, (String) nType.n, (String) nType.c, (String) nType.b_3, 0);
                    }

                    MainHandler.handler.post(runnable);
                    return;
                }
            }
        }
        AdLoader.scheduleCleanup(adLoader);
    }

    /**
     * A velocity of exactly zero starts nothing and returns false. Otherwise any running fling is
     * aborted first, and the velocity is truncated toward zero, so 1234.7 becomes 1234, before
     * NestedScrollView.fling is called.
     */
    @Override
    public boolean startDifferentialMotionFling(float f) {
        if (f == 0.0f) {
            return false;
        }
        stopDifferentialMotionFling();
        ((NestedScrollView) this.target).fling((int) f);
        return true;
    }

    /**
     * Stops the scroll view's current fling by aborting its OverScroller, which is read by name
     * from the mScroller field.
     */
    @Override
    public void stopDifferentialMotionFling() {
        ((OverScroller) field((NestedScrollView) this.target, "mScroller")).abortAnimation();
    }

    /**
     * Same as the five-argument overload, with no encode hints.
     */
    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2) throws WriterException {
        return encode(str, barcodeFormat, i, i2, null);
    }

    /**
     * Encodes UPC-A by prefixing a 0 and writing the result as EAN-13 with the kind 2 EAN13Writer.
     * For example, 036000291452 becomes 0036000291452. Any other format throws
     * IllegalArgumentException before anything is encoded.
     */
    @Override
    public BitMatrix encode(String str, BarcodeFormat barcodeFormat, int i, int i2, Map map) throws WriterException {
        if (barcodeFormat == BarcodeFormat.UPC_A) {
            return ((EAN13Writer) this.target).encode("0".concat(String.valueOf(str)), BarcodeFormat.EAN_13, i, i2, map);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(String.valueOf(barcodeFormat)));
    }

    /**
     * Kind 10 constructor for DataStore corruption handling. kind is set before the null check,
     * and checkNotNullParameter throws for a null function, so target is never null.
     */
    public CallbackHandler(Function1 function1) {
        this.kind = 10;
        Intrinsics.checkNotNullParameter(function1, "produceNewData");
        this.target = function1;
    }

    /**
     * This kind holds no resources, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }
}
