package com.torbelio.cashbeecharge.fragment.child.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cardlist.CardNavClickListener
import com.torbelio.cashbeecharge.R

/**
 * 자녀 할인 학년 선택 목록. One row per grade name; tapping a row hands its view and position to
 * itemClickListener, which must be set before the first tap.
 */
class ChildDiscountGradeAdapter(private val items: Array<String>) :
    RecyclerView.Adapter<ChildDiscountGradeAdapter.GradeViewHolder>() {

    lateinit var itemClickListener: OnItemClickListener

    class GradeViewHolder(val gradeText: TextView) : RecyclerView.ViewHolder(gradeText)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        // The row layout is a single TextView, attached by the RecyclerView itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_child_discount_grade, parent, false)
        return GradeViewHolder(view as TextView)
    }

    override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
        holder.gradeText.text = items[position]
        // CardNavClickListener kind 3 forwards the tap to itemClickListener with this position.
        holder.gradeText.setOnClickListener(CardNavClickListener(this, position))
    }

    override fun getItemCount(): Int = items.size
}
