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

import app.anr.AnrDetector;
import app.anr.CardItemSelectListener;
import app.anr.ReportComparator;
import app.crash.FensaTix;
import app.crashhandler.CrashHandler;
import app.errorreport.ErrorReportData;
import com.facebook.internal.instrument.InstrumentData;
import kotlin.jvm.internal.Intrinsics;
import app.json.JsonConverters;
import app.predicate.PredicateHelper;

import com.applovin.exoplayer2.e.B_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.facebook.internal.D_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.I_2;
import com.facebook.internal.r_2;
import com.facebook.j_2;
import com.facebook.o_2;
import com.facebook.y_2;
import com.google.android.datatransport.Transformer;
import com.google.common.reflect.s_2;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.k_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

// Shared callback implementation; the behaviour of each method is selected by mode.
public final class SwitchCallbackAdapter implements FeatureManager.Callback, Predicate, Converter, l_2, com.applovin.exoplayer2.g_2.a_2, LibraryVersionComponent.VersionExtractor, com.applovin.impl.sdk.d.e_2.a_2, ZalbeNixListener, OnApplyWindowInsetsListener, Transformer, Function, ComponentFactory, p_2.b, com.applovin.exoplayer2.g.e.g_2.a_2 {
    public final int mode;

    /**
     * mode is fixed at construction and picks the branch in every switching method; a mode a
     * method does not list takes that method's default branch.
     */
    public SwitchCallbackAdapter(int mode) {
        this.mode = mode;
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] a(Uri uri, Map map) {
        return B_2.a(this, uri, map);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        return PredicateHelper.and(this, predicate);
    }

    @Override // androidx.arch.core.util.Function, com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        List list;
        switch (this.mode) {
            case 18:
                // The report is encoded to a JSON string, then turned into UTF-8 bytes so the
                // output does not depend on the platform default charset.
                return com.google.firebase.crashlytics.internal.model.serialization.b.a.encode((CrashlyticsReport) obj).getBytes(Charset.forName("UTF-8"));
            case 19:
                List list2 = (List) obj;
                // A null list maps to null rather than an empty list, so callers can still tell
                // the two apart.
                if (list2 != null) {
                    Iterable iterable = list2;
                    // Sized up front to the input's element count, so the output list keeps input
                    // order and length.
                    list = new ArrayList(k_2.Q(iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        list.add(((androidx.work.impl.model.n_2) it.next()).a());
                    }
                } else {
                    list = null;
                }
                return list;
            default:
                // A null input reads as 0 rather than failing on unboxing.
                return Long.valueOf(obj == null ? 0L : ((Long) obj).longValue());
        }
    }

