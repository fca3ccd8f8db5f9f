package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the two notice screens, ActivityNotiList and ActivityTimeLine. Both screens
 * look their views up themselves and hand them over in the order their layout declares them, so
 * there is one constructor per order. Every field is final and set only in the constructor.
 */
public final class ActivityBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView backButton;

  public final TextView titleText;

  public final WebView webView;

  public final SwipeRefreshLayout refreshLayout;

  /** Order of ActivityNotiList: back button, title, web view, then the refresh layout. */
  public ActivityBinding(RelativeLayout rootView, ImageView backButton, TextView titleText,
      WebView webView, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webView = webView;
    this.refreshLayout = refreshLayout;
  }

  /** Order of ActivityTimeLine: the refresh layout comes first. */
  public ActivityBinding(RelativeLayout rootView, SwipeRefreshLayout refreshLayout,
      ImageView backButton, TextView titleText, WebView webView) {
    this(rootView, backButton, titleText, webView, refreshLayout);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
