package app.itemlist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one UseHistoryAdapter row, kept in the row's tag. Which fields are set depends on
 * the adapter's layout: the selection row sets itemText, checkBox and rowLayout; the usage row the
 * trt and balance views; the transport row the transport views. The others stay null.
 */
public final class UseHistoryViewHolder {
    public TextView itemText;
    public CheckBox checkBox;
    public RelativeLayout rowLayout;
    public ImageView trtIcon;
    public TextView trtLabel;
    public TextView amountText;
    public TextView dateText;
    public TextView balanceLabel;
    public TextView balanceText;
    public ImageView transportIcon;
    public TextView stationText;
    public TextView payDateText;
    public TextView transTypeText;
}
