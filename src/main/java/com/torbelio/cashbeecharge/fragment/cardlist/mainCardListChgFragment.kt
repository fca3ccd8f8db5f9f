/*
 * A fragment that shows the activity's card list in a touch-reorderable RecyclerView and handles
 * the server's reply when the list is changed. onCreateView inflates the layout, checks that each
 * required view exists and builds the binding, or throws an error naming the first view it could
 * not find. onViewCreated backs the adapter with the activity's errorList, attaches the gesture
 * helper, gives the adapter a separate copy of the cards and wires the header and order buttons.
 * When a reply to method 10014 arrives, onResponse parses the returned card array, replaces
 * errorList in place and navigates back.
 */
package com.torbelio.cashbeecharge.fragment.cardlist

import app.cardlist2.EventDialogHost
import app.cardlist2.SwipeReorderCallback
import app.zalbenix.childdiscount.ActivityClickListener
import app.client.StringUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ebcard.zalbenix30.callback.ZalbeNixListener
import com.google.firebase.messaging.p_2
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class mainCardListChgFragment : TorbeLioBaseFragment(), ZalbeNixListener {
    /**
     * Set only when every required view is found, and cleared in onDestroyView, so the
     * binding?.let in onViewCreated skips all wiring when there is no live view.
     */
    private var binding: p_2? = null
    private var adapter: EventDialogHost? = null
    /**
     * A separate list that holds the same card objects as errorList at view creation; adding,
     * removing or moving entries in one list does not change the other.
     */
    @JvmField val itemList: ArrayList<CardExInfoModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, vg: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_maincardlist_chg, vg, false)
        // i holds the ID of the view being checked, so a failed lookup throws with that view's
        // name; for example, if ce_order is missing, i is R.id.ce_order when the error is built.
        var i = 2131362256
        if (inflate.findViewById<TextView>(2131362256) != null) {
            i = R.id.btn_order
            val button = inflate.findViewById<Button>(R.id.btn_order)
            if (button != null) {
                i = R.id.ce_cardorder
                if (inflate.findViewById<ConstraintLayout>(R.id.ce_cardorder) != null) {
                    i = R.id.ce_header_title
                    val header_icon = inflate.findViewById<ImageView>(R.id.ce_header_title)
                    if (header_icon != null) {
                        i = R.id.ce_order
                        if (inflate.findViewById<ConstraintLayout>(R.id.ce_order) != null) {
                            i = R.id.rv_cardchg_list
                            val recyclerView = inflate.findViewById<RecyclerView>(R.id.rv_cardchg_list)
                            if (recyclerView != null) {
                                // The cast requires the layout root to be a FrameLayout; any other
                                // root type throws ClassCastException.
                                val button2 = inflate as FrameLayout
                                binding = p_2(button2, button, header_icon, recyclerView, 10)
                                return button2
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        val str = "Missing required view with ID: ".plus(resourceName)
        throw NullPointerException(str)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    /**
     * Only method 10014 is handled and other method codes are ignored; any retCode other than 0
     * shows retJSon as a notice.
     */
    override fun onResponse(method: Int, retCode: Int, retJSon: String?) {
        when(method) {
            10014 -> {
                if (retCode == 0) {
                    try {
                        // Filled into a new list and copied over only once the whole reply has
                        // parsed, so the list ends up in exactly the order the server returns.
                        val newList = ArrayList<CardExInfoModel>()
                        // A null or non-array retJSon makes this throw JSONException, which the
                        // catch below handles, leaving errorList untouched.
                        val jsonArray = JSONArray(retJSon)
                        for (i in 0 until jsonArray.length()) {
                            val card_ti = CardExInfoModel()

                            val obj = jsonArray.getJSONObject(i)
                            // Every card in this reply is marked as registered, whatever the
                            // server sends.
                            card_ti.isRegistered = "Y"
                            // optString returns an empty string for a missing key, so absent
                            // fields become empty instead of failing the parse.
                            card_ti.cardNum = obj.optString("cshbCrdno")
                            card_ti.crdGdsTypCd = obj.optString("crdGdsTypCd")
                            card_ti.crdGdsTypNm = obj.optString("crdGdsTypNm")
                            card_ti.imgApnFileMngNo = obj.optString("imgApnFileMngNo")
                            card_ti.dscTyp = obj.optString("dscTyp")
                            card_ti.dscRegRqstDt = obj.optString("dscRegRqstDt")
                            card_ti.dscRegBrthMd = obj.optString("dscRegBrthMd")
                            card_ti.schDvCd = obj.optString("schDvCd")
                            card_ti.gradDvCd = obj.optString("gradDvCd")
                            card_ti.dscReqChnlCd = obj.optString("dscReqChnlCd")
                            card_ti.dscTransYn = obj.optString("dscTransYn")
                            card_ti.inDct = obj.optString("inDct")
                            card_ti.inDctDate = obj.optString("inDctDate")
                            card_ti.mbrNm = obj.optString("mbrNm")
                            card_ti.crdGprtpCd = obj.optString("crdGprtpCd")
                            card_ti.crdGdsDvCd = obj.optString("crdGdsDvCd")
                            card_ti.locaMobAppRegPsbYn = obj.optString("locaMobAppRegPsbYn")
                            // imgFileNmList is read as text and parsed as a nested JSON array only
                            // when that text is non-empty.
                            if (!StringUtils.isEmpty(obj.optString("imgFileNmList"))) {
                                val imgArray = JSONArray(obj.optString("imgFileNmList"))
                                for (j in 0 until imgArray.length()) {
                                    card_ti.imgFileNmList.add(imgArray.getString(j))
                                }
                            }
                            card_ti.plStsVl = obj.optString("plStsVl")
                            card_ti.plRcvDt = obj.optString("plRcvDt")
                            card_ti.robLsYn = obj.optString("robLsYn")
                            card_ti.robLsRegDt = obj.optString("robLsRegDt")
                            card_ti.crdRegDtti = obj.optString("crdRegDtti")
                            card_ti.rpmStsCd = obj.optString("rpmStsCd")
                            card_ti.rpmProssStsCd = obj.optString("rpmProssStsCd")
                            card_ti.stafYn = obj.optString("stafYn")
                            card_ti.crdAlis = obj.optString("crdAlis")

                            newList.add(card_ti)
                        }
                        // Clearing and refilling keeps the same list object that the activity
                        // holds and that was given to the adapter.
                        mActivity!!.errorList.clear()
                        mActivity!!.errorList.addAll(newList)
                        mActivity!!.dismissProgressBar()
                        // leave this screen once the new order has been stored
                        GlobalScope.launch(Dispatchers.Main) {
                            mActivity!!.onBackPressedDispatcher.onBackPressed()
                        }
                    } catch (_: Exception) { mActivity?.let { a -> a.runOnUiThread { a.showNoticeDialog(retJSon) } } } } else { mActivity!!.showNoticeDialog(retJSon) }
                // Runs on the success, failure and parse-error paths alike, so the progress bar is
                // always dismissed after a 10014 reply.
                mActivity!!.dismissProgressBar()
            }
        }
    }
    /**
     * Silences the lint warning about the full notifyDataSetChanged call below.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val act = mActivity
        // Both let blocks skip all setup if the activity or binding is null, so nothing is wired
        // without a live view.
        act?.let { mActivity ->
            binding?.let { b ->
                val context = mActivity.applicationContext
                val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                val recyclerView = b.n as RecyclerView
                recyclerView.layoutManager = linearLayoutManager
                // The adapter is built on the activity's errorList itself, the same list
                // onResponse later refills.
                adapter = EventDialogHost(mActivity.errorList)
                recyclerView.adapter = adapter
                // Touch gestures on rows go through SwipeReorderCallback to the adapter.
                val itemTouchHelper = ItemTouchHelper(SwipeReorderCallback(adapter!!))
                itemTouchHelper.attachToRecyclerView(recyclerView)
                // Clearing first stops the list from gaining duplicates if the view is recreated
                // while the fragment instance is kept.
                itemList.clear()
                for (card in mActivity.errorList) {
                    itemList.add(card)
                }
                adapter!!.mainCardListInChg = itemList
                // The adapter rebinds all rows, since its list was replaced as a whole.
                adapter!!.notifyDataSetChanged()
                (b.d as ImageView).setOnClickListener(ActivityClickListener(mActivity, 14))
                (b.c as Button).setOnClickListener(CardOrderClickListener(mActivity, this))
            } }
    }
}
