package com.torbelio.cashbeecharge.fragment.cardlist

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.IntroForeignRegBinding
import app.cardlist.BackPressCallback
import app.cardlist.CardListClickListener
import app.cardlist.CardListItemClickListener
import app.cardlist.adapter.CardListAdapter
import com.torbelio.cashbeecharge.R

/**
 * 내 카드 목록. Lists the cards in activity.errorList; tapping one opens its panel (card type,
 * tax-deduction and discount status, images, delete or loss-report history), bound by
 * CardListItemClickListener. The list is requested again on every resume, and the reply redraws it
 * (A_2 kind 13).
 */
class MainCardListFragment : CardScreenFragment<IntroForeignRegBinding>(R.layout.fragment_main_card_list, IntroForeignRegBinding::bind) {
    /**
     * Which panel is open: 1 the card panel, 2 the second panel above it, 0 none.
     */
    @JvmField var selectedIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = mActivity ?: return
        val binding = binding ?: return
        navController = Navigation.findNavController(view)

        val adapter = CardListAdapter(activity.errorList)
        adapter.onItemClickListener = CardListItemClickListener(this, activity, binding)
        (binding.recyclerView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(activity.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        // A tap on the dim closes the open panel.
        (binding.dimView as View).setOnClickListener(CardListClickListener(binding, this))

        // Enabled while a panel is open; a back press then closes it a step at a time.
        backCallback = BackPressCallback(binding, 2, this, false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
