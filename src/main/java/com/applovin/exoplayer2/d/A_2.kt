/*
 * Packages one deferred action as a Runnable: a constructor stores a kind code, an int and two
 * object references, and run() later switches on the kind to decide how the references are cast
 * and where they go. Kinds 0 to 4 forward the values to static helpers, kind 5 adjusts the
 * horizontal margins of two layouts, and kind 6 reports through a diagnostics callback. Any other
 * kind fills refund-detail text views. The constructor must pair each kind with a target and
 * payload of the types run() casts to, or run() throws ClassCastException.
 */
package com.applovin.exoplayer2.d

import android.view.ViewGroup
import app.binding.IntroForeignRegBinding
import app.binding.WebViewBinding
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.sdk.utils.l_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.fragment.intro.IntroForeighnRegFragment
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundDetailFragment
import com.torbelio.cashbeecharge.model.RefundCardList
import androidx.profileinstaller.DeviceProfileWriter
import androidx.profileinstaller.ProfileInstaller
import format.AmountFormatter
import java.util.concurrent.CopyOnWriteArraySet
import app.reflect.ReflectionSupport.field

/** Runnable whose action is selected by [kind]. */
class A_2 : Runnable {

    /**
     * Selects the branch in run(). Every value outside 0 to 6 falls to the refund-detail branch.
     */
    @JvmField
    val kind: Int
    /**
     * Kind 5 compares this value with 1700, and the default branch uses it as an index into the
     * fragment's items.
     */
    @JvmField
    val intArg: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(binding: IntroForeignRegBinding, fragment: IntroForeighnRegFragment, displaySize: Int) {
        // This constructor always gives kind 5, so the target is the binding and the payload is
        // the fragment, matching that branch's casts.
        kind = 5
        intArg = displaySize
        target = binding
        payload = fragment
    }

    override fun run() {
        when (kind) {
            0 -> {
                g_2.a_2.c(target as g_2.a_2, payload as g_2, intArg)
            }
            1 -> {
                p_2.b(
                    target as CopyOnWriteArraySet<*>,
                    intArg,
                    payload as p_2.a_2<*>
                )
            }
            2 -> {
                l_2.s(target as AppLovinAdRewardListener, payload as AppLovinAd, intArg)
            }
            3 -> {
                l_2.A(target as AppLovinPostbackListener, payload as String, intArg)
            }
            4 -> {
                MaxAdPlacer.a(target as MaxAdPlacer, intArg, payload as Collection<*>)
            }
            5 -> {
                (target as IntroForeignRegBinding).run {
                    // Margins change only above 1700. A size of 1800 gets space_24 on the left and
                    // right with zero top and bottom, while 1700 or less leaves both layouts
                    // untouched.
                    if (intArg > 1700) {
                        (topLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).let {
                            // Setting the mutated params back on the view makes it apply the new
                            // margins.
                            topLayout.setLayoutParams(
                                it.apply {
                                    setMargins(
                                        (payload as IntroForeighnRegFragment).resources.getDimensionPixelOffset(R.dimen.space_24),
                                        0,
                                        (payload as IntroForeighnRegFragment).resources.getDimensionPixelOffset(R.dimen.space_24),
                                        0
                                    )
                                }
                            )
                        }
                        (bottomLayout.getLayoutParams() as ViewGroup.MarginLayoutParams).let {
                            bottomLayout.setLayoutParams(
                                it.apply {
                                    setMargins(
                                        (payload as IntroForeighnRegFragment).resources.getDimensionPixelOffset(R.dimen.space_24),
                                        0,
                                        (payload as IntroForeighnRegFragment).resources.getDimensionPixelOffset(R.dimen.space_24),
                                        0
                                    )
                                }
                            )
                        }
                    }
                }
            }
            // Reads the writer's mDiagnostics field by name through the reflection helper, then
            // passes intArg as the result code and the payload as its data.
            6 -> {
                (field(target as DeviceProfileWriter, "mDiagnostics") as ProfileInstaller.DiagnosticsCallback).onResultReceived(intArg, payload)
            }
            else -> {
                var array: MutableList<RefundCardList> = (target as NfcRefundDetailFragment).items
                // Views are filled only when the item's trStrtDt equals the fragment's. The index
                // lookup sits outside the try, so intArg must be in range.
                if ((array as List<RefundCardList>)[intArg].trStrtDt == (target as NfcRefundDetailFragment).trStrtDt) {
                    // Each empty amount is skipped, so that view keeps its previous text. Each
                    // non-empty amount is formatted and suffixed with "원".
                    if (array[intArg].rpmRqstAmt != "")
                        ((payload as WebViewBinding).footerView as android.widget.TextView).text = AmountFormatter.formatAmount(array[intArg].rpmRqstAmt) + "원"
                    if (array[intArg].rpmTrsfFeeAmt != "")
                        ((payload as WebViewBinding).divider6 as android.widget.TextView).text = AmountFormatter.formatAmount(array[intArg].rpmTrsfFeeAmt) + "원"
                    if (array[intArg].rpmTrsfAmt != "")
                        ((payload as WebViewBinding).divider5 as android.widget.TextView).text = AmountFormatter.formatAmount(array[intArg].rpmTrsfAmt) + "원"

                    // The value is sliced into three dot-joined parts, so "abcdefgh" becomes
                    // "abcd.ef.gh". A null value or one shorter than eight characters throws, and
                    // the catch sets the header without a date.
                    try {
                        val date: String =
                            array[intArg].rpmTrsfAmtfDt!!.substring(0, 4) + "." +
                                    array[intArg].rpmTrsfAmtfDt?.substring(4, 6) + "." +
                                    array[intArg].rpmTrsfAmtfDt?.substring(6, 8)
                        (payload as WebViewBinding).headerText.text = "환급 완료 (" + date + " 입금)"
                    } catch (exception: Exception) {
                        (payload as WebViewBinding).headerText.text = "환급 완료"
                    }
                }
            }
        }
    }

    /**
     * The two general constructors differ only in whether intArg or the payload comes second.
     * Callers pick one by argument order, and both store the same four fields.
     */
    constructor(target: Any?, intArg: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.intArg = intArg
        this.payload = payload
    }

    constructor(target: Any?, payload: Any?, intArg: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.intArg = intArg
    }

}
