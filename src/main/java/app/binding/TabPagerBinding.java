/*
 * Holds the views of one of three layouts, marked by variant, in fields typed broadly enough
 * (View, Object) to take each layout's different view classes. bind is the only lookup here. It
 * treats root as a ConstraintLayout, checks fifteen ids in a fixed nested order, keeps eleven of
 * them and builds a variant 2 binding. The other two constructors set variants 1 and 0 from the
 * views passed to them. getRoot picks the root field by variant.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

public final class TabPagerBinding implements ViewBinding {

    // Which of the three layouts this binding was created for
    public final int variant;
    @NonNull 
    public final ConstraintLayout contentLayout, rootLayout;
    @NonNull 
    public final ConstraintLayout topLayout, toolbarLayout;
    @NonNull 
    public final View headerLayout;
    @NonNull 
    public final ImageView appLogo, profileImage;
    /**
     * Typed View because each variant stores a different class here. balanceText, for example, is
     * a TextView in variant 2, a ViewPager2 in variant 1 and a ConstraintLayout in variant 0.
     */
    @NonNull 
    public final View balanceText, divider, headerTitle, menuIcon, nameText;
    /**
     * Typed Object rather than View because variant 0 stores a TabPagerBinding here. Variant 1
     * stores a TabLayout and variant 2 a TextView.
     */
    @NonNull 
    public final Object headerSubtitle;

    /**
     * Variant 2 constructor, used by bind; rootLayout and contentLayout receive the same root
     * view.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                          @NonNull TextView headerLayout, @NonNull ImageView appLogo,
                          @NonNull TextView headerTitle, @NonNull ImageView profileImage,
                          @NonNull TextView nameText, @NonNull TextView balanceText,
                          @NonNull ImageView menuIcon, @NonNull ConstraintLayout topLayout,
                          @NonNull TextView divider, @NonNull TextView headerSubtitle,
                          @NonNull ConstraintLayout toolbarLayout) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.appLogo = appLogo;
        this.headerTitle = headerTitle;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.menuIcon = menuIcon;
        this.topLayout = topLayout;
        this.divider = divider;
        this.headerSubtitle = headerSubtitle;
        this.toolbarLayout = toolbarLayout;
    }

    public static TabPagerBinding bind(View root) {
        // The cast runs before any lookup, so a root of another class fails with
        // ClassCastException rather than with the missing-view exception.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // id is reassigned before each lookup, so the exception at the end names the first id
        // whose lookup returned null.
        int id = 2131362262;
        TextView headerLayout = (TextView) ViewFinder.findChildView(2131362262, root);
        if (headerLayout != null) {
            id = 2131362274;
            ImageView appLogo = (ImageView) ViewFinder.findChildView(2131362274, root);
            if (appLogo != null) {
                id = 2131362618;
                // Presence-only check: this view must exist but is not kept. Three later ids are
                // handled the same way.
                if ((ConstraintLayout) ViewFinder.findChildView(2131362618, root) != null) {
                    id = 2131363015;
                    TextView headerTitle = (TextView) ViewFinder.findChildView(2131363015, root);
                    if (headerTitle != null) {
                        id = 2131363050;
                        ImageView profileImage = (ImageView) ViewFinder.findChildView(2131363050, root);
                        if (profileImage != null) {
                            id = 2131363051;
                            TextView nameText = (TextView) ViewFinder.findChildView(2131363051, root);
                            if (nameText != null) {
                                id = 2131363052;
                                TextView balanceText = (TextView) ViewFinder.findChildView(2131363052, root);
                                if (balanceText != null) {
                                    id = 2131363053;
                                    ImageView menuIcon = (ImageView) ViewFinder.findChildView(2131363053, root);
                                    if (menuIcon != null) {
                                        id = 2131363067;
                                        if ((ConstraintLayout) ViewFinder.findChildView(2131363067, root) != null) {
                                            id = 2131363078;
                                            ConstraintLayout topLayout = (ConstraintLayout) ViewFinder
                                                    .findChildView(2131363078, root);
                                            if (topLayout != null) {
                                                id = 2131363210;
                                                TextView divider = (TextView) ViewFinder.findChildView(2131363210,
                                                        root);
                                                if (divider != null) {
                                                    id = 2131363211;
                                                    TextView headerSubtitle = (TextView) ViewFinder
                                                            .findChildView(2131363211, root);
                                                    if (headerSubtitle != null) {
                                                        id = 2131363560;
                                                        ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder
                                                                .findChildView(2131363560, root);
                                                        if (toolbarLayout != null) {
                                                            id = 2131363561;
                                                            if ((ImageView) ViewFinder.findChildView(2131363561,
                                                                    root) != null) {
                                                                id = 2131363565;
                                                                if ((TextView) ViewFinder.findChildView(2131363565,
                                                                        root) != null) {
                                                                    // Reached only after all fifteen lookups pass. The
                                                                    // root is passed twice, once as rootLayout and once
                                                                    // as contentLayout.
                                                                    return new TabPagerBinding(rootLayout, rootLayout,
                                                                            headerLayout, appLogo, headerTitle,
                                                                            profileImage, nameText, balanceText,
                                                                            menuIcon, topLayout, divider,
                                                                            headerSubtitle, toolbarLayout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to headerTitle exists but the lookup for profileImage
        // returns null, id already holds that id, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variant 0 returns headerLayout cast to FrameLayout, because its constructor stores the
        // root there. Variants 1 and 2 return rootLayout.
        switch (variant) {
            case 0:
                return (FrameLayout) headerLayout;
            case 1:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    /**
     * Variant 1 constructor. It stores a ViewPager2 in balanceText and a TabLayout in
     * headerSubtitle, so reads of those fields must cast according to the variant.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView appLogo,
                          @NonNull TextView headerLayout, @NonNull ConstraintLayout contentLayout,
                          @NonNull View divider, @NonNull ConstraintLayout topLayout,
                          @NonNull ImageView profileImage, @NonNull ConstraintLayout toolbarLayout,
                          @NonNull ImageView headerTitle, @NonNull ConstraintLayout nameText,
                          @NonNull ViewPager2 balanceText, @NonNull ImageView menuIcon,
                          @NonNull TabLayout headerSubtitle) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.appLogo = appLogo;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.topLayout = topLayout;
        this.profileImage = profileImage;
        this.toolbarLayout = toolbarLayout;
        this.headerTitle = headerTitle;
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.menuIcon = menuIcon;
        this.headerSubtitle = headerSubtitle;
    }

    /**
     * Variant 0 constructor. The FrameLayout root goes to headerLayout for getRoot, and
     * headerSubtitle takes another TabPagerBinding.
     */
    public TabPagerBinding(@NonNull FrameLayout headerLayout, @NonNull Button headerTitle,
                          @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                          @NonNull ConstraintLayout topLayout, @NonNull View divider,
                          @NonNull ConstraintLayout toolbarLayout, @NonNull ImageView appLogo,
                          @NonNull ImageView profileImage, @NonNull TabPagerBinding headerSubtitle,
                          @NonNull ConstraintLayout nameText, @NonNull ConstraintLayout balanceText,
                          @NonNull ConstraintLayout menuIcon) {
        this.variant = 0;
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.appLogo = appLogo;
        this.profileImage = profileImage;
        this.headerSubtitle = headerSubtitle;
        this.nameText = nameText;
        this.balanceText = balanceText;
        this.menuIcon = menuIcon;
    }
}
