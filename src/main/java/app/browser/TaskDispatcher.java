/*
 * Carries one deferred call as a Runnable: the constructor stores an opcode and three untyped
 * objects, and run() switches on the opcode, casts the objects to the types that case expects and
 * performs that single action. The cases cover a login code exchange, an NFC reward request, emoji
 * font loading, fragment transition steps, worker completion and work updates, task chaining, a
 * card carousel setup and HTTP callback delivery, while opcodes 9 to 22 only forward the objects
 * to static methods elsewhere. Whoever creates an instance must pair the opcode with objects of
 * the matching types, because a mismatch only surfaces as a ClassCastException when run() reaches
 * that case. Several cases reach members by name through the statically imported field, invoke and
 * construct helpers instead of calling them directly.
 */
package app.browser;

import static app.reflect.ReflectionSupport.*;
import app.dispatch.ServiceResponseListener;
import app.binding.ProfileScreenBinding;
import app.client.StringUtils;
import app.cardlist.CardPageChangeListener2;
import app.cardlist.adapter.CardPageAdapter;
import app.cardlist.adapter.OffsetPageTransformer;
import app.nfc.callback.NfcDialogCallbackListener;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentTransitionImpl;
import androidx.fragment.app.SpecialEffectsController;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.WorkRequest;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.facebook.FacebookException;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.B_2;
import com.google.firebase.messaging.EnhancedIntentService;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runnable that performs one of several deferred actions, selected by the opcode,
 * on the receiver and the two arguments it was created with.
 */
public final class TaskDispatcher implements Runnable {
	
	/**
	 * Selects the branch of run(); 0 to 26 have their own cases, and any other value, negative
	 * ones included, is handled as an HTTP failure delivery.
	 */
	public final int opcode;
	/**
	 * The object each case acts on, cast per case: a login handler, an activity, a list, a
	 * Processor or a SettableFuture, among others; in cases that null-check it, null stops the
	 * case before any work.
	 */
	public final Object receiver;
	/**
	 * Both arguments stay Object so one class can carry every case, and their meaning depends
	 * entirely on opcode; for opcode 7, firstArg is the worker's result future and secondArg its
	 * WorkerWrapper.
	 */
	public final Object firstArg;
	public final Object secondArg;
	
	/**
	 * Nothing is validated here, so an object of the wrong type for the opcode only fails when
	 * run() casts it.
	 */
	public TaskDispatcher(Object receiver, int opcode, Object firstArg, Object secondArg) {
		this.opcode = opcode;
		this.receiver = receiver;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}
	
	/**
	 * Completes a worker run for opcode 7: it waits for the result future, then under the
	 * processor's lock removes the worker's entry if it still belongs to this wrapper, and tells
	 * each outer listener whether the work should be rescheduled.
	 */
	private final void finishExecution() {
        Processor processor = (Processor) receiver;
        Future future = (ListenableFuture) firstArg;
        WorkerWrapper workerWrapper = (WorkerWrapper) secondArg;
        processor.getClass();
        // Starts as true, so an interrupted wait or a future that failed still reports reschedule
        // = true to the listeners.
        boolean needsReschedule = true;
        try {
            // get() blocks the thread running this task until the worker's future completes, and
            // its Boolean becomes the flag handed to every listener.
            needsReschedule = (Boolean) future.get();
        } catch (InterruptedException | ExecutionException e) {
        }
        // Lookup, the conditional cleanup and listener notification all happen under the
        // processor's mLock, so no other holder of that lock sees them half done.
        synchronized (field(processor, "mLock")) {
            Processor target;
            // Lookup and cleanup receive only the plain spec id string, while listeners get the
            // full generational id.
            WorkGenerationalId generationalId = WorkSpecKt.generationalId(workerWrapper.getWorkSpec());
            String workId = generationalId.getWorkSpecId();
            // This is an identity check, so the cleanup only runs when the wrapper registered for this
            // id is this same wrapper. Listeners are notified either way.
            if (invoke(processor, "getWorkerWrapperUnsafe", workId) == workerWrapper) {
                target = processor;
                invoke(target, "cleanUpWorkerUnsafe", workId);
            } else {
                target = processor;
            }
            Logger.get().debug(field(Processor.class, "TAG"), Processor.class.getSimpleName() + " " + workId + " executed; reschedule = " + needsReschedule);
            // Listeners are called while the lock is still held, in list order, each with the same
            // id and flag.
            for (ExecutionListener executionListener : (List<ExecutionListener>) field(target, "mOuterListeners")) {
                executionListener.onExecuted(generationalId, needsReschedule);
            }
        }
    }
	
