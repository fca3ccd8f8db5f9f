/*
 * Checks that the main activity runs the malware scan through the app's DroidX service and reports
 * flagged packages. setUp marks the intro done, builds DroidXLibraryService, and registers its own
 * binder, so the activity's bindService call receives a real binder. It also clears the static
 * pattern list and the cached-items list left by earlier tests. install() registers fake packages
 * with the shadow PackageManager, and ScanEngine.patterns decides which package names count as
 * flagged. dialogText gathers every TextView's text under a view so dialogs can be searched by
 * package name.
 */
package droidx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import backend.Backend;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import scanner.ScanEngine;

/** The main screen starts the anti-malware scan (action task 10) through DroidxManager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class DroidxManagerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        MainStart.introDone(backend);
        // the system binds the app's DroidX service: the binder is the service's own
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not bind services by itself, so the service is built first and its
        // onBind result is returned for any bind to this component.
        DroidXLibraryService service = Robolectric.buildService(DroidXLibraryService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DroidXLibraryService.class),
                service.onBind(new Intent(app, DroidXLibraryService.class)));
        // Both lists are static and survive between tests, so they are emptied before each test.
        ScanEngine.patterns.clear();
        PlateApplication.cachedItems.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Gives each fake package an APK path under its own directory, /data/app/<pkg>/base.apk.
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void cleanDeviceGoesOnSilently() throws Exception {
        install("com.example.clean");
        // The only pattern names a package that is not installed, so the scan finds nothing.
        ScanEngine.patterns.add("com.example.notinstalled");
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        MainStart.settle(3000);

        // On a clean device the engine is ready, nothing is cached, no dialog names a scanned
        // package, and the activity keeps running.
        assertTrue(ScanEngine.engineReady);
        assertTrue(PlateApplication.cachedItems.isEmpty());
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(dialogText(d.getWindow().getDecorView()).contains("com.example"));
        }
        assertFalse(main.isFinishing());
    }

    @Test
    public void flaggedPackageReachesTheCallbackAndTheDialog() throws Exception {
        install("com.example.clean");
        install("com.example.bad");
        // Only com.example.bad matches, so exactly one cached item is expected and a showing
        // dialog must name it.
        ScanEngine.patterns.add("com.example.bad");
        Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        MainStart.settle(3000);

        assertEquals(1, PlateApplication.cachedItems.size());
        assertTrue(PlateApplication.cachedItems.contains("com.example.bad"));
        boolean shown = false;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            shown |= d.isShowing() && dialogText(d.getWindow().getDecorView()).contains("com.example.bad");
        }
        assertTrue(shown);
    }

    /** A package scan asked for while the installed-package scan (17) runs is queued as a package scan, for after it. */
    @Test
    public void aPackageScanAskedDuringAScanIsQueued() {
        // Uses the service's scanController directly, without any activity.
        app.scanservice.ScanController scans = Robolectric.buildService(DroidXLibraryService.class).create().get().scanController;
        // busy with scanMode 17 stands for an installed-package scan in progress, so the startScan
        // call must be queued rather than run.
        scans.busy = true;
        scans.scanMode = 17;
        scans.startScan(64, false, "com.example.new");
        assertEquals(1, scans.pending.size());
    }

    /**
     * Walks the view tree depth-first, adding each TextView's text followed by a newline; other
     * views add nothing themselves.
     */
    static String dialogText(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dialogText(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
