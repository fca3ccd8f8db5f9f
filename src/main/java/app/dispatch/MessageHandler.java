package app.dispatch;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaSessionManager;

import com.facebook.internal.PlatformServiceClient;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.util.ThreadTask;

import app.broadcast.BroadcastReceiverRecord;
import app.broadcast.LocalBroadcastHub;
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
                    LocalBroadcastHub hub = (LocalBroadcastHub) target;
                    while (true) {
                        int count;
                        com.google.firebase.iid.h_2[] items;
                        // Take the pending broadcasts under the lock, deliver them outside it
                        synchronized (hub.lock) {
                            count = hub.pendingBroadcasts.size();
                            if (count <= 0) {
                                return;
                            }
                            items = new com.google.firebase.iid.h_2[count];
                            hub.pendingBroadcasts.toArray(items);
                            hub.pendingBroadcasts.clear();
                        }
                        for (int i = 0; i < count; ++i) {
                            com.google.firebase.iid.h_2 item = items[i];
                            int size = ((ArrayList) item.c).size();
                            for (int j = 0; j < size; ++j) {
                                BroadcastReceiverRecord record = (BroadcastReceiverRecord) ((ArrayList) item.c).get(j);
                                if (!record.dead) {
                                    record.receiver.onReceive(hub.appContext, (Intent) item.b_3);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg);
                break;

            case 2:
                if (msg.what == 1) {
                    MediaSessionManager.RemoteUserInfo remoteUserInfo = (MediaSessionManager.RemoteUserInfo) msg.obj;
                    ((MediaSessionCompat.Callback) target).handleMediaPlayPauseKeySingleTapIfPending(remoteUserInfo);
                }
                break;

            case 3:
                if (FensaTix.isCrashed(this)) return;
                try {
                    Intrinsics.checkNotNullParameter(msg, "message");
                    ((PlatformServiceClient) target).handleMessage(msg);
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
