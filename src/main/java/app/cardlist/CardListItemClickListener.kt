/*
 * Fills the shared card header binding for the card tapped at a list position and rewires its
 * click targets for that card. The model is read from the activity's errorList and marked selected
 * in the fragment's view model. Then one of two layouts is applied: lost cards (robLsYn "Y" or
 * "P") get only a report-history arrow. Other cards get registration and discount status rows, an
 * image pager and a delete action. The same binding is reused for every tap, so each call
 * overwrites the visibility, texts and listeners left by the previous card.
 */
package app.cardlist

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.IntroForeignRegBinding
import app.cardlist.adapter.ImageListAdapter
import app.cardlist.adapter.OffsetPageTransformer
import viewmodel.CardViewModel
import app.cardinfo.ClickRouter
import app.cardinfo.MultiClickListener
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardListFragment
import com.torbelio.cashbeecharge.fragment.cardlist.adapter.MainCardListAdapterOnItemClickListener
import com.torbelio.cashbeecharge.model.CardExInfoModel
import kotlin.jvm.internal.Ref

class CardListItemClickListener(
    val fragment: MainCardListFragment, val activity: NfcMainActivity,
    val binding: IntroForeignRegBinding
) : MainCardListAdapterOnItemClickListener {
    /**
     * Holds the callback registered on the image pager, so that the next selection can remove it
     * before adding its own.
     */
    private var pageChangeCallback: CardPageChangeCallback? = null

    override fun onItemClick(v: View?, position: Int) {
        val mainCardListModel = activity.errorList[position] as CardExInfoModel
        fragment.cardViewModel.selectCard(mainCardListModel)

        binding.cardTypeText.text = mainCardListModel.crdGdsTypNm
        binding.cardTypeLayout.setOnClickListener(CardNavClickListener(position, fragment, 2))

        // "Y" and "P" mark cards with a loss report
        val isDeleteCard =
            mainCardListModel.robLsYn == "Y" || mainCardListModel.robLsYn == "P"
        if (!isDeleteCard) {
            binding.registerLayout.visibility = View.VISIBLE
            binding.discountLayout.visibility = View.VISIBLE
            binding.arrowLayout.visibility = View.VISIBLE

            val unregisteredIndct = mainCardListModel.inDct == "9"

            // An empty inDct is treated like "9", as unregistered. Any value other than "9", "" or
            // "1" leaves the text, color and listener from the previous card.
            if (unregisteredIndct || mainCardListModel.inDct == "") {
                binding.registerStatusText.text = "미등록"
                binding.registerStatusText.setTextColor(Color.parseColor("#c5c5c5"))
                binding.registerLayout.setOnClickListener(MainCardListClickListener(fragment, 1))
            } else if (mainCardListModel.inDct == "1") {
                binding.registerStatusText.text = "등록완료"
                binding.registerStatusText.setTextColor(Color.parseColor("#ff6400"))
                binding.registerLayout.setOnClickListener(MainCardListClickListener(fragment, 2))
            }
            if (mainCardListModel.dscTransYn == "N") {
                binding.discountLayout.visibility = View.GONE
            } else {
                binding.discountLayout.visibility = View.VISIBLE

                // An empty or "0" dscTyp shows unregistered with variant 3; any other value shows
                // registered with variant 4.
                if (mainCardListModel.dscTyp == "0" || mainCardListModel.dscTyp == "") {
                    binding.discountStatusText.text = "미등록"
                    binding.discountStatusText.setTextColor(Color.parseColor("#c5c5c5"))
                    binding.discountLayout.setOnClickListener(MainCardListClickListener(fragment, 3))
                } else {
                    binding.discountStatusText.text = "등록완료"
                    binding.discountStatusText.setTextColor(Color.parseColor("#ff6400"))
                    binding.discountLayout.setOnClickListener(MainCardListClickListener(fragment, 4))
                }
            }

            if (mainCardListModel.imgFileNmList.size > 1) {
                binding.arrowLayout.visibility = View.VISIBLE
                binding.arrowLayout.setOnClickListener(CardListClickListener(fragment, binding))
                val adapter = ImageListAdapter(mainCardListModel.imgFileNmList)
                binding.imagePager.adapter = adapter
                // Screen width cancels out, so pageOffset equals the inset minus the margin. For
                // example, width 1080, inset 200 and margin 40 give pagerWidth 880 and pageOffset
                // 160.
                val pageMargin =
                    fragment.resources.getDimensionPixelOffset(2131166084)
                val pagerWidth =
                    fragment.resources.displayMetrics.widthPixels - fragment.resources.getDimensionPixelOffset(
                        2131166072
                    )
                val pageOffset =
                    fragment.resources.displayMetrics.widthPixels - pageMargin - pagerWidth
                binding.imagePager.setPageTransformer(OffsetPageTransformer(pageOffset))
                binding.imagePager.offscreenPageLimit = 1
                binding.imagePager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Without this, callbacks from earlier selections would stay attached and react to
                // page changes with an older card model.
                pageChangeCallback?.let { binding.imagePager.unregisterOnPageChangeCallback(it) }
                val callback = CardPageChangeCallback(
                    binding,
                    mainCardListModel,
                    this.activity
                )
                pageChangeCallback = callback
                binding.imagePager.registerOnPageChangeCallback(callback)
            } else {
                binding.arrowLayout.visibility = View.GONE
            }

            // Set to true if any coupon's rcvCshbCrdno equals this card number; the loop scans the
            // whole list even after a match.
            val hasRegCardCoupon = Ref.BooleanRef()
            val cardNum = mainCardListModel.cardNum
            // With a null card number no delete listener is attached, so cardRowLayout keeps the
            // one set for an earlier card.
            if (cardNum != null) {
                if (fragment.couponList.size > 0) {
                    for (coupon in fragment.couponList) {
                        if (coupon.rcvCshbCrdno == cardNum) {
                            hasRegCardCoupon.element = true
                        }
                    }
                }
                binding.cardRowLayout.setOnClickListener(
                    CardActionClickListener(
                        this.activity,
                        mainCardListModel,
                        fragment,
                        cardNum,
                        hasRegCardCoupon
                    )
                )
            }
        } else {
            binding.registerLayout.visibility = View.GONE
            binding.discountLayout.visibility = View.GONE
            binding.arrowLayout.visibility = View.VISIBLE
            binding.reportHistoryText.text = "분실신고 내역"
            binding.arrowLayout.setOnClickListener(
                ClickRouter(
                    3,
                    mainCardListModel,
                    fragment
                )
            )
            binding.cardRowLayout.setOnClickListener(
                MultiClickListener(
                    this.activity,
                    3,
                    mainCardListModel,
                    fragment
                )
            )
        }

        // Runs 100 ms later on the main thread, after this method has returned.
        Handler(Looper.getMainLooper()).postDelayed(
            com.applovin.mediation.adapters.a_2(11, fragment, binding),
            100
        )
    }
}
