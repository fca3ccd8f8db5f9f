/*
 * Holds direct references to the views of one inflated card-info layout, so screen code can reach
 * them without looking each one up again. The static inflate method creates the layout and
 * resolves each id through the private required helper. It passes the results to the constructor
 * by position, then fills the eleven plain fields. If the layout lacks any id, binding stops with
 * a NullPointerException carrying that id's resource name, so a binding returned by inflate has
 * every field set. getRoot hands back the inflated FrameLayout that the ViewBinding contract asks
 * for.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

public final class HomeScreenBinding implements ViewBinding {

    @NonNull 
    public final ImageView arrowImage;
    @NonNull 
    public final ImageView avatarImage;
    @NonNull 
    public final ImageView badgeImage;
    @NonNull 
    public final ConstraintLayout bodyLayout;
    @NonNull 
    public final ConstraintLayout bottomLayout;
    @NonNull 
    public final ConstraintLayout cardLayout1;
    @NonNull 
    public final ConstraintLayout cardLayout2;
    @NonNull 
    public final ConstraintLayout cardLayout3;
    @NonNull 
    public final ConstraintLayout cardLayout4;
    @NonNull 
    public final TextView caption1;
    @NonNull 
    public final TextView caption2;
    @NonNull 
    public final ImageView checkImage;
    @NonNull 
    public final ConstraintLayout emptyLayout;
    @NonNull 
    public final ImageView emptyImage1;
    @NonNull 
    public final ImageView emptyImage2;
    @NonNull 
    public final TextView emptyText;
    @NonNull 
    public final View divider;
    @NonNull 
    public final ConstraintLayout footerLayout;
    @NonNull 
    public final ImageView flagImage1;
    @NonNull 
    public final ImageView flagImage2;
    @NonNull 
    public final TextView footnote1;
    @NonNull 
    public final TextView footnote2;
    @NonNull 
    public final TextView heading1;
    @NonNull 
    public final TextView heading2;
    @NonNull 
    public final ConstraintLayout headerLayout;
    @NonNull 
    public final ImageView iconImage;
    @NonNull 
    public final ImageView iconImage2;
    @NonNull 
    public final ImageView infoImage;
    @NonNull 
    public final ConstraintLayout itemLayout1;
    @NonNull 
    public final ConstraintLayout itemLayout2;
    @NonNull 
    public final ConstraintLayout itemLayout3;
    @NonNull 
    public final TextView label1;
    @NonNull 
    public final TextView label2;
    @NonNull 
    public final ConstraintLayout listLayout;
    @NonNull 
    public final TextView messageText;
    @NonNull 
    public final TextView note1;
    @NonNull 
    public final TextView note2;
    @NonNull 
    public final ViewPager2 pager;
    @NonNull 
    public final Button primaryButton;
    @NonNull 
    public final RecyclerView recyclerList;
    @NonNull 
    public final ConstraintLayout rowLayout1;
    @NonNull 
    public final ConstraintLayout rowLayout2;
    @NonNull 
    public final ConstraintLayout rowLayout3;
    @NonNull 
    public final ConstraintLayout rowLayout4;
    @NonNull 
    public final ConstraintLayout rowLayout5;
    @NonNull 
    public final ConstraintLayout rowLayout6;
    @NonNull 
    public final Button secondaryButton;
    @NonNull 
    public final ImageView statusImage1;
    @NonNull 
    public final ImageView statusImage2;
    @NonNull 
    public final ImageView statusImage3;
    @NonNull 
    public final TextView status1;
    @NonNull 
    public final TextView summary1;
    @NonNull 
    public final TextView summary10;
    @NonNull 
    public final TextView summary2;
    @NonNull 
    public final TextView summary3;
    @NonNull 
    public final TextView summary4;
    @NonNull 
    public final TextView summary5;
    @NonNull 
    public final TextView summary6;
    @NonNull 
    public final TextView summary7;
    @NonNull 
    public final TextView summary8;
    @NonNull 
    public final TextView summary9;
    @NonNull 
    public final TextView titleText;
    @NonNull 
    public final TextView toolbarTitle;
    @NonNull 
    public final ConstraintLayout toolbarLayout;
    @NonNull 
    public final TextView value1;
    @NonNull 
    public final TextView value2;
    /**
     * This is the layout root itself, and getRoot returns it. inflate obtains it by casting the
     * inflated view, so the layout's top element must be a FrameLayout.
     */
    @NonNull 
    public final FrameLayout rootFrame;

    // Views the card info screen names besides the ones above; set by inflate.
    public ImageView cardImage;
    public TextView cardNameLabel;
    public TextView cardNumberLabel;
    public TextView balanceLabel;
    public ConstraintLayout cardHeaderLayout;
    public ConstraintLayout note1Layout;
    public ImageView eventImage;
    public ImageView eventBadge;
    public TextView summary11Placeholder;
    public TextView heading1Placeholder;
    public Button secondaryButtonPlaceholder;

    /**
     * The parameters come in an order unlike the field order, and the body matches each one to its
     * field by name. Positional callers must follow this parameter list exactly: many parameters
     * share a type, so swapping two TextViews still compiles but binds the wrong views.
     */
    public HomeScreenBinding(@NonNull FrameLayout rootFrame,
                            @NonNull TextView caption1,
                            @NonNull ImageView arrowImage,
                            @NonNull ConstraintLayout bodyLayout,
                            @NonNull ImageView avatarImage,
                            @NonNull ConstraintLayout bottomLayout,
                            @NonNull Button primaryButton,
                            @NonNull TextView caption2,
                            @NonNull Button secondaryButton,
                            @NonNull ViewPager2 pager,
                            @NonNull View divider,
                            @NonNull ConstraintLayout cardLayout1,
                            @NonNull TextView emptyText,
                            @NonNull TextView footnote1,
                            @NonNull ImageView badgeImage,
                            @NonNull ConstraintLayout cardLayout2,
                            @NonNull ConstraintLayout cardLayout3,
                            @NonNull ConstraintLayout cardLayout4,
                            @NonNull TextView footnote2,
                            @NonNull TextView heading1,
                            @NonNull ImageView checkImage,
                            @NonNull ConstraintLayout emptyLayout,
                            @NonNull TextView heading2,
                            @NonNull TextView label1,
                            @NonNull ConstraintLayout footerLayout,
                            @NonNull ImageView emptyImage1,
                            @NonNull ConstraintLayout headerLayout,
                            @NonNull ImageView emptyImage2,
                            @NonNull ConstraintLayout itemLayout1,
                            @NonNull TextView label2,
                            @NonNull ImageView flagImage1,
                            @NonNull ImageView flagImage2,
                            @NonNull ConstraintLayout itemLayout2,
                            @NonNull ImageView iconImage,
                            @NonNull TextView messageText,
                            @NonNull TextView note1,
                            @NonNull ConstraintLayout itemLayout3,
                            @NonNull ConstraintLayout listLayout,
                            @NonNull ImageView iconImage2,
                            @NonNull ConstraintLayout rowLayout1,
                            @NonNull TextView note2,
                            @NonNull ImageView infoImage,
                            @NonNull ImageView statusImage1,
                            @NonNull ConstraintLayout rowLayout2,
                            @NonNull ConstraintLayout rowLayout3,
                            @NonNull TextView status1,
                            @NonNull ConstraintLayout rowLayout4,
                            @NonNull RecyclerView recyclerList,
                            @NonNull ConstraintLayout rowLayout5,
                            @NonNull TextView summary1,
                            @NonNull TextView summary2,
                            @NonNull TextView summary3,
                            @NonNull TextView summary4,
                            @NonNull TextView summary5,
                            @NonNull TextView summary6,
                            @NonNull TextView summary7,
                            @NonNull TextView summary8,
                            @NonNull TextView summary9,
                            @NonNull TextView summary10,
                            @NonNull ConstraintLayout rowLayout6,
                            @NonNull TextView titleText,
                            @NonNull ImageView statusImage2,
                            @NonNull ImageView statusImage3,
                            @NonNull TextView toolbarTitle,
                            @NonNull TextView value1,
                            @NonNull ConstraintLayout toolbarLayout,
                            @NonNull TextView value2) {
        // The body only copies each parameter into the field of the same name; no view is looked
        // up or checked here.
        this.rootFrame = rootFrame;
        this.arrowImage = arrowImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.bodyLayout = bodyLayout;
        this.bottomLayout = bottomLayout;
        this.cardLayout1 = cardLayout1;
        this.cardLayout2 = cardLayout2;
        this.cardLayout3 = cardLayout3;
        this.cardLayout4 = cardLayout4;
        this.caption1 = caption1;
        this.caption2 = caption2;
        this.checkImage = checkImage;
        this.emptyLayout = emptyLayout;
        this.emptyImage1 = emptyImage1;
        this.emptyImage2 = emptyImage2;
        this.emptyText = emptyText;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.flagImage1 = flagImage1;
        this.flagImage2 = flagImage2;
        this.footnote1 = footnote1;
        this.footnote2 = footnote2;
        this.heading1 = heading1;
        this.heading2 = heading2;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.iconImage2 = iconImage2;
        this.infoImage = infoImage;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.label1 = label1;
        this.label2 = label2;
        this.listLayout = listLayout;
        this.messageText = messageText;
        this.note1 = note1;
        this.note2 = note2;
        this.pager = pager;
        this.primaryButton = primaryButton;
        this.recyclerList = recyclerList;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.secondaryButton = secondaryButton;
        this.statusImage1 = statusImage1;
        this.statusImage2 = statusImage2;
        this.statusImage3 = statusImage3;
        this.status1 = status1;
        this.summary1 = summary1;
        this.summary10 = summary10;
        this.summary2 = summary2;
        this.summary3 = summary3;
        this.summary4 = summary4;
        this.summary5 = summary5;
        this.summary6 = summary6;
        this.summary7 = summary7;
        this.summary8 = summary8;
        this.summary9 = summary9;
        this.titleText = titleText;
        this.toolbarTitle = toolbarTitle;
        this.toolbarLayout = toolbarLayout;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Inflates R.layout.fragment_card_info (not attached unless attachToParent) and binds every
     * view by its id; throws, naming the id, if the layout lacks one of them.
     */
    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent;
        // the FrameLayout cast below relies on that. parent is still used to build the root's
        // layout params.
        View view = inflater.inflate(R.layout.fragment_card_info, parent, false);
        // Attaching by hand happens before any lookup, so if a required id turns out to be
        // missing, the view is already in parent when the exception is thrown. parent must be
        // non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        // Java evaluates arguments left to right. The FrameLayout cast runs first and fails with
        // ClassCastException before any lookup. The ids are then checked in exactly this order,
        // and the first missing one is the one reported. For example, if cardInfo_caption1 exists
        // but cardInfo_arrowImage does not, the message names the arrow image id and nothing after
        // it is looked up.
        HomeScreenBinding binding = new HomeScreenBinding(
                (FrameLayout) view,
                required(view, R.id.cardInfo_caption1),
                required(view, R.id.cardInfo_arrowImage),
                required(view, R.id.cardInfo_bodyLayout),
                required(view, R.id.cardInfo_avatarImage),
                required(view, R.id.cardInfo_bottomLayout),
                required(view, R.id.cardInfo_primaryButton),
                required(view, R.id.cardInfo_caption2),
                required(view, R.id.cardInfo_secondaryButton),
                required(view, R.id.cardInfo_pager),
                required(view, R.id.cardInfo_divider),
                required(view, R.id.cardInfo_cardLayout1),
                required(view, R.id.cardInfo_emptyText),
                required(view, R.id.cardInfo_footnote1),
                required(view, R.id.cardInfo_badgeImage),
                required(view, R.id.cardInfo_cardLayout2),
                required(view, R.id.cardInfo_cardLayout3),
                required(view, R.id.cardInfo_cardLayout4),
                required(view, R.id.cardInfo_footnote2),
                required(view, R.id.cardInfo_heading1),
                required(view, R.id.cardInfo_checkImage),
                required(view, R.id.cardInfo_emptyLayout),
                required(view, R.id.cardInfo_heading2),
                required(view, R.id.cardInfo_label1),
                required(view, R.id.cardInfo_footerLayout),
                required(view, R.id.cardInfo_emptyImage1),
                required(view, R.id.cardInfo_headerLayout),
                required(view, R.id.cardInfo_emptyImage2),
                required(view, R.id.cardInfo_itemLayout1),
                required(view, R.id.cardInfo_label2),
                required(view, R.id.cardInfo_flagImage1),
                required(view, R.id.cardInfo_flagImage2),
                required(view, R.id.cardInfo_itemLayout2),
                required(view, R.id.cardInfo_iconImage),
                required(view, R.id.cardInfo_messageText),
                required(view, R.id.cardInfo_note1),
                required(view, R.id.cardInfo_itemLayout3),
                required(view, R.id.cardInfo_listLayout),
                required(view, R.id.cardInfo_iconImage2),
                required(view, R.id.cardInfo_rowLayout1),
                required(view, R.id.cardInfo_note2),
                required(view, R.id.cardInfo_infoImage),
                required(view, R.id.cardInfo_statusImage1),
                required(view, R.id.cardInfo_rowLayout2),
                required(view, R.id.cardInfo_rowLayout3),
                required(view, R.id.cardInfo_status1),
                required(view, R.id.cardInfo_rowLayout4),
                required(view, R.id.cardInfo_recyclerList),
                required(view, R.id.cardInfo_rowLayout5),
                required(view, R.id.cardInfo_summary1),
                required(view, R.id.cardInfo_summary2),
                required(view, R.id.cardInfo_summary3),
                required(view, R.id.cardInfo_summary4),
                required(view, R.id.cardInfo_summary5),
                required(view, R.id.cardInfo_summary6),
                required(view, R.id.cardInfo_summary7),
                required(view, R.id.cardInfo_summary8),
                required(view, R.id.cardInfo_summary9),
                required(view, R.id.cardInfo_summary10),
                required(view, R.id.cardInfo_rowLayout6),
                required(view, R.id.cardInfo_titleText),
                required(view, R.id.cardInfo_statusImage2),
                required(view, R.id.cardInfo_statusImage3),
                required(view, R.id.cardInfo_toolbarTitle),
                required(view, R.id.cardInfo_value1),
                required(view, R.id.cardInfo_toolbarLayout),
                required(view, R.id.cardInfo_value2));
        // The eleven extra fields are filled only after the constructor returns. A missing id here
        // still throws, so a partly filled binding is never returned to the caller.
        binding.cardImage = required(view, R.id.cardInfo_cardImage);
        binding.cardNameLabel = required(view, R.id.cardInfo_cardNameLabel);
        binding.cardNumberLabel = required(view, R.id.cardInfo_cardNumberLabel);
        binding.balanceLabel = required(view, R.id.cardInfo_balanceLabel);
        binding.cardHeaderLayout = required(view, R.id.cardInfo_cardHeaderLayout);
        binding.note1Layout = required(view, R.id.cardInfo_note1Layout);
        binding.eventImage = required(view, R.id.cardInfo_eventImage);
        binding.eventBadge = required(view, R.id.cardInfo_eventBadge);
        binding.summary11Placeholder = required(view, R.id.cardInfo_summary11Placeholder);
        binding.heading1Placeholder = required(view, R.id.cardInfo_heading1Placeholder);
        binding.secondaryButtonPlaceholder = required(view, R.id.cardInfo_secondaryButtonPlaceholder);
        return binding;
    }

    // The child of root with this id; throws, naming the id, if the layout does not have it.
    private static <T extends View> T required(View root, int id) {
        // T is inferred from where the result goes, so any cast to the expected view class happens
        // at each call site. A view that exists but has another class passes the null check here
        // and fails with ClassCastException at the caller.
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // Resources.getResourceName gives the full package:type/entry form. That lets the
            // message identify the view even though only its int id was at hand.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /**
     * Returns the inflated root itself, not a wrapper, so the view inflate may have added to
     * parent and the view returned here are one and the same.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootFrame;
    }
}
