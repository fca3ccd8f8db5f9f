package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the charge card picker (layout 2131558536, built by CalroNexFeeInfo): the card
 * grid, and the panel that slides up with the confirm and cancel buttons once a card is tapped.
 * layoutType is the layout number the fragment passes; the root is the same for every value.
 */
public final class AdImageSet implements ViewBinding {
  public final int layoutType;

  public final FrameLayout rootView;

  public final ImageView closeButton;

  public final ConstraintLayout panel;

  public final Button confirmButton;

  public final Button cancelButton;

  public final RecyclerView recyclerView;

  public AdImageSet(FrameLayout rootView, ImageView closeButton, ConstraintLayout panel,
      Button confirmButton, Button cancelButton, RecyclerView recyclerView, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.panel = panel;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
