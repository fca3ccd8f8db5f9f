package com.torbelio.cashbeecharge.fragment.intro

import android.view.View

/**
 * Holds no state. It only defines the contract for item clicks.
 */
class LanguageListAdapter {
    // 클릭 이벤트를 외부로 전달하기 위한 리스너 인터페이스 정의
    interface OnItemClickListener {
        // 클릭된 아이템의 뷰(v)와 목록 내 위치(position)를 인자로 받습니다.
        fun onItemClick(v: View, position: Int)
    }
}
