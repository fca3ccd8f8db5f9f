/*
 * Runs one service action per execution, chosen by the first Integer parameter, with an optional
 * second Integer passed through as the result. doInBackground returns an Integer that
 * onPostExecute delivers as callbackInit, or for action 144 as a handler message instead. Action 0
 * instead publishes an inflated View, which onProgressUpdate shows as a toast on the main thread.
 * Each phase re-reads the weakly held service and does nothing once it is gone.
 */
package app.scanservice;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.google.firebase.messaging.p_2;

import log.Logger2;

import net.melvivio.droidx3.common.UsableAsyncTask;
import net.melvivio.droidx3.common.a_2;
import net.melvivio.droidx3.common.c_2;
import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;

/**
 * Background task for DroidXLibraryService: shows the startup notice, registers the
 * engine observer and builds the permission state code off the main thread.
 */
public final class ScanTask extends UsableAsyncTask {

    public final WeakReference<DroidXLibraryService> serviceRef;
    /**
     * Set only by action 144 in the background; onPostExecute reads it after AsyncTask hands the
     * result over.
     */
    public int lastAction;

    public ScanTask(DroidXLibraryService service) {
        super();
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    public final Object doInBackground(Object[] objs) {
        Integer[] params = (Integer[]) objs;
        DroidXLibraryService service = serviceRef.get();
        Integer action = null;
        Integer permission = null;

        if (service != null) {
            // 1) Parse input parameters
            int param1 = 0;
            // Missing or empty parameters select action 0 and leave permission null.
            if (params != null && params.length > 0) {
                param1 = params[0];
                if (params.length > 1) {
                    permission = params[1];
                }
            }

            // 2) Handle actions
            switch (param1) {
                case 0: {
                    Logger2.debug("",
                            p_2.f(""));
                    // Runs only when c_2.d is set; the layout is looked up by the name in a_2.n
                    // within the service's own package.
                    if (c_2.d) {
                        LayoutInflater inflater = (LayoutInflater) service.getApplicationContext().getSystemService(p_2.f(""));
                        if (inflater != null) {
                            int layout = service.getResources().getIdentifier(a_2.n,
                                    p_2.f(""),
                                    service.getPackageName());
                            View toastview = inflater.inflate(layout, null);
                            // From Android 11 (API 30) the text is stored as the tooltip because
                            // onProgressUpdate shows a plain-text toast there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                int tooltipId = service.getApplicationContext().getResources().getIdentifier(p_2.f(""),
                                        p_2.f(""),
                                        service.getPackageName());
                                toastview.setTooltipText(service.getApplicationContext().getString(tooltipId));
                            }
                            // publishProgress hands the view to the main thread; action stays
                            // null, so onPostExecute makes no callback.
                            publishProgress(new View[]{toastview});
                        }
                    }
                    break;
                }
                case 1: {
                    // Registers the controller as the engine observer, using the controller's own
                    // context.
                    if (service.scanController != null) {
                        service.scanController.engine.registerObserver(service.scanController.context,
                                service.scanController);
                    }
                    break;
                }
                case 8: {
                    Logger2.debug("",
                            p_2.f(""));

                    // Permission check bitwise code
                    if (permission == null || permission != 0) {
                        action = permission;
                        break;
                    }

                    String firstPermission = p_2.f("");
                    String secondPermission = p_2.f("");
                    String thirdPermission = p_2.f("");

                    // Each of the three checks yields one of two digit strings, depending on
                    // whether the permission is granted.
                    String firstBit = (service.getApplicationContext().checkCallingOrSelfPermission(firstPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) ?
                            p_2.f("") : p_2.f("");
                    String secondBit = (service.getApplicationContext().checkCallingOrSelfPermission(secondPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) ?
                            p_2.f("") : p_2.f("");
                    String thirdBit = (service.getApplicationContext().checkCallingOrSelfPermission(thirdPermission) == android.content.pm.PackageManager.PERMISSION_GRANTED) ?
                            p_2.f("") : p_2.f("");

                    // On Android 9 and below, the second result is replaced when it matches and
                    // the external storage root cannot be read; any error is only logged.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        try {
                            if (p_2.f("").equals(secondBit) && !Environment.getExternalStorageDirectory().canRead()) {
                                secondBit = p_2.f("");
                            }
                        } catch (Exception e) {
                            Logger2.error("",
                                    p_2.f("") + e.getMessage());
                        }
                    }

                    // The order is third, then second (only when c_2.q is set), then first.
                    // Parsing in base 2 makes the third check the most significant digit, and a
                    // parse failure gives 0.
                    String permissionString = thirdBit + (c_2.q ? secondBit : p_2.f("")) + firstBit;
                    int ret = 0;
                    try {
                        ret = Integer.parseInt(permissionString, 2);
                    } catch (Exception e) {
                        ret = 0;
                    }
                    action = ret;
                    break;
                }
                case 144: {
                    Logger2.debug("",
                            p_2.f(""));
                    // Remembers 144 so that onPostExecute sends a message instead of the init
                    // callback.
                    lastAction = param1;
                    action = permission;
                    break;
                }
                default:
                    action = permission;
                    break;
            }
        }
        return action;
    }

    @Override
    public final void onPostExecute(Object o) {
        Integer result = (Integer) o;

        DroidXLibraryService service = serviceRef.get();
        if (service != null) {
            // For action 144 the result is ignored, and a Bundle with a_2.j set to 1 goes through
            // sendMessage.
            if (lastAction == 144) {
                Bundle bundle = new Bundle();
                bundle.putInt(a_2.j, 1);
                service.sendMessage(bundle);
            } else {
                // A null result, as from actions 0 and 1, skips the callback.
                if (result != null && service.callbackListener != null)
                    service.callbackListener.callbackInit(result);
            }
        }
        super.onPostExecute(result);
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        View[] views = (View[]) values;
        super.onProgressUpdate(views);

        DroidXLibraryService service = serviceRef.get();
        if (service != null && views[0] != null) {
            // Android 11 and later get a text toast built from the tooltip; earlier versions show
            // the inflated view itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Toast.makeText(service.getApplicationContext(), views[0].getTooltipText(), Toast.LENGTH_SHORT).show();
            } else {
                Context context = service.getApplicationContext();
                View view = views[0];
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.show();
            }
        }
    }
}
