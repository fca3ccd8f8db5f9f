/*
 * Routes many unrelated single-method callbacks through one class: each interface method casts the
 * stored target and payload to the types its call site expects and forwards to them. Methods whose
 * interface serves several call sites (execute, invoke(Object) and onResult) switch on tag to pick
 * a branch, and the other methods ignore tag. All three fields are final and set only in the
 * constructor, so a callback built with the wrong types for its method fails with a
 * ClassCastException only when fired, not when built.
 */
package app.browser;

import static app.reflect.ReflectionSupport.*;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.SpecialEffectsController;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.d.A_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.sdk.n_2;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.internal.Utility;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.common.reflect.w_2;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.EnhancedIntentService;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.fragment.cardlist.mainCardListChgFragment;
import com.torbelio.cashbeecharge.fragment.coupon.CouponListFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundDetailFragment;
import com.torbelio.cashbeecharge.model.RefundCardList;

import app.cardlist.MainCardStateRunnable;
import com.facebook.appevents.codeless.CodelessManager;
import app.crash.FensaTix;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import app.nfc.handlers.DeferredUiRunnable;
import app.binding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback shared by several call sites; {@link #tag} selects the behaviour where one
 * callback interface is used by more than one of them.
 */
public final class TaggedCallback implements PlatformServiceClient.CompletedListener, ZalbeNixListener, SynchronizationGuard.CriticalSection, CancellationSignal.OnCancelListener, p_2.a_2, p_2.b, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, com.applovin.impl.privacy.a.c_2.b, Deferred.DeferredHandler, OnCompleteListener, Continuation, TabLayoutMediator.TabConfigurationStrategy, ViewIndexingTrigger.OnShakeListener, ComponentFactory, FileDownloadTask.Callback {
	/**
	 * Selects the branch in execute, invoke(Object) and onResult; any value no case matches falls
	 * to that method's default branch, e.g. tag 3 in execute takes the dropped-event loop.
	 */
	public final int tag;
	/** 콜백 배치에서 사용하는 객체 값. */
	public final Object target;
	/** 콜백 전달을 위해 유지되는 페이로드 값. */
	public final Object payload;

	/**
	 * Stores the tag and payload references captured from the dispatch site.
	 */
	public TaggedCallback(int tag, Object target, Object payload) {
		this.tag = tag;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public void completed(Bundle bundle) {
		// Handles the token service's reply for one login request: target is the handler and
		// payload the request it serves.
		GetTokenLoginMethodHandler handler = (GetTokenLoginMethodHandler) target;
		LoginClient.Request request = (LoginClient.Request) payload;
		Intrinsics.checkNotNullParameter(handler, "this$0");
		Intrinsics.checkNotNullParameter(request, "$request");
		// Detaches and drops the client first, so a late second reply cannot reach this handler
		// again (cancel() clears the handler's finished client and its listener).
		handler.cancel();
		// Background processing is reported as stopped before the reply is examined, because the
		// wait on the service is over whatever the outcome.
		LoginClient.BackgroundProcessingListener stoppedListener = handler.getLoginClient().getBackgroundProcessingListener();
		if (stoppedListener != null) stoppedListener.onBackgroundProcessingStopped();
		// A null bundle skips all checks and goes straight to the final tryNextHandler() call.
		if (bundle != null) {
			// A missing permission list counts as empty, so unless nothing was requested the
			// containsAll check below fails and the request is narrowed and passed on.
			List grantedPermissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS");
			if (grantedPermissions == null) grantedPermissions = EmptyList.INSTANCE;
			Set requestedPermissions = request.getPermissions();
			if (requestedPermissions == null) requestedPermissions = EmptySet.INSTANCE;
			String idToken = bundle.getString("com.facebook.platform.extra.ID_TOKEN");
			// Requesting openid without receiving an ID token ends this handler at once, and the
			// next handler is tried with the request's permissions left as they were.
			if (requestedPermissions.contains("openid") && (idToken == null || idToken.length() == 0)) {
				handler.getLoginClient().tryNextHandler();
				return;
			}

			// Full grant: with a user id the login completes here; without one, the reply waits on
			// a Graph "me" request made with the access token, and the bundle, handler and request
			// are passed along to that request's callback.
			if (grantedPermissions.containsAll(requestedPermissions)) {
				String userId = bundle.getString("com.facebook.platform.extra.USER_ID");
				if (userId != null && userId.length() != 0) {
					handler.onComplete(request, bundle);
					return;
				}

				// Processing is reported as started again because the reply now waits on a second
				// asynchronous call.
				LoginClient.BackgroundProcessingListener startedListener = handler.getLoginClient().getBackgroundProcessingListener();
				if (startedListener != null) startedListener.onBackgroundProcessingStarted();
				String accessToken = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN");
				// A full grant without a user id must carry an access token; a missing one throws
				// rather than moving on to the next handler.
				if (accessToken == null) {
					throw new IllegalStateException("Required value was null.".toString());
				}

				Utility.getGraphMeRequestWithCacheAsync(accessToken, new w_2(bundle, 3, handler, request));
				return;
			}

			// Partial grant: collects the requested permissions that were not granted, e.g.
			// requested {email, public_profile} with granted {public_profile} gives {email}.
			HashSet newPermissions = new HashSet();
			for (String permission : (Set<String>) requestedPermissions) {
				if (!grantedPermissions.contains(permission)) newPermissions.add(permission);
			}

			// The missing names are logged as one comma-joined string under new_permissions,
			// creating the extras map on first use.
			if (!newPermissions.isEmpty()) {
				Map extras = handler.getMethodLoggingExtras();
				if (extras == null) handler.setMethodLoggingExtras(extras = new HashMap());
				extras.put("new_permissions", TextUtils.join(",", newPermissions));
			}
			// The request is narrowed to only the missing permissions, so the next handler asks
			// for those alone.
			request.setPermissions(newPermissions);
		}

		// Reached on a null bundle or after a partial grant.
		handler.getLoginClient().tryNextHandler();
	}

	/**
	 * Dispatches component creation using the registration captured for this callback.
	 */
	@Override
	public Object create(ComponentContainer container) {
		// Runs the registered factory inside a systrace section named by target; payload is the
		// component registration.
		String traceName = (String) target;
		Component registration = (Component) payload;
		try {
			// The finally block ends the section even when the factory throws, keeping begin and
			// end calls paired on this thread.
			Trace.beginSection(traceName);
			return registration.getFactory().create(container);
		} finally {
			Trace.endSection();
		}
	}

	@Override
	public Object execute() {
		// Tag 2 marks the payload events as sent in the uploader's event store; every other tag
		// treats payload as a map from a string key to a dropped-event count.
		switch (this.tag) {
			default: {
				Uploader uploader = (Uploader) this.target;
				for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.payload).entrySet()) {
					// Each value must be an Integer or the cast throws; an entry with value 3
					// records three events dropped with reason INVALID_PAYLOD under its key.
					long count = ((Integer) entry.getValue()).intValue();
					LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
					String key = (String) entry.getKey();
					((ClientHealthMetricsStore) field(uploader, "clientHealthMetricsStore")).recordLogEventDropped(count, reason, key);
				}
				return null;
			}
			case 2:
				((EventStore) field((Uploader) this.target, "eventStore")).recordSuccess((Iterable) payload);
				return null;
		}
	}

	/**
	 * Passes the provider to two handlers in order, target first and then payload; if the first
	 * throws, the second is not called.
	 */
	@Override
	public void handle(Provider provider) {
		((Deferred.DeferredHandler) this.target).handle(provider);
		((Deferred.DeferredHandler) payload).handle(provider);
	}

	@Override
	public void invoke(Object listener) {
		// Tags 5 to 10 each pass a differently typed payload to a different static method; any
		// other tag takes the default branch with an an.a_2 payload.
		switch (this.tag) {
			default:
				com.applovin.exoplayer2.a.a_2.u((com.applovin.exoplayer2.a.b.a_2) this.target, (an.a_2) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 5:
				com.applovin.exoplayer2.a.a_2.L((com.applovin.exoplayer2.a.b.a_2) this.target, (o_2) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 6:
				com.applovin.exoplayer2.a.a_2.g((com.applovin.exoplayer2.a.b.a_2) this.target, (ak) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 7:
				com.applovin.exoplayer2.a.a_2.W((com.applovin.exoplayer2.a.b.a_2) this.target, (am) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 8:
				com.applovin.exoplayer2.a.a_2.V((com.applovin.exoplayer2.a.b.a_2) this.target, (m_2) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 9:
				com.applovin.exoplayer2.a.a_2.S((com.applovin.exoplayer2.a.b.a_2) this.target, (com.applovin.exoplayer2.g.a_2) this.payload, (com.applovin.exoplayer2.a.b) listener);
				return;
			case 10:
				com.applovin.exoplayer2.a.a_2.A((com.applovin.exoplayer2.a.b.a_2) this.target, (ac) this.payload, (com.applovin.exoplayer2.a.b) listener);
		}
	}

	@Override
	public void onCancel() {
		// Cancelling the signal ends the animator at once, jumping it to its final values, and
		// logs the operation only when FragmentManager logging is on.
		SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.payload;
		Intrinsics.checkNotNullParameter(operation, "$operation");
		((Animator) this.target).end();
		// Level 2 is Log.VERBOSE, so the message appears only under verbose fragment logging.
		if (FragmentManager.isLoggingEnabled(2)) {
			StringBuilder message = new StringBuilder("Animator from operation ");
			message.append(operation);
			message.append(" has been canceled.");
			Log.v("FragmentManager", message.toString());
		}
	}

	@Override
	public void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 position, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
		// Forwards the clicked position and cell, with the stored target and payload, to a static
		// helper.
		com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.target, (n_2) this.payload, position, cell);
	}

	@Override
	public void onComplete(Task task) {
		// Forwards the finished task, with the service in target and the intent in payload.
		EnhancedIntentService.b((EnhancedIntentService) this.target, (Intent) this.payload, task);
	}

	@Override
	public void onConfigureTab(TabLayout.Tab tab, int index) {
		// Labels the coupon tabs: target is the fragment and payload the activity whose sequence
		// text goes into each label.
		CouponListFragment fragment = (CouponListFragment) this.target;
		NfcMainActivity activity = (NfcMainActivity) this.payload;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		Intrinsics.checkNotNullParameter(activity, "$mActivity");
		Intrinsics.checkNotNullParameter(tab, "tab");
		// Only indexes 0 and 1 get text: tab 0 pairs one string with the last SAM sequence text,
		// tab 1 another with the current one; any other index leaves the tab unchanged.
		if (index != 0) {
			if (index == 1) {
				tab.setText(CouponListFragment.Companion.applyPrefixSpan(fragment.getString(2132017365) + " " + activity.getSamSeqText()));
			}
		} else {
			tab.setText(CouponListFragment.Companion.applyPrefixSpan(fragment.getString(2132017364) + " " + activity.getLastSamSeqText()));
		}

	}

	@Override
	public void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 result) {
		// Forwards the flow result, with the stored target and payload, to a static helper.
		com.applovin.impl.privacy.a.c_2.c((com.applovin.impl.privacy.a.c_2) this.target, (com.applovin.impl.privacy.a.c_2.b) this.payload, result);
	}

	@Override
	public void onResult(int mainCode, int subCode, String message) {
		try {
			StringBuilder log;
			// Tags 18, 19 and 1 have their own branches and any other tag takes the refund-list
			// branch; each branch takes a different path when subCode is 0.
			switch (this.tag) {
				default: {
					NfcRefundDetailFragment fragment = (NfcRefundDetailFragment) this.target;
					HceBaseActivity baseActivity = fragment.getMActivity();
					// The progress bar is dismissed before the reply is handled, whatever subCode
					// is.
					if (baseActivity != null) baseActivity.dismissProgressBar();
					if (subCode == 0) {
						ArrayList items = fragment.getItems();
						// The fragment's list is cleared and refilled, so repeated replies do not
						// add up; if parsing throws after the clear, the list is left empty or
						// partly filled.
						items.clear();
						// The message must be a JSON object holding a list array; otherwise a
						// JSONException leaves through the catch below.
						JSONArray list = (new JSONObject(message)).getJSONArray("list");
						if (list.length() > 0) {
							int length = list.length();

							for (int index = 0; index < length; ++index) {
								JSONObject item = list.getJSONObject(index);
								RefundCardList card = new RefundCardList();
								// optString yields an empty string for an absent field, so every
								// list entry becomes a card even when fields are missing.
								card.setTrStrtDt(item.optString("trStrtDt"));
								card.setRpmRqstAmt(item.optString("rpmRqstAmt"));
								card.setRpmStsCd(item.optString("rpmStsCd"));
								card.setRpmTrsfAmtfDt(item.optString("rpmTrsfAmtfDt"));
								card.setRpmTrsfAmt(item.optString("rpmTrsfAmt"));
								card.setRpmTrsfFeeAmt(item.optString("rpmTrsfFeeAmt"));
								items.add(card);
							}

							int size = items.size();

							// One UI-thread task is posted per card index, carrying the binding
							// from payload; the activity is fetched each time and a null one skips
							// that post.
							for (int index = 0; index < size; ++index) {
								Activity activity = fragment.getMActivity();
								if (activity != null) activity.runOnUiThread(new A_2(fragment, index, (WebViewBinding) this.payload, 7));
							}
						}
					} else {
						// On a non-zero subCode the message goes to a UI-thread task with the
						// fragment instead of being parsed.
						Activity activity = fragment.getMActivity();
						if (activity != null) activity.runOnUiThread(new DeferredUiRunnable(5, message, fragment));
						return;
					}

					return;
				}
				case 18: {
					NfcMainActivity activity = (NfcMainActivity) this.target;
					log = new StringBuilder();
					log.append("mainCode - ");
					log.append(mainCode);
					log.append(" subCode - ");
					log.append(subCode);
					log.append(" msg - ");
					log.append(message);
					// On subCode 0 a card-state task for the fragment in payload is posted and the
					// activity refreshes its cards; otherwise the message is shown in a failure
					// dialog.
					if (subCode == 0) {
						activity.runOnUiThread(new MainCardStateRunnable((MainCardFragment2) this.payload, 4));
						activity.requestCardRefresh();
					} else {
						activity.showFailDialog(message);
					}

					return;
				}
				case 19: {
					log = new StringBuilder();
					log.append("mainCode - ");
					log.append(mainCode);
					log.append(" subCode - ");
					log.append(subCode);
					log.append(" msg - ");
					log.append(message);
					// On subCode 0 the plate's main card list is requested again; otherwise the
					// activity in payload drops its progress bar and shows the message.
					if (subCode == 0) ((mainCardListChgFragment) this.target).getZalbenixPlate().getPlateMainCardList();
					else {
						NfcMainActivity activity = (NfcMainActivity) this.payload;
						activity.dismissProgressBar();
						activity.showAlertDialogPopup(message);
					}

					return;
				}
				case 1: {
					int retries = NfcMainActivity.retryCount;
					String cardNumber = (String) this.target;
					Intrinsics.checkNotNullParameter(cardNumber, "$cshbCrdno");
					String ntSam = (String) this.payload;
					Intrinsics.checkNotNullParameter(ntSam, "$preTrNtSam");
					new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(message);
					if (subCode == 0) {
						new StringBuilder("\uce74\ub4dc\ubc88\ud638: ").append(cardNumber).append(" ntSam: ").append(ntSam).append(" \uc11c\ubc84 \uccb4\ud06c \uc644\ub8cc \uc774 \uac70\ub798\uac74\uc740 \ucc98\ub9ac\ud560 \ud544\uc694 \uc5c6\uc74c");
					}

					return;
				}
			}
		} catch (Throwable thrown) {
			// Any throwable, including the checked JSONException, is rethrown as is rather than
			// wrapped.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onShake() {
		// A shake starts a session check for the app id in payload only when both the fetched
		// settings in target and the user's setting enable codeless events.
		String appId = (String) this.payload;
		// Once CodelessManager is marked as crashed, shakes are ignored. Any throwable
		// below is recorded against it.
		if (!FensaTix.isCrashed(CodelessManager.class)) {
			Throwable error;
			guarded: {
				try {
					// A failed null check is recorded against CodelessManager instead of being
					// thrown.
					Intrinsics.checkNotNullParameter(appId, "$appId");
				} catch (Throwable e) {
					error = e;
					break guarded;
				}

				FetchedAppSettings appSettings = (FetchedAppSettings) this.target;
				try {
					boolean userEnabled = false;
					// Null settings count as disabled.
					boolean settingEnabled = appSettings != null && appSettings.getCodelessEventsEnabled();
					FacebookSdk sdk = FacebookSdk.INSTANCE;
					UserSettingsManager userSettings = UserSettingsManager.INSTANCE;
					// A failure reading the user setting is recorded against UserSettingsManager and
					// treated as disabled.
					if (!FensaTix.isCrashed(UserSettingsManager.class)) {
						try {
							userEnabled = UserSettingsManager.getCodelessSetupEnabled();
						} catch (Throwable e) {
							FensaTix.recordCrash(UserSettingsManager.class, e);
						}
					}

					if (settingEnabled && userEnabled) {
						CodelessManager manager = CodelessManager.INSTANCE;
						// This check uses the INSTANCE object, a different key from the
						// CodelessManager class checked above.
						if (FensaTix.isCrashed(manager)) {
							return;
						}

						try {
							// While isCheckingSession is true, further shakes return without
							// queuing another task; the flag is set before the task is queued.
							if ((Boolean) field(CodelessManager.class, "isCheckingSession")) {
								return;
							}

							setField(CodelessManager.class, "isCheckingSession", true);
							FacebookSdk.getExecutor().execute(new com.applovin.impl.sdk.callbacks.A_2(appId, 22));
							return;
						} catch (Throwable e) {
							// A failure reading or setting the flag, or queuing the task, is
							// recorded against the manager instance and not rethrown.
							FensaTix.recordCrash(manager, e);
							return;
						}
					}

					return;
				} catch (Throwable e) {
					error = e;
				}
			}

			// Reached only from the two catch paths that assign error, so error is always set
			// here.
			FensaTix.recordCrash(CodelessManager.class, error);
		}
	}

	@Override
	public Object then(Task task) {
		// When the task finishes, removes the key's entry from the b_3 map of the object in target
		// and returns the task unchanged; the removal runs under that object's lock, so it is
		// serialized with any other code that locks the same object.
		com.google.firebase.messaging.i_2 deduplicator = (com.google.firebase.messaging.i_2) this.target;
		String key = (String) this.payload;
		synchronized(deduplicator) {
			((androidx.collection.ArrayMap) deduplicator.b_3).remove(key);
			return task;
		}
	}

	@Override
	public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
		// Forwards the listener and event flags, with the stored target and payload, to a static
		// helper.
		com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.a_2) this.target, (an) this.payload, (com.applovin.exoplayer2.a.b) listener, flags);
	}

	@Override
	public void onComplete(File file) {
		// After the rule file has downloaded, the handler receives the model from payload and the
		// file before its onPostExecute runnable runs, so the runnable sees both; a null runnable
		// is skipped.
		ModelManager.TaskHandler slave = (ModelManager.TaskHandler) this.target;
		Intrinsics.checkNotNullParameter(slave, "$slave");
		Intrinsics.checkNotNullParameter(file, "file");
		slave.setModel((Model) this.payload);
		slave.setRuleFile(file);
		Runnable onPostExecute = field(slave, "onPostExecute");
		if (onPostExecute != null) onPostExecute.run();
	}

	/** Rethrows a checked exception (such as one from JSON parsing) without declaring it. */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged; the
		// RuntimeException return type is never produced and only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}
}
