/*
 * Bundles many single-method callback interfaces into one final class whose only state is the int
 * fixed at construction. The apply, convert, extract, createExtractors, fromBundle and onCompleted
 * methods switch on that int to pick a branch, while the remaining methods behave the same in
 * every mode. A caller picks the behaviour by constructing the adapter with the right number and
 * then handing it to whichever library expects that interface. The crash-reporting branch of
 * onCompleted goes through the private helper at the end, which turns on crash handling and, when
 * its feature is enabled, crash-shield reporting.
 */
package app.fensatix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.impl.model.WorkSpec;

import app.crash.FensaTix;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import kotlin.jvm.internal.Intrinsics;
import app.json.JsonConverters;

import com.applovin.exoplayer2.e.B_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.common.reflect.s_2;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import retrofit2.Converter;

// Shared callback implementation; the behaviour of each method is selected by mode.
public final class SwitchCallbackAdapter implements FeatureManager.Callback, Predicate, Converter, l_2, com.applovin.exoplayer2.g_2.a_2, LibraryVersionComponent.VersionExtractor, com.applovin.impl.sdk.d.e_2.a_2, ZalbeNixListener, OnApplyWindowInsetsListener, Transformer, Function, ComponentFactory, p_2.b, com.applovin.exoplayer2.g.e.g_2.a_2 {
    /**
     * Immutable after construction; every switch falls into its default branch for any value that
     * no case names, so for example mode 3 takes the default path in each method that switches.
     */
    public final int mode;

    public SwitchCallbackAdapter(int mode) {
        this.mode = mode;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] a(Uri uri, Map map) {
        // Passes this adapter itself along with the uri and map, so the result depends on the
        // delegate rather than on mode.
        return B_2.a(this, uri, map);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        // Inherited combinator; combined predicates build on test below, which is a null check.
        return Predicate.super.and(predicate);
    }

