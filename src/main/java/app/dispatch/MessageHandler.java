/*
 * Handler whose message handling is chosen by actionId, and each id casts the stored target to a
 * different type. Id 0 clears an NFC activity's entry-finished flag. Id 1 uses reflection to drain
 * a LocalBroadcastManager's pending broadcast queue. Id 2 forwards what==1 messages to a media
 * session callback's own handler. Id 3 passes messages to a platform service client, guarded by
 * the crash recorder. Id 6 runs a task's post-execute step, and other ids use the default
 * behaviour. The second constructor binds to a given looper; the first uses the current thread's
 * looper.
 */
package app.dispatch;

import static app.reflect.ReflectionSupport.*;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaSessionManager;

import com.facebook.internal.PlatformServiceClient;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.util.ThreadTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.crash.FensaTix;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MessageHandler extends Handler {
    public final int actionId;
    public final Object target;

    public MessageHandler(Object target, int id) {
        this.actionId = id;
        this.target = target;
    }

    public MessageHandler(Object target, Looper looper, int id) {
        super(looper);
        this.actionId = id;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ((NfcMainActivity) target).isNfcEnterFinish = false;
                }
                break;

            case 1:
                if (msg.what == 1) {
                    LocalBroadcastManager hub = (LocalBroadcastManager) target;
                    // The list reference is read once, but the loop below re-reads its contents
                    // under mLock on each pass. Broadcasts queued while receivers run are
                    // therefore delivered in a later pass before the method returns.
                    ArrayList pendingBroadcasts = (ArrayList) field(hub, "mPendingBroadcasts");
                    // The loop ends only when the queue is found empty, and that exit returns
                    // without reaching super.handleMessage.
                    while (true) {
                        int count;
                        Object[] items;
                        // Take the pending broadcasts under the lock, deliver them outside it
                        synchronized (field(hub, "mLock")) {
                            count = pendingBroadcasts.size();
                            if (count <= 0) {
                                return;
                            }
                            // Copying to an array and clearing the list under the lock lets
                            // receivers run without holding it. For example, 3 pending entries
                            // become items[0..2] and the list drops to size 0.
                            items = new Object[count];
                            pendingBroadcasts.toArray(items);
                            pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < count; ++i) {
                            Object item = items[i];
                            // The receivers size is taken once per item, and records flagged dead
                            // are skipped. Each live receiver gets the hub's app context and the
                            // item's intent.
                            int size = ((ArrayList) field(item, "receivers")).size();
                            for (int j = 0; j < size; ++j) {
                                Object record = ((ArrayList) field(item, "receivers")).get(j);
                                if (!(Boolean) field(record, "dead")) {
                                    ((BroadcastReceiver) field(record, "receiver")).onReceive((Context) field(hub, "mAppContext"), (Intent) field(item, "intent"));
                                }
                            }
                        }
                    }
                }
                // Reached only for messages whose what is not 1, because the what==1 path returns
                // from inside the loop.
                super.handleMessage(msg);
                break;

            case 2:
                if (msg.what == 1) {
                    MediaSessionManager.RemoteUserInfo remoteUserInfo = (MediaSessionManager.RemoteUserInfo) msg.obj;
                    ((Handler) field((MediaSessionCompat.Callback) target, "mCallbackHandler")).handleMessage(msg);
                }
                break;

            case 3:
                // Once the crash recorder marks this handler as crashed, every later message is
                // dropped. A throw from the forwarded call is recorded rather than propagated.
                if (FensaTix.isCrashed(this)) return;
                try {
                    Intrinsics.checkNotNullParameter(msg, "message");
                    // Calls the client's handleMessage reflectively with the same message.
                    invoke((PlatformServiceClient) target, "handleMessage", msg);
                } catch (Throwable th) {
                    FensaTix.recordCrash(this, th);
                }
                break;

            case 6:
                super.handleMessage(msg);
                ((ThreadTask) target).onPostExecute();
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
