/*
 * Shows the circul usage list inside an NfcMainActivity host. onCreateView validates the layout
 * and builds a BankInputBinding. onViewCreated then passes the host's extraText string to
 * bindCirculList, which parses the JSON array into UseCircul records for a
 * LocalizedUseCirculAdapter and shows the count and saleAmt total, or an empty message. The count
 * text goes through updateCountText: when PlateApplication.simState is "Y", that method also
 * rewrites the notice texts, hides three views and moves the content panel's margins. onResume
 * reattaches the last adapter, and references are released in onDestroyView and onDetach.
 */
package com.torbelio.cashbeecharge.fragment.cardinfo.circul

import app.binding.BankInputBinding
import cardinfo.usehistory.LocalizedUseCirculAdapter
import cardinfo.usehistory.PanelClickListener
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

class CirculListFragment : Fragment() {

    /**
     * Valid only between onCreateView and onDestroyView; every use is null-safe, so calls made
     * outside that window do nothing.
     */
    var binding: BankInputBinding? = null
    /**
     * Set only when a non-empty array has been parsed, which is why onResume checks isInitialized
     * before reading it.
     */
    lateinit var mAdapter: LocalizedUseCirculAdapter
    var nfcActivity: NfcMainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an NfcMainActivity, otherwise this cast throws ClassCastException.
        nfcActivity = activity as NfcMainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false; the returned root is attached by the fragment manager.
        val rootView = inflater.inflate(2131558546, container, false)
        // 필수 뷰가 하나라도 없으면 해당 ID 이름으로 예외를 던진다
        var id = 2131362153
        // Before each lookup, id holds the ID about to be searched, so the exception at the end
        // names the first view that was not found.
        val firstLayout = ViewFinder.findChildView(2131362153, rootView) as ConstraintLayout?
        if (firstLayout != null) {
            id = 2131362161
            if ((ViewFinder.findChildView(2131362161, rootView) as ConstraintLayout?) != null) {
                id = 2131362162
                // Checked as a plain View with no cast; like several other lookups here, the
                // result is only tested for presence and is not stored in the binding.
                if (ViewFinder.findChildView<View>(2131362162, rootView) != null) {
                    id = 2131362456
                    val firstTextView = ViewFinder.findChildView(2131362456, rootView) as TextView?
                    if (firstTextView != null) {
                        id = 2131362615
                        val secondLayout = ViewFinder.findChildView(2131362615, rootView) as ConstraintLayout?
                        if (secondLayout != null) {
                            id = 2131362863
                            if ((ViewFinder.findChildView(2131362863, rootView) as ImageView?) != null) {
                                id = 2131363644
                                val secondTextView = ViewFinder.findChildView(2131363644, rootView) as TextView?
                                if (secondTextView != null) {
                                    id = 2131363645
                                    val firstImageView = ViewFinder.findChildView(2131363645, rootView) as ImageView?
                                    if (firstImageView != null) {
                                        id = 2131363646
                                        val thirdTextView = ViewFinder.findChildView(2131363646, rootView) as TextView?
                                        if (thirdTextView != null) {
                                            id = 2131363647
                                            val fourthTextView = ViewFinder.findChildView(2131363647, rootView) as TextView?
                                            if (fourthTextView != null) {
                                                id = 2131363648
                                                val fifthTextView = ViewFinder.findChildView(2131363648, rootView) as TextView?
                                                if (fifthTextView != null) {
                                                    id = 2131363649
                                                    val sixthTextView = ViewFinder.findChildView(2131363649, rootView) as TextView?
                                                    if (sixthTextView != null) {
                                                        id = 2131363847
                                                        if ((ViewFinder.findChildView(2131363847, rootView) as LinearLayout?) != null) {
                                                            id = 2131363873
                                                            val rvCirculList = ViewFinder.findChildView(2131363873, rootView) as RecyclerView?
                                                            if (rvCirculList != null) {
                                                                id = 2131363959
                                                                if ((ViewFinder.findChildView(2131363959, rootView) as ConstraintLayout?) != null) {
                                                                    id = 2131364159
                                                                    val seventhTextView = ViewFinder.findChildView(2131364159, rootView) as TextView?
                                                                    if (seventhTextView != null) {
                                                                        id = 2131364160
                                                                        val eighthTextView = ViewFinder.findChildView(2131364160, rootView) as TextView?
                                                                        if (eighthTextView != null) {
                                                                            id = 2131364161
                                                                            if ((ViewFinder.findChildView(2131364161, rootView) as ConstraintLayout?) != null) {
                                                                                id = 2131364162
                                                                                if ((ViewFinder.findChildView(2131364162, rootView) as ConstraintLayout?) != null) {
                                                                                    id = 2131364163
                                                                                    if ((ViewFinder.findChildView(2131364163, rootView) as ConstraintLayout?) != null) {
                                                                                        id = 2131364164
                                                                                        val secondImageView = ViewFinder.findChildView(2131364164, rootView) as ImageView?
                                                                                        if (secondImageView != null) {
                                                                                            id = 2131364165
                                                                                            val ninthTextView = ViewFinder.findChildView(2131364165, rootView) as TextView?
                                                                                            if (ninthTextView != null) {
                                                                                                id = 2131364237
                                                                                                val tenthTextView = ViewFinder.findChildView(2131364237, rootView) as TextView?
                                                                                                if (tenthTextView != null) {
                                                                                                    // The layout root must be a FrameLayout, or this
                                                                                                    // cast throws ClassCastException before the binding
                                                                                                    // is built.
                                                                                                    val root = rootView as FrameLayout
                                                                                                    // Sixteen arguments in constructor order, the root
                                                                                                    // followed by fifteen views; swapping two views of
                                                                                                    // the same type would compile but wire the wrong
                                                                                                    // view.
                                                                                                    this.binding =
                                                                                                        BankInputBinding(
                                                                                                            root,
                                                                                                            firstLayout,
                                                                                                            firstTextView,
                                                                                                            secondLayout,
                                                                                                            secondTextView,
                                                                                                            firstImageView,
                                                                                                            thirdTextView,
                                                                                                            fourthTextView,
                                                                                                            fifthTextView,
                                                                                                            sixthTextView,
                                                                                                            rvCirculList,
                                                                                                            seventhTextView,
                                                                                                            eighthTextView,
                                                                                                            secondImageView,
                                                                                                            ninthTextView,
                                                                                                            tenthTextView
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName converts the stored id into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree and turns later bindCirculList and updateCountText calls into
        // no-ops until a new view is created.
        binding = null
    }

    public override fun onDetach() {
        super.onDetach()
        nfcActivity = null
    }

    override fun onResume() {
        super.onResume()

        // Without this guard, resuming before any non-empty list was parsed would throw
        // UninitializedPropertyAccessException. Each resume gives the RecyclerView a fresh
        // LinearLayoutManager with the existing adapter.
        if (this::mAdapter.isInitialized) {
            binding?.viewCocinlist?.layoutManager = LinearLayoutManager(context)
            binding?.viewCocinlist?.adapter = mAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set binding, so the binding?.let block in bindCirculList
        // actually executes.
        nfcActivity?.let { activity ->
            bindCirculList(activity.extraText)
        }
    }

    /**
     * Expects a JSON array of objects with the six UseCircul fields. An empty string skips parsing
     * and never calls updateCountText, so the simState "Y" layout changes are not applied in that
     * case, although the listeners are still attached.
     */
    fun bindCirculList(circulList: String) {
        binding?.let { binding ->
            val tvCocinSumValue: TextView = binding.tvCocinSumValue
            val clList: View = binding.emptyListMessage
            val rvList: RecyclerView = binding.viewCocinlist

            // Moves viewContents to the top of its parent's drawing order so it draws above its
            // siblings.
            binding.viewContents.bringToFront()

            if (circulList != "") {
                try {
                    // Malformed JSON throws here and is handled by the catch block as an empty
                    // list.
                    val array = JSONArray(circulList)
                    val listItem = ArrayList<UseCircul>()
                    if (array.length() != 0) {
                        // Visibility is set before the loop; a failure part-way through is undone
                        // by the catch block, and the partial list is dropped.
                        rvList.visibility = View.VISIBLE
                        clList.visibility = View.GONE
                        var count = 0
                        var sum = 0
                        for (i in 0 until array.length()) {
                            val jsonObject = array.getJSONObject(i)
                            val useCircul = UseCircul()
                            // optString gives an empty string for missing keys, so only saleAmt,
                            // which is parsed to Int, can make a record fail.
                            useCircul.mchtNm = jsonObject.optString("mchtNm")
                            useCircul.trDtti = jsonObject.optString("trDtti")
                            useCircul.trRqstAmt = jsonObject.optString("trRqstAmt")
                            useCircul.trRecsAmt = jsonObject.optString("trRecsAmt")
                            useCircul.trDvCd = jsonObject.optString("trDvCd")
                            useCircul.saleAmt = jsonObject.optString("saleAmt")

                            // For example, three records with saleAmt "1000", "2000" and "500"
                            // give count 3 and sum 3500, then updateCountText(3) and the formatted
                            // "3500".
                            listItem.add(useCircul)
                            count++
                            sum += useCircul.saleAmt.toInt()
                        }

                        // Routed through updateCountText so the format string, and in "Y" state
                        // the whole panel, depend on simState.
                        updateCountText(count)
                        tvCocinSumValue.text = AmountFormatter.formatAmount(sum.toString())

                        // A new adapter is built on each call; it is also the instance that
                        // onResume reattaches later.
                        mAdapter = LocalizedUseCirculAdapter(listItem)
                        rvList.layoutManager = LinearLayoutManager(context)
                        rvList.adapter = mAdapter
                    } else {
                        // An empty array shows the empty message with zero count and sum, and is
                        // not treated as an error.
                        rvList.visibility = View.GONE
                        clList.visibility = View.VISIBLE

                        updateCountText(0)
                        tvCocinSumValue.text = "0"
                    }

                    // Uses the adapter just set, or in the empty-array case whatever adapter the
                    // list already had; if none was ever set, the safe call skips the
                    // notification.
                    rvList.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    // Covers bad JSON, non-object elements and non-integer saleAmt values alike:
                    // the list is hidden and the totals reset to zero.
                    rvList.visibility = View.GONE
                    clList.visibility = View.VISIBLE

                    updateCountText(0)
                    tvCocinSumValue.text = "0"

                    e.printStackTrace()
                }

            }

            // The count text, close icon and ivCloseContents get listener arguments 0, 1 and 2;
            // their behaviour lives in PanelClickListener.
            binding.tvCocinCount.setOnClickListener(PanelClickListener(binding, 0))
            binding.ivPopupClose.setOnClickListener(PanelClickListener(binding, 1))

            // In "Y" state updateCountText has already written tvNotice, and skipping this block
            // keeps that text. With an empty input string and "Y" state, the notice keeps the
            // layout's original text.
            if (PlateApplication.simState != "Y") {
                val notice = getString(2132017584)
                val noticeDetail = getString(2132017585)
                // 공백을 줄바꿈 없는 공백으로 바꿔 단어 중간에서 줄이 바뀌지 않도록 한다
                binding.tvNotice.text = notice.replace(" ", "\u00a0")
                binding.tvNoticeDetail.text = noticeDetail.replace(" ", "\u00a0")
            }

            binding.ivCloseContents.setOnClickListener(PanelClickListener(binding, 2))
        }
    }

    /** 사용내역 건수 텍스트를 갱신하고, simState 가 "Y" 이면 안내 화면 구성을 바꾼다 */
    fun updateCountText(count: Int) {
        // Does nothing after onDestroyView, because binding is null by then.
        binding?.let { binding ->
            val isSimStateY = (PlateApplication.simState == "Y")

            val textView = binding.tvCocinCount

            if (!isSimStateY) {
                // count is substituted into the string resource's format placeholder, for example
                // 3 for a three-record list.
                textView.text = String.format(resources.getString(2132017338), count)
            } else {
                textView.text = String.format(resources.getString(2132017696), count)

                // In "Y" state the rest of the panel is rewritten as well, on every call,
                // including the zero-count paths from the empty and error cases.
                binding.tvElecFailMessageBottom.text = getString(2132017719)

                val tvElecFailContents = binding.tvElecFailContents
                tvElecFailContents.text = getString(2132017697)

                binding.tvMsg.text = getString(2132017709)

                // Passing null for all four sides clears any compound drawables the layout gave
                // this text view.
                tvElecFailContents.setCompoundDrawables(null, null, null, null)

                binding.tvElecFailIssuer.text = getString(2132017698)
                binding.tvNotice.text = getString(2132017699)

                // Three views are hidden; nothing in this class makes them visible again, so the
                // change lasts for the life of this view.
                binding.tvIccid014.visibility = View.GONE
                binding.tvNoticeDetail.visibility = View.GONE
                binding.vgIcc019.visibility = View.GONE

                val viewContents = binding.viewContents
                // Requires the parent of viewContents to give it MarginLayoutParams, otherwise the
                // cast throws ClassCastException.
                val params = viewContents.layoutParams as ViewGroup.MarginLayoutParams
                // The left and top margins come from two dimension resources, converted to whole
                // pixels by getDimensionPixelOffset, while the right and bottom margins are set to
                // 0.
                params.setMargins(
                    resources.getDimensionPixelOffset(2131166049),
                    resources.getDimensionPixelOffset(2131166036),
                    0,
                    0
                )
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                viewContents.layoutParams = params
            }
        }
    }
}
