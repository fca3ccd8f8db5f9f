/*
 * Binds the views of two related layouts into one set of fields. inflate builds layout 0 from
 * R.layout.fragment_main_card_lost_card_req and passes its views to the constructor that sets
 * layoutType 0, while the other constructor sets layout 1 and takes its views ready-made. Several
 * fields are typed View because their widgets differ between the layouts, and getRoot returns the
 * root FrameLayout in either case. If a child is missing, inflate throws a NullPointerException
 * naming the resource, raised through required.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

public final class SummaryBinding implements ViewBinding {
  // Which layout this binding was created for; the root is the same field in every case.
  public final int layoutType;

  public final FrameLayout rootView;

  public final Button primaryButton;

  public final ConstraintLayout firstLayout;

  public final ImageView iconView;

  /**
   * An ImageView in layout 0 and a Button in layout 1.
   */
  public final View dividerTop;

  public final ConstraintLayout secondLayout;

  public final ConstraintLayout thirdLayout;

  public final TextView amountText;

  public final TextView bankText;

  public final TextView dateText;

  /**
   * An ImageView in layout 0; in layout 1 it holds the TextView passed in as statusText.
   */
  public final View labelThree;

  /**
   * An ImageView in layout 0 and any View in layout 1.
   */
  public final View dividerSide;

  public final TextView idText;

  public final TextView labelOne;

  /**
   * Layout 1: its parameter order differs from layout 0, and the statusText argument is stored in
   * labelThree, so code reading the status in this layout must cast that field to TextView.
   */
  public SummaryBinding(FrameLayout rootView, Button primaryButton,
      ConstraintLayout firstLayout, ConstraintLayout secondLayout, ImageView iconView,
      Button dividerTop, TextView amountText, TextView bankText, TextView dateText,
      TextView idText, TextView labelOne, TextView statusText, View dividerSide,
      ConstraintLayout thirdLayout) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.iconView = iconView;
    this.dividerTop = dividerTop;
    this.amountText = amountText;
    this.bankText = bankText;
    this.dateText = dateText;
    this.idText = idText;
    this.labelOne = labelOne;
    this.labelThree = statusText;
    this.dividerSide = dividerSide;
    this.thirdLayout = thirdLayout;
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

  /**
   * Layout 0, called by inflate. The parameter order matches inflate's argument list one for one,
   * so adding a view means inserting it at the same position in both places.
   */
  public SummaryBinding(FrameLayout rootView, Button primaryButton,
      ConstraintLayout firstLayout, ImageView iconView, ImageView dividerTop,
      ConstraintLayout secondLayout, ConstraintLayout thirdLayout, TextView amountText,
      TextView bankText, TextView dateText, ImageView labelThree, ImageView dividerSide,
      TextView idText, TextView labelOne) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.firstLayout = firstLayout;
    this.iconView = iconView;
    this.dividerTop = dividerTop;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.amountText = amountText;
    this.bankText = bankText;
    this.dateText = dateText;
    this.labelThree = labelThree;
    this.dividerSide = dividerSide;
    this.idText = idText;
    this.labelOne = labelOne;
  }

  /**
   * Layout 0: inflates R.layout.fragment_main_card_lost_card_req (MainCardLostCardReqFragment).
   * Throws, naming the view, if a required child view is missing.
   */
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true. In
    // that case parent must be non-null, because addView is called on it.
    View view = inflater.inflate(R.layout.fragment_main_card_lost_card_req, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // Attaching happens before these lookups, so a missing child throws after the view has already
    // been added to parent. Arguments run left to right, so the first missing id in this order is
    // the one reported.
    return new SummaryBinding((FrameLayout) view,
        (Button) required(view, R.id.lostCardReq_primaryButton),
        (ConstraintLayout) required(view, R.id.lostCardReq_firstLayout),
        (ImageView) required(view, R.id.lostCardReq_iconView),
        (ImageView) required(view, R.id.lostCardReq_dividerTop),
        (ConstraintLayout) required(view, R.id.lostCardReq_secondLayout),
        (ConstraintLayout) required(view, R.id.lostCardReq_thirdLayout),
        (TextView) required(view, R.id.lostCardReq_amountText),
        (TextView) required(view, R.id.lostCardReq_bankText),
        (TextView) required(view, R.id.lostCardReq_dateText),
        (ImageView) required(view, R.id.lostCardReq_labelThree),
        (ImageView) required(view, R.id.lostCardReq_dividerSide),
        (TextView) required(view, R.id.lostCardReq_idText),
        (TextView) required(view, R.id.lostCardReq_labelOne));
  }

  /**
   * Returns the child found under id for the caller to cast, or throws with the resource name from
   * the root's resources when the lookup gives null.
   */
  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
