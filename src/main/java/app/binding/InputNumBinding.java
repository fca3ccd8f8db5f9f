package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * One class serves two layouts, told apart by layoutType:
 * 0 the event list of ActivityEvent (layout 2131558431), whose views the activity looks up itself
 * before calling the constructor, and
 * 1 the birth date entry of TaxApplyInputNumFragment (R.layout.fragment_tax_apply_input_num, built
 * by inflate). Its birth date field is also inputField and inputView, the names
 * TaxApplyInputNumTouchListener and the keypad result task read, and keeps the id et_birth that
 * listener compares against.
 * <p>
 * Each view field is set once, by the constructor or inflate; the fields of the other layout stay
 * null.
 * <p>
 * layoutType 2 is no layout but the secure keypads' native context, which their key provider
 * (com.google.firebase.messaging.p_2) builds: jni is the NSaferJNI library and seed the session's
 * random seed; the keypads cast both where they use them.
 */
public final class InputNumBinding implements ViewBinding {
  public final int layoutType;

  public final View root;

  // layoutType 0: event list
  public ImageView imageView;

  public WebView webView;

  public RecyclerView recyclerView;

  public RelativeLayout relativeLayout;

  // layoutType 1: birth date entry
  public ImageView backButton;

  public TextView tvInputDesc;

  public TextView tvCertiPassName;

  public EditText etBirth;

  public EditText inputField;

  public EditText inputView;

  // layoutType 2: the keypads' native context
  public Object jni;

  public Object seed;

  // No layout either: firebase messaging's string queue kept in shared preferences, which
  // com.applovin.impl.sdk.callbacks.A_2 (kind 9) writes out; each entry is followed by separator
  // and the whole is stored under key.
  public java.util.ArrayDeque<String> queue;

  public android.content.SharedPreferences preferences;

  public String key;

  public String separator;

  private InputNumBinding(int layoutType, View root) {
    this.layoutType = layoutType;
    this.root = root;
  }

  /**
   * The event list: the close image, the balance web view, the event list and the layout shown
   * when there are no events. layoutType is the layout number the caller passes, 0 here.
   */
  public InputNumBinding(LinearLayout root, ImageView imageView, WebView webView,
      RecyclerView recyclerView, RelativeLayout relativeLayout, int layoutType) {
    this(layoutType, root);
    this.imageView = imageView;
    this.webView = webView;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }

  public InputNumBinding(Object jni, Object seed) {
    this(2, null);
    this.jni = jni;
    this.seed = seed;
  }

  // The child of root with this id; throws, naming the id, if the layout does not have it.
  private static <T extends View> T required(View root, int id) {
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * layoutType 1: inflates R.layout.fragment_tax_apply_input_num. Throws if a required view is
   * missing.
   */
  public static InputNumBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_tax_apply_input_num, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    InputNumBinding binding = new InputNumBinding(1, (FrameLayout) view);
    binding.backButton = required(view, R.id.taxApplyInputNum_backButton);
    binding.tvInputDesc = required(view, R.id.taxApplyInputNum_tvInputDesc);
    binding.tvCertiPassName = required(view, R.id.taxApplyInputNum_tvCertiPassName);
    binding.etBirth = required(view, R.id.et_birth);
    binding.inputField = binding.etBirth;
    binding.inputView = binding.etBirth;
    return binding;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
