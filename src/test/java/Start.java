import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Application;
import android.os.Looper;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalbenix.config.Utility;
import backend.Backend;
import card.ShadowCardIsoDep;

import com.mobwith.manager.ApiRequestFactory;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: does the host's part and no more. It starts the backend stand-in on this
 * machine, points the app's server setting at it, gives the ad server stand-in a waterfall, launches the launcher activity (Robolectric builds
 * PlateApplication from the manifest first), lets the main looper run, prints the texts on the
 * screen and saves a PNG of it to target/ where native graphics is available.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        Backend.trustLocalCertificate();
        Utility.serverUrl = backend.serverUrl();
        Utility.defaultPort = backend.port();
        // The ad server stand-in's waterfall for the main screen's interstitial.
        JSONArray networks = new JSONArray();
        for (String network : new String[]{"MOBWITH", "ADFIT", "BIDMAD", "WEB"}) {
            networks.put(new JSONObject().put("adapter", network).put("unitId", network.toLowerCase()));
        }
        ApiRequestFactory.placeSortList("YOUR_AD_SCRIPT_NO", new JSONObject().put("list", networks));
        // The device's eUICC service, under the (hidden) name Utility.isEsimSupported asks for.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(EuiccManager.class));
        try {
            Activity intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(intro.getWindow().getDecorView());
            savePng(intro.getWindow().getDecorView(), new File("target/start.png"));
        } finally {
            backend.stop();
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }

    static void savePng(View view, File file) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to " + file);
        } catch (Throwable e) {
            System.out.println("no screenshot here: " + e);
        }
    }
}
