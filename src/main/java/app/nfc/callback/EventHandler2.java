/*
 * Gathers several unrelated callbacks into one class whose two untyped slots, primary and
 * secondary, mean different things for each use. Those uses are a generator-polynomial cache and
 * Galois field for Reed-Solomon encoding, a SparseArray of parsed ConstraintSets for layout XML, a
 * Retrofit callback and call for OkHttp results, an event list and menu fragment for item clicks,
 * and a refund fragment and card string for the dialog's positive button. Each method casts the
 * slots to the types it needs, so an instance must hold contents that match the method it is
 * handed to, or the cast throws ClassCastException. The Reed-Solomon path keeps state across
 * calls: appendErrorCorrection grows the cached list in primary, and later calls reuse it. Members
 * that are private in ConstraintLayout and Retrofit are reached through the reflective helpers at
 * the end.
 */
package app.nfc.callback;

import static app.reflect.ReflectionSupport.*;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.Toast;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.menu.EventPageAdapter;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundFeeInfoFragment;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.ConstraintSet;

import app.zalbenix.config.Utility;


import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;

import org.xmlpull.v1.XmlPullParserException;

import app.reedsolomon.GaloisField;
import app.reedsolomon.GaloisPolynomial;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class EventHandler2 implements EventPageAdapter.OnItemClickListener, Callback, DialogGeneral$DialogGeneralListener {
    /**
     * Read by appendErrorCorrection, onFailure, onItemClick, onPositiveButtonClick and onResponse;
     * loadConstraintSet ignores it.
     */
    public Object primary;
    /**
     * Read by every method that uses primary and also by loadConstraintSet, which files its parsed
     * sets here; the one-argument constructor sets it to the field.
     */
    public Object secondary;

    /**
     * Stores both slots as given, unchecked; a mismatch shows up only when a method casts them.
     */
    public EventHandler2(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    // Reed-Solomon: writes ecBytes error correction codewords after the data part of toEncode.
    public void appendErrorCorrection(int ecBytes, int[] toEncode) {
        int i = 0;
        // Zero check codewords is rejected up front, and dataBytes below must be at least one, so
        // ecBytes must be smaller than toEncode.length.
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        // Example: a 26-entry toEncode with ecBytes 10 gives 16 data entries at indices 0..15, and
        // the codewords will fill 16..25.
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // The cache holds the generator of degree d at index d, seeded with the constant
        // polynomial 1 by the one-argument constructor; an instance built any other way fails this
        // cast or the lookups below.
        ArrayList generators = (ArrayList) primary;
        int cachedCount = generators.size();
        GaloisField field = (GaloisField) this.secondary;
        // Example: a cache of size 3 (degrees 0 to 2) and ecBytes 5 make the loop append degrees
        // 3, 4 and 5, so get(ecBytes) then succeeds; a request the cache already covers skips
        // straight to the lookup.
        if (ecBytes >= cachedCount) {
            // Extend the cached generator polynomials up to the requested degree
            GaloisPolynomial lastGenerator = (GaloisPolynomial) androidx.privacysandbox.ads.adservices.java.internal.a_2.c(1, generators);
            int degree = generators.size();
            while (degree <= ecBytes) {
                int[] factor = new int[2];
                factor[0] = 1;
                // Builds the linear factor x + α^(degree-1+generatorBase), highest coefficient
                // first; with XOR as addition, subtraction equals addition, so this is also x
                // minus that root. With generatorBase 0 and degree 1 it is [1, expTable[0]].
                int expIndex = degree - 1 + field.generatorBase;
                factor[1] = field.expTable[expIndex];
                if (factor[0] == 0) {
                    int firstNonZero;
                    for (firstNonZero = 1; firstNonZero < 2 && factor[firstNonZero] == 0; firstNonZero++) {}
                    if (firstNonZero == 2) {
                        factor = new int[]{0};
                    } else {
                        int length = 2 - firstNonZero;
                        int[] trimmed = new int[length];
                        System.arraycopy(factor, firstNonZero, trimmed, 0, length);
                        factor = trimmed;
                    }
                }
                lastGenerator.getClass();
                GaloisField polyField = lastGenerator.field;
                // Both polynomials must share one field (by equals) before their coefficients can
                // be combined.
                if (!polyField.equals(field)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                int[] coefficients = lastGenerator.coefficients;
                // A zero leading coefficient marks the zero polynomial, whose product with
                // anything is zero.
                if (coefficients[0] == 0 || factor[0] == 0) {
                    lastGenerator = polyField.zero;
                } else {
                    int length = coefficients.length;
                    int factorLength = factor.length;
                    // Schoolbook multiplication: a degree-2 generator (3 coefficients) times the
                    // 2-coefficient factor gives 4 coefficients, and products landing on the same
                    // power are combined with XOR, the field's addition.
                    int[] product = new int[length + factorLength - 1];
                    for (; i < length; i++) {
                        int coefficient = coefficients[i];
                        for (int j = 0; j < factorLength; j++) {
                            product[i + j] ^= polyField.multiply(coefficient, factor[j]);
                        }
                    }
                    lastGenerator = new GaloisPolynomial(polyField, product);
                }
                // Appending at position degree keeps the index-equals-degree rule that
                // generators.get(ecBytes) relies on.
                generators.add(lastGenerator);
                degree++;
                // i is declared outside the loop and reused by the multiplication, so it must go
                // back to 0, or the next product would skip every coefficient.
                i = 0;
            }
        }
        // Degree ecBytes, so ecBytes + 1 coefficients, being the product of ecBytes linear
        // factors.
        GaloisPolynomial generator = (GaloisPolynomial) generators.get(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        // Only the data part is taken; whatever already sits in the check area of toEncode is
        // ignored and overwritten at the end.
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        if (dataBytes == 0) {
            throw new IllegalArgumentException();
        }
        // Drops leading zero coefficients so the first entry is the true highest term: [0,0,5,7]
        // becomes [5,7], and all zeros collapse to [0].
        if (dataBytes > 1 && infoCoefficients[0] == 0) {
            int firstNonZero;
            for (firstNonZero = 1; firstNonZero < dataBytes && infoCoefficients[firstNonZero] == 0; firstNonZero++) {}
            if (firstNonZero == dataBytes) {
                infoCoefficients = new int[]{0};
            } else {
                int length = dataBytes - firstNonZero;
                int[] trimmed = new int[length];
                System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, length);
                infoCoefficients = trimmed;
            }
        }
        if (ecBytes < 0) {
            throw new IllegalArgumentException();
        }
        int infoLength = infoCoefficients.length;
        // Multiplies the message by x^ecBytes by appending ecBytes zero coefficients: [5,7] with
        // ecBytes 3 becomes [5,7,0,0,0]. Multiplying by 1 copies each coefficient unchanged.
        int[] shifted = new int[infoLength + ecBytes];
        for (int k = 0; k < infoLength; k++) {
            shifted[k] = field.multiply(infoCoefficients[k], 1);
        }
        GaloisPolynomial remainder = new GaloisPolynomial(field, shifted);
        if (!field.equals(generator.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] generatorCoefficients = generator.coefficients;
        // A generator whose first coefficient is zero is the zero polynomial and cannot divide.
        if (generatorCoefficients[0] == 0) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int generatorDegree = generator.getDegree();
        // Index of the highest-degree coefficient; with no leading zeros the degree is length − 1,
        // so this is index 0.
        int leadingTerm = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingTerm == 0) {
            throw new ArithmeticException();
        }
        // Inverts the leading term through the log tables: if it is α^k, its inverse is
        // α^(size−1−k), since the nonzero elements form a cyclic group of order size − 1.
        int log = field.logTable[leadingTerm];
        int inverseIndex = field.size - log - 1;
        int inverseLeadingTerm = field.expTable[inverseIndex];
        GaloisPolynomial quotient;
        GaloisPolynomial zero = quotient = field.zero;
        GaloisPolynomial term;
        // Polynomial long division; the remainder holds the error correction codewords
        for (; remainder.getDegree() >= generator.getDegree(); remainder = remainder.addOrSubtract(term)) {
            int[] remainderCoefficients = remainder.coefficients;
            // A zero leading coefficient means the remainder has become the zero polynomial, so
            // the division is complete.
            if (remainderCoefficients[0] == 0) {
                break;
            }
            // Each pass cancels the remainder's top term by taking scale = lead(remainder) /
            // lead(generator) and multiplying the generator by scale·x^difference. For example, a
            // remainder of degree 7 against a generator of degree 3 gives a difference of 4.
            int degreeDifference = remainder.getDegree() - generator.getDegree();
            int remainderDegree = remainder.getDegree();
            int scale = field.multiply(remainderCoefficients[remainderCoefficients.length - 1 - remainderDegree], inverseLeadingTerm);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisField generatorField = generator.field;
            if (scale == 0) {
                term = generatorField.zero;
            } else {
                int length = generatorCoefficients.length;
                // The extra difference entries at the end stay zero, shifting the scaled generator
                // up by x^difference so it lines up with the remainder's top term.
                int[] product = new int[length + degreeDifference];
                for (int k = 0; k < length; k++) {
                    product[k] = generatorField.multiply(generatorCoefficients[k], scale);
                }
                term = new GaloisPolynomial(generatorField, product);
            }
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            GaloisPolynomial monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                // scale·x^difference as a coefficient array: scale first, then difference zeros.
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new GaloisPolynomial(field, monomialCoefficients);
            }
            quotient = quotient.addOrSubtract(monomial);
        }
        // Element 1 of the pair is the remainder, whose coefficients are the check codewords.
        int[] remainderCoefficients = (new GaloisPolynomial[]{quotient, remainder})[1].coefficients;
        // The remainder may be shorter than ecBytes once its leading zeros are dropped, so the gap
        // is filled with zeros first. With ecBytes 10 and an 8-coefficient remainder, positions
        // dataBytes and dataBytes+1 become 0 and the remainder fills the last 8.
        int zeroCount = ecBytes - remainderCoefficients.length;
        for (int k = 0; k < zeroCount; k++) {
            toEncode[dataBytes + k] = 0;
        }
        System.arraycopy(remainderCoefficients, 0, toEncode, dataBytes + zeroCount, remainderCoefficients.length);
    }

    /**
     * Scans the current tag's attributes for the first id, reads the XML that follows into a new
     * ConstraintSet, and files it in the SparseArray held in secondary under that id. With no id
     * attribute, nothing is parsed or stored, so the parser must sit on the tag that carries the
     * id.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSet constraintSet = new ConstraintSet();
        int attributeCount = parser.getAttributeCount();
        int index = 0;
        while (index < attributeCount) {
            String attributeName = parser.getAttributeName(index);
            String attributeValue = parser.getAttributeValue(index);
            // Attributes other than id, and null names or values, are skipped.
            if (attributeName == null || attributeValue == null || !"id".equals(attributeName)) {
                index++;
                continue;
            }
            int identifier;
            // A reference such as "@+id/name" is looked up by the part after '/' (character code
            // 47) as an id resource in the app's own package.
            if (attributeValue.contains("/")) {
                String resourceName = attributeValue.substring(attributeValue.indexOf(47) + 1);
                identifier = context.getResources().getIdentifier(resourceName, "id", context.getPackageName());
            } else {
                identifier = -1;
            }
            // A value with no '/' is read as a number after its first character, so "@123" gives
            // 123; a non-numeric rest throws NumberFormatException. A one-character value only
            // logs an error and leaves the id at -1.
            if (identifier == -1) {
                if (attributeValue.length() > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1));
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id");
                }
            }
            try {
                // Pull-parser event codes are 0 for document start, 1 for document end, 2 for a
                // start tag and 3 for an end tag. The loop runs to the document's end unless a
                // ConstraintSet end tag stops it first.
                int eventType = parser.getEventType();
                ConstraintSet.Constraint holder = null;
                for (; eventType != 1; eventType = parser.next()) {
                    if (eventType != 0) {
                        // Starts at 3 so a Barrier start tag, which sets nothing in the switch,
                        // falls into the helper case.
                        int tagType = 3;
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tags are matched in lower case; those for Constraint,
                                // ConstraintOverride and Guideline close the element being built.
                                String tagName = parser.getName().toLowerCase(Locale.ROOT);
                                int endTagType;
                                switch (tagName) {
                                    case "guideline":
                                        endTagType = 3;
                                        break;
                                    case "constraint":
                                        endTagType = 1;
                                        break;
                                    case "constraintoverride":
                                        endTagType = 2;
                                        break;
                                    case "constraintset":
                                        endTagType = 0;
                                        break;
                                    default:
                                        endTagType = -1;
                                        break;
                                }
                                if (endTagType == 0) {
                                    // This break leaves the whole parsing loop, not just a switch,
                                    // so nothing after the ConstraintSet end tag is read.
                                    break;
                                }
                                // Puts the finished element into the set's mConstraints map, keyed
                                // by its own view id, then clears it so later child tags need a
                                // new parent element.
                                if (endTagType == 1 || endTagType == 2 || endTagType == 3) {
                                    ((HashMap) field(constraintSet, "mConstraints")).put(field(holder, "mViewId"), holder);
                                    holder = null;
                                }
                            }
                        } else {
                            String name = parser.getName();
                            switch (name) {
                                case "Layout":
                                    tagType = 6;
                                    break;
                                case "Motion":
                                    tagType = 7;
                                    break;
                                case "ConstraintOverride":
                                    tagType = 1;
                                    break;
                                case "PropertySet":
                                    tagType = 4;
                                    break;
                                case "Transform":
                                    tagType = 5;
                                    break;
                                case "Guideline":
                                    tagType = 2;
                                    break;
                                case "CustomMethod":
                                    tagType = 9;
                                    break;
                                case "Barrier":
                                    break;
                                case "CustomAttribute":
                                    tagType = 8;
                                    break;
                                case "Constraint":
                                    tagType = 0;
                                    break;
                                default:
                                    tagType = -1;
                                    break;
                            }
                            // Top-level elements open a new holder, with the override flag for
                            // ConstraintOverride. Child elements fill one part of the open holder
                            // and fail, citing the parser's line number, when none is open.
                            switch (tagType) {
                                case 0:
                                    holder = createConstraint(constraintSet, context, Xml.asAttributeSet(parser), false);
                                    break;
                                case 1:
                                    holder = createConstraint(constraintSet, context, Xml.asAttributeSet(parser), true);
                                    break;
                                case 2:
                                    holder = createConstraint(constraintSet, context, Xml.asAttributeSet(parser), false);
                                    // Same parse as Constraint, then flagged as a guideline.
                                    holder.layout.mIsGuideline = true;
                                    break;
                                case 3:
                                    holder = createConstraint(constraintSet, context, Xml.asAttributeSet(parser), false);
                                    // Helper type 1 marks the element built from a Barrier tag.
                                    holder.layout.mHelperType = 1;
                                    break;
                                case 4:
                                    if (holder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    fillFromAttributes(holder.propertySet, context, Xml.asAttributeSet(parser));
                                    break;
                                case 5:
                                    if (holder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    fillFromAttributes(holder.transform, context, Xml.asAttributeSet(parser));
                                    break;
                                case 6:
                                    if (holder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    fillFromAttributes(holder.layout, context, Xml.asAttributeSet(parser));
                                    break;
                                case 7:
                                    if (holder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    fillFromAttributes(holder.motion, context, Xml.asAttributeSet(parser));
                                    break;
                                case 8:
                                case 9:
                                    if (holder == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint "
                                                + parser.getLineNumber());
                                    }
                                    // CustomAttribute and CustomMethod both go into the holder's
                                    // custom-attribute map through ConstraintAttribute.parse.
                                    ConstraintAttribute.parse(context, parser, holder.mCustomConstraints);
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        parser.getName();
                    }
                }
            } catch (XmlPullParserException e) {
                // A parse error is printed, and the partly built set is still stored under the id.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ((SparseArray) secondary).put(identifier, constraintSet);
            // Only the first id attribute is handled; the SparseArray put just above replaces any
            // earlier set stored under the same id.
            break;
        }
    }

    @Override
    public void onDirectButtonClick(Dialog dialog, View view) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
    }

    /**
     * Forwards an OkHttp transport failure to the Retrofit callback in primary, naming the
     * Retrofit call in secondary. Fatal JVM errors are rethrown by throwIfFatal; anything else the
     * callback throws is printed and goes no further.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        try {
            ((retrofit2.Callback) primary).onFailure((retrofit2.Call) secondary, e);
        } catch (Throwable t) {
            throwIfFatal(t);
            t.printStackTrace();
        }
    }

    /**
     * Opens the promotion at this position in the event list held in primary, using the menu
     * fragment in secondary for its activity; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void onItemClick(View v, int position) {
        Intrinsics.checkNotNullParameter(v, "v");
        Object item = ((ArrayList) primary).get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        EventMainPrmnInf event = (EventMainPrmnInf) item;
        TorbeLioBaseFragment fragment = (NfcMainMenuFragment) this.secondary;
        // Stores true under the prmnNo key before any branch below runs, so it happens even for
        // ended promotions.
        Utility.savePreferenceBoolean(fragment.getMActivity(), event.getPrmnNo(), true);
        Bundle bundle = new Bundle();
        // Example: prmnNo "123" gives the event name "M_M_C_123", which is also placed in the
        // bundle.
        String eventName = "M_M_C_" + event.getPrmnNo();
        bundle.putString("NfcMainMenuFragment", eventName);
        NfcMainActivity mainActivity = fragment.getMActivity();
        // initAnalytics runs only when an activity is attached; the log call below runs either
        // way.
        if (mainActivity != null) {
            mainActivity.initAnalytics();
        }
        PlateApplication.firebaseAnalytics.logEvent(eventName, bundle);
        new StringBuilder("Firebase Analytics - ").append(eventName);
        // An ended promotion (flag "Y") shows a short toast (duration 0) and opens nothing.
        if (Intrinsics.areEqual(event.getPrmnEndYn(), "Y")) {
            HceBaseActivity activity = fragment.getMActivity();
            Intrinsics.checkNotNull(activity);
            Context context = activity.getContext();
            HceBaseActivity messageActivity = fragment.getMActivity();
            Intrinsics.checkNotNull(messageActivity);
            Toast.makeText(context, messageActivity.getContext().getString(R.string.str_end_event_msg), 0).show();
        } else if (!Intrinsics.areEqual(event.getEvntDtlApnFileUseYn(), "Y") && !Intrinsics.areEqual(event.getEvntDtlApnFileUseYn(), "")) {
            // Reached when the file-use flag is neither "Y" nor "", including null. Code "03"
            // opens the in-app detail screen at the promotion's button URL, code "04" hands that
            // URL to any app that can view it, and any other code does nothing.
            if (Intrinsics.areEqual(event.getInaotUrlDvCd(), "03")) {
                Intent intent = new Intent(fragment.getMActivity(), ActivityEventDetail.class);
                NfcMainActivity titleActivity = fragment.getMActivity();
                Intrinsics.checkNotNull(titleActivity);
                intent.putExtra("wvTitle", titleActivity.getResources().getString(R.string.event_title));
                intent.putExtra("wvLoadUrl", event.getEvntDtlBtnUrl());
                intent.putExtra("wvCtt", event.getPrmnCtt());
                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + event.getPrmnImgFilemngNo4());
                intent.putExtra("prmnNo", event.getPrmnNo());
                intent.putExtra("inaotUrlDvCd", event.getInaotUrlDvCd());
                HceBaseActivity activity = fragment.getMActivity();
                Intrinsics.checkNotNull(activity);
                activity.startActivity(intent);
            } else if (Intrinsics.areEqual(event.getInaotUrlDvCd(), "04")) {
                Uri uri = Uri.parse(event.getEvntDtlBtnUrl());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                HceBaseActivity activity = fragment.getMActivity();
                Intrinsics.checkNotNull(activity);
                activity.startActivity(intent);
            }
        } else {
            // Flag "Y" or "": the detail screen loads the standard event page for this promotion
            // instead of the button URL, and no inaotUrlDvCd extra is added.
            Intent intent = new Intent(fragment.getMActivity(), ActivityEventDetail.class);
            NfcMainActivity titleActivity = fragment.getMActivity();
            Intrinsics.checkNotNull(titleActivity);
            intent.putExtra("wvTitle", titleActivity.getResources().getString(R.string.event_title));
            // URL is CommonConstant.urlEventDetail followed by prmnNo.
            intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + event.getPrmnNo());
            intent.putExtra("wvCtt", event.getPrmnCtt());
            intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + event.getPrmnImgFilemngNo4());
            intent.putExtra("prmnNo", event.getPrmnNo());
            HceBaseActivity activity = fragment.getMActivity();
            Intrinsics.checkNotNull(activity);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onNegativeButtonClick(Dialog dialog, View view) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
    }

    /**
     * Registers the card through the main activity with the string in secondary and "Y". Primary
     * must be the refund fee fragment with an attached activity, or checkNotNull throws.
     */
    @Override
    public void onPositiveButtonClick(Dialog dialog, View view) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.v(dialog, "dialog", view, "v");
        NfcMainActivity mainActivity = ((NfcRefundFeeInfoFragment) primary).getMActivity();
        Intrinsics.checkNotNull(mainActivity);
        mainActivity.registerCard((String) secondary, "Y");
    }

    /**
     * Converts OkHttp's raw response into a Retrofit Response through the call's parseResponse and
     * delivers it to the Retrofit callback in primary. A conversion failure goes to onFailure and
     * returns, so the callback gets exactly one of the two calls. Throws from either callback
     * method are printed once fatal errors have been rethrown.
     */
    @Override
    public void onResponse(Call call, okhttp3.Response rawResponse) {
        retrofit2.Callback callback = (retrofit2.Callback) primary;
        retrofit2.Call serviceCall = (retrofit2.Call) this.secondary;
        Response response;
        try {
            response = parseResponse(serviceCall, rawResponse);
        } catch (Throwable e) {
            throwIfFatal(e);
            try {
                callback.onFailure(serviceCall, e);
            } catch (Throwable t) {
                throwIfFatal(t);
                t.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(serviceCall, response);
        } catch (Throwable e) {
            throwIfFatal(e);
            e.printStackTrace();
        }
    }

    /**
     * Reed-Solomon setup: index 0 of the cache gets the constant polynomial 1, the degree-0
     * generator that appendErrorCorrection builds on.
     */
    public EventHandler2(GaloisField field) {
        this.secondary = field;
        ArrayList list = new ArrayList<>();
        primary = list;
        list.add(new GaloisPolynomial(field, new int[]{1}));
    }

    /**
     * Both slots start null; being public, they can be filled afterwards.
     */
    public EventHandler2() {}

    // The members below are private or package-private in the served ConstraintLayout and Retrofit
    // versions, so they are reached by reflection.

    // ConstraintSet.fillFromAttributeList(Context, AttributeSet, boolean): a new Constraint.
    private static ConstraintSet.Constraint createConstraint(ConstraintSet set, Context context, AttributeSet attrs, boolean override) {
        return invoke(set, "fillFromAttributeList", context, attrs, override);
    }

    // fillFromAttributeList(Context, AttributeSet) of ConstraintSet's PropertySet, Transform, Layout and Motion.
    private static void fillFromAttributes(Object group, Context context, AttributeSet attrs) {
        invoke(group, "fillFromAttributeList", context, attrs);
    }

    // Retrofit's Utils.throwIfFatal.
    private static void throwIfFatal(Throwable t) {
        invoke("retrofit2.Utils", "throwIfFatal", t);
    }

    // OkHttpCall.parseResponse(okhttp3.Response); it may throw IOException or any failure of the converter.
    private static Response parseResponse(retrofit2.Call serviceCall, okhttp3.Response rawResponse) throws Throwable {
        return call(serviceCall, "parseResponse", rawResponse);
    }
}
