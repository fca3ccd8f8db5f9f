/*
 * A single callback class whose int kind picks which behaviour a shared interface method performs,
 * and whose target field holds the object that behaviour acts on. One instance can serve as a
 * scan-engine listener, dialog button or list listener, HTTP and ad API callback,
 * analytics-to-breadcrumb bridge, Kotlin reflection descriptor visitor or ViewModel factory.
 * Constructors set kind and target; registerBreadcrumbHandler is the one method that replaces
 * target later. Malware scan results are appended to PlateApplication.cachedItems. The dialog
 * button handlers later copy that list into a selection dialog, whose child adapter has the parent
 * adapter as its target and starts uninstall requests. Methods that use target cast it to the type
 * they expect, so each instance should only get the calls that match the target it was built with.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.arch.core.util.Function;
import androidx.core.os.CancellationSignal;
import androidx.core.util.Preconditions;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.media.VolumeProviderCompat;
import androidx.transition.Transition;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.activity.TestActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.droidx.DialogV3$ListSelectDialogListener;
import com.torbelio.cashbeecharge.droidx.DroidXInterface;
import com.torbelio.cashbeecharge.event.EventCallbackListener;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;
import com.mobwith.httpmodule.Call;
import com.mobwith.httpmodule.Callback;
import com.mobwith.httpmodule.ResponseBody;
import com.mobwith.sdk.api.callbacks.MobWithApiCallback;
import com.mobwith.sdk.api.callbacks.MobWithApiResponseCallback;
import com.mobwith.sdk.callback.iInterstitialCallback;

import app.zalbenix.config.Utility;
import app.droidx.DroidXController;
import app.dialogs.ActivityDialogHandler;
import app.dialogs.FragmentDialogHandler;
import app.dialogs.RestartDialogHandler;
import app.ad.model.AdResponse;
import app.event.viewholder.BannerViewHolder;
import ads.popup.InterstitialAdDialog;
import impression.ImpressionTracker;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.MultiModeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertySetterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods that do not read kind act on target the same way for every instance; only apply, the
 * three dialog button handlers, onListSelect and onResult switch on kind.
 */
public class CallbackAdapter implements ZalbeNixListener, RolloutsStateSubscriber, DialogV3$ListSelectDialogListener, DialogGeneral$DialogGeneralListener, AnalyticsEventReceiver, BreadcrumbSource, AnalyticsEventLogger, DroidXCallbackListenerV2, Callback, DeclarationDescriptorVisitor, MobWithApiCallback, ViewModelProvider.Factory, EventCallbackListener, DFS.Neighbors, MenuItemHoverListener, Function, CancellationSignal.OnCancelListener {
    // Selects which of the callback behaviours this instance carries out.
    public final int kind;
    /**
     * The object the selected behaviour works on, such as an activity handler, a fragment, an ad
     * dialog, a Kotlin declaration container, a ViewModelInitializer array or another
     * CallbackAdapter. A target of the wrong type fails with ClassCastException at the first cast.
     */
    public Object target;

    /**
     * Leaves target null. onEvent, onSuccess and onFailure(IOException) check for null and then do
     * nothing; the other methods dereference target directly.
     */
    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Builds {"name": name, "parameters": {...}}, copying each Bundle key with Bundle.get.
     * Example: name "purchase" with a bundle holding value=5 yields
     * {"name":"purchase","parameters":{"value":5}}. JSONObject.put rejects non-finite doubles with
     * JSONException, which reaches the caller. A null bundle fails at keySet.
     */
    public static String toEventJson(Bundle amplitudeParams, String name) throws JSONException {
        JSONObject entryJson = new JSONObject();
        JSONObject amplitudeParamsJson = new JSONObject();

        for (String key : amplitudeParams.keySet()) {
            amplitudeParamsJson.put(key, amplitudeParams.get(key));
        }

        entryJson.put("name", name);
        entryJson.put("parameters", amplitudeParamsJson);

        return entryJson.toString();
    }

    /**
     * Wraps the target host callback in a fresh FragmentController only to call noteStateNotSaved,
     * so target must be a FragmentHostCallback.
     */
    public void markStateNotSaved() {
        FragmentController.createController((FragmentHostCallback)this.target).noteStateNotSaved();
    }

