package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Holds the views of a compact layout. Every field is final and set only in the constructor.
 */
public final class CompactBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final Button actionButton;

  public final TextView headerText;

  public final ImageView iconView;

  public final TextView labelText;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final ImageView rightIcon;

  public final TextView footerText;

  /**
   * layoutType is stored as passed, with no range check, and getRoot returns rootView for any
   * value. leftLayout and rightLayout share a type, so swapping them still compiles.
   */
  public CompactBinding(FrameLayout rootView, Button actionButton, TextView headerText,
      ImageView iconView, TextView labelText, ConstraintLayout leftLayout,
      ConstraintLayout rightLayout, ImageView rightIcon, TextView footerText, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerText = headerText;
    this.iconView = iconView;
    this.labelText = labelText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.footerText = footerText;
  }

  /**
   * Inflates R.layout.fragment_tax_cancel (TaxCancelFragment and TaxCancelInMenuFragment):
   * headerText, footerText and labelText show the card, the name and the date, leftLayout folds
   * rightLayout open and shut with iconView as its arrow, actionButton starts the cancellation and
   * rightIcon goes back. Throws if a required view is missing.
   */
  public static CompactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_tax_cancel, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    int[] ids = {R.id.taxCancel_actionButton, R.id.taxCancel_headerText, R.id.taxCancel_iconView,
        R.id.taxCancel_labelText, R.id.taxCancel_leftLayout, R.id.taxCancel_rightLayout,
        R.id.taxCancel_rightIcon, R.id.taxCancel_footerText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], view);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    return new CompactBinding((FrameLayout) view, (Button) views[0], (TextView) views[1],
        (ImageView) views[2], (TextView) views[3], (ConstraintLayout) views[4],
        (ConstraintLayout) views[5], (ImageView) views[6], (TextView) views[7], 0);
  }

  @Override
  public final View getRoot() {
    switch (layoutType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