    @Override // androidx.arch.core.util.Function, com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        List list;
        switch (this.mode) {
            case 18:
                // Mode 18 encodes the report to a string and returns its UTF-8 bytes, so obj must
                // be a CrashlyticsReport or the cast fails.
                return com.google.firebase.crashlytics.internal.model.serialization.b.a.encode((CrashlyticsReport) obj).getBytes(Charset.forName("UTF-8"));
            case 19:
                List list2 = (List) obj;
                if (list2 != null) {
                    Iterable iterable = list2;
                    // Capacity comes from the list's own size, because the default of 10 is used
                    // only for iterables that are not collections.
                    list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each element must be a WorkInfoPojo; the output keeps the input order
                        // and length.
                        list.add(((WorkSpec.WorkInfoPojo) it.next()).toWorkInfo());
                    }
                } else {
                    // A null list yields null rather than an empty list.
                    list = null;
                }
                return list;
            default:
                // Any other mode maps null to 0 and unboxes a Long; a non-Long argument throws
                // ClassCastException.
                return Long.valueOf(obj == null ? 0L : ((Long) obj).longValue());
        }
    }

    @Override // retrofit2.Converter
    public final Object convert(Object value) {
        // Mode 4 handles enums, 5 dates, 6 maps, and every other mode serialises the value to
        // JSON.
        int mode = this.mode;
        if (mode != 4) {
            if (mode != 5) {
                if (mode != 6) {
                    // Rejects a null value before serialising.
                    Intrinsics.checkNotNullParameter(value, "value");
                    String json = JsonConverters.base.toJson(value);
                    Intrinsics.checkNotNullExpressionValue(json, "base.toJson(model)");
                    return json;
                }
                Map map = (Map) value;
                Intrinsics.checkNotNullParameter(map, "map");
                return s_2.d(map);
            }
            Date date = (Date) value;
            Intrinsics.checkNotNullParameter(date, "value");
            // Milliseconds become whole seconds by integer division, so 1500 ms gives "1" and
            // -1500 ms gives "-1" because the division truncates toward zero.
            return String.valueOf(date.getTime() / 1000);
        }
        Enum enumValue = (Enum) value;
        Intrinsics.checkNotNullParameter(enumValue, "enum");
        String json = JsonConverters.base.toJson(enumValue);
        Intrinsics.checkNotNullExpressionValue(json, "base.toJson(model)");
        // Drops the first and last characters of the JSON output; for a JSON string literal these
        // are the quotes, so "\"ACTIVE\"" becomes ACTIVE.
        String substring = json.substring(1, json.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        return substring;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // The runtime must be initialised before getInstance is called; the Context is pulled from
        // the component container.
        TransportRuntime.initialize((Context) componentContainer.get(Context.class));
        // Returns a transport factory bound to the legacy CCT destination; mode is not consulted.
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] createExtractors() {
        // Modes 8 and 24 to 27 each choose an extractor set, and all other modes get the default
        // set.
        switch (this.mode) {
            case 8:
                return com.applovin.exoplayer2.e.a.a_2.a();
            case 24:
                return com.applovin.exoplayer2.e.b.b.a();
            case 25:
                return com.applovin.exoplayer2.e.c.b.a();
            case 26:
                return com.applovin.exoplayer2.e.e.d_2.a();
            case 27:
                return com.applovin.exoplayer2.e.f.d_2.a();
            default:
                return com.applovin.exoplayer2.e.g.e_2.a();
        }
    }

    @Override // com.applovin.exoplayer2.g.e.g_2.a_2
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // Forwards the five ints unchanged, regardless of mode.
        return com.applovin.exoplayer2.e.f.d_2.b(first, second, third, fourth, fifth);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        Context context = (Context) obj;
        switch (this.mode) {
            case 11:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Mode 11 reports targetSdkVersion as text, or "" when there is no
                // ApplicationInfo.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 12:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // The minSdkVersion field exists only from API 24, so older devices get "" as
                // well.
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
            case 13:
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in order: tv, watch, automotive (API 23 and up), then embedded (API
                // 26 and up); the first match wins, so a device with both tv and watch features
                // reports "tv", and one with none reports "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
            default:
                // The installer name can be null, and that case becomes "".
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // Spaces and slashes become underscores, so "a b/c" turns into "a_b_c".
                return installerPackageName == null ? "" : installerPackageName.replace(' ', '_').replace('/', '_');
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Modes 9 and 10 pick their own bundle reader, and all other modes use the default one.
        switch (this.mode) {
            case 9:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            case 10:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            default:
                return com.applovin.exoplayer2.b.d_2.a(bundle);
        }
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean success) {
        // Mode 0 handles crash reporting, mode 1 error reports, and any other mode ANR reports; in
        // each case success false does nothing.
        switch (this.mode) {
            case 0:
                enableFensaTix(success);
                return;
            case 1:
                // With automatic app-event logging on and data processing not restricted, the
                // stored error reports (at most 1000, sorted) are sent as "error_reports" and
                // deleted once the upload succeeds.
                if (success) {
                    ErrorReportHandler.enable();
                }
                return;
            default:
                if (success) {
                    // Runs at most once: with automatic app-event logging on, stored ANR reports
                    // are sent, then the ANR check runs straight away and every 500 ms after.
                    ANRHandler.enable();
                }
                return;
        }
    }

    @Override // com.applovin.impl.sdk.d.e_2.a_2
    public final Object getUpdatedValue(Object obj) {
        // Casts the input to Long before delegating; mode is ignored.
        return com.applovin.impl.sdk.d.g_2.a((Long) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.b
    public final void invoke(Object obj, m_2 flags) {
        // The object must be of the cast type, otherwise ClassCastException is thrown.
        com.applovin.exoplayer2.a.a_2.s((com.applovin.exoplayer2.a.b) obj, flags);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        // Inherited; the negated predicate is true only for non-null objects.
        return Predicate.super.negate();
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        // True only when the top system-window inset is positive; a zero top inset clears the
        // flag.
        boolean hasTopInset = insets.getSystemWindowInsets().top > 0;
        // Stores the insets and the flag, keeps drawing enabled while there is a top inset or a
        // background (otherwise onDraw would be skipped and the inset area would stay unpainted),
        // and asks for a new layout pass so children are placed using the stored insets.
        drawerLayout.setChildInsets(insets, hasTopInset);
        // Returns a copy with the system-window insets consumed, so they are not passed on again
        // after the drawer has taken them.
        return insets.consumeSystemWindowInsets();
    }

    @Override // com.ebcard.zalbenix30.callback.ZalbeNixListener
    public final void onResult(int mainCode, int subCode, String msg) {
        StringBuilder sb = androidx.privacysandbox.ads.adservices.java.internal.a_2.q(mainCode, subCode, "mainCode - ", " subCode - ", " msg - ");
        sb.append(msg);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        // Inherited; combines this null test with the other predicate.
        return Predicate.super.or(predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // True only for null, in every mode.
        return Objects.isNull(obj);
    }

    // Installs the crash handler and uploads stored crash-shield reports.
    private final void enableFensaTix(boolean enable) {
        // A false argument leaves every handler untouched.
        if (enable) {
            // Wraps the previous default handler (once; a second call only logs "Already
            // enabled!") after sending stored crash reports when automatic logging is on.
            CrashHandler.enable();
            // The crash handler above is installed regardless of this check, while the
            // crash-shield upload and the flag depend on it.
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                // Sends the valid stored crash-shield reports as one batch to
                // "<application id>/instruments"; each file is deleted once its upload succeeds.
                ExceptionAnalyzer.enable();
                // This is set whether or not the upload ran, as long as the crash-shield feature
                // is on.
                FensaTix.enabled = true;
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }
}