	/**
	 * Runs exactly one case per call; exceptions that a case does not catch itself propagate to
	 * whatever thread or executor invoked run().
	 */
	@Override
	public final void run() {
		switch (opcode) {
			case 0: {
                CustomTabLoginMethodHandler customTabLoginMethodHandler = (CustomTabLoginMethodHandler) receiver;
                // Each checkNotNullParameter call throws as soon as its argument is null, so a
                // missing handler, request or bundle fails before the exchange starts.
                Intrinsics.checkNotNullParameter(customTabLoginMethodHandler, "this$0");
                LoginClient.Request request = (LoginClient.Request) firstArg;
                Intrinsics.checkNotNullParameter(request, "$request");
                Bundle bundle = (Bundle) secondArg;
                Intrinsics.checkNotNullParameter(bundle, "$values");
                try {
                    // The bundle is replaced by the exchange result, so onComplete gets the
                    // processed values; a FacebookException is reported instead as the error with
                    // a null bundle, and other exceptions leave run() without any onComplete call.
                    bundle = invoke(customTabLoginMethodHandler, "processCodeExchange", request, bundle);
                    customTabLoginMethodHandler.onComplete(request, bundle, null);
                } catch (FacebookException e) {
                    customTabLoginMethodHandler.onComplete(request, null, e);
                }
				break;
			}
			case 1:
				// Forwards the handler, request and bundle, in that order, to a static member of
				// NativeAppLoginMethodHandler reached by name.
				invoke(NativeAppLoginMethodHandler.class, "processSuccessResponse$lambda-0", (NativeAppLoginMethodHandler) receiver, (LoginClient.Request) firstArg, (Bundle) secondArg);
				break;
			case 2: {
				int i = NfcMainActivity.retryCount;
                NfcMainActivity nfcMainActivity = (NfcMainActivity) receiver;
                Intrinsics.checkNotNullParameter(nfcMainActivity, "this$0");
                String str = (String) firstArg;
                Intrinsics.checkNotNullParameter(str, "$cshbCrdno");
                JSONArray jSONArray = (JSONArray) secondArg;
                Intrinsics.checkNotNullParameter(jSONArray, "$trList");
                // Hands the card number and transaction list to setPlatePurchaseFailReward on the
                // activity's zalbenixManager, with a listener that carries the same card number
                // and activity.
                nfcMainActivity.zalbenixManager.setPlatePurchaseFailReward(str, jSONArray, new ServiceResponseListener(1, str, nfcMainActivity));
				break;
			}
			case 3: {
                // receiver is EmojiCompatInitializer's package-private BackgroundDefaultLoader.
                Object loader = receiver;
                EmojiCompat.MetadataRepoLoaderCallback loaderCallback = (EmojiCompat.MetadataRepoLoaderCallback) firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) secondArg;
                loader.getClass();
                try {
                    // The config is built from the loader's stored context, and a null config goes
                    // through the same catch below as any other failure, via the RuntimeException
                    // thrown in the else branch.
                    FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create((Context) field(loader, "mContext"));
                    if (config != null) {
                        // The executor is stored under the loader's lock before load starts.
                        config.setLoadingExecutor(threadPoolExecutor);
                        ((EmojiCompat.MetadataRepoLoader) invoke(config, "getMetadataRepoLoader")).load(construct("androidx.emoji2.text.EmojiCompatInitializer$BackgroundDefaultLoader$1", loader, loaderCallback, threadPoolExecutor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable error) {
                    // Every failure, a missing config included, reaches the callback's onFailed
                    // and shuts the executor down; on success the executor is passed on with the
                    // callback and stays open.
                    loaderCallback.onFailed(error);
                    threadPoolExecutor.shutdown();
                }
				break;
			}
			case 4: {
                List list = (List) receiver;
                Intrinsics.checkNotNullParameter(list, "$awaitingContainerChanges");
                SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) firstArg;
                Intrinsics.checkNotNullParameter(operation, "$operation");
                Intrinsics.checkNotNullParameter((SpecialEffectsController) secondArg, "this$0");
                // The contains check makes this run at most once per operation: the first run
                // removes it and applies its final state, and any later run finds it gone and does
                // nothing.
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.getFragment().getView();
                    SpecialEffectsController.Operation.State state = operation.getFinalState();
                    // Throws when the fragment has no view; because the removal came first, the
                    // operation is then already out of the list.
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    state.applyState(view, ((SpecialEffectsController) secondArg).getContainer());
                }
				break;
			}
			case 5: {
				FragmentTransitionImpl fragmentTransitionImpl = (FragmentTransitionImpl) receiver;
                Intrinsics.checkNotNullParameter(fragmentTransitionImpl, "$impl");
                Rect rect = (Rect) secondArg;
                Intrinsics.checkNotNullParameter(rect, "$lastInEpicenterRect");
                // Only the impl and the rect are null-checked; the view in firstArg goes to
                // getBoundsOnScreen unchecked, together with the epicenter rect.
                invoke(fragmentTransitionImpl, "getBoundsOnScreen", (View) firstArg, rect);
				break;
			}
			case 6: {
				SpecialEffectsController controller = (SpecialEffectsController) receiver;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                DefaultSpecialEffectsController.SpecialEffectsInfo animationInfo = (DefaultSpecialEffectsController.SpecialEffectsInfo) secondArg;
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                // The container's transition for the view ends before the effect is marked
                // complete, so completion observers see a view whose transition has already
                // finished.
                controller.getContainer().endViewTransition((View) firstArg);
                // completeSpecialEffect is the info's member up to fragment 1.6; 1.9.1 has none.
                invoke(animationInfo, "completeSpecialEffect");
				break;
			}
			case 7:
				// Expects receiver to be a Processor, firstArg the worker's ListenableFuture and
				// secondArg its WorkerWrapper.
				finishExecution();
				break;
			case 8: {
				WorkManagerImpl workManager = (WorkManagerImpl) firstArg;
                Intrinsics.checkNotNullParameter(workManager, "$this_updateWorkImpl");
                WorkRequest workRequest = (WorkRequest) secondArg;
                Intrinsics.checkNotNullParameter(workRequest, "$workRequest");
                SettableFuture future = (SettableFuture) receiver;
                // A cancelled future is left untouched; otherwise the future is settled either
                // with the update result or with any Throwable, a failed null check on the
                // manager's processor, database, configuration or schedulers included.
                if (!future.isCancelled()) {
                    try {
                        Processor processor = workManager.getProcessor();
                        Intrinsics.checkNotNullExpressionValue(processor, "processor");
                        WorkDatabase workDatabase = workManager.getWorkDatabase();
                        Intrinsics.checkNotNullExpressionValue(workDatabase, "workDatabase");
                        Configuration configuration = workManager.getConfiguration();
                        Intrinsics.checkNotNullExpressionValue(configuration, "configuration");
                        List schedulers = workManager.getSchedulers();
                        Intrinsics.checkNotNullExpressionValue(schedulers, "schedulers");
                        // Processor, database, configuration and schedulers come from the manager,
                        // while the spec and tags come from the request, all passed to
                        // updateWorkImpl in this order.
                        future.set(invoke(WorkerUpdater.class, "updateWorkImpl", workManager, processor, workDatabase, configuration, schedulers, workRequest.getWorkSpec(), workRequest.getTags()));
                    } catch (Throwable error) {
                        future.setException(error);
                    }
                }
				break;
			}
			// Opcodes 9 to 22 do no work of their own: each casts the three objects and passes
			// them, in receiver, first, second order, to one static method of the named class.
			case 9:
				com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) receiver, (v_2) firstArg, (com.applovin.exoplayer2.c.h_2) secondArg);
				break;
			case 10:
				com.applovin.exoplayer2.d.g_2.a_2.e((com.applovin.exoplayer2.d.g_2.a_2) receiver, (com.applovin.exoplayer2.d.g_2) firstArg, (Exception) secondArg);
				break;
			case 11:
				q_2.a_2.d((q_2.a_2) receiver, (q_2) firstArg, (com.applovin.exoplayer2.h.m_2) secondArg);
				break;
			case 12:
				n_2.a_2.d((n_2.a_2) receiver, (v_2) firstArg, (com.applovin.exoplayer2.c.h_2) secondArg);
				break;
			case 13:
				com.applovin.impl.adview.l_2.a((com.applovin.impl.adview.l_2) receiver, (com.applovin.impl.sdk.ad.e_2) firstArg, (CustomTabsSession) secondArg);
				break;
			case 14:
				com.applovin.impl.adview.l_2.c((com.applovin.impl.adview.l_2) receiver, (List) firstArg, (CustomTabsSession) secondArg);
				break;
			case 15:
				com.applovin.impl.mediation.d.b.c((com.applovin.impl.mediation.d.b) receiver, (com.applovin.impl.mediation.b.h_2) firstArg, (com.applovin.impl.mediation.b.g_2.a_2) secondArg);
				break;
			case 16:
				com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) receiver, (Activity) firstArg, (com.applovin.impl.privacy.a.c_2.b) secondArg);
				break;
			case 17:
				com.applovin.impl.privacy.a.i_2.c((com.applovin.impl.privacy.a.i_2) receiver, (com.applovin.impl.privacy.a.e_2) firstArg, (Activity) secondArg);
				break;
			case 18:
				com.applovin.impl.sdk.a.b.d((com.applovin.impl.sdk.a.b) receiver, (String) firstArg, (Runnable) secondArg);
				break;
			case 19:
				com.applovin.impl.sdk.a.b.a((com.applovin.impl.sdk.a.b) receiver, (View) firstArg, (List) secondArg);
				break;
			case 20:
				com.applovin.impl.sdk.b.b.d((com.applovin.impl.sdk.b.b) receiver, (com.applovin.impl.sdk.ad.e_2) firstArg, (Runnable) secondArg);
				break;
			case 21:
				com.applovin.impl.sdk.network.f.e((com.applovin.impl.sdk.network.f) receiver, (com.applovin.impl.sdk.network.h_2) firstArg, (AppLovinPostbackListener) secondArg);
				break;
			case 22:
				com.applovin.impl.sdk.utils.l_2.M((MaxAdReviewListener) receiver, (String) firstArg, (MaxAd) secondArg);
				break;
			case 23: {
                Callable callable = (Callable) receiver;
                Executor executor = (Executor) firstArg;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) secondArg;
                try {
                    ((Task) callable.call()).continueWith(executor, new B_2(2, taskCompletionSource));
                } catch (Exception e) {
                    // Any Exception raised while calling or chaining, a null Task or a result that
                    // is not a Task included, fails the completion source here instead of escaping
                    // run().
                    taskCompletionSource.setException(e);
                }
				break;
			}
			case 24:
				// Passes the service, intent and completion source unchanged to
				// EnhancedIntentService's static a.
				EnhancedIntentService.a((EnhancedIntentService) receiver, (Intent) firstArg, (TaskCompletionSource) secondArg);
				break;
			case 25: {
                NfcMainActivity activity = (NfcMainActivity) receiver;
                Intrinsics.checkNotNullParameter(activity, "$mActivity");
                ProfileScreenBinding binding = (ProfileScreenBinding) firstArg;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                MainCardFragment mainCardFragment = (MainCardFragment) secondArg;
                Intrinsics.checkNotNullParameter(mainCardFragment, "this$0");
                // A non-empty errorList shows the info layout and badge, sizes and fills the
                // banner pager and refreshes one page; an empty list hides both and shows the
                // bottom layout instead.
                ArrayList arrayList = activity.errorList;
                int size = arrayList.size();
                ImageView imageView = binding.badgeView;
                View bottomLayout = binding.bottomLayout;
                View infoLayout = binding.infoLayout;
                ViewPager2 viewPager2 = binding.bannerPager;
                if (size > 0) {
                    infoLayout.setVisibility(0);
                    bottomLayout.setVisibility(8);
                    imageView.setVisibility(0);
                    // On API 30 and above the width comes from the current window metrics, and
                    // below that from the display's real size; either way it is in pixels.
                    int sdkInt = Build.VERSION.SDK_INT;
                    int screenWidth;
                    if (sdkInt >= 30) {
                        WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getCurrentWindowMetrics(...)");
                        Size windowSize = new Size(currentWindowMetrics.getBounds().width(), currentWindowMetrics.getBounds().height());
                        windowSize.getHeight();
                        windowSize.getWidth();
                        windowSize.getHeight();
                        screenWidth = windowSize.getWidth();
                    } else {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                        defaultDisplay.getMetrics(displayMetrics);
                        Point point = new Point();
                        defaultDisplay.getRealSize(point);
                        screenWidth = point.x;
                    }
                    boolean largeScreen;
                    // Worked example: 1920 px gives a 900 px pager and large cards, 720 px or less
                    // gives 400 px and regular cards, and 1080 px keeps the pager's existing
                    // height with regular cards.
                    if (screenWidth > 1700) {
                        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
                        layoutParams.height = 900;
                        viewPager2.setLayoutParams(layoutParams);
                        largeScreen = true;
                    } else if (screenWidth <= 720) {
                        ViewGroup.LayoutParams layoutParams2 = viewPager2.getLayoutParams();
                        layoutParams2.height = 400;
                        viewPager2.setLayoutParams(layoutParams2);
                        largeScreen = false;
                    } else {
                        largeScreen = false;
                    }
                    viewPager2.setAdapter(new CardPageAdapter(arrayList, largeScreen));
                    int peekWidth = mainCardFragment.getResources().getDimensionPixelOffset(R.dimen.carousel_leftmost_peek_width);
                    // sideSpace is the screen width minus carousel_side_size, so the width cancels
                    // out of pageOffset below.
                    int sideSpace = mainCardFragment.getResources().getDisplayMetrics().widthPixels - mainCardFragment.getResources().getDimensionPixelOffset(R.dimen.carousel_side_size);
                    // pageOffset reduces to carousel_side_size minus carousel_leftmost_peek_width,
                    // e.g. 120 px and 40 px give 80 px whatever the screen width.
                    int pageOffset = (mainCardFragment.getResources().getDisplayMetrics().widthPixels - peekWidth) - sideSpace;
                    viewPager2.setPageTransformer(new OffsetPageTransformer(pageOffset));
                    // Keeps one off-screen page on each side of the current one, and orientation 0
                    // lays the pages out horizontally.
                    viewPager2.setOffscreenPageLimit(1);
                    viewPager2.setOrientation(0);
                    viewPager2.registerOnPageChangeCallback(new CardPageChangeListener2(mainCardFragment, activity, binding));
                } else {
                    infoLayout.setVisibility(8);
                    bottomLayout.setVisibility(0);
                    imageView.setVisibility(8);
                }
                // The size is checked again: an empty list re-applies the hidden info layout, and
                // otherwise the adapter set above rebinds the item at the fragment's retry count.
                if (arrayList.size() <= 0) {
                    infoLayout.setVisibility(8);
                    bottomLayout.setVisibility(0);
                } else {
                    RecyclerView.Adapter adapter = viewPager2.getAdapter();
                    Intrinsics.checkNotNull(adapter);
                    adapter.notifyItemChanged(mainCardFragment.getRetryCount());
                }
				break;
			}
			case 26: {
                // The call comes from the receiver's source; if it was cancelled meanwhile, the
                // callback gets onFailure with an IOException instead of the response held in
                // secondArg.
                Call call = (Call) ((NfcDialogCallbackListener) receiver).source;
                if (call.isCanceled()) {
                    ((Callback) firstArg).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) firstArg).onResponse(call, (Response) secondArg);
                }
                break;
            }
			// Any opcode not handled above, above 26 or negative, reports the Throwable in
			// secondArg to the callback's onFailure for the receiver's call.
			default: {
                Call call = (Call) ((NfcDialogCallbackListener) receiver).source;
                ((Callback) firstArg).onFailure(call, (Throwable) secondArg);
                break;
            }
		}
	}
}
