/*
 * Looks up seven child views of a charge-card row by ID and wraps six of them, with the root, in a
 * CommonLayoutBinding. The lookups run in a fixed order and i2 tracks the ID being searched, so
 * the first missing view ends the chain and its resource name goes into a NullPointerException.
 * The root must be a ConstraintLayout, or the cast when building the binding throws.
 */
package app.chargecard.list;

import app.binding.CommonLayoutBinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

public final class ChargeCardViewHolder extends RecyclerView.ViewHolder {
    public final CommonLayoutBinding binding;

    public ChargeCardViewHolder(View view) {
        super(view);
        int i2 = R.id.btn_heart;
        ImageButton btn_heart = (ImageButton) ViewFinder.findChildViewById(R.id.btn_heart, view);
        if (btn_heart != null) {
            i2 = R.id.mcht_name;
            TextView mcht_name = (TextView) ViewFinder.findChildViewById(R.id.mcht_name, view);
            if (mcht_name != null) {
                i2 = R.id.genl_fee_inf;
                TextView txt_genl_txt = (TextView) ViewFinder.findChildViewById(R.id.genl_fee_inf, view);
                if (txt_genl_txt != null) {
                    i2 = R.id.chcrd_fee_inf;
                    TextView txt_chck_txt = (TextView) ViewFinder.findChildViewById(R.id.chcrd_fee_inf, view);
                    if (txt_chck_txt != null) {
                        i2 = R.id.lLy_txt;
                        // This container must exist for the row to be valid, but it is not kept in
                        // the binding.
                        ConstraintLayout lLy_txt = (ConstraintLayout) ViewFinder.findChildViewById(R.id.lLy_txt, view);
                        if (lLy_txt != null) {
                            i2 = R.id.tx_no_fee;
                            TextView tx_no_fee = (TextView) ViewFinder.findChildViewById(R.id.tx_no_fee, view);
                            if (tx_no_fee != null) {
                                i2 = R.id.img_mcht;
                                ImageView img_mcht = (ImageView) ViewFinder.findChildViewById(R.id.img_mcht, view);
                                if (img_mcht != null) {
                                    this.binding = new CommonLayoutBinding((ConstraintLayout) view, btn_heart, mcht_name, txt_genl_txt, txt_chck_txt, tx_no_fee, img_mcht);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, when mcht_name is absent, i2 still holds R.id.mcht_name, and the message
        // names that resource.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
