/*
 * Rebinds the card header whenever the card pager settles on a page. It syncs the fragment and its
 * view model to the selected card and replaces every click listener, so each listener captures the
 * current card. Cards with robLsYn "Y" or "P" get a reduced layout, and the method returns early.
 * Other cards get status labels for inDct and dscTyp, a nested image pager when there is more than
 * one image, and a delete-menu listener whose coupon flag comes from the fragment's giftList.
 */
package app.cardlist

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProfileScreenBinding
import app.client.StringUtils
import app.cardlist.adapter.ImageListAdapter
import app.cardlist.adapter.OffsetPageTransformer
import app.zalbenix.childdiscount.ActivityClickListener
import app.browser.ViewClickListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment
import com.torbelio.cashbeecharge.model.CardExInfoModel
import com.torbelio.cashbeecharge.model.CouponListModel
import kotlin.jvm.internal.Ref

class CardPageChangeListener2
    (val fragmentCard: MainCardFragment,
     val activity: NfcMainActivity, val binding: ProfileScreenBinding
) : ViewPager2.OnPageChangeCallback() {

    // Remembers the image-pager callback registered on the last selection, so it can be removed
    // before a new one is added.
    private var imagePageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The selected position is stored in fragmentCard.retryCount.
        fragmentCard.retryCount = position
        // activity.errorList is indexed by pager position, so it must follow the pager's item
        // order and be at least as long; a non-CardExInfoModel element throws here.
        val mCardExInfoModel: CardExInfoModel = activity.errorList.get(position) as CardExInfoModel
        mCardExInfoModel.toString()

        val viewModel = fragmentCard.cardViewModel
        // The view model is updated before any view changes, so listeners created below see the
        // selected card.
        viewModel.selectCard(mCardExInfoModel)
        val unused = viewModel.statusYn.value
        val crdGdsTypNm = mCardExInfoModel.crdGdsTypNm
        binding.titleText.setText(crdGdsTypNm)

        val cardNumber = StringUtils.formatCardNumber(mCardExInfoModel.cardNum)
        binding.captionOne.setText(cardNumber)

        binding.avatarView.setOnClickListener(CardMenuClickListener(fragmentCard, mCardExInfoModel))
        binding.footerLayout.setOnClickListener(CardNavClickListener(position, fragmentCard, 0))

        val robLsReferred = "Y" == mCardExInfoModel.robLsYn
        val cardName = binding.statsLayout
        val tabLayout = binding.panelLayout
        val layoutOne = binding.contentLayout
        val captionOne = binding.bioText
        val layoutTwo = binding.tabLayout
        val imageView = binding.labelText

        // For "Y" or "P" the return skips the status labels, the image pager and the delete-menu
        // block, so statsLayout gets a kind 1 menu listener instead of a CardMenuClickListener2.
        if (robLsReferred || "P" == mCardExInfoModel.robLsYn) {
            layoutOne.visibility = View.INVISIBLE
            layoutTwo.visibility = View.INVISIBLE
            imageView.visibility = View.GONE
            imageView.isClickable = false
            captionOne.setVisibility(View.VISIBLE)
            captionOne.setText("분실신고 내역")
            cardName.setOnClickListener(CardMenuClickListener(mCardExInfoModel, fragmentCard, 1))
            tabLayout.setOnClickListener(CardMenuClickListener(mCardExInfoModel, fragmentCard, 2))
            return
        }

        layoutOne.visibility = View.VISIBLE
        layoutTwo.visibility = View.VISIBLE
        imageView.text = "이미지 설정"
        captionOne.text = "이미지 설정"
        imageView.visibility = View.GONE
        imageView.isClickable = false
        captionOne.visibility = View.VISIBLE

        val inDct = mCardExInfoModel.inDct
        val layoutThree = binding.totalText

        // Only "9", "" and "1" update totalText and layoutOne's listener; any other value,
        // including null, leaves what a previously selected card set, since the same views are
        // reused.
        if ("9" == inDct || "" == inDct) {
            layoutThree.text = "미등록"
            layoutThree.setTextColor(Color.parseColor("#c5c5c5"))
            layoutOne.setOnClickListener(CardFragmentClickListener(fragmentCard, 1))
        } else {
            if ("1" == inDct) {
                layoutThree.text = "등록완료"
                layoutThree.setTextColor(Color.parseColor("#ff6400"))
                layoutOne.setOnClickListener(CardFragmentClickListener(fragmentCard, 2))
            }
        }

        var followString = mCardExInfoModel.dscTransYn
        if ("N" == followString) {
            layoutTwo.visibility = View.GONE
        } else {
            layoutTwo.visibility = View.VISIBLE
            followString = mCardExInfoModel.dscTyp
            val captionTwo = binding.captionTwo
            // A null dscTyp matches neither "0" nor "", so it is shown as registered and gets
            // listener kind 4.
            if ("0" == followString || "" == followString) {
                captionTwo.text = "미등록"
                captionTwo.setTextColor(Color.parseColor("#c5c5c5"))
                layoutTwo.setOnClickListener(CardFragmentClickListener(fragmentCard, 3))
            } else {
                captionTwo.text = "등록완료"
                captionTwo.setTextColor(Color.parseColor("#ff6400"))
                layoutTwo.setOnClickListener(CardFragmentClickListener(fragmentCard, 4))
            }
        }

        // With more than one image a nested pager is shown; with one or none, labelText becomes
        // the visible clickable element and tabLayout's listener is cleared.
        if (mCardExInfoModel.imgFileNmList.size > 1) {
            imageView.visibility = View.GONE
            imageView.isClickable = false
            captionOne.visibility = View.VISIBLE

            val adapter = ImageListAdapter(mCardExInfoModel.imgFileNmList)
            val pager = binding.pager
            pager.adapter = adapter

            val padding: Int = fragmentCard.getResources()
                .getDimensionPixelOffset(R.dimen.next_item_visible_size)
            val nextItemVisibleSize = padding
            // Example: with a 1080 px screen, page_item_hide_size 200 and next_item_visible_size
            // 60, pageSize is 880 and offSet is 1080 - 60 - 880 = 140, which always equals the
            // hide size minus the visible size.
            val pageSize =
                fragmentCard.getResources().displayMetrics.widthPixels -
                        fragmentCard.getResources()
                            .getDimensionPixelOffset(R.dimen.page_item_hide_size)
            val offSet = fragmentCard.getResources().displayMetrics.widthPixels -
                    nextItemVisibleSize - pageSize
            pager.setPageTransformer(OffsetPageTransformer(offSet))
            pager.setOffscreenPageLimit(1)
            // 0 is ViewPager2's horizontal orientation.
            pager.setOrientation(0)
            // Unregistering first keeps repeated selections from stacking callbacks on the same
            // pager.
            imagePageCallback?.let { pager.unregisterOnPageChangeCallback(it) }
            val imageCallback = CardPageChangeListener(binding, mCardExInfoModel, activity)
            pager.registerOnPageChangeCallback(imageCallback)
            imagePageCallback = imageCallback

            binding.actionButton.setOnClickListener(ActivityClickListener(activity, 5))
            tabLayout.setOnClickListener(ViewClickListener(binding, 8))
        } else {
            imageView.visibility = View.VISIBLE
            imageView.bringToFront()
            imageView.isClickable = true
            captionOne.visibility = View.GONE
            tabLayout.setOnClickListener(null)
        }

        // The flag is filled in before the listener is created, so the delete menu sees the final
        // coupon state. A null card number clears the cardName listener.
        val isCouponUsed = Ref.BooleanRef()
        val carNumCont = mCardExInfoModel.cardNum
        if (carNumCont != null) {
            val listCoupons: List<CouponListModel> = fragmentCard.giftList

            if (listCoupons.size > 0) {
                val sz = listCoupons.size
                for (q in 0 until sz) {
                    // The loop does not stop at the first match; any giftList entry whose
                    // rcvCshbCrdno equals the card number sets the flag.
                    if (listCoupons.get(q).rcvCshbCrdno == carNumCont) {
                        isCouponUsed.element = true
                    }
                }
            }
            cardName.setOnClickListener(CardMenuClickListener2(mCardExInfoModel, fragmentCard, carNumCont, isCouponUsed))
        } else {
            cardName.setOnClickListener(null)
        }
    }
}
