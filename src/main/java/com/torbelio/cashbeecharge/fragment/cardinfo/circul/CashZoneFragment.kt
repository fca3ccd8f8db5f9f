/*
 * Builds the cash-zone usage screen inside an NfcMainActivity host. onCreateView inflates the
 * layout, checks that every required child view exists and keeps the needed ones in an
 * ActivityCommonAuthBinding. onViewCreated then reads the host's extraText2 string and passes it
 * to bindCashZoneList. That method parses the string as a JSON array of usage records and either
 * fills a UseCirculAdapter-backed RecyclerView with the count and saleAmt total, or shows the
 * empty panel when there is nothing to show or parsing fails. The binding and the host reference
 * are cleared in onDestroyView and onDetach, so bindCashZoneList does nothing once the view is
 * gone.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.circul

import app.binding.ActivityCommonAuthBinding
import cardinfo.usehistory.OverlayClickListener
import cardinfo.usehistory.UseCirculAdapter
import format.AmountFormatter
import views.ViewFinder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torbelio.cashbeecharge.PlateApplication
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.model.UseCircul

import org.json.JSONArray

class CashZoneFragment : Fragment() {

    /**
     * Holds the view references between onCreateView and onDestroyView and is null outside that
     * window, which is why every use goes through a safe call.
     */
    var binding: ActivityCommonAuthBinding? = null
    /**
     * Assigned only in bindCashZoneList when the JSON array is non-empty; in this class it is read
     * only right after that assignment.
     */
    lateinit var mAdapter: UseCirculAdapter
    /**
     * Set in onAttach and cleared in onDetach; it supplies the extraText2 JSON string that is
     * bound in onViewCreated.
     */
    var nfcActivity: NfcMainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Precondition: the fragment must be attached to an NfcMainActivity, because any other
        // host makes this cast throw ClassCastException.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the fragment manager, not this call, adds the
        // returned root to the container.
        val rootView = inflater.inflate(2131558534, container, false)
        // 필수 뷰가 하나라도 없으면 해당 ID 이름으로 예외를 던진다
        var id = 2131362153
        // Before each lookup, id holds the ID about to be searched, so when a lookup returns null
        // the value left in id is the first view that failed.
        val firstLayout = ViewFinder.findChildView(2131362153, rootView) as ConstraintLayout?
        if (firstLayout != null) {
            id = 2131362161
            // Some views, like this one, are only checked for presence and are not kept in the
            // binding; removing any of them from the layout still makes inflation fail.
            if ((ViewFinder.findChildView(2131362161, rootView) as ConstraintLayout?) != null) {
                id = 2131362162
                if (ViewFinder.findChildView<View>(2131362162, rootView) != null) {
                    id = 2131362615
                    val secondLayout = ViewFinder.findChildView(2131362615, rootView) as ConstraintLayout?
                    if (secondLayout != null) {
                        id = 2131362863
                        if ((ViewFinder.findChildView(2131362863, rootView) as ImageView?) != null) {
                            id = 2131363644
                            if ((ViewFinder.findChildView(2131363644, rootView) as TextView?) != null) {
                                id = 2131363645
                                val ivPopupClose = ViewFinder.findChildView(2131363645, rootView) as ImageView?
                                if (ivPopupClose != null) {
                                    id = 2131363646
                                    val firstTextView = ViewFinder.findChildView(2131363646, rootView) as TextView?
                                    if (firstTextView != null) {
                                        id = 2131363647
                                        if ((ViewFinder.findChildView(2131363647, rootView) as TextView?) != null) {
                                            id = 2131363648
                                            val secondTextView =
                                                ViewFinder.findChildView(2131363648, rootView) as TextView?
                                            if (secondTextView != null) {
                                                id = 2131363649
                                                if ((ViewFinder.findChildView(2131363649, rootView) as TextView?) != null) {
                                                    id = 2131363847
                                                    if ((ViewFinder.findChildView(2131363847, rootView) as LinearLayout?) != null) {
                                                        id = 2131363873
                                                        val rvCirculList =
                                                            ViewFinder.findChildView(2131363873, rootView) as RecyclerView?
                                                        if (rvCirculList != null) {
                                                            id = 2131363959
                                                            if ((ViewFinder.findChildView(2131363959, rootView) as ConstraintLayout?) != null) {
                                                                id = 2131364159
                                                                val thirdTextView =
                                                                    ViewFinder.findChildView(2131364159, rootView) as TextView?
                                                                if (thirdTextView != null) {
                                                                    id = 2131364160
                                                                    if ((ViewFinder.findChildView(2131364160, rootView) as TextView?) != null) {
                                                                        id = 2131364161
                                                                        if ((ViewFinder.findChildView(2131364161, rootView) as ConstraintLayout?) != null) {
                                                                            id = 2131364165
                                                                            val fourthTextView =
                                                                                ViewFinder.findChildView(2131364165, rootView) as TextView?
                                                                            if (fourthTextView != null) {
                                                                                id = 2131364237
                                                                                val fifthTextView =
                                                                                    ViewFinder.findChildView(2131364237, rootView) as TextView?
                                                                                if (fifthTextView != null) {
                                                                                    // The layout's root must be a FrameLayout; otherwise
                                                                                    // this cast throws ClassCastException instead of the
                                                                                    // missing-view exception below.
                                                                                    val root = rootView as FrameLayout
                                                                                    // Arguments follow the constructor's order, root
                                                                                    // first and then nine views; swapping two of the
                                                                                    // same type would compile but bind the wrong view.
                                                                                    this.binding =
                                                                                        ActivityCommonAuthBinding(
                                                                                            root,
                                                                                            firstLayout,
                                                                                            secondLayout,
                                                                                            ivPopupClose,
                                                                                            firstTextView,
                                                                                            secondTextView,
                                                                                            rvCirculList,
                                                                                            thirdTextView,
                                                                                            fourthTextView,
                                                                                            fifthTextView
                                                                                        )
                                                                                    return root
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // the resource's name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance may live on, and
        // makes any later bindCashZoneList call a no-op.
        binding = null
    }

    public override fun onDetach() {
        super.onDetach()
        nfcActivity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host reference is already gone, nothing is bound and the views keep their
        // inflated state.
        nfcActivity?.let { activity ->
            bindCashZoneList(activity.extraText2)
        }
    }

    /**
     * Expects a JSON array of objects with mchtNm, trDtti, trRqstAmt, trRecsAmt, trDvCd and
     * saleAmt. An empty input string skips parsing and leaves visibility and totals as they were,
     * but the listeners and notice texts below are still set.
     */
    fun bindCashZoneList(cashZoneList: String) {
        binding?.let { binding ->
            val tvCocinSumValue: TextView = binding.tvCocinSumValue
            val clList: ConstraintLayout = binding.vgUseCircul
            val rvList: RecyclerView = binding.rvCirculList
            val tvCocinCount: TextView = binding.tvCocinCount

            if (cashZoneList != "") {
                try {
                    // Malformed JSON throws here and lands in the catch block, which shows the
                    // empty panel with zero totals.
                    val array = JSONArray(cashZoneList)
                    val listItem = ArrayList<UseCircul>()
                    if (array.length() != 0) {
                        // Visibility is switched before the loop runs; if a later record fails,
                        // the catch block switches it back, and the records already parsed are
                        // discarded.
                        rvList.visibility = View.VISIBLE
                        clList.visibility = View.GONE
                        var count = 0
                        var sum = 0
                        for (i in 0 until array.length()) {
                            // getJSONObject throws when an element is not an object, which sends
                            // the whole list to the error state.
                            val jsonObject = array.getJSONObject(i)
                            val useCircul = UseCircul()
                            // optString returns an empty string for a missing key, so absent text
                            // fields show up blank instead of failing.
                            useCircul.mchtNm = jsonObject.optString("mchtNm")
                            useCircul.trDtti = jsonObject.optString("trDtti")
                            useCircul.trRqstAmt = jsonObject.optString("trRqstAmt")
                            useCircul.trRecsAmt = jsonObject.optString("trRecsAmt")
                            useCircul.trDvCd = jsonObject.optString("trDvCd")
                            useCircul.saleAmt = jsonObject.optString("saleAmt")

                            // saleAmt must parse as an Int, and a missing or non-numeric value
                            // makes toInt throw NumberFormatException, which is caught below. For
                            // example, records with saleAmt "1500" and "2500" give a count of 2
                            // and a sum of 4000.
                            listItem.add(useCircul)
                            count++
                            sum += useCircul.saleAmt.toInt()
                        }

                        // 코인존 목록 건수 / 합계 텍스트
                        tvCocinCount.text = "총 " + count + "건 "
                        // The total is handed over as a plain digit string, such as "4000", and
                        // all display formatting is left to AmountFormatter.
                        tvCocinSumValue.text = AmountFormatter.formatAmount(sum.toString())

                        // Every call creates a new adapter and layout manager, replacing whatever
                        // the list showed before.
                        mAdapter = UseCirculAdapter(listItem)
                        rvList.setLayoutManager(LinearLayoutManager(context))
                        rvList.setAdapter(mAdapter)
                    } else {
                        // An empty array such as "[]" is not treated as an error: it shows the
                        // empty panel with "총 0건 " and a sum of "0".
                        rvList.setVisibility(View.GONE)
                        clList.setVisibility(View.VISIBLE)

                        tvCocinCount.text = "총 0건 "
                        tvCocinSumValue.text = "0"
                    }

                } catch (e: Exception) {
                    rvList.visibility = View.GONE
                    clList.visibility = View.VISIBLE

                    // The error text is replaced only when simState equals "Y"; otherwise the
                    // panel keeps the layout's own message.
                    if (PlateApplication.simState == "Y") {
                        binding.tvCocinErrorMsg.text = getString(2132017709)
                    }

                    tvCocinCount.text = "총 0건 "
                    tvCocinSumValue.text = "0"

                    e.printStackTrace()
                }
            }

            // The count text gets listener argument 0 and the close icon gets 1; what each value
            // does is decided inside OverlayClickListener.
            tvCocinCount.setOnClickListener(OverlayClickListener(binding, 0))

            // This runs on every call, whatever the parse result, including when the input string
            // is empty.
            val notice = getString(2132017584)
            val noticeDetail = getString(2132017585)
            // 공백을 줄바꿈 없는 공백으로 바꿔 단어 중간에서 줄이 바뀌지 않도록 한다
            binding.tvNotice.text = notice.replace(" ", "\u00a0")
            binding.tvNoticeDetail.text = noticeDetail.replace(" ", "\u00a0")

            binding.ivPopupClose.setOnClickListener(OverlayClickListener(binding, 1))
        }
    }
}
