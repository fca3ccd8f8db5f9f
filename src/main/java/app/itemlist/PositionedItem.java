package app.itemlist;

import com.torbelio.cashbeecharge.model.RecyclerData;

/**
 * 리스트 아이템 1행을 담는 셀. {@link RecyclerData} 와 정수 값의 쌍.
 */
public final class PositionedItem {

    public Object data;

    public int position;

    /**
     * data is typed Object, but of() always stores a RecyclerData; position is kept as given.
     */
    public static PositionedItem of(RecyclerData data, int position) {
        PositionedItem item = new PositionedItem();
        item.data = data;
        item.position = position;
        return item;
    }
}
