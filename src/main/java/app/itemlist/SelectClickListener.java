/*
 * Click listener that marks one row of a UseHistoryAdapter as selected and makes the adapter
 * redraw its rows.
 */
package app.itemlist;

import android.view.View;

public final class SelectClickListener implements View.OnClickListener {
    public final int mode;
    public final UseHistoryAdapter adapter;
    public final int position;

    /** mode 0은 체크박스, 1은 행 레이아웃에 붙는 리스너. 동작은 같다. */
    public SelectClickListener(UseHistoryAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // 클릭된 위치를 selectedPosition으로 갱신
                adapter.selectedPosition = position;
                // notifyDataSetChanged reruns getView for the visible rows, so the previously
                // checked row is unchecked and only this position stays checked.
                adapter.notifyDataSetChanged();
                return;
            // Any mode other than 0 lands here with the same effect.
            default:
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
