/*
 * Shows the refund card list screen. onCreateView inflates the layout, checks that its required
 * views exist and keeps the root plus three of them in a p_2 binding, and onResume submits a
 * NfcRefundListRunnable to mNetworkIO each time the fragment resumes. The binding is cleared in
 * onDestroyView.
 */
package com.torbelio.cashbeecharge.fragment.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.p_2
import com.torbelio.cashbeecharge.base.TorbeLioBaseFragment

import app.nfc.refund.NfcRefundListRunnable
import app.nfc.refund.RefundCardAdapter
import views.ViewFinder

class NfcRefundListFragment : TorbeLioBaseFragment() {
    @JvmField var binding: p_2? = null

    @JvmField var navController: NavController? = null

    /**
     * The list is a val, so the reference never changes and only its contents can.
     */
    @JvmField val items = ArrayList<Any>()
    @JvmField var adapter: RefundCardAdapter? = null


    override fun onResponse(
        responseCmd: Int,
        resCd: Int,
        resMsg: String?
    ) { //no use at now
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558581, container, false)

        // 필수 뷰를 모두 확인한 뒤 바인딩 생성
        var id = 2131363569
        // Follows the same pattern as the fee screen: id is updated before each lookup, so the
        // exception below names the view that was missing.
        run bind@{
            ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363570
            val layout = ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363775
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@bind
            id = 2131363776
            val imageView = ViewFinder.findChildView(id, view) as ImageView? ?: return@bind
            id = 2131363777
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363778
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363779
            ViewFinder.findChildView(id, view) as TextView? ?: return@bind
            id = 2131363873
            val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@bind

            val root = view as FrameLayout
            // Only layout, imageView and recyclerView are kept alongside the root; the other
            // lookups only check that those views are present.
            binding = p_2(root, layout, imageView, recyclerView, 11)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        // Resuming includes coming back from another screen, so the list request runs again every
        // time the fragment returns to the foreground.
        mNetworkIO.execute(NfcRefundListRunnable(this, 0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // navController is assigned only when both mActivity and binding are non-null; otherwise
        // it stays null.
        super.onViewCreated(view, savedInstanceState)
        // 액티비티 참조
        mActivity ?: return

        // 뷰 바인딩 확인
        binding ?: return

        // 네비게이션 컨트롤러 할당
        navController = Navigation.findNavController(view)
    }
}
