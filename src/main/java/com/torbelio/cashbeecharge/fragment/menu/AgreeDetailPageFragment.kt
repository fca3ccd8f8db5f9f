/*
 * Inflates an agreement detail screen, checks that every view the layout must contain is present,
 * and keeps a binding to the views it fills in. onCreateView builds the binding or throws,
 * onViewCreated fills the title, description, four items, note and icon from string resources
 * chosen by the agreeType navigation argument, and onDestroyView drops the binding. The close
 * button gets a MultiActionClickListener, and each view creation also writes a value into the
 * saved state of the top back stack entry.
 */
package com.torbelio.cashbeecharge.fragment.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ActivityCommonAuthBinding
import app.nfc.callback.AgreeDetailPageFragmentArgs
import com.torbelio.cashbeecharge.R
import app.nfc.handlers.MultiActionClickListener
import views.ViewFinder

class AgreeDetailPageFragment : Fragment() {

    /**
     * Set only by a successful onCreateView and cleared in onDestroyView, so it is non-null while
     * the fragment has a view; the fragment can outlive its view, and keeping this would keep
     * those views alive.
     */
    private var binding: ActivityCommonAuthBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_agree_detail_page, container, false)
        // 逐个检查布局中必需的视图，缺失时抛出异常
        var missingId = 2131361793
        // The do-while(false) runs once and only gives break a block to leave, sending every
        // failed lookup to the throw after the loop.
        do {
            // These four ImageViews and the ConstraintLayout checked last are only tested for
            // presence, since the binding takes no argument for them; a layout without them still
            // fails to inflate.
            if (ViewFinder.findChild(missingId, view) as ImageView? == null) break
            missingId = 2131361794
            if (ViewFinder.findChild(missingId, view) as ImageView? == null) break
            missingId = 2131361795
            if (ViewFinder.findChild(missingId, view) as ImageView? == null) break
            missingId = 2131361796
            if (ViewFinder.findChild(missingId, view) as ImageView? == null) break
            missingId = 2131361797
            val icon = ViewFinder.findChild(missingId, view) as ImageView? ?: break
            missingId = 2131362020
            val closeButton = ViewFinder.findChild(missingId, view) as ImageView? ?: break
            missingId = 2131362023
            val title = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362025
            val desc = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362026
            val item1 = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362027
            val item2 = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362028
            val item3 = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362029
            val item4 = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131362039
            val note = ViewFinder.findChild(missingId, view) as TextView? ?: break
            missingId = 2131364029
            if (ViewFinder.findChild(missingId, view) as ConstraintLayout? == null) break

            // A root that is not a FrameLayout throws ClassCastException here instead of the
            // missing-view exception.
            val root = view as FrameLayout
            val binding: ActivityCommonAuthBinding = ActivityCommonAuthBinding(
                root,
                icon,
                closeButton,
                title,
                desc,
                item1,
                item2,
                item3,
                item4,
                note
            )
            this.binding = binding
            return root
        } while (false)
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null here only when onCreateView did not set it, and then nothing below runs.
        val binding: ActivityCommonAuthBinding = binding ?: return

        // navArgs reads the arguments Bundle lazily, on first access at the next line.
        val args: AgreeDetailPageFragmentArgs by navArgs()
        val agreeType: String = args.agreeType

        // 按协议类型设置文案
        when (agreeType) {
            "lostcard" -> {
                // An agreeType outside these five branches matches nothing, so the views keep the
                // text and visibility the layout declares.
                binding.title.text = getString(R.string.auth_lostcard_title)
                binding.desc.text = getString(R.string.auth_lostcard_desc)
                binding.item1.text = getString(R.string.auth_lostcard_item1)
                binding.item2.text = getString(R.string.auth_lostcard_item2)
                binding.item3.text = getString(R.string.auth_lostcard_item3)
                binding.item4.text = getString(R.string.auth_lostcard_item4)
                binding.note.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }

            "child" -> {
                binding.title.text = getString(R.string.auth_lostcard_title)
                binding.desc.text = getString(R.string.auth_child_desc)
                binding.item1.text = getString(R.string.auth_child_item1)
                binding.item2.text = getString(R.string.auth_child_item2)
                binding.item3.text = getString(R.string.auth_child_item3)
                binding.item4.text = getString(R.string.auth_child_item4)
                binding.note.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }
            "tax" -> {
                binding.title.text = getString(R.string.auth_lostcard_title)
                binding.desc.text = getString(R.string.auth_tax_desc)
                binding.item1.text = getString(R.string.auth_tax_item1)
                binding.item2.text = getString(R.string.auth_tax_item2)
                binding.item3.text = getString(R.string.auth_tax_item3)
                binding.item4.text = getString(R.string.auth_tax_item4)
                binding.note.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }
            "refund" -> {
                binding.title.text = getString(R.string.auth_lostcard_title)
                binding.desc.text = getString(R.string.auth_refund_desc)
                binding.item1.text = getString(R.string.auth_refund_item1)
                binding.item2.text = getString(R.string.auth_refund_item2)
                binding.item3.text = getString(R.string.auth_refund_item3)
                binding.item4.text = getString(R.string.auth_refund_item4)
                binding.note.visibility = View.GONE
                binding.icon.visibility = View.GONE
            }
            "settle" -> {
                // Settle is the only branch with its own title string that shows the note and icon
                // and sets the note text; the other four hide both.
                binding.title.text = getString(R.string.action_settle)
                binding.desc.text = getString(R.string.auth_settle_desc)
                binding.item1.text = getString(R.string.auth_settle_item1)
                binding.item2.text = getString(R.string.auth_settle_item2)
                binding.item3.text = getString(R.string.auth_settle_item3)
                binding.item4.text = getString(R.string.auth_settle_item4)
                binding.note.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.note.text = getString(R.string.auth_settle_note)
            }
        }

        // Built with this fragment and the value 2; what a click does is decided inside
        // MultiActionClickListener.
        binding.closeButton.setOnClickListener(MultiActionClickListener(this,2))


        // 把结果写入当前返回栈条目的 SavedStateHandle
        val currentEntry = findNavController().currentBackStackEntry
        // Runs on every view creation whichever branch ran, writing to the entry on top of the
        // back stack at that moment; with no current entry the safe calls skip the write.
        currentEntry?.savedStateHandle?.set("result_ok", "setResult")

    }
}
