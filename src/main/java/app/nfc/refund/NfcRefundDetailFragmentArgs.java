/*
 * Holds the eleven required string arguments of the refund detail screen and rebuilds them from a
 * navigation Bundle. fromBundle walks the keys in a fixed order: cshbCrdno, trStrtDt, rpmRqstAmt,
 * rpmFeeAmt, actlRpmAmt, rpmStsCd, bnkCd, dpow, acnoEnc, rpmRqstCelno, crdGdsNm. For each key it
 * first requires presence and then a non-null String, so the first bad key in that order names the
 * thrown IllegalArgumentException. An instance is built only when all eleven pass, in the
 * positional order the constructor expects. equals, hashCode and toString each use all eleven
 * fields in the same order.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class NfcRefundDetailFragmentArgs implements NavArgs {

    @NotNull
    public final String acnoEnc;
    @NotNull
    public final String actlRpmAmt;
    @NotNull
    public final String bnkCd;
    @NotNull
    public final String cshbCrdno;
    @NotNull
    public final String crdGdsNm;
    @NotNull
    public final String dpow;
    @NotNull
    public final String rpmFeeAmt;
    @NotNull
    public final String rpmRqstAmt;
    @NotNull
    public final String rpmRqstCelno;
    @NotNull
    public final String rpmStsCd;
    @NotNull
    public final String trStrtDt;

    /**
     * Every parameter is a String and they are assigned positionally, so swapping two arguments at
     * a call site still compiles. The order must follow the key order that fromBundle reads and
     * passes in.
     */
    public NfcRefundDetailFragmentArgs(@NotNull String cshbCrdno, @NotNull String trStrtDt, @NotNull String rpmRqstAmt, @NotNull String rpmFeeAmt, @NotNull String actlRpmAmt, @NotNull String rpmStsCd, @NotNull String bnkCd, @NotNull String dpow, @NotNull String acnoEnc, @NotNull String rpmRqstCelno, @NotNull String crdGdsNm) {
        this.cshbCrdno = cshbCrdno;
        this.trStrtDt = trStrtDt;
        this.rpmRqstAmt = rpmRqstAmt;
        this.rpmFeeAmt = rpmFeeAmt;
        this.actlRpmAmt = actlRpmAmt;
        this.rpmStsCd = rpmStsCd;
        this.bnkCd = bnkCd;
        this.dpow = dpow;
        this.acnoEnc = acnoEnc;
        this.rpmRqstCelno = rpmRqstCelno;
        this.crdGdsNm = crdGdsNm;
    }

    /**
     * No argument has a default, so a Bundle lacking any of the eleven keys cannot produce an
     * instance. A caller building the Bundle by hand must supply all of them, each as a non-null
     * String.
     */
    @JvmStatic
    @NotNull
    public static final NfcRefundDetailFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // true when the bundle contains "cshbCrdno"
        if (y_2.t(bundle, "bundle", NfcRefundDetailFragmentArgs.class, "cshbCrdno")) {
            // Bundle.getString yields null both for a stored null and for a value of another type
            // under the key. A non-String cshbCrdno therefore ends in the non-null error below
            // rather than a ClassCastException.
            String cshbCrdno = bundle.getString("cshbCrdno");
            if (cshbCrdno != null) {
                // Every later key repeats the same two steps, a containsKey check and then a null
                // check on getString, nesting one level deeper per argument. A new argument has to
                // be inserted at the matching depth, with its own pair of error branches.
                if (!bundle.containsKey("trStrtDt")) {
                    throw new IllegalArgumentException("Required argument \"trStrtDt\" is missing and does not have an android:defaultValue");
                }
                String trStrtDt = bundle.getString("trStrtDt");
                if (trStrtDt != null) {
                    if (!bundle.containsKey("rpmRqstAmt")) {
                        throw new IllegalArgumentException("Required argument \"rpmRqstAmt\" is missing and does not have an android:defaultValue");
                    }
                    String rpmRqstAmt = bundle.getString("rpmRqstAmt");
                    if (rpmRqstAmt != null) {
                        if (!bundle.containsKey("rpmFeeAmt")) {
                            throw new IllegalArgumentException("Required argument \"rpmFeeAmt\" is missing and does not have an android:defaultValue");
                        }
                        String rpmFeeAmt = bundle.getString("rpmFeeAmt");
                        if (rpmFeeAmt != null) {
                            // Example: a Bundle with the first four keys set and actlRpmAmt stored
                            // as null passes this containsKey check, then throws the non-null
                            // message for actlRpmAmt. The remaining six keys are never looked at.
                            if (!bundle.containsKey("actlRpmAmt")) {
                                throw new IllegalArgumentException("Required argument \"actlRpmAmt\" is missing and does not have an android:defaultValue");
                            }
                            String actlRpmAmt = bundle.getString("actlRpmAmt");
                            if (actlRpmAmt != null) {
                                if (!bundle.containsKey("rpmStsCd")) {
                                    throw new IllegalArgumentException("Required argument \"rpmStsCd\" is missing and does not have an android:defaultValue");
                                }
                                String rpmStsCd = bundle.getString("rpmStsCd");
                                if (rpmStsCd != null) {
                                    if (!bundle.containsKey("bnkCd")) {
                                        throw new IllegalArgumentException("Required argument \"bnkCd\" is missing and does not have an android:defaultValue");
                                    }
                                    String bnkCd = bundle.getString("bnkCd");
                                    if (bnkCd != null) {
                                        // dpow follows bnkCd in the check order. A Bundle missing
                                        // both reports bnkCd, because the checks stop at the first
                                        // failure.
                                        if (!bundle.containsKey("dpow")) {
                                            throw new IllegalArgumentException("Required argument \"dpow\" is missing and does not have an android:defaultValue");
                                        }
                                        String dpow = bundle.getString("dpow");
                                        if (dpow != null) {
                                            if (!bundle.containsKey("acnoEnc")) {
                                                throw new IllegalArgumentException("Required argument \"acnoEnc\" is missing and does not have an android:defaultValue");
                                            }
                                            String acnoEnc = bundle.getString("acnoEnc");
                                            if (acnoEnc != null) {
                                                if (!bundle.containsKey("rpmRqstCelno")) {
                                                    throw new IllegalArgumentException("Required argument \"rpmRqstCelno\" is missing and does not have an android:defaultValue");
                                                }
                                                String rpmRqstCelno = bundle.getString("rpmRqstCelno");
                                                if (rpmRqstCelno != null) {
                                                    if (!bundle.containsKey("crdGdsNm")) {
                                                        throw new IllegalArgumentException("Required argument \"crdGdsNm\" is missing and does not have an android:defaultValue");
                                                    }
                                                    String crdGdsNm = bundle.getString("crdGdsNm");
                                                    if (crdGdsNm != null) {
                                                        // Reached only after all eleven checks pass. The
                                                        // values go to the constructor in key order, with
                                                        // crdGdsNm last.
                                                        return new NfcRefundDetailFragmentArgs(cshbCrdno, trStrtDt, rpmRqstAmt, rpmFeeAmt, actlRpmAmt, rpmStsCd, bnkCd, dpow, acnoEnc, rpmRqstCelno, crdGdsNm);
                                                    } else {
                                                        // The else branches below unwind in reverse key
                                                        // order, each reporting the argument whose value
                                                        // came back null at its level.
                                                        throw new IllegalArgumentException("Argument \"crdGdsNm\" is marked as non-null but was passed a null value.");
                                                    }
                                                } else {
                                                    throw new IllegalArgumentException("Argument \"rpmRqstCelno\" is marked as non-null but was passed a null value.");
                                                }
                                            } else {
                                                throw new IllegalArgumentException("Argument \"acnoEnc\" is marked as non-null but was passed a null value.");
                                            }
                                        } else {
                                            throw new IllegalArgumentException("Argument \"dpow\" is marked as non-null but was passed a null value.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("Argument \"bnkCd\" is marked as non-null but was passed a null value.");
                                    }
                                } else {
                                    throw new IllegalArgumentException("Argument \"rpmStsCd\" is marked as non-null but was passed a null value.");
                                }
                            } else {
                                throw new IllegalArgumentException("Argument \"actlRpmAmt\" is marked as non-null but was passed a null value.");
                            }
                        } else {
                            throw new IllegalArgumentException("Argument \"rpmFeeAmt\" is marked as non-null but was passed a null value.");
                        }
                    } else {
                        throw new IllegalArgumentException("Argument \"rpmRqstAmt\" is marked as non-null but was passed a null value.");
                    }
                } else {
                    throw new IllegalArgumentException("Argument \"trStrtDt\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new IllegalArgumentException("Argument \"cshbCrdno\" is marked as non-null but was passed a null value.");
            }
        } else {
            // Reached only when cshbCrdno itself is absent. No other key is inspected in that
            // case, so a Bundle missing several keys reports cshbCrdno first.
            throw new IllegalArgumentException("Required argument \"cshbCrdno\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NfcRefundDetailFragmentArgs)) {
            return false;
        }
        NfcRefundDetailFragmentArgs nfcRefundDetailFragmentArgs = (NfcRefundDetailFragmentArgs) obj;
        // Compares all eleven fields in constructor order; the && chain stops at the first field
        // that differs.
        return Intrinsics.areEqual(this.cshbCrdno, nfcRefundDetailFragmentArgs.cshbCrdno) && Intrinsics.areEqual(this.trStrtDt, nfcRefundDetailFragmentArgs.trStrtDt) && Intrinsics.areEqual(this.rpmRqstAmt, nfcRefundDetailFragmentArgs.rpmRqstAmt) && Intrinsics.areEqual(this.rpmFeeAmt, nfcRefundDetailFragmentArgs.rpmFeeAmt) && Intrinsics.areEqual(this.actlRpmAmt, nfcRefundDetailFragmentArgs.actlRpmAmt) && Intrinsics.areEqual(this.rpmStsCd, nfcRefundDetailFragmentArgs.rpmStsCd) && Intrinsics.areEqual(this.bnkCd, nfcRefundDetailFragmentArgs.bnkCd) && Intrinsics.areEqual(this.dpow, nfcRefundDetailFragmentArgs.dpow) && Intrinsics.areEqual(this.acnoEnc, nfcRefundDetailFragmentArgs.acnoEnc) && Intrinsics.areEqual(this.rpmRqstCelno, nfcRefundDetailFragmentArgs.rpmRqstCelno) && Intrinsics.areEqual(this.crdGdsNm, nfcRefundDetailFragmentArgs.crdGdsNm);
    }

    @Override
    public final int hashCode() {
        // Starts from cshbCrdno's hash times 31, folds in the next nine fields through a_2.b in
        // constructor order, and adds crdGdsNm's hash last. Any field used by equals must appear
        // here so equal objects hash alike. A null field throws a NullPointerException, which
        // fromBundle prevents for instances it builds.
        return this.crdGdsNm.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.cshbCrdno.hashCode() * 31, 31, this.trStrtDt), 31, this.rpmRqstAmt), 31, this.rpmFeeAmt), 31, this.actlRpmAmt), 31, this.rpmStsCd), 31, this.bnkCd), 31, this.dpow), 31, this.acnoEnc), 31, this.rpmRqstCelno);
    }

    @Override
    public final String toString() {
        // Lists all eleven fields as name=value pairs in constructor order, each value appended as
        // stored.
        StringBuilder builder = new StringBuilder("NfcRefundDetailFragmentArgs(cshbCrdno=");
        builder.append(this.cshbCrdno);
        builder.append(", trStrtDt=");
        builder.append(this.trStrtDt);
        builder.append(", rpmRqstAmt=");
        builder.append(this.rpmRqstAmt);
        builder.append(", rpmFeeAmt=");
        builder.append(this.rpmFeeAmt);
        builder.append(", actlRpmAmt=");
        builder.append(this.actlRpmAmt);
        builder.append(", rpmStsCd=");
        builder.append(this.rpmStsCd);
        builder.append(", bnkCd=");
        builder.append(this.bnkCd);
        builder.append(", dpow=");
        builder.append(this.dpow);
        builder.append(", acnoEnc=");
        builder.append(this.acnoEnc);
        builder.append(", rpmRqstCelno=");
        builder.append(this.rpmRqstCelno);
        builder.append(", crdGdsNm=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.crdGdsNm, ")");
    }
}
