/*
 * Binds a banner row by finding three required child views in turn, then wraps the root, the
 * button and the image in w_2. The first view that is not found stops construction with a
 * NullPointerException that names its resource.
 */
package app.nfc.callback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.w_2;

import views.ViewFinder;

public final class BannerViewHolder extends RecyclerView.ViewHolder{
    public final w_2 binding;

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        // 찾지 못한 뷰의 ID (오류 메시지용)
        int missingId = 2131362771;
        ImageButton button = (ImageButton) ViewFinder.findChildViewById(2131362771, itemView);
        if (button != null) {
            missingId = 2131362851;
            ImageView image = (ImageView) ViewFinder.findChildViewById(2131362851, itemView);
            if (image != null) {
                missingId = 2131362852;
                // The card view is only checked for presence and is not passed into the binding.
                if ((CardView) ViewFinder.findChildViewById(2131362852, itemView) != null) {
                    // itemView must be a ConstraintLayout, or this cast throws ClassCastException.
                    binding = new w_2((ConstraintLayout) itemView, 8, button, image);
                    return;
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
