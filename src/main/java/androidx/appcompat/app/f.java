package androidx.appcompat.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.scanservice.ScanController;
import app.scanservice.ScanTask;

import com.google.firebase.messaging.p_2;

import java.lang.ref.WeakReference;

import log.Logger2;

import net.melvivio.droidx3.common.a_2;
import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

/**
 * The DroidX service's handlers, on the main thread; b_3 holds the service weakly.
 * <ul>
 * <li>kind 3 (mainHandler): carries out the requests that reach the service as bundles, key
 * a_2.j naming the request.</li>
 * <li>kind 2 (backgroundHandler): the follow-up DroidXLibraryService.scheduleHandlerMessage posts
 * after a scan that found nothing: the next queued package or folder scan starts.</li>
 * </ul>
 */
public final class f extends Handler {
    private static final String TAG = "DroidXLibraryService";

    public final int kind;
    public WeakReference b_3;

    public f(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        DroidXLibraryService service = b_3 != null ? (DroidXLibraryService) b_3.get() : null;
        if (service == null) {
            return;
        }
        switch (kind) {
            case 2:
                if (service.scanController != null) {
                    service.scanController.dispatchNext();
                }
                return;
            default:
                handleRequest(service, msg.getData());
        }
    }

    private static void handleRequest(DroidXLibraryService service, Bundle data) {
        int what = data.getInt(a_2.j, -1);
        ScanController controller = service.scanController;
        if (controller == null) {
            Logger2.error(TAG, "request " + what + " after the engine was released");
            return;
        }
        switch (what) {
            // The service has been bound: start notice.
            case 0:
                new ScanTask(service).execute(new Integer[]{Integer.valueOf(0)});
                break;
            // The service is set up: start the engine (its result comes back through callbackInit).
            case 1:
                new ScanTask(service).execute(new Integer[]{Integer.valueOf(1)});
                break;
            case 2:
                controller.engine.checkRooting();
                break;
            case 4:
                if (service.callbackListener != null) {
                    service.callbackListener.callbackUpdate(data.getInt(a_2.e));
                }
                break;
            // Scans: installed apps, all files, one folder or file, one package, one folder found later.
            case 17:
            case 18:
                controller.startScan(what, false, null);
                break;
            case 19:
            case 65:
                controller.startScan(what, false, data.getString(a_2.z));
                break;
            case 64:
                controller.startScan(what, false, data.getString(a_2.r));
                break;
            // Detections the library's own dialogs handle (c_2.n): apps, then files.
            case 32:
                openDialog(service, DialogUnInstall.class, data.getBoolean(a_2.w));
                break;
            case 33:
                openDialog(service, DialogRemoveFile.class, data.getBoolean(a_2.w));
                break;
            // A scan has ended: the detections of its table go to callbackMalwareResult.
            case 80: {
                int mode = data.getInt(a_2.h);
                boolean firstScan = data.getBoolean(a_2.w);
                boolean apps = mode == 17 || mode == 64 || mode == 21;
                int table = apps ? (firstScan ? 1 : 3) : (firstScan ? 2 : 4);
                service.dispatchMalwareResult(table, mode, data.getInt(a_2.e), firstScan);
                break;
            }
            default:
                Logger2.debug(TAG, "request not handled: " + what);
        }
    }

    private static void openDialog(DroidXLibraryService service, Class screen, boolean firstScan) {
        Intent intent = new Intent(service.getApplicationContext(), screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // The dialogs read the first-scan flag under this (hidden) key.
        intent.putExtra(p_2.f(""), firstScan);
        service.startActivity(intent);
    }
}
