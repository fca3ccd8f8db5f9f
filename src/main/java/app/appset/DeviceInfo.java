package app.appset;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.binding.FragmentMenuBinding;
import app.binding.IntroForeignRegBinding;
import app.datepicker.IntroDelayedRunnable;
import app.zalbenix.config.Utility;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment;
import com.torbelio.cashbeecharge.fragment.intro.LanguageListAdapter;
import com.torbelio.cashbeecharge.fragment.intro.OnItemClickListener;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.model.CountryListModel;
import com.torbelio.cashbeecharge.model.LanguageListModel;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device facts for the SE code (ids, the device's SE type, the subscription manager) and the
 * listeners that kind picks:
 * 4 = the "register this card?" dialog of RegisterResultTask (target NfcMainActivity, extra the card number),
 * 10 = a tap in the language list of IntroForeighnSelFragment (target ActivityIntro, extra the language list),
 * 24 = a tap in the country list of IntroForeighnRegFragment (extra the country list),
 * 27 = a tap in the language list of NfcMainMenuFragment (extra the language list).
 */
public final class DeviceInfo implements DialogGeneral$DialogGeneralListener, OnItemClickListener, LanguageListAdapter.OnItemClickListener {
    // SE type of this device: the USIM, reached through the carrier's smartcard service.
    public static final int SE_TYPE_USIM = 1;

    private static final AtomicInteger lastId = new AtomicInteger(0);

    public final int kind;
    public final Object target;
    public final Object extra;
    // android.telephony.SubscriptionManager from API 22 on, otherwise null.
    public Object subscriptionManager;

    public DeviceInfo(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The device facts of this context.
     */
    public DeviceInfo(Context context) {
        this(0, context, null);
        if (Build.VERSION.SDK_INT >= 22) {
            this.subscriptionManager = SubscriptionManager.from(context);
        }
    }

    /**
     * A new id on every call, unique while the process lives.
     */
    public static int generateId() {
        return lastId.incrementAndGet();
    }

    /**
     * The SE type the device uses when the user has chosen none.
     */
    public static int getDeviceType() {
        return SE_TYPE_USIM;
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
        // kind 4: register the card that was read, as RegisterResultTask kind 0 does without asking.
        NfcMainActivity nfcMainActivity = (NfcMainActivity) this.target;
        String cardNo = (String) this.extra;
        Intrinsics.checkNotNull(cardNo);
        nfcMainActivity.registerCardWithType(cardNo, "Y", "1");
    }

    @Override
    public void onItemClick(View v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");
        switch (this.kind) {
            case 24: {
                // The row's country is taken: its code is sent as "country" and its dialling
                // prefix is put in front of the phone number.
                IntroForeighnRegFragment fragment = (IntroForeighnRegFragment) this.target;
                CountryListModel country = (CountryListModel) ((List) this.extra).get(position);
                fragment.selectedCountry = String.valueOf(country.getCountryCode());
                fragment.countryCode = String.valueOf(country.getCountryPhone());
                fragment.setNationalitySelected(true);
                IntroForeignRegBinding binding = fragment.getBinding();
                TextView countryButton = binding.countryButton;
                countryButton.setBackground(fragment.getResources().getDrawable(2131231207, null));
                countryButton.setText(new Locale("", fragment.selectedCountry).getDisplayCountry(Locale.ENGLISH));
                countryButton.setTextColor(Color.parseColor("#000000"));
                fragment.hideStep();
                // As after the birth date: focus moves on to the first field still missing.
                new Handler(Looper.getMainLooper()).postDelayed(new IntroDelayedRunnable(fragment, 3), 500L);
                return;
            }
            case 10: {
                // A tap in the language list of IntroForeighnSelFragment (target ActivityIntro):
                // the foreigner service in the row's language. A new app language recreates
                // ActivityIntro, whose onCreate then goes on in the foreign flow; with the language
                // already set, the setup pipeline is moved on here.
                ActivityIntro activity = (ActivityIntro) this.target;
                LanguageListModel language = (LanguageListModel) ((List) this.extra).get(position);
                String code = String.valueOf(language.getLanguageCode());
                PlateApplication.simState = "Y";
                Utility.savePreference(activity, "isForeignService", "Y");
                Utility.savePreference(activity, "languageCode", code);
                if (code.equals(AppCompatDelegate.getApplicationLocales().toLanguageTags())) {
                    activity.advanceSetupStep();
                } else {
                    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code));
                }
                return;
            }
            default: {
                // kind 27: the app language becomes the row's language and is saved as
                // "languageCode", the preference the screens read it from.
                NfcMainMenuFragment fragment = (NfcMainMenuFragment) this.target;
                LanguageListModel language = (LanguageListModel) ((List) this.extra).get(position);
                String code = String.valueOf(language.getLanguageCode());
                Utility.savePreference(fragment.requireContext(), "languageCode", code);
                FragmentMenuBinding binding = fragment.getBinding();
                binding.tvLanguage.setText(language.getLanguageName());
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code));
            }
        }
    }
}
