package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the first-time screen that FirstTimeFragment keeps. The fragment looks the
 * views up itself (the description text and the confirm and cancel buttons) and passes them in;
 * every field is final and set only in the constructor.
 */
public final class FirstTimeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView descriptionText;

  public final Button confirmButton;

  public final Button cancelButton;

  public FirstTimeBinding(FrameLayout rootView, TextView descriptionText, Button confirmButton,
      Button cancelButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
