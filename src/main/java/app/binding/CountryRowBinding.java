package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;
import views.ViewFinder;

/**
 * Holds the views of one row of the country list (layout 2131558478): the country name and the
 * button that selects the row. Every field is final and set only in the constructor.
 */
public final class CountryRowBinding implements ViewBinding {
  public final FrameLayout root;

  public final TextView countryName;

  public final ImageButton itemButton;

  public CountryRowBinding(FrameLayout root, TextView countryName, ImageButton itemButton) {
    this.root = root;
    this.countryName = countryName;
    this.itemButton = itemButton;
  }

  // Binds an inflated country row; throws if a required child view is missing.
  public static CountryRowBinding bind(View view) {
    int id;
    // Each lookup stores its id first, so after a break id names the first missing view.
    missingId: {
      id = R.id.countryRow_itemButton;
      ImageButton itemButton = (ImageButton) ViewFinder.findChildViewById(id, view);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.countryRow_countryName;
      TextView countryName = (TextView) ViewFinder.findChildViewById(id, view);
      if (countryName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CountryRowBinding((FrameLayout) view, countryName, itemButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
