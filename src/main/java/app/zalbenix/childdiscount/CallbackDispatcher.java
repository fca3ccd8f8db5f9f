/*
 * Adapts one object to many callback interfaces: each instance holds a mode fixed at construction
 * and a target object that most callbacks cast to the type they need and forward to. Some
 * constructors build the target themselves (a set, a stack, a thread pool, a connection pool)
 * while others take it from the caller, so a method works only on an instance whose target matches
 * its cast; a mismatch fails with ClassCastException. Dialog and item-click callbacks switch on
 * mode to pick the screen they act on, while the other callbacks ignore mode. The IncompleteCharge
 * helpers treat target as an open SQLiteDatabase and match transaction numbers in their encrypted
 * Base64 form.
 */
package app.zalbenix.childdiscount;

import static app.reflect.ReflectionSupport.*;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.slidingpanelayout.widget.FoldingFeatureObserver;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.window.layout.FoldingFeature;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLoggerInterface;
import com.google.firebase.sessions.SessionEvent;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.fragment.child.ChildDiscountSelectGradeFragment;
import com.torbelio.cashbeecharge.fragment.child.adapter.OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.intro.IntroFourTeenChkFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.LostCardFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardApplyFragment;
import com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply.LostCardListAdapter$OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundAdapter;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundListFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyFragment;
import com.torbelio.cashbeecharge.fragment.tax.TaxApplyInMenuFragment;
import com.torbelio.cashbeecharge.model.CardExInfoModel;
import com.torbelio.cashbeecharge.model.LinkType;
import com.torbelio.cashbeecharge.model.RefundCardList;
import com.torbelio.cashbeecharge.model.RewardType;
import com.torbelio.cashbeecharge.notice.ActivityNotiList;
import com.torbelio.cashbeecharge.popup.PopupDialogList;
import com.torbelio.cashbeecharge.shimmer.ShimmerViewHelper$AnimationSetupCallback;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;
import com.torbelio.cashbeecharge.util.Linker$OnActionFinishListener;

import app.nfc.callback.SettingTask;
import app.zalbenix.config.Utility;
import format.AmountFormatter;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import app.nfc.refund.NfcRefundDetailAction;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Stack;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.ResponseBody;
import okhttp3.Route;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import retrofit2.Converter;

public class CallbackDispatcher implements OnItemClickListener, SimpleLock, DFS.Visited, DialogGeneral$DialogGeneralListener, ProfileInstaller.DiagnosticsCallback, EventGDTLoggerInterface, LostCardListAdapter$OnItemClickListener, ModuleClassResolver, EventListener.Factory, Converter, NfcRefundAdapter.OnItemClickListener, TaskRunner.Backend, FoldingFeatureObserver.OnFoldingFeatureChangeListener, OnApplyWindowInsetsListener, Linker$OnActionFinishListener, ShimmerViewHelper$AnimationSetupCallback {
    // Selects which callback behaviour this instance provides.
    public final int mode;
    /**
     * Delegate or state for the active callback; its runtime type must match the cast in whichever
     * method is called, and performLinkAction may clear it to null after notifying it.
     */
    public Object target;

    /**
     * Sets only the mode; the boolean is ignored and target stays null until assigned, so any
     * method that dereferences target fails until then.
     */
    public CallbackDispatcher(int i, boolean z) {
        this.mode = i;
    }

    /**
     * Reverses encrypt: Base64-decodes with the DEFAULT flag, then AES/CBC/PKCS5 decrypts with the
     * same derived key and IV; wrong input length or padding throws BadPaddingException or
     * IllegalBlockSizeException.
     */
    public static String decrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is the UTF-8 bytes of the literal copied into a 16-byte array, truncated past 16
        // bytes and zero-filled after them, so AES-128 is used whatever the literal's length.
        byte[] bArr = new byte[16];
        byte[] bytes = "key".getBytes("UTF-8");
        System.arraycopy(bytes, 0, bArr, 0, bytes.length <= 16 ? bytes.length : 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        // Mode 2 is Cipher.DECRYPT_MODE; the key array doubles as the IV, matching encrypt so the
        // round trip succeeds.
        cipher.init(2, secretKeySpec, new IvParameterSpec(bArr));
        return new String(cipher.doFinal(Base64.decode(str, 0)), "UTF-8");
    }

