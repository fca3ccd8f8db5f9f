/*
 * Click listener whose behaviour depends on an index fixed when it is built, so one class serves
 * many views of an NfcMainActivity. Indices 19 and 20 null-check the activity and call its
 * refreshLostCardView. Every other index, whether 0 to 18, 21 to 28 or anything outside 0 to 28
 * through default, passes the activity and the label "$mActivity" to a_2.x. Nothing is returned,
 * and the listener's own state never changes.
 */
package app.zalbenix.childdiscount;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are final, so a listener keeps one branch for its whole life; another branch needs
 * another instance.
 */
public final class ActivityClickListener
implements View.OnClickListener {
    /**
     * Selects the branch; only 19 and 20 differ from the rest.
     */
    public final int index;
        /**
         * Not checked when stored; each branch checks it or passes it on only when a click
         * arrives.
         */
        public final NfcMainActivity activity;

        /**
         * Parameters come activity first, index second.
         */
        public ActivityClickListener(NfcMainActivity activity, int index) {
        this.index = index;
        this.activity= activity;

        }

        @Override
        public final void onClick(View view) {
            // Cases 0 to 18 and 21 to 28 repeat the default call. A new index therefore gets that
            // same call without a case of its own, unless it needs different behaviour.
            switch (index){
                case 0: {
                    // Index 0 takes the shared path, identical to the default branch.
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 1:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 2: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 3: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 4: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 5: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 6: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 7: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 8: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 9: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 10: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 11: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 12: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                // From 13 to 18 the call sits on the case line, with the same effect as the other
                // cases.
                case 13:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 14:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 15:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 16:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 17:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 18:{        androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");

                    break;
                }
                case 19: {
                    // Copies the field to a local; the Kotlin check then throws with the name
                    // "$mActivity" if the listener was built with a null activity.
                    NfcMainActivity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "$mActivity");
                    // The only call in this listener into NfcMainActivity's own methods.
                    activity.refreshLostCardView();
                    break;
                }
                case 20: {
                    // Identical to index 19.
                    NfcMainActivity activity = this.activity;
                    Intrinsics.checkNotNullParameter(activity, "$mActivity");
                    activity.refreshLostCardView();
                    break;
                }
                case 21: {
                    // Index 21 starts the second run of cases that match default.
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;
                }
                case 22:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 23:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 24:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 25:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 26:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 27:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                case 28:{
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                    break;

                }
                // Catches negative indices and any index above 28; as the last label it needs no
                // break.
                default: {
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(activity, "$mActivity");
                }

            }


        }
}
