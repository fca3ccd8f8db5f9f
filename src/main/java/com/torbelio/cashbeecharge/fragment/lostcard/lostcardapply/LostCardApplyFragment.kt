/*
 * Builds the lost-card apply page. It binds its layout, then sets up the header with a close icon,
 * an up arrow, a hidden balance and a prompt asking the user to choose a card, and wires three
 * click listeners. The host activity is cached from onAttach to onDetach. onViewCreated sets
 * nothing up unless both the activity and the binding exist.
 */
package com.torbelio.cashbeecharge.fragment.lostcard.lostcardapply

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import bindings.LostCardApplyBinding
import app.binding.TabPagerBinding
import app.browser.ViewClickListener
import com.torbelio.cashbeecharge.R
import com.torbelio.cashbeecharge.activity.NfcMainActivity
import app.zalbenix.childdiscount.ActivityClickListener

class LostCardApplyFragment : Fragment() {

    @JvmField var binding: LostCardApplyBinding? = null
    private var headerBinding: TabPagerBinding? = null

    @JvmField var activity: NfcMainActivity? = null

    var cardSelected: Boolean = false
    @JvmField var cardNumber: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_lost_card_apply, container, false)
        binding = LostCardApplyBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity ?: return
        val binding = this.binding ?: return

        headerBinding = binding.header
        // All three click listeners are attached inside this let, so they are set only when the
        // layout supplies a header binding.
        headerBinding?.let {
            (it.menuIcon as android.widget.ImageView).setImageResource(R.drawable.close)
            it.profileImage.setImageResource(R.drawable.arrow_up_small)
            it.balanceText.visibility = View.GONE
            (it.nameText as android.widget.TextView).text = "카드를 선택해주세요."

            binding.button.setOnClickListener(ActivityClickListener(activity, 19))

            binding.cardSelectLayout.setOnClickListener(ViewClickListener(binding, 26))
            binding.registerLayout.setOnClickListener(ViewClickListener(this, 27))
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host is not an NfcMainActivity.
        activity = getActivity() as NfcMainActivity
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // headerBinding points into the same view tree as binding, so both are cleared together.
        headerBinding = null
    }
}