    @Override
    public Object apply(Object input) {
        // Input is only cast to Void, and Void has no instances, so any non-null argument fails
        // the cast.
        switch(this.kind) {
            case 24:
                Void unused = (Void)input;
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment)this.target;
                Object host = fragment.getHost();
                // Uses the host's own registry when the host provides one; otherwise it falls back
                // to the activity. requireActivity throws IllegalStateException if the fragment is
                // not attached.
                return host instanceof ActivityResultRegistryOwner ? ((ActivityResultRegistryOwner)host).getActivityResultRegistry() : fragment.requireActivity().getActivityResultRegistry();
            default:
                Void ignored = (Void)input;
                // Every kind other than 24 returns target unchanged, so target must already be an
                // ActivityResultRegistry.
                return (ActivityResultRegistry)this.target;
        }
    }

    @Override
    public void callbackDetailMalware(int forRealTime) {
    }

    @Override
    public void callbackEngineVersion(String[] engineVersion, String[] drxVersion) {
        // Reads element 0 of both arrays, so each array needs at least one element.
        Utility.logError("test : droidx : callbackEngineVersion" + engineVersion[0] + " | " + drxVersion[0]);
    }

    @Override
    public void callbackInit(int result) {
        Utility.logError("test : droidx : callbackInit: " + result);
        // Only a result of 0 leads to a message to the service; any other result is only logged.
        if (result == 0) {
            DroidXController controller = DroidXController.getInstance();
            controller.getClass();
            Bundle bundle = new Bundle();
            bundle.putInt(net.melvivio.droidx3.common.a_2.j, 2);
            net.melvivio.d3o.li.DroidXServiceApi service = controller.service;
            // The controller may not have a service yet. In that case an error is logged, the
            // message is dropped and nothing here retries it.
            if (service != null) {
                service.sendMessage(bundle);
            } else {
                log.Logger2.error("", com.google.firebase.messaging.p_2.f(""));
            }
        }

    }

    @Override
    public void callbackMalware(int result) {
        Utility.logError("test : droidx : callbackMalware" + result);
    }

    /**
     * Runs the follow-up work only when malwareCount is zero or more. A negative count skips
     * everything, including the completion log.
     */
    @Override
    public void callbackMalwareResult(int totalcount, int malwareCount, Map scanResults) {
        Log.i("NSHC_Listener", androidx.privacysandbox.ads.adservices.java.internal.a_2.q(totalcount, malwareCount, "callbackMalwareResult: ", " | ", " | ").append(scanResults.size()).toString());
        if (malwareCount >= 0) {
            // An empty map still reaches the completion log but does not notify target.
            if (scanResults.size() > 0) {
                Bundle data = new Bundle();

                // The map is cast to HashMap, so any other Map implementation throws
                // ClassCastException here.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) scanResults).entrySet()) {
                    // Each value must be a ScanResult and each key a String.
                    ScanResult result = (ScanResult) entry.getValue();
                    data.putSerializable((String) entry.getKey(), result);
                    // Names are appended with no check for duplicates, so a repeated result adds
                    // the same name again. The positive-button kinds 8, 9 and 11 later read this
                    // list to build the selection dialog.
                    PlateApplication.cachedItems.add(result.name);
                    Utility.logError("" + result.name + " : " + PlateApplication.cachedItems.size());
                }

                ((DroidXInterface)this.target).onDroidXResult();
            }

            Utility.logError("test : droidx : 검사완료");
        }

    }

    @Override
    public void callbackRealTimeMalware(int result) {
        Utility.logError("test : droidx : callbackRealTimeMalware" + result);
    }

    @Override
    public void callbackRoot(int detectResult) {
        Utility.logError(androidx.privacysandbox.ads.adservices.java.internal.a_2.l(detectResult, "test : droidx : callbackRoot(int): ", "// ").append(detectResult & 0x2403).toString());
        // Three outcomes. A negative value is an error: -100 logs one message and any other
        // negative value, for example -5, logs another that includes the value. Exactly 0 sends a
        // message to the service. A positive value, for example 3, is only logged.
        if (detectResult < 0) {
            if (detectResult == -100) {
                Utility.logError("test : droidx : 백신 명령을 수행 중입니다. 잠시후에 다시 시도해주세요");
            } else {
                Utility.logError("test : droidx : 검사 진행 중 오류가 발생 하였습니다." + detectResult);
            }
        } else if (detectResult == 0) {
            DroidXController controller = DroidXController.getInstance();
            controller.getClass();
            Bundle bundle = new Bundle();
            bundle.putInt(net.melvivio.droidx3.common.a_2.j, 17);
            // c_2.o is set to 0 before the message is sent, the same way callbackUpdate does it.
            net.melvivio.droidx3.common.c_2.o = 0;
            net.melvivio.d3o.li.DroidXServiceApi service = controller.service;
            if (service != null) {
                service.sendMessage(bundle);
            } else {
                log.Logger2.error("", com.google.firebase.messaging.p_2.f(""));
            }

            Utility.logError("test : droidx : 내부 저장소의 파일과 설치된 앱을 모두 검사 하는 API, 보안의 완벽을 원하시면 아래 API의 사용을 권장합니다.");
        } else {
            Utility.logError("test : droidx : calledScenarioTest 루팅이 탐지되었습니다.");
        }

    }

    /**
     * The result value is only logged; every call sends the same message as callbackRoot's 0
     * branch.
     */
    @Override
    public void callbackUpdate(int result) {
        Utility.logError("test : droidx : callbackUpdate: " + result);
        DroidXController controller = DroidXController.getInstance();
        controller.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt(net.melvivio.droidx3.common.a_2.j, 17);
        net.melvivio.droidx3.common.c_2.o = 0;
        net.melvivio.d3o.li.DroidXServiceApi service = controller.service;
        if (service != null) {
            service.sendMessage(bundle);
        } else {
            log.Logger2.error("", com.google.firebase.messaging.p_2.f(""));
        }

    }

    @Override
    public ViewModel create(Class modelClass) {
        // Delegates to the interface default for the one-argument overload. The initializer-based
        // creation goes through the two-argument create further down.
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    /**
     * Gives the DFS walk the neighbours of a class descriptor, one for each supertype that
     * resolves to a class. Example: a class with supertypes Base and a type parameter T yields
     * only Base, or Base's Java analogue if the mapper has one.
     */
    @Override
    public Iterable getNeighbors(Object node) {
        ClassifierDescriptor current = (ClassDescriptor)node;
        kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer mapper = (kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer)this.target;
        Collection<KotlinType> supertypes = current.getTypeConstructor().getSupertypes();
        ArrayList neighbours = new ArrayList<>();

        for (KotlinType kotlinType : supertypes) {
            ClassifierDescriptor declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();
            // A supertype with no declaration descriptor, or one whose original is not a
            // ClassDescriptor (such as a type parameter), leaves classDescriptor null and is
            // skipped.
            ClassifierDescriptor original = declarationDescriptor != null ? declarationDescriptor.getOriginal() : null;
            ClassDescriptor classDescriptor;
            if (original instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) original;
            } else {
                classDescriptor = null;
            }

            ClassDescriptor descriptor = null;
            if (classDescriptor != null) {
                // Asks the mapper in target, through the reflective invoke helper, for the
                // descriptor's Java analogue. A null answer falls back to the descriptor itself,
                // so each class supertype adds exactly one neighbour.
                descriptor = (ClassDescriptor)invoke(mapper, "getJavaAnalogue", classDescriptor);
                if (descriptor == null) {
                    descriptor = classDescriptor;
                }
            }

            if (descriptor != null) {
                neighbours.add(descriptor);
            }
        }

        return neighbours;
    }

    /**
     * Forwards each event to the AnalyticsConnector held in target, so target must be set to a
     * connector first.
     */
    @Override
    public void logEvent(String eventName, Bundle params) {
        ((AnalyticsConnector)this.target).logEvent("", eventName, params);
    }

    @Override
    public void measureUpdateEngine(String drxVersion) {
        Utility.logError("test : droidx : measureUpdateEngine");
    }

    /**
     * Passes the volume change straight to the VolumeProviderCompat in target.
     */
    public void onAdjustVolume(int direction) {
        ((VolumeProviderCompat)this.target).onAdjustVolume(direction);
    }

    /**
     * Cancels the Transition in target through the reflective invoke helper when the
     * CancellationSignal fires.
     */
    @Override
    public void onCancel() {
        invoke((Transition)this.target, "cancel");
    }

    /**
     * Kinds 5 and 6 go through the fragment's activity, kinds 8, 9 and 11 shut the app down, kind
     * 12 only dismisses, and every other kind dismisses if a dialog was given.
     */
    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        switch(this.kind) {
            case 5:
                // The dialog is dismissed first, then a back press is sent through the activity's
                // dispatcher. getActivity returns null once the fragment is detached, which would
                // throw here.
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().finish();
                break;
            case 8: {
                dialog.dismiss();
                // Shutdown order: prepareExit, move the task to the back, finish the activity,
                // then kill the process. killProcess ends the process, so it has to come last.
                // Kind 9 takes the activity from target itself, while kinds 8 and 11 go through an
                // ActivityDialogHandler.
                PlateApplication.instance.prepareExit();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                handler.activity.moveTaskToBack(true);
                handler.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 9: {
                dialog.dismiss();
                PlateApplication.instance.prepareExit();
                Activity activity = (HceBaseActivity)this.target;
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 11: {
                dialog.dismiss();
                PlateApplication.instance.prepareExit();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                handler.activity.moveTaskToBack(true);
                handler.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            // Here kind 12 only dismisses; in onPositiveButtonClick the same kind restarts the app
            // at the intro screen.
            case 12:
                dialog.dismiss();
                break;
            default:
                // Only the default branch accepts a null dialog; the other kinds call dismiss
                // without a check.
                if (dialog != null) {
                    dialog.dismiss();
                }
        }

    }

    @Override
    public void onEvent(String eventName, Bundle params) {
        // target is filled in by registerBreadcrumbHandler. Events that arrive before it is called
        // are dropped by the null check.
        BreadcrumbHandler handler = (BreadcrumbHandler)this.target;
        if (handler != null) {
            try {
                // Serialization failures are caught and logged as a warning, so one bad event
                // never stops later events.
                handler.handleBreadcrumb("" + toEventJson(params, eventName));
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", (Throwable)null);
            }
        }

    }

    /**
     * The noNetworkCalledback flag on the ad dialog is shared with onResponse. Whichever path
     * fails first reports through onLoadedAdInfo(false, ...), and later failures are not reported.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        exception.getLocalizedMessage();
        InterstitialAdDialog parent = (InterstitialAdDialog)this.target;
        iInterstitialCallback callback = parent.callback;
        if (callback != null && !parent.noNetworkCalledback) {
            parent.noNetworkCalledback = true;
            callback.onLoadedAdInfo(false, exception.getLocalizedMessage());
        }

    }

    /**
     * Runs on hover over an item of a showing submenu. It clears every pending post on the hover
     * handler, finds which showing menu holds item, and schedules a task for the menu shown after
     * it.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder item, MenuItem menuItem) {
        Object menu = this.target;
        ((android.os.Handler)field(menu, "mSubMenuHoverHandler")).removeCallbacksAndMessages((Object)null);
        // mShowingMenus is searched by identity against each entry's "menu" value.
        List menuItems = (List)field(menu, "mShowingMenus");
        int count = menuItems.size();
        int index = 0;

        int menuIndex;
        while(true) {
            // If no showing menu matches, menuIndex stays -1 and nothing is posted, but the
            // pending posts have already been cleared.
            if (index >= count) {
                menuIndex = -1;
                break;
            }

            if (item == field(menuItems.get(index), "menu")) {
                menuIndex = index;
                break;
            }

            ++index;
        }

        if (menuIndex != -1) {
            ++menuIndex;
            // Example: with three showing menus and a match at index 1, nextItem is entry 2. With
            // a match at index 2, menuIndex becomes 3, which equals the size, so nextItem is null.
            Object nextItem = menuIndex < menuItems.size() ? menuItems.get(menuIndex) : null;
            BackgroundTask task = new BackgroundTask(this, nextItem, menuItem, item, 1);
            // The task is posted 200 ms ahead with item as its token, so onItemHoverExit can
            // remove it by that token before it runs.
            long time = SystemClock.uptimeMillis() + (long)200;
            ((android.os.Handler)field(menu, "mSubMenuHoverHandler")).postAtTime(task, item, time);
        }

    }

    /**
     * Removes only the callbacks posted with this item as token, which leaves pending work for
     * other menus in place.
     */
    @Override
    public void onItemHoverExit(MenuBuilder item, MenuItem menuItem) {
        ((android.os.Handler)field(this.target, "mSubMenuHoverHandler")).removeCallbacksAndMessages(item);
    }

    /**
     * target is the parent CallbackAdapter built in onPositiveButtonClick. Its own target supplies
     * the activity. pos must index PlateApplication.cachedItems as the list stands now.
     */
    @Override
    public void onListSelect(String type, int pos) {
        switch(this.kind) {
            case 4: {
                // Builds a package: URI from the selected name and starts the platform's uninstall
                // request for it. Example: pos 1 with cachedItems [a, b, c] asks to remove package
                // b.
                Intent intent = new Intent("android.intent.action.DELETE");
                intent.setData(Uri.fromParts("package", (String) PlateApplication.cachedItems.get(pos), null));
                ((HceBaseActivity)((CallbackAdapter)target).target).startActivity(intent);
                // The entry is removed right after the request is started, so later entries move
                // down one place. With [a, b, c], removing pos 1 leaves [a, c].
                PlateApplication.cachedItems.remove(pos);
                break;
            }
            case 7: {
                Intent intent = new Intent("android.intent.action.DELETE");
                intent.setData(Uri.fromParts("package", (String) PlateApplication.cachedItems.get(pos), null));
                ((ActivityDialogHandler)((CallbackAdapter)target).target).activity.startActivity(intent);
                PlateApplication.cachedItems.remove(pos);
                break;
            }
            // Kind 10, built by positive-button kind 11, is handled by this default branch, the
            // same way as kind 7.
            default: {
                Intent intent = new Intent("android.intent.action.DELETE");
                intent.setData(Uri.fromParts("package", (String) PlateApplication.cachedItems.get(pos), null));
                ((ActivityDialogHandler)((CallbackAdapter)target).target).activity.startActivity(intent);
                PlateApplication.cachedItems.remove(pos);
            }
        }

    }

    /**
     * Matches onDirectButtonClick for kinds 5, 6, 8, 9, 11 and 12. Only the default kind differs:
     * it works on a CardInfoFragment in target.
     */
    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        switch(this.kind) {
            case 5:
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().finish();
                break;
            case 8: {
                dialog.dismiss();
                PlateApplication.instance.prepareExit();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                handler.activity.moveTaskToBack(true);
                handler.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 9: {
                dialog.dismiss();
                PlateApplication.instance.prepareExit();
                Activity activity = (HceBaseActivity)this.target;
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 11: {
                dialog.dismiss();
                PlateApplication.instance.prepareExit();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                handler.activity.moveTaskToBack(true);
                handler.activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
            case 12:
                dialog.dismiss();
                break;
            default: {
                CardInfoFragment fragment = (CardInfoFragment)this.target;
                boolean regCardAndClear = fragment.pendingSlideUp;
                new StringBuilder("regCardAndClear is ").append(regCardAndClear);
                // A pending slide-up is cleared once. The panel is hidden only when the card list
                // holds more than one card. Example: a list of 2 hides it, while a list of 1 or a
                // null list does not.
                if (fragment.pendingSlideUp) {
                    fragment.pendingSlideUp = false;
                    List cards = (List) fragment.getCardViewModel().cardList.getValue();
                    Integer cardCount = cards != null ? cards.size() : null;
                    if (cardCount != null && cardCount.intValue() > 1) {
                        fragment.hidePanel();
                    }
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    }

    /**
     * Kinds 8, 9 and 11 open an app-selection dialog over cachedItems, kind 12 restarts at the
     * intro screen, and the default kind requests the assigned card.
     */
    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        switch(this.kind) {
            case 5:
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                dialog.dismiss();
                ((FragmentDialogHandler)this.target).fragment.getActivity().finish();
                break;
            case 8: {
                dialog.dismiss();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                String text;
                // When simState is not empty a fixed prompt is used; otherwise the prompt comes
                // from a string resource.
                if (!"".equals(PlateApplication.simState)) {
                    text = "삭제앱을 선택해 주세요";
                } else {
                    text = handler.activity.getString(2132017752);
                }

                // The child adapter gets this adapter as its target and a list kind for
                // onListSelect. Kind 8 maps to 7, kind 9 to 4 and kind 11 to 10.
                CallbackAdapter listSelectAdapter = new CallbackAdapter(this, 7);
                // toArray copies cachedItems at this moment. Later removals in onListSelect change
                // the list but not the array the dialog already shows.
                MultiModeDialog selectDialog = new MultiModeDialog(handler.activity, listSelectAdapter, text, (String[])PlateApplication.cachedItems.toArray(new String[PlateApplication.cachedItems.size()]));
                selectDialog.show();
                break;
            }
            case 9: {
                dialog.dismiss();
                HceBaseActivity activity = (HceBaseActivity)this.target;
                String text;
                if (!"".equals(PlateApplication.simState)) {
                    text = "삭제앱을 선택해 주세요";
                } else {
                    text = activity.getString(2132017752);
                }

                CallbackAdapter listSelectAdapter = new CallbackAdapter(this, 4);
                MultiModeDialog selectDialog = new MultiModeDialog(activity, listSelectAdapter, text, (String[])PlateApplication.cachedItems.toArray(new String[PlateApplication.cachedItems.size()]));
                selectDialog.show();
                break;
            }
            case 11: {
                dialog.dismiss();
                ActivityDialogHandler handler = (ActivityDialogHandler)this.target;
                String text;
                if (!"".equals(PlateApplication.simState)) {
                    text = "삭제앱을 선택해 주세요";
                } else {
                    text = handler.activity.getString(2132017752);
                }

                CallbackAdapter listSelectAdapter = new CallbackAdapter(this, 10);
                MultiModeDialog selectDialog = new MultiModeDialog(handler.activity, listSelectAdapter, text, (String[])PlateApplication.cachedItems.toArray(new String[PlateApplication.cachedItems.size()]));
                selectDialog.show();
                break;
            }
            case 12: {
                dialog.dismiss();
                RestartDialogHandler handler = (RestartDialogHandler)this.target;
                Intent intent = new Intent(handler.activity.getContext(), ActivityIntro.class);
                // These values are the standard Intent flags FLAG_ACTIVITY_CLEAR_TOP and
                // FLAG_ACTIVITY_NEW_TASK. Together with finishAffinity they start the intro screen
                // and close the current activity together with the others in its affinity.
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                handler.activity.startActivity(intent);
                handler.activity.finishAffinity();
                break;
            }
            default: {
                CardInfoFragment fragment = (CardInfoFragment)this.target;
                // Clears any pending slide-up, shows the progress bar and turns on auto retry
                // before the request.
                fragment.pendingSlideUp = false;
                HceBaseActivity nfcActivity = fragment.nfcActivity;
                nfcActivity.showProgressBar();

                fragment.nfcActivity.setAutoRetry(true);
                String assignedCardNo = (String)fragment.getCardViewModel().cardNumber.getValue();
                // With no assigned card number, no request is sent, even though the progress bar
                // has already been shown and auto retry turned on.
                if (assignedCardNo != null) {
                    fragment.nfcActivity.requestMyCard(assignedCardNo, "", "11", "");
                }

                // The dialog is dismissed last and may be null.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }

    }

    @Override
    public void onRelease() {
        // Cancels the banner timer and clears the field, so a second release finds null and does
        // nothing.
        BannerViewHolder holder = (BannerViewHolder)this.target;
        Timer timer = holder.timer;
        if (timer != null) {
            timer.cancel();
            holder.timer = null;
        }

    }

    /**
     * The value in c must lie from 200 to 299, and the body from p must be non-null. Any other
     * response returns without touching the callback.
     */
    @Override
    public void onResponse(Call call, com.mobwith.httpmodule.L_2 response) {
        InterstitialAdDialog parent = (InterstitialAdDialog)this.target;
        int code = response.c;
        if (code >= 200 && code < 300) {
            ResponseBody body = response.p;
            if (body != null) {
                String bodyString = body.string();

                try {
                    JSONObject json = new JSONObject(bodyString);
                    // A "code" other than "01" reports failure once, with the server's "message",
                    // under the same noNetworkCalledback guard as onFailure.
                    if (!TextUtils.equals(json.optString("code"), "01")) {
                        iInterstitialCallback callback = parent.callback;
                        if (callback != null && !parent.noNetworkCalledback) {
                            parent.noNetworkCalledback = true;
                            String msg = json.optString("message");
                            callback.onLoadedAdInfo(false, msg);
                            return;
                        }
                    } else {
                        // The sessionId is kept in status and passed to the impression tracker
                        // along with the script number and the product code from "data".
                        parent.status = json.optString("sessionId");
                        Context context = parent.context;
                        JSONObject dataBody = json.getJSONObject("data");
                        ImpressionTracker.trackSortList(parent, context, parent.scriptNo, dataBody.optString("advrtsPrdtCode"), parent.status);
                        parent.mediation = new com.mobwith.manager.MediationManager(dataBody, context);
                        parent.mediation.a(new com.google.firebase.iid.j_2(6, this, dataBody));
                    }
                } catch (Exception e) {
                    iInterstitialCallback callback = parent.callback;
                    if (callback != null && !parent.noNetworkCalledback) {
                        parent.noNetworkCalledback = true;
                        String message = e.getLocalizedMessage();
                        callback.onLoadedAdInfo(false, message);
                    }
                }
            }
        }

    }

    /**
     * Kind 0 handles the intro registration reply. Every other kind reads a tag number and asks
     * for plate card info.
     */
    @Override
    public void onResult(int idx, int result, String response) {
        switch(this.kind) {
            case 0: {
                IntroTask task = (IntroTask)this.target;

                try {
                    JSONObject json = new JSONObject(response);
                    json.toString();
                    // On result 0 the "vtCino" value is stored in ActivityIntro.foreignRegEmail
                    // and an IntroTask with kind 4 is queued on the intro's executor. Any other
                    // result shows the translated error text.
                    if (result == 0) {
                        ActivityIntro.foreignRegEmail = json.optString("vtCino");
                        ActivityIntro intro = task.intro;
                        intro.executor.execute(new IntroTask(intro, 4));
                    } else {
                        response = task.intro.translateErrorMsg(response);
                        task.intro.showFailDialog(response);
                    }
                } catch (Exception e) {
                    task.intro.showFailDialog(response);
                }
                break;
            }
            default:
                // Parse errors here are only printed; no request is made.
                try {
                    JSONObject json = new JSONObject(response);
                    String tagNum = json.optString("");
                    HceBaseActivity activity = ((TagReaderCallback)this.target).activity;
                    int mode = TestActivity.defaultItem;
                    activity.zalbenixManager.getPlateCardExInfo(tagNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * Copies each remote-config rollout assignment into the Crashlytics metadata type with the
     * same five values, then hands the list to the metadata object in target.
     */
    @Override
    public void onRolloutsStateChanged(RolloutsState rolloutsState) {
        com.google.firebase.crashlytics.internal.metadata.m_2 metadata = (com.google.firebase.crashlytics.internal.metadata.m_2)this.target;
        Iterable rolloutAssignments = rolloutsState.getRolloutAssignments();
        // collectionSizeOrDefault uses the exact size when the iterable is a Collection and 10
        // otherwise.
        ArrayList rollouts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(rolloutAssignments, 10));

        for (RolloutAssignment item : (Iterable<RolloutAssignment>) rolloutAssignments) {
            rollouts.add(com.google.firebase.crashlytics.internal.metadata.RolloutAssignment.create(item.getRolloutId(), item.getParameterKey(), item.getParameterValue(), item.getVariantId(), item.getTemplateVersion()));
        }

        com.google.firebase.crashlytics.internal.metadata.l_2 lock = metadata.f;
        // The update and the read of f happen under a lock on f. b.s is only called when f.b
        // accepts the new list, and it gets the list returned by f.a.
        synchronized (lock) {
            if (metadata.f.b(rollouts)) {
                List currentRollouts = metadata.f.a();
                metadata.b.s(new com.facebook.internal.A_2(1, metadata, currentRollouts));
            }
        }

        // The debug line is written only when the tag is loggable at level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", (Throwable)null);
        }

    }

    public void onSetVolumeTo(int volume) {
        ((VolumeProviderCompat)this.target).onSetVolumeTo(volume);
    }

    @Override
    public void onSuccess(String response) {
        // Turns the response string into an AdResponse. If parsing fails, the callback still gets
        // onSuccess, with null, so callers must handle a null AdResponse.
        MobWithApiResponseCallback callback = (MobWithApiResponseCallback)this.target;
        if (callback != null) {
            try {
                JSONObject json = new JSONObject(response);
                AdResponse adResponse = new AdResponse(json);
                callback.onSuccess(adResponse);
            } catch (Exception e) {
                callback.onSuccess((AdResponse)null);
            }

        }

    }

    /**
     * Replaces target with the handler. From then on onEvent on this same instance forwards
     * analytics events to it as breadcrumbs.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        this.target = handler;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", (Throwable)null);
        }

    }

    @Override
    public void updateProgress(int progress, String description) {
    }

    /**
     * Class, module, package, receiver, type alias, type parameter and value parameter descriptors
     * all map to null, so the visit result is non-null only for callables and properties.
     */
    @Override
    public Object visitClassDescriptor(ClassDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Constructors, getters and setters all go through visitFunctionDescriptor, so each one
     * becomes a KFunctionImpl bound to the container in target.
     */
    @Override
    public Object visitConstructorDescriptor(ConstructorDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public Object visitFunctionDescriptor(FunctionDescriptor descriptor, Object data) {
        // target must be the KDeclarationContainerImpl passed to the kind-17 constructor.
        KDeclarationContainerImpl container = (KDeclarationContainerImpl)this.target;
        return new kotlin.reflect.jvm.internal.KFunctionImpl(container, descriptor);
    }

    @Override
    public Object visitModuleDeclaration(ModuleDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPackageFragmentDescriptor(PackageFragmentDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPackageViewDescriptor(PackageViewDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitPropertyDescriptor(PropertyDescriptor descriptor, Object data) {
        // Counts the receivers: one for a dispatch receiver and one for an extension receiver.
        // Example: an extension property declared inside a class has both, so receiverCount is 2
        // and a val gives KProperty2Impl. A top-level val with no receivers gives KProperty0Impl.
        int receiverCount = (descriptor.getDispatchReceiverParameter() != null ? 1 : 0) + (descriptor.getExtensionReceiverParameter() != null ? 1 : 0);
        KDeclarationContainerImpl container = (KDeclarationContainerImpl)this.target;
        // A var picks the mutable variant with the same receiver count.
        if (descriptor.isVar()) {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.KMutableProperty0Impl(container, descriptor);
            }

            if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.KMutableProperty1Impl(container, descriptor);
            }

            if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.KMutableProperty2Impl(container, descriptor);
            }
        } else {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.KProperty0Impl(container, descriptor);
            }

            if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.KProperty1Impl(container, descriptor);
            }

            if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.KProperty2Impl(container, descriptor);
            }
        }

        throw new KotlinReflectionInternalError("Unsupported property: " + descriptor);
    }

    @Override
    public Object visitPropertyGetterDescriptor(PropertyGetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public Object visitPropertySetterDescriptor(PropertySetterDescriptor descriptor, Object data) {
        return visitFunctionDescriptor(descriptor, data);
    }

    @Override
    public Object visitReceiverParameterDescriptor(ReceiverParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitTypeAliasDescriptor(TypeAliasDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitTypeParameterDescriptor(TypeParameterDescriptor descriptor, Object data) {
        return null;
    }

    @Override
    public Object visitValueParameterDescriptor(ValueParameterDescriptor descriptor, Object data) {
        return null;
    }

    /**
     * Used by onPositiveButtonClick to build the child list adapters, with the parent adapter as
     * target.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        // The library's initializer factory looks the class up among the initializers and throws
        // "No initializer set for given class" when none matches.
        ViewModelInitializer[] initializers = (ViewModelInitializer[])this.target;
        return ViewModelProvider.Factory.from(initializers).create(modelClass, extras);
    }

    /**
     * Kind 17 binds the descriptor visitor methods to this declaration container.
     */
    public CallbackAdapter(KDeclarationContainerImpl caller) {
        this.kind = 17;
        this.target = caller;
    }

    /**
     * Kind 19 stores the initializer array that create(Class, CreationExtras) builds its factory
     * from.
     */
    public CallbackAdapter(ViewModelInitializer[] initializers) {
        this.kind = 19;
        this.target = initializers;
    }

    @Override
    public void onFailure(IOException exception) {
        // A null callback means the failure is dropped; otherwise the exception is passed on
        // unchanged.
        MobWithApiResponseCallback callback = (MobWithApiResponseCallback)this.target;
        if (callback != null) {
            callback.onFailure(exception);
        }

    }

    /**
     * Kind 2 stores an EmojiTextViewHelper for the view, not the view itself.
     */
    public CallbackAdapter(TextView textView) {
        this.kind = 2;
        // A null textView throws NullPointerException with this message before any helper is
        // created.
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.target = new EmojiTextViewHelper(textView);
    }
}
