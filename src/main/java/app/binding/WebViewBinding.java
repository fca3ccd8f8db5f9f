/*
 * Holds the views of one of three layouts, told apart by variant, in fields typed widely enough
 * for each layout's classes. bind is the only binder here. It resolves eighteen child ids through
 * required, in argument order, and builds variant 1 with the root as rootLayout. Variants 0 and 2
 * come from constructors that put a FrameLayout root in container, and getRoot returns it for
 * them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

public final class WebViewBinding implements ViewBinding {

    // Which of the three layouts this binding was created for
    public final int variant;
    /**
     * Typed View because variant 1 stores a WebView here, variant 0 a Button and variant 2 a
     * TextView.
     */
    @NonNull 
    public final View divider6;
    @NonNull 
    public final ConstraintLayout contentLayout, rootLayout;
    @NonNull 
    public final View separator2;
    /**
     * Typed ViewGroup so it can hold the ViewPager2 child of variant 1 as well as the FrameLayout
     * root of variants 0 and 2.
     */
    @NonNull 
    public final ViewGroup container;
    @NonNull 
    public final ImageView iconImage, imageView, secondImage;
    @NonNull 
    public final TextView captionText, footerText, headerText, subtitleText;
    /**
     * These View-typed slots take different classes per variant; in variant 1, for example,
     * divider5 is a TabLayout and separator a ConstraintLayout. Cast by the variant, not by the
     * name.
     */
    @NonNull 
    public final View divider1, divider2, divider3, divider4,
                    divider5, footerView, separator;

    /**
     * Variant 1 constructor, used by bind. Here container is a ViewPager2 child, not the root, and
     * the root goes to rootLayout.
     */
    public WebViewBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull TextView captionText,
                         @NonNull ImageView iconImage,
                         @NonNull ImageView imageView,
                         @NonNull ImageView secondImage,
                         @NonNull View footerView,
                         @NonNull ViewPager2 container,
                         @NonNull TextView footerText,
                         @NonNull TextView headerText,
                         @NonNull ImageView divider1,
                         @NonNull ImageView divider2,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull View divider3,
                         @NonNull ConstraintLayout separator,
                         @NonNull ImageView divider4,
                         @NonNull TabLayout divider5,
                         @NonNull ConstraintLayout separator2,
                         @NonNull TextView subtitleText,
                         @NonNull WebView divider6) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.imageView = imageView;
        this.secondImage = secondImage;
        this.footerView = footerView;
        this.container = container;
        this.footerText = footerText;
        this.headerText = headerText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.contentLayout = contentLayout;
        this.divider3 = divider3;
        this.separator = separator;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.separator2 = separator2;
        this.subtitleText = subtitleText;
        this.divider6 = divider6;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variants 0 and 2 return container cast to FrameLayout, where their constructors store
        // the root. Variant 1 returns rootLayout, because its container holds a ViewPager2.
        switch (variant) {
            case 0:
                return (FrameLayout) container;
            case 1:
                return rootLayout;
            default:
                return (FrameLayout) container;
        }
    }

    /**
     * Variant 0 constructor. The FrameLayout root goes to container, while rootLayout receives a
     * ConstraintLayout that getRoot does not return for this variant.
     */
    public WebViewBinding(@NonNull FrameLayout container,
                         @NonNull TextView captionText,
                         @NonNull TextView footerText,
                         @NonNull Button divider6,
                         @NonNull TextView headerText,
                         @NonNull ImageView iconImage,
                         @NonNull TextView subtitleText,
                         @NonNull TextView divider1,
                         @NonNull ConstraintLayout rootLayout,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull TextView divider2,
                         @NonNull TextView divider3,
                         @NonNull ImageView imageView,
                         @NonNull TextView divider4,
                         @NonNull ConstraintLayout separator,
                         @NonNull ImageView secondImage,
                         @NonNull TextView divider5,
                         @NonNull View footerView,
                         @NonNull ConstraintLayout separator2) {
        this.variant = 0;
        this.container = container;
        this.captionText = captionText;
        this.footerText = footerText;
        this.divider6 = divider6;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.divider1 = divider1;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.imageView = imageView;
        this.divider4 = divider4;
        this.separator = separator;
        this.secondImage = secondImage;
        this.divider5 = divider5;
        this.footerView = footerView;
        this.separator2 = separator2;
    }

    /**
     * Variant 2 constructor. The FrameLayout root again goes to container, and the ImageViews
     * passed as separator and separator2 fill View-typed slots.
     */
    public WebViewBinding(@NonNull FrameLayout container,
                         @NonNull TextView captionText,
                         @NonNull ImageView iconImage,
                         @NonNull TextView footerText,
                         @NonNull TextView headerText,
                         @NonNull TextView subtitleText,
                         @NonNull TextView divider1,
                         @NonNull ImageView imageView,
                         @NonNull TextView divider2,
                         @NonNull TextView divider3,
                         @NonNull TextView divider4,
                         @NonNull TextView divider5,
                         @NonNull TextView divider6,
                         @NonNull ImageView secondImage,
                         @NonNull ConstraintLayout rootLayout,
                         @NonNull ImageView separator,
                         @NonNull ConstraintLayout contentLayout,
                         @NonNull ImageView separator2,
                         @NonNull TextView footerView) {
        this.variant = 2;
        this.container = container;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.divider1 = divider1;
        this.imageView = imageView;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.secondImage = secondImage;
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.contentLayout = contentLayout;
        this.separator2 = separator2;
        this.footerView = footerView;
    }

    /**
     * Variant 1 from an inflated R.layout.fragment_main_card_recent (MainCardUseRecentFragment).
     * The root must be a ConstraintLayout; throws, naming the view, if a required child view is
     * missing.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View root) {
        // The root cast runs first, then each required call in argument order, so the first
        // missing id in this list is the one reported.
        return new WebViewBinding((ConstraintLayout) root,
                (TextView) required(root, R.id.mainCardRecent_captionText),
                (ImageView) required(root, R.id.mainCardRecent_iconImage),
                (ImageView) required(root, R.id.mainCardRecent_imageView),
                (ImageView) required(root, R.id.mainCardRecent_secondImage),
                (View) required(root, R.id.mainCardRecent_footerView),
                (ViewPager2) required(root, R.id.mainCardRecent_container),
                (TextView) required(root, R.id.mainCardRecent_footerText),
                (TextView) required(root, R.id.mainCardRecent_headerText),
                (ImageView) required(root, R.id.mainCardRecent_divider1),
                (ImageView) required(root, R.id.mainCardRecent_divider2),
                (ConstraintLayout) required(root, R.id.mainCardRecent_contentLayout),
                (View) required(root, R.id.mainCardRecent_divider3),
                (ConstraintLayout) required(root, R.id.mainCardRecent_separator),
                (ImageView) required(root, R.id.mainCardRecent_divider4),
                (TabLayout) required(root, R.id.mainCardRecent_divider5),
                (ConstraintLayout) required(root, R.id.mainCardRecent_separator2),
                (TextView) required(root, R.id.mainCardRecent_subtitleText),
                (WebView) required(root, R.id.mainCardRecent_divider6));
    }

    private static <T extends View> T required(View root, int id) {
        // A view that exists but has another class passes this null check and then fails with
        // ClassCastException at the caller's cast.
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
