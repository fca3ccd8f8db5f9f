package com.torbelio.cashbeecharge.fragment.cardinfo.cardgift

import android.view.View

// 리사이클러뷰 항목 클릭 시 클릭한 뷰와 위치를 전달하기 위한 리스너 인터페이스
interface OnItemClickListener {
    fun onItemClick(v: View, position: Int)
}