    @Override // retrofit2.Converter
    public final Object convert(Object value) {
        int mode = this.mode;
        if (mode != 4) {
            if (mode != 5) {
                if (mode != 6) {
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
            // Integer division drops the milliseconds, so 1700000000999 ms becomes "1700000000"
            // seconds.
            return String.valueOf(date.getTime() / 1000);
        }
        Enum enumValue = (Enum) value;
        Intrinsics.checkNotNullParameter(enumValue, "enum");
        String json = JsonConverters.base.toJson(enumValue);
        Intrinsics.checkNotNullExpressionValue(json, "base.toJson(model)");
        // Enum JSON is a quoted string, and the first and last characters are cut off to drop the
        // quotes, so "\"A\"" becomes "A". This needs the JSON to be at least two characters long,
        // or substring throws.
        String substring = json.substring(1, json.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        return substring;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final h_2[] createExtractors() {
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
        return com.applovin.exoplayer2.e.f.d_2.b(first, second, third, fourth, fifth);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        Context context = (Context) obj;
        switch (this.mode) {
            case 11:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 12:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // minSdkVersion is only read on API 24 and above, where ApplicationInfo has that
                // field. Below that, or with no ApplicationInfo, the result is "".
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
            case 13:
                int sdkInt = Build.VERSION.SDK_INT;
                // The checks run in a set order and the first match wins: tv, watch, auto (API 23
                // and above), then embedded (API 26 and above). A device matching none gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdkInt < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
            default:
                // getInstallerPackageName returns null when the installer is unknown, and that
                // case gives "".
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName == null ? "" : FirebaseCommonRegistrar.a(installerPackageName);
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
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
        switch (this.mode) {
            case 0:
                enableFensaTix(success);
                return;
            case 1:
                if (success) {
                    if (y_2.c() && !I_2.y()) {
                        File reportDir = CardPageCallback.getReportDir();
                        int i = 0;
                        File[] fileArrListFiles;
                        if (reportDir == null) {
                            fileArrListFiles = new File[0];
                        } else {
                            // Only files accepted by ReportFileFilter(3) are read.
                            fileArrListFiles = reportDir.listFiles(new ReportFileFilter(3));
                            Intrinsics.checkNotNullExpressionValue(fileArrListFiles, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                        }
                        ArrayList arrayList = new ArrayList();
                        for (File file : fileArrListFiles) {
                            Intrinsics.checkNotNullParameter(file, "file");
                            ErrorReportData report = new ErrorReportData();
                            String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "file.name");
                            report.filename = name;
                            JSONObject jSONObject = CardPageCallback.readReportFile(name);
                            // A file whose JSON cannot be read keeps a null message and is dropped
                            // below. optLong gives 0 when the JSON has no timestamp.
                            if (jSONObject != null) {
                                report.timestamp = jSONObject.optLong("timestamp", 0L);
                                report.errorMessage = jSONObject.optString("error_message", null);
                            }
                            if (report.errorMessage != null && report.timestamp != null) {
                                arrayList.add(report);
                            }
                        }
                        // Sorting happens before the cut at 1000, so the comparator decides which
                        // reports are sent.
                        kotlin.collections.n_2.W(arrayList, new ReportComparator(2));
                        JSONArray jSONArray = new JSONArray();
                        // At most 1000 reports are sent.
                        for (; i < arrayList.size() && i < 1000; i++) {
                            jSONArray.put(arrayList.get(i));
                        }
                        // The listener gets the full sorted list, not just the part that was sent.
                        CardPageCallback.sendReports("error_reports", jSONArray, new FragmentClickListener(arrayList, 1));
                    }
                }
                return;
            default:
                if (success) {
                    // The class lock together with started.getAndSet(true) makes the start-up
                    // below run at most once, even if several callbacks succeed.
                    synchronized (CardItemSelectListener.class) {
                        // Once a crash has been recorded for a class, that class is skipped from
                        // then on.
                        if (!FensaTix.isCrashed(CardItemSelectListener.class)) {
                            try {
                                if (CardItemSelectListener.started.getAndSet(true)) {
                                    return;
                                }
                                if (y_2.c()) {
                                    CardItemSelectListener.start();
                                }
                                // Crashes are recorded per class, so a failure while scheduling
                                // only marks AnrDetector and leaves CardItemSelectListener
                                // running.
                                if (FensaTix.isCrashed(AnrDetector.class)) {
                                    return;
                                }
                                try {
                                    // The check runs straight away and then every 500 ms, timed
                                    // from the end of each run.
                                    AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.checkTask, 0L, TimeUnit.MILLISECONDS.toMillis(500L), TimeUnit.MILLISECONDS);
                                    return;
                                } catch (Throwable th) {
                                    FensaTix.recordCrash(AnrDetector.class, th);
                                    return;
                                }
                            } catch (Throwable th2) {
                                FensaTix.recordCrash(CardItemSelectListener.class, th2);
                                return;
                            }
                        }
                    }
                }
                return;
        }
    }

    @Override // com.applovin.impl.sdk.d.e_2.a_2
    public final Object getUpdatedValue(Object obj) {
        return com.applovin.impl.sdk.d.g_2.a((Long) obj);
    }

    @Override // com.applovin.exoplayer2.l.p_2.b
    public final void invoke(Object obj, m_2 flags) {
        com.applovin.exoplayer2.a.a_2.s((com.applovin.exoplayer2.a.b) obj, flags);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        return PredicateHelper.negate(this);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        drawerLayout.W = insets;
        // Only the top inset matters here. A positive value means the layout has a status-bar area
        // to draw.
        boolean hasTopInset = insets.a.j().b_3 > 0;
        drawerLayout.a0 = hasTopInset;
        // Drawing stays enabled while there is a top inset or a background. Otherwise onDraw would
        // be skipped and the inset area would stay unpainted.
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        // A new layout pass is needed so children are placed using the stored insets.
        drawerLayout.requestLayout();
        return insets.a.c();
    }

    @Override // com.ebcard.zalbenix30.callback.ZalbeNixListener
    public final void onResult(int mainCode, int subCode, String msg) {
        StringBuilder sb = androidx.privacysandbox.ads.adservices.java.internal.a_2.q(mainCode, subCode, "mainCode - ", " subCode - ", " msg - ");
        sb.append(msg);
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        return PredicateHelper.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return PredicateHelper.test(obj);
    }

    // Installs the crash handler and uploads stored crash-shield reports.
    private final void enableFensaTix(boolean enable) {
        File[] fileArrListFiles;
        if (enable) {
            // The check and the install happen under one lock, so two callers cannot both install
            // a handler.
            synchronized (CrashHandler.lock) {
                if (y_2.c()) {
                    com.google.android.material.shape.d_2.j();
                }
                if (CrashHandler.instance != null) {
                    Log.w("D1.a", "Already enabled!");
                } else {
                    // The previous default handler is wrapped rather than dropped, so uncaught
                    // exceptions still reach it.
                    CrashHandler crashHandler = new CrashHandler(Thread.getDefaultUncaughtExceptionHandler());
                    CrashHandler.instance = crashHandler;
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                }
            }
            if (r_2.b(FeatureManager.Feature.FensaTix)) {
                FensaTixState.enabled = true;
                if (y_2.c() && !I_2.y()) {
                    File reportDir = CardPageCallback.getReportDir();
                    if (reportDir == null) {
                        fileArrListFiles = new File[0];
                    } else {
                        fileArrListFiles = reportDir.listFiles(new ReportFileFilter(2));
                        // listFiles returns null when the directory cannot be listed, and that is
                        // treated as no files.
                        if (fileArrListFiles == null) {
                            fileArrListFiles = new File[0];
                        }
                    }
                    ArrayList arrayList = new ArrayList();
                    for (File file : fileArrListFiles) {
                        InstrumentData instrumentData = InstrumentData.Builder.load(file);
                        // Invalid instrument data is skipped, and a report that fails to build as
                        // JSON is skipped too, without stopping the others.
                        if (instrumentData.isValid()) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                jSONObject.put("crash_shield", instrumentData.toString());
                                String strB = j_2.b();
                                // The request path is "<j_2.b()>/instruments".
                                String strFormat = String.format("%s/instruments", Arrays.copyOf(new Object[]{strB}, 1));
                                arrayList.add(com.facebook.l_2.j(null, strFormat, jSONObject, new FragmentClickListener(instrumentData, 0)));
                            } catch (JSONException unused) {
                            }
                        }
                    }
                    // All reports go out as one batch, and only when there is at least one.
                    if (!arrayList.isEmpty()) {
                        com.facebook.p_2 batch = new com.facebook.p_2(arrayList);
                        D_2.m(batch);
                        new o_2(batch).executeOnExecutor(j_2.c(), new Void[0]);
                    }
                }
                // This is set whether or not the upload branch ran, as long as the FensaTix
                // feature is on.
                FensaTix.enabled = true;
            }
            r_2.b(FeatureManager.Feature.ThreadCheck);
        }
    }
}