    /**
     * Encrypts UTF-8 text with the same fixed key and IV, so equal inputs always produce equal
     * Base64 output; deleteIncompleteCharge depends on this to match stored rows.
     */
    public static String encrypt(String str) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] bArr = new byte[16];
        byte[] bytes = "key".getBytes("UTF-8");
        System.arraycopy(bytes, 0, bArr, 0, bytes.length <= 16 ? bytes.length : 16);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, secretKeySpec, new IvParameterSpec(bArr));
        // Base64 flag 0 is DEFAULT, which can add line breaks in long output; decrypt uses the
        // same flag, so its output decodes back.
        return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), 0);
    }

    /**
     * Does no work beyond rejecting a null runner.
     */
    @Override
    public void beforeTask(TaskRunner taskRunner) {
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
    }

    /**
     * Deletes the IncompleteCharge rows whose mobTrNo equals the encrypted form of the given
     * number; when the table is absent nothing runs, and any encryption or SQL failure is
     * swallowed, so the caller cannot tell a failed delete from a successful one.
     */
    public void deleteIncompleteCharge(String str) {
        if (hasIncompleteChargeTable()) {
            try {
                // Because encryption is deterministic, encrypting the plain number yields exactly
                // the stored text; the Base64 text is placed between quotes in the statement as
                // produced.
                String query = "delete from IncompleteCharge WHERE mobTrNo='" + encrypt(str) + "'";
                ((SQLiteDatabase) this.target).execSQL(query);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Target must be the Set built in mode 4; returns true the first time an object is seen and
     * false for a duplicate, using the objects' equals and hashCode.
     */
    @Override
    public boolean checkAndMarkVisited(Object obj) {
        return ((Set) this.target).add(obj);
    }

    /**
     * Wraps the delegate converter's result, so a null body result becomes Optional.empty instead
     * of null; IOExceptions from the delegate propagate.
     */
    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        return Optional.ofNullable(((Converter) this.target).convert(responseBody));
    }

    /**
     * Object.notify needs the caller to hold the runner's monitor, or it throws
     * IllegalMonitorStateException.
     */
    @Override
    public void coordinatorNotify(TaskRunner taskRunner) {
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        taskRunner.notify();
    }

    /**
     * The timeout j is in nanoseconds; non-positive values return at once without waiting.
     */
    @Override
    public void coordinatorWait(TaskRunner taskRunner, long j) {
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        // Splits nanoseconds for Object.wait(millis, nanos): j = 2,500,000 gives j2 = 2 ms and j3
        // = 500,000 ns, the remainder always below 1,000,000 as wait requires.
        long j2 = j / 1000000;
        long j3 = j - (1000000 * j2);
        if (j2 > 0 || j > 0) {
            try {
                // Like notify, this requires the caller to hold the runner's monitor; the wait may
                // also end early on notify or spuriously.
                taskRunner.wait(j2, (int) j3);
            } catch (InterruptedException e) {
                // The wait ends early; the interrupt stays set for the runner to see.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Every call returns the same target listener, whatever the call.
     */
    @Override
    public EventListener create(Call call) {
        Intrinsics.checkNotNullParameter(call, "it");
        return (EventListener) this.target;
    }

    /**
     * Opens the destination described by the link type and link text, then reports completion to a
     * listener held in target. A blank link or LinkType.NONE does nothing but report failure; the
     * listener is cleared only on the success path, so it can be notified again after a failure.
     */
    public void performLinkAction(Context context, LinkType linkType, String str, RewardType rewardType, String str2, boolean z, String str3, String str4) {
        Utility.logError("test : left button4 : link : " + str + " linkType : " + linkType);
        // Both conditions must hold to act; for example, an EVENT type with an empty link goes to
        // the failure branch below.
        if (!TextUtils.isEmpty(str) && linkType != LinkType.NONE) {
            Utility.logError("test : left button5");
            // The reward value is parsed only to test it; the number is discarded and a
            // NumberFormatException is ignored, so a bad value never stops the link.
            if (!z && rewardType != RewardType.NONE && !TextUtils.isEmpty(str2)) {
                try {
                    Integer.parseInt(str2);
                } catch (NumberFormatException unused) {
                }
            }
            Utility.logError("test : left button6");
            Utility.logError("test : left : Link : linkType : " + linkType);
            // Every branch breaks, so the listener notice below runs for each supported or
            // unsupported type alike.
            switch (linkType) {
                case EVENT: {
                    // Implicit intent by action string only; if no activity handles that action,
                    // startActivity throws ActivityNotFoundException, which this branch does not
                    // catch.
                    Intent intent = new Intent();
                    intent.setAction("com.torbelio.cashbeecharge.action.ZALBENIX_EVENT_WEBVIEW");
                    String loadUrl = androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder(), CommonConstant.urlEventDetail, str);
                    intent.putExtra("wvTitle", context.getResources().getString(2132017369));
                    intent.putExtra("wvLoadUrl", loadUrl);
                    intent.putExtra("wvCtt", str3);
                    intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + str4);
                    intent.putExtra("prmnNo", str);
                    intent.putExtra("clickType", "Popup");
                    context.startActivity(intent);
                    break;
                }
                case NOTICE: {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityNotiList.class);
                    intent.putExtra("mobAnMttMngNo", str);
                    context.startActivity(intent);
                    break;
                }
                case APPLICATION_MENU_ID:
                    Utility.logError("test : left : Link : link : " + str);
                    break;
                case EXTERNAL_URL: {
                    Utility.logError("test : left : Link : link : " + str);
                    // ACTION_VIEW on the parsed link; Uri.parse does not validate, so a bad link
                    // surfaces only as a missing handler.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    try {
                        context.startActivity(intent);
                        break;
                    } catch (ActivityNotFoundException unused2) {
                        // Reached when no app can show the URI; the user gets a long toast instead
                        // of a crash.
                        AmountFormatter.showToast(1, context, context.getResources().getString(2132017445));
                        break;
                    }
                }
                case APPLICATION_PACKAGE_ID:
                    break;
                default:
                    Utility.logError("The link is not support type on Widget : " + linkType.value());
                    break;
            }
            // The listener is read after dispatch, so it hears of the outcome only after
            // startActivity has returned.
            Linker$OnActionFinishListener onActionFinishListener = (Linker$OnActionFinishListener) this.target;
            if (onActionFinishListener != null) {
                onActionFinishListener.onActionFinished(true, false);
                // Clearing target makes the success notice one-shot: a second successful call on
                // this instance finds null and notifies no one.
                this.target = null;
            }
            return;
        }
        // Reports (false, true); when the listener is a dispatcher over a PopupDialogList, the
        // true second flag means onActionFinished shows no next popup.
        Utility.logError("Cannot action link. linkType is null");
        Linker$OnActionFinishListener onActionFinishListener2 = (Linker$OnActionFinishListener) this.target;
        if (onActionFinishListener2 != null) {
            onActionFinishListener2.onActionFinished(false, true);
        }
    }

    /**
     * Target must be the LinkedHashSet from mode 22; the method is synchronized so removals from
     * different threads do not race, and removing an absent route has no effect.
     */
    public synchronized void removeFailedRoute(Route route) {
        Intrinsics.checkNotNullParameter(route, "route");
        ((LinkedHashSet) this.target).remove(route);
    }

    /**
     * Hands the task to the pool built by the ThreadFactory constructor; a rejected task throws
     * RejectedExecutionException to the caller.
     */
    @Override
    public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        ((ThreadPoolExecutor) this.target).execute(runnable);
    }

    // Pushes the pieces of a rope onto the stack, merging small neighbours so the result stays balanced.
    public void balance(ByteString byteString) {
        // An unbalanced piece must be a rope; it is split into left and right and each half is
        // balanced recursively, so only balanced leaves or subtrees reach the stack.
        if (!((Boolean) invoke(byteString, "isBalanced"))) {
            if (ROPE.isInstance(byteString)) {
                ByteString rope = byteString;
                balance((ByteString) field(rope, "left"));
                balance((ByteString) field(rope, "right"));
                return;
            }
            // Any other unbalanced ByteString type cannot be split, so the method stops rather
            // than push it.
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + byteString.getClass());
        }
        // Finds the depth bin for this piece in the minimum-length table: the index of the largest
        // entry not above size.
        int size = byteString.size();
        int[] iArr = (int[]) field(ROPE, "minLengthByDepth");
        int binarySearch = Arrays.binarySearch(iArr, size);
        if (binarySearch < 0) {
            // On a miss, binarySearch returns -(insertion point)-1, so this yields insertion point
            // - 1: with entries 3 and 5 at indexes k and k+1 and size 4, the search returns
            // -(k+1)-1 and this gives k.
            binarySearch = (-(binarySearch + 1)) - 1;
        }
        // The next entry is the smallest length that belongs to a deeper bin; a stack top shorter
        // than it is too small to stand beside this piece.
        int i = iArr[binarySearch + 1];
        Stack stack = (Stack) this.target;
        // An empty stack or a top at least i long means the piece is pushed as is.
        if (!stack.isEmpty() && ((ByteString) stack.peek()).size() < i) {
            int i2 = iArr[binarySearch];
            ByteString byteString2 = (ByteString) stack.pop();
            // Smaller pieces below the top are first joined left to right, each popped piece
            // becoming the left child, so byte order is kept.
            while (!stack.isEmpty() && ((ByteString) stack.peek()).size() < i2) {
                byteString2 = rope((ByteString) stack.pop(), byteString2);
            }
            // The new piece always goes on the right, since it follows everything already on the
            // stack.
            ByteString rope2 = rope(byteString2, byteString);
            // Keeps folding the stack into the new rope while the top is shorter than the next
            // bin's minimum for the grown length, so the stack stays ordered by size.
            while (!stack.isEmpty()) {
                int[] iArr2 = (int[]) field(ROPE, "minLengthByDepth");
                int binarySearch2 = Arrays.binarySearch(iArr2, (Integer) field(rope2, "totalLength"));
                if (binarySearch2 < 0) {
                    binarySearch2 = (-(binarySearch2 + 1)) - 1;
                }
                int i3 = iArr2[binarySearch2 + 1];
                // A top at least as long as the next minimum ends the merging.
                if (((ByteString) stack.peek()).size() >= i3) {
                    break;
                } else {
                    rope2 = rope((ByteString) stack.pop(), rope2);
                }
            }
            // Exactly one combined rope replaces all the pieces popped in this branch.
            stack.push(rope2);
            return;
        }
        stack.push(byteString);
    }

    /**
     * Checks sqlite_master for a table named IncompleteCharge; any error, including a closed
     * database, returns false rather than throwing.
     */
    public boolean hasIncompleteChargeTable() {
        boolean z = false;
        try {
            // The table name is a fixed literal, so no caller input enters this query.
            Cursor rawQuery = ((SQLiteDatabase) this.target).rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name = 'IncompleteCharge'", null);
            rawQuery.moveToFirst();
            if (rawQuery.getCount() > 0) {
                z = true;
            }
            rawQuery.close();
        } catch (Exception unused) {
        }
        return z;
    }

    /**
     * Reads the given columns from IncompleteCharge, each row as a map from the requested column
     * name to its value as text. The where text is appended as given, an empty string meaning all
     * rows; no rows give an empty list and any failure gives null.
     */
    public ArrayList selectTable(String str, ArrayList arrayList) {
        HashMap hashMap;
        ArrayList arrayList2 = new ArrayList();
        try {
            String str2 = "select ";
            for (int i = 0; i < arrayList.size(); i++) {
                str2 = str2 + ((String) arrayList.get(i)) + ",";
            }
            // Drops the trailing comma: columns [a, b] give "select a,b"; an empty list leaves
            // "select", the query fails and null is returned.
            String substring = str2.substring(0, str2.length() - 1);
            // Calls equals on str, so a null where clause throws and is caught, returning null.
            if (str.equals("")) {
                substring = substring + " from IncompleteCharge";
            } else {
                substring = substring + " from IncompleteCharge where " + str;
            }
            // Map keys come from the list by position, so the list order must match the select
            // list built above.
            Cursor rawQuery = ((SQLiteDatabase) this.target).rawQuery(substring, null);
            rawQuery.moveToFirst();
            while (!rawQuery.isAfterLast()) {
                HashMap hashMap2 = new HashMap();
                // Cursor types 1, 2 and 3 are FIELD_TYPE_INTEGER, FIELD_TYPE_FLOAT and
                // FIELD_TYPE_STRING; null (0) and blob (4) columns get no entry in the row map.
                for (int i2 = 0; i2 < rawQuery.getColumnCount(); i2++) {
                    int type = rawQuery.getType(i2);
                    if (type == 1) {
                        hashMap = hashMap2;
                        // Integers are read through getInt, so a stored value beyond the int range
                        // is truncated.
                        hashMap2.put(arrayList.get(i2), String.valueOf(rawQuery.getInt(i2)));
                    } else if (type == 2) {
                        hashMap = hashMap2;
                        hashMap2.put(arrayList.get(i2), String.valueOf(rawQuery.getFloat(i2)));
                    } else if (type == 3) {
                        hashMap = hashMap2;
                        hashMap.put(arrayList.get(i2), String.valueOf(rawQuery.getString(i2)));
                    } else {
                        hashMap = hashMap2;
                    }
                    hashMap2 = hashMap;
                }
                // A row whose columns are all null or blob still adds an empty map.
                arrayList2.add(hashMap2);
                rawQuery.moveToNext();
            }
            rawQuery.close();
            return arrayList2;
        } catch (Exception e) {
            // The cursor is not closed on this path; the exception text goes to the debug log.
            Log.d("B", "selectTable() exception : " + e);
            return null;
        }
    }

    /**
     * Delegates to the Lock from the Lock constructor; every lock must be paired with unlock.
     */
    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    /**
     * Gets the transport factory from the provider on each call, asks it for a transport named for
     * session events with JSON encoding, and sends the event; no result is returned to the caller.
     */
    @Override
    public void log(SessionEvent sessionEvent) {
        Intrinsics.checkNotNullParameter(sessionEvent, "sessionEvent");
        ((TransportFactory) ((Provider) this.target).get()).getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent.class, Encoding.of("json"), new com.google.firebase.messaging.m_2(this, 5)).send(Event.ofData(sessionEvent));
    }

    /**
     * Monotonic clock for timing; its values are meaningful only as differences.
     */
    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

    /**
     * A true second flag means the action was not taken, so the popup queue stops; otherwise the
     * next popup is shown regardless of the first flag.
     */
    @Override
    public void onActionFinished(boolean z, boolean z2) {
        if (!z2) {
            ((PopupDialogList) this.target).showNextPopup();
        }
    }

    /**
     * Applies new insets to the CoordinatorLayout in target: stores them, updates status-bar
     * drawing, and offers them to child behaviours. Equal insets are ignored, so repeated
     * dispatches cost no layout pass.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.getLastWindowInsets(), insets)) {
            setField(coordinatorLayout, "mLastInsets", insets);
            // The status-bar background is drawn only when the top system inset is positive.
            boolean z = insets != null && insets.getSystemWindowInsetTop() > 0;
            setField(coordinatorLayout, "mDrawStatusBarBackground", z);
            // The view is marked willNotDraw only when there is neither a status-bar background
            // nor a view background, so onDraw is skipped only when it would draw nothing.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            // Already-consumed insets are not offered to children, but the layout is still
            // requested.
            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = (WeakHashMap) field(ViewCompat.class, "sViewPropertyAnimatorMap");
                    // Only children that fit system windows and carry a behaviour see the insets,
                    // in child order; each behaviour may return changed insets for the next.
                    if (childAt.getFitsSystemWindows()) {
                        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).getBehavior();
                        if (behavior != null) {
                            insets = behavior.onApplyWindowInsets(coordinatorLayout, childAt, insets);
                            // The first behaviour that consumes the insets stops the loop, so
                            // later children see nothing.
                            if (insets.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            // Runs for any change, so children relayout with the new insets or background state.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Maps diagnostic codes 1 to 5 to their names for the debug log; any other code logs an empty
     * message.
     */
    @Override
    public void onDiagnosticReceived(int i, Object obj) {
        Log.d("ProfileInstaller", i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? "" : "DIAGNOSTIC_PROFILE_IS_COMPRESSED" : "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST" : "DIAGNOSTIC_REF_PROFILE_EXISTS" : "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST" : "DIAGNOSTIC_CURRENT_PROFILE_EXISTS");
    }

    /**
     * The direct button needs no action in most modes; modes 11, 13 and 14 just dismiss, and mode
     * 13 alone tolerates a null dialog.
     */
    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        switch (this.mode) {
            case 5:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
                return;
            case 11:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            // A null dialog is skipped here, while modes 11 and 14 throw on null before
            // dismissing.
            case 13:
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 14:
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 18:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(view, "v");
                return;
            default:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(view, "v");
                return;
        }
    }

    /**
     * Records the new folding feature on the SlidingPaneLayout and animates the resulting layout
     * change over 300 ms.
     */
    @Override
    public void onFoldingFeatureChange(FoldingFeature feature) {
        SlidingPaneLayout slidingPaneLayout = (SlidingPaneLayout) this.target;
        setField(slidingPaneLayout, "mFoldingFeature", feature);
        Transition transition = new ChangeBounds();
        // The path interpolator with control points (0.2, 0) and (0, 1) starts fast and eases into
        // the end position.
        transition.setDuration(300L);
        transition.setInterpolator(PathInterpolatorCompat.create(0.2F, 0.0F, 0.0F, 1.0F));
        // beginDelayedTransition must come before requestLayout so the transition captures the
        // current bounds and animates to those of the next layout.
        TransitionManager.beginDelayedTransition(slidingPaneLayout, transition);
        slidingPaneLayout.requestLayout();
    }

    /**
     * Handles a list tap at position i; mode 0 opens the grade-discount step, mode 9 picks a lost
     * card, and any other mode opens refund details, so the target must be the matching fragment
     * for the mode.
     */
    @Override
    public void onItemClick(View view, int i) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                ChildDiscountSelectGradeFragment fragment = (ChildDiscountSelectGradeFragment) this.target;
                // mBirth is set to empty just before being read, so the birth passed on is always
                // "" and its null check below never fires.
                fragment.mBirth = "";
                // Position i indexes the code array directly, so it must lie within it or an
                // ArrayIndexOutOfBoundsException is thrown.
                String grade = Utility.carrierCodes[i];
                Intrinsics.checkNotNullExpressionValue(grade, "get(...)");
                String birth = fragment.mBirth;
                if (birth == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBirth");
                    throw null;
                }
                String wayFrom = fragment.wayFrom;
                if (wayFrom == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wayFrom");
                    throw null;
                }
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mBirth", birth);
                bundle.putString("disType", "grade");
                bundle.putString("mGrade", grade);
                bundle.putString("wayFrom", wayFrom);
                navController.navigate(2131361879, bundle);
                return;
            }
            case 9: {
                LostCardFragment lostCardFragment = (LostCardFragment) this.target;
                lostCardFragment.hideCardOverlay();
                LostCardApplyFragment fragment = lostCardFragment.applyFragment;
                CardExInfoModel model = (CardExInfoModel) lostCardFragment.filteredCards.get(i);
                Intrinsics.checkNotNullParameter(model, "cardExInfoModel");
                // Only when the apply fragment's binding exists is the card recorded, navigated to
                // and marked selected; otherwise the tap only hides the overlay.
                if (fragment.binding != null) {
                    fragment.cardNumber = String.valueOf(model.getCardNum());
                    String crdGdsTypNm = String.valueOf(model.getCrdGdsTypNm());
                    String robLsYn = String.valueOf(model.getRobLsYn());
                    String rpmStsCd = String.valueOf(model.getRpmStsCd());
                    String rpmProssStsCd = String.valueOf(model.getRpmProssStsCd());
                    String crdRegDtti = String.valueOf(model.getCrdRegDtti());
                    String robLsRegDt = String.valueOf(model.getRobLsRegDt());
                    NfcMainActivity activity = fragment.activity;
                    if (activity != null) {
                        activity.navigateLostCard(fragment.cardNumber, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti, robLsRegDt);
                    }
                    fragment.setCardSelected(true);
                }
                return;
            }
            default: {
                // Reads each field of the tapped refund entry; String.valueOf turns a null field
                // into the text "null" rather than failing.
                NfcRefundListFragment fragment = (NfcRefundListFragment) this.target;
                String cshbCrdno = ((RefundCardList) fragment.items.get(i)).getCshbCrdno();
                ArrayList list = fragment.items;
                String trStrtDt = ((RefundCardList) list.get(i)).getTrStrtDt();
                String rpmRqstAmt = ((RefundCardList) list.get(i)).getRpmRqstAmt();
                String rpmFeeAmt = ((RefundCardList) list.get(i)).getRpmFeeAmt();
                String actlRpmAmt = ((RefundCardList) list.get(i)).getActlRpmAmt();
                String rpmStsCd = ((RefundCardList) list.get(i)).getRpmStsCd();
                String bnkCd = ((RefundCardList) list.get(i)).getBnkCd();
                String dpow = ((RefundCardList) list.get(i)).getDpow();
                String acnoEnc = ((RefundCardList) list.get(i)).getAcnoEnc();
                String rpmRqstCelno = ((RefundCardList) list.get(i)).getRpmRqstCelno();
                String crdGdsNm = ((RefundCardList) list.get(i)).getCrdGdsNm();
                // The argument order must match the action's constructor, since all eleven values
                // are plain strings.
                NfcRefundDetailAction action = new NfcRefundDetailAction(String.valueOf(cshbCrdno), String.valueOf(trStrtDt), String.valueOf(rpmRqstAmt), String.valueOf(rpmFeeAmt), String.valueOf(actlRpmAmt), String.valueOf(rpmStsCd), String.valueOf(bnkCd), String.valueOf(dpow), String.valueOf(acnoEnc), String.valueOf(rpmRqstCelno), String.valueOf(crdGdsNm));
                NavController navController = fragment.navController;
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                navController.navigate(action);
                return;
            }
        }
    }

    /**
     * Mode 5 closes the host activity, modes 11, 13 and 14 dismiss the dialog as the direct button
     * does, and the rest take no action.
     */
    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        switch (this.mode) {
            case 5: {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
                // getActivity is null once the fragment is detached, and the check then throws
                // instead of finishing.
                Activity activity = ((IntroFourTeenChkFragment) this.target).getActivity();
                Intrinsics.checkNotNull(activity);
                activity.finish();
                return;
            }
            case 11:
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                dialog.dismiss();
                return;
            case 13:
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            case 14:
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 18:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
                return;
            default:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
                return;
        }
    }

    /**
     * The confirm button performs the mode's action: leaving a lost card, restarting a card read,
     * running a settings task, or opening tax authentication.
     */
    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        switch (this.mode) {
            case 5:
                androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
                return;
            case 11: {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                LostCardApplyFragment fragment = (LostCardApplyFragment) this.target;
                NfcMainActivity activity = fragment.activity;
                if (activity != null) {
                    Intrinsics.checkNotNullParameter(fragment.cardNumber, "cardNum");
                    NavDestination currentDestination = activity.getNavController().getCurrentDestination();
                    NavGraph graph = activity.getNavController().getGraph();
                    // Finds the destination in the current nav graph; a missing id throws, and
                    // then the dialog is not dismissed.
                    NavDestination destination = graph.findNode(2131363011);
                    if (destination == null) {
                        throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a_2.f("No destination for 2131363011 was found in ", graph));
                    }
                    Intrinsics.areEqual(currentDestination, destination);
                }
                // Reached with no activity too, so the dialog closes even when the fragment has
                // none.
                dialog.dismiss();
                return;
            }
            case 13: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed first; both activity lookups must be non-null or the
                // checks throw before the read restarts.
                TorbeLioBaseFragment fragment = (NfcMainMenuFragment) this.target;
                NfcMainActivity mActivity = fragment.getMActivity();
                Intrinsics.checkNotNull(mActivity);
                NfcMainActivity mActivity1 = fragment.getMActivity();
                Intrinsics.checkNotNull(mActivity1);
                // The menu's card read starts again for the menu kind already chosen (menuKind).
                mActivity.nfcOn(mActivity1.ACTION_READ_CARD);
                return;
            }
            case 14: {
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                SettingFragment fragment = (SettingFragment) this.target;
                // The progress bar is shown before the executor check, so an uninitialized
                // mNetworkIO throws with the bar left visible.
                HceBaseActivity activity = fragment.nfcActivity;
                Intrinsics.checkNotNull(activity);
                activity.showProgressBar();
                // The settings task runs on the network executor, keeping its work off the main
                // thread.
                Executor executor = fragment.mNetworkIO;
                if (executor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworkIO");
                    throw null;
                }
                executor.execute(new SettingTask(fragment, 4));
                return;
            }
            // Setting taxAuthChecked before opening the web view records that the user agreed,
            // then the dialog closes.
            case 18: {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(view, "v");
                TaxApplyFragment taxFrag = (TaxApplyFragment) this.target;
                taxFrag.taxAuthChecked = true;
                taxFrag.openTaxAuthWebView();
                dialog.dismiss();
                return;
            }
            // The in-menu variant opens the same authentication view without setting a flag.
            default: {
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(view, "v");
                TaxApplyInMenuFragment taxFrag = (TaxApplyInMenuFragment) this.target;
                taxFrag.openTaxAuthWebView();
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Maps install result codes to names; unknown codes, including 9, log an empty message. The
     * code is always passed on as the receiver's result.
     */
    @Override
    public void onResultReceived(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Codes 6, 7 and 8 carry a Throwable in obj, which is logged at error level with its stack
        // trace; other results log at debug level.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    /**
     * Runs the stored Runnable when the animation is set up; the view is ignored.
     */
    @Override
    public void onSetupAnimation(View view) {
        ((Runnable) this.target).run();
    }

    /**
     * Delegates class lookup to the resolver in target; a resolver that was never set throws
     * rather than returning null.
     */
    @Override
    public ClassDescriptor resolveClass(JavaClass javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        com.google.firebase.platforminfo.CallbackHandler resolver = (com.google.firebase.platforminfo.CallbackHandler) this.target;
        if (resolver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resolver");
            throw null;
        }
        return resolver.resolveClassDescriptor(javaClass);
    }

    /**
     * Releases the lock taken by lock; the Lock's own rules decide what happens if this thread
     * does not hold it.
     */
    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    /**
     * General form: the caller supplies both the target and the mode, and the target's type must
     * match the methods that mode uses.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Mode 3 guards the lock/unlock delegation; a null lock throws at once.
     */
    public CallbackDispatcher(Lock lock) {
        mode = 3;
        Intrinsics.checkNotNullParameter(lock, "lock");
        this.target = lock;
    }

    /**
     * Mode 0 for grade taps; the items array is not kept, so clicks read their grades from
     * Utility.carrierCodes instead.
     */
    public CallbackDispatcher(ChildDiscountSelectGradeFragment fragment, String[] items) {
        mode = 0;
        this.target = fragment;
    }

    /**
     * Mode 20 builds the pool that execute feeds.
     */
    public CallbackDispatcher(ThreadFactory threadFactory) {
        mode = 20;
        // Zero core threads and an unbounded maximum with a SynchronousQueue: each task goes
        // straight to an idle thread or a new one, and threads idle for 60 seconds end, so an idle
        // pool holds no threads.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Builds the target that a mode's methods expect: mode 4 a set for visited marks, 12 a
     * connection pool, 22 an insertion-ordered route set, 25 nothing, and every other mode a stack
     * for balance.
     */
    public CallbackDispatcher(int i) {
        this.mode = i;
        switch (i) {
            case 4:
                this.target = new HashSet();
                return;
            case 12:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                // The pool keeps at most 5 idle connections, each for up to 5 minutes, and uses
                // the shared TaskRunner for cleanup.
                this.target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, timeUnit);
                return;
            case 22:
                this.target = new LinkedHashSet();
                return;
            case 25:
                this.target = null;
                return;
            // Any unlisted mode, such as 0 or 7, gets a new Stack.
            default:
                this.target = new Stack();
                return;
        }
    }

    // The served kotlin-reflect keeps RopeByteString package-private: its members are reached by reflection.
    private static final Class<?> ROPE = type("kotlin.reflect.jvm.internal.impl.protobuf.RopeByteString");

    /**
     * Loads a class by name; a missing class becomes an IllegalStateException, which from the
     * static field above fails initialization of this whole class.
     */
    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins two pieces into a rope node through the reflective constructor helper, left before
     * right, so byte order follows argument order.
     */
    private static ByteString rope(ByteString left, ByteString right) {
        return construct(ROPE, left, right);
    }
}
