/*
 * Serves two unrelated roles through one set of twelve Object fields, selected by variant. Four
 * binder methods look up a layout's views and pass them to one constructor each: bindDiscount
 * gives variant 0, bindLostCard 1, inflate 2 and bind 3. Each of those constructors stores the
 * views under corner, edge and size field names, and getRoot reads the root back from the slot its
 * variant uses. The no-argument and boolean constructors set variant 4, where build turns the
 * fields into a ShapeAppearanceModel. In every binder, a missing view throws a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.cashbeecharge.R;

import views.ViewFinder;

/**
 * The fields are typed Object so the same slot can hold a View in one variant and a
 * CornerTreatment, CornerSize or EdgeTreatment in another. Every read therefore casts, and the
 * cast must fit the variant or it throws ClassCastException.
 */
public final class ShapeAppearanceBinding implements ViewBinding {

    // 0-3 hold a layout's views, 4 holds the parts of a shape model
    public final int variant;
    /**
     * In variants 0 to 2 this slot holds the FrameLayout root that getRoot returns. In variant 3
     * it holds a TextView, and after the no-argument constructor it holds a rounded corner
     * treatment.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    /**
     * In variant 3 this slot holds the bound root ConstraintLayout, which getRoot returns for that
     * variant.
     */
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * Sets variant 4 but leaves all twelve part fields null, unlike the no-argument constructor,
     * which fills each one.
     */
    public ShapeAppearanceBinding(boolean empty) {
        variant = 4;
    }

    public static ShapeAppearanceBinding bind(View view) {
        // id is set just before each lookup to the id about to be checked. When any check fails,
        // control falls out of the nesting with id naming the view that was missing.
        int id = 2131362203;
        // Some lookups, this one included, only test presence: the view must exist but is not
        // kept. Five of the sixteen ids are checked this way.
        if ((ConstraintLayout) ViewFinder.findChildView(2131362203, view) != null) {
            id = 2131362204;
            if ((ImageView) ViewFinder.findChildView(2131362204, view) != null) {
                id = 2131362205;
                // Each view that is kept goes to the constructor under the name of its local
                // variable; this ImageView, for example, becomes bottomEdge.
                ImageView bottomEdge = (ImageView) ViewFinder.findChildView(2131362205, view);
                if (bottomEdge != null) {
                    id = 2131362206;
                    TextView topLeftCorner = (TextView) ViewFinder.findChildView(2131362206, view);
                    if (topLeftCorner != null) {
                        id = 2131362248;
                        ImageView leftEdge = (ImageView) ViewFinder.findChildView(2131362248, view);
                        if (leftEdge != null) {
                            id = 2131362255;
                            if ((RelativeLayout) ViewFinder.findChildView(2131362255, view) != null) {
                                id = 2131362857;
                                ImageView topRightCorner = (ImageView) ViewFinder.findChildView(2131362857, view);
                                if (topRightCorner != null) {
                                    id = 2131362867;
                                    ConstraintLayout bottomLeftCorner = (ConstraintLayout) ViewFinder
                                            .findChildView(2131362867, view);
                                    if (bottomLeftCorner != null) {
                                        id = 2131363016;
                                        ConstraintLayout topLeftCornerSize = (ConstraintLayout) ViewFinder
                                                .findChildView(2131363016, view);
                                        if (topLeftCornerSize != null) {
                                            id = 2131363031;
                                            if ((TextView) ViewFinder.findChildView(2131363031, view) != null) {
                                                id = 2131363032;
                                                TextView topRightCornerSize = (TextView) ViewFinder
                                                        .findChildView(2131363032, view);
                                                if (topRightCornerSize != null) {
                                                    id = 2131363566;
                                                    TextView bottomRightCornerSize = (TextView) ViewFinder
                                                            .findChildView(2131363566, view);
                                                    if (bottomRightCornerSize != null) {
                                                        id = 2131363567;
                                                        TextView bottomLeftCornerSize = (TextView) ViewFinder
                                                                .findChildView(2131363567, view);
                                                        if (bottomLeftCornerSize != null) {
                                                            id = 2131363857;
                                                            if ((RelativeLayout) ViewFinder.findChildView(2131363857,
                                                                    view) != null) {
                                                                // The root itself, not a child, becomes
                                                                // bottomRightCorner, which getRoot returns for this
                                                                // variant. The cast requires the root to be a
                                                                // ConstraintLayout and runs only after the first
                                                                // fourteen lookups pass.
                                                                ConstraintLayout bottomRightCorner = (ConstraintLayout) view;
                                                                id = 2131364189;
                                                                TextView topEdge = (TextView) ViewFinder
                                                                        .findChildView(2131364189, view);
                                                                if (topEdge != null) {
                                                                    id = 2131364190;
                                                                    TextView rightEdge = (TextView) ViewFinder
                                                                            .findChildView(2131364190, view);
                                                                    if (rightEdge != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // arguments follow the variant 3 constructor's
                                                                        // parameter order: the root, then eleven kept
                                                                        // children.
                                                                        return new ShapeAppearanceBinding(
                                                                                bottomRightCorner, bottomEdge,
                                                                                topLeftCorner, leftEdge,
                                                                                topRightCorner, bottomLeftCorner,
                                                                                topLeftCornerSize, topRightCornerSize,
                                                                                bottomRightCornerSize,
                                                                                bottomLeftCornerSize, topEdge,
                                                                                rightEdge);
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
        }
        // Any failed check ends up here. For example, if the first two views exist and the third
        // is missing, id was set to the third id just before its lookup, so the message names that
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Only inspects the concrete corner type; nothing is computed
    public static void checkCorner(CornerTreatment corner) {
        if (corner instanceof com.google.android.material.shape.RoundedCornerTreatment) {
            ((com.google.android.material.shape.RoundedCornerTreatment) corner).getClass();
            return;
        }
        if (corner instanceof com.google.android.material.shape.CutCornerTreatment) {
            ((com.google.android.material.shape.CutCornerTreatment) corner).getClass();
        }
    }

    /**
     * Every cast must fit. On an instance from the no-argument constructor, all twelve fields hold
     * shape parts of the right kind. On a binder-made instance, the first cast meets a view and
     * throws ClassCastException.
     */
    public ShapeAppearanceModel build() {
        // A fresh builder is used on each call, so the returned model reflects the fields as they
        // stand at that moment; reassigning a field later does not change a model already built.
        ShapeAppearanceModel.Builder model = new ShapeAppearanceModel.Builder();
        model.setTopLeftCorner((CornerTreatment) topLeftCorner);
        model.setTopRightCorner((CornerTreatment) topRightCorner);
        model.setBottomRightCorner((CornerTreatment) bottomRightCorner);
        model.setBottomLeftCorner((CornerTreatment) bottomLeftCorner);
        // Sizes are set apart from the treatments, so a corner's shape and its size can differ.
        // With the no-argument defaults, each corner is rounded with an absolute size of 0, which
        // draws a square corner.
        model.setTopLeftCornerSize((CornerSize) topLeftCornerSize);
        model.setTopRightCornerSize((CornerSize) topRightCornerSize);
        model.setBottomRightCornerSize((CornerSize) bottomRightCornerSize);
        model.setBottomLeftCornerSize((CornerSize) bottomLeftCornerSize);
        model.setTopEdge((EdgeTreatment) topEdge);
        model.setRightEdge((EdgeTreatment) rightEdge);
        model.setBottomEdge((EdgeTreatment) bottomEdge);
        model.setLeftEdge((EdgeTreatment) leftEdge);
        return model.build();
    }

    /**
     * Cases 0 to 2 read topLeftCorner, where those constructors put the FrameLayout root. Every
     * other variant falls to default and reads bottomRightCorner, where the variant 3 constructor
     * puts its ConstraintLayout root.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (FrameLayout) topLeftCorner;
            case 1:
                return (FrameLayout) topLeftCorner;
            case 2:
                return (FrameLayout) topLeftCorner;
            default:
                return (ConstraintLayout) bottomRightCorner;
        }
    }

    /**
     * Default shape: four RoundedCornerTreatment corners, four AbsoluteCornerSize sizes of 0.0F
     * and four plain EdgeTreatment edges. Each field gets its own new object, so no two slots
     * share an instance.
     */
    public ShapeAppearanceBinding() {
        variant = 4;
        topLeftCorner = new com.google.android.material.shape.RoundedCornerTreatment();
        topRightCorner = new com.google.android.material.shape.RoundedCornerTreatment();
        bottomRightCorner = new com.google.android.material.shape.RoundedCornerTreatment();
        bottomLeftCorner = new com.google.android.material.shape.RoundedCornerTreatment();
        topLeftCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0F);
        topRightCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0F);
        bottomRightCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0F);
        bottomLeftCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0F);
        topEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
        leftEdge = new EdgeTreatment();
    }

    /**
     * Used by bind. The root ConstraintLayout goes to bottomRightCorner, and the other eleven
     * parameters are the kept children in bind's order.
     */
    public ShapeAppearanceBinding(ConstraintLayout bottomRightCorner, ImageView bottomEdge, TextView topLeftCorner,
            ImageView leftEdge, ImageView topRightCorner, ConstraintLayout bottomLeftCorner,
            ConstraintLayout topLeftCornerSize, TextView topRightCornerSize, TextView bottomRightCornerSize,
            TextView bottomLeftCornerSize, TextView topEdge, TextView rightEdge) {
        variant = 3;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomEdge = bottomEdge;
        this.topLeftCorner = topLeftCorner;
        this.leftEdge = leftEdge;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topLeftCornerSize = topLeftCornerSize;
        this.topRightCornerSize = topRightCornerSize;
        this.bottomRightCornerSize = bottomRightCornerSize;
        this.bottomLeftCornerSize = bottomLeftCornerSize;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
    }

    /**
     * Used by inflate. The FrameLayout root goes to topLeftCorner, and the other views land in
     * slots whose order differs from both the field order and the other constructors.
     */
    public ShapeAppearanceBinding(FrameLayout topLeftCorner, View rightEdge, ConstraintLayout bottomRightCorner,
            Button topRightCorner, ConstraintLayout bottomLeftCorner, ConstraintLayout topLeftCornerSize,
            TextView bottomRightCornerSize, TextView bottomLeftCornerSize, Button topEdge,
            ConstraintLayout topRightCornerSize, TextView leftEdge, ImageView bottomEdge) {
        variant = 2;
        this.topLeftCorner = topLeftCorner;
        this.rightEdge = rightEdge;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topLeftCornerSize = topLeftCornerSize;
        this.bottomRightCornerSize = bottomRightCornerSize;
        this.bottomLeftCornerSize = bottomLeftCornerSize;
        this.topEdge = topEdge;
        this.topRightCornerSize = topRightCornerSize;
        this.leftEdge = leftEdge;
        this.bottomEdge = bottomEdge;
    }

    /**
     * Used by bindLostCard. Its two RecyclerView parameters and several ConstraintLayout
     * parameters mean a swap among same-typed arguments still compiles, so the caller's order must
     * match this list exactly.
     */
    public ShapeAppearanceBinding(FrameLayout topLeftCorner, ConstraintLayout bottomRightCorner,
            RecyclerView topRightCorner, ConstraintLayout bottomLeftCorner, RecyclerView bottomLeftCornerSize,
            ConstraintLayout topLeftCornerSize, View rightEdge, ConstraintLayout topRightCornerSize,
            ImageView bottomEdge, TabLayout topEdge, ViewPager2 leftEdge, ConstraintLayout bottomRightCornerSize) {
        variant = 1;
        this.topLeftCorner = topLeftCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.topRightCorner = topRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.bottomLeftCornerSize = bottomLeftCornerSize;
        this.topLeftCornerSize = topLeftCornerSize;
        this.rightEdge = rightEdge;
        this.topRightCornerSize = topRightCornerSize;
        this.bottomEdge = bottomEdge;
        this.topEdge = topEdge;
        this.leftEdge = leftEdge;
        this.bottomRightCornerSize = bottomRightCornerSize;
    }

    /**
     * Used by bindDiscount. topLeftCorner again receives the FrameLayout root, so getRoot finds it
     * there for variant 0.
     */
    public ShapeAppearanceBinding(FrameLayout topLeftCorner, Button topRightCorner,
            ConstraintLayout bottomRightCorner, ConstraintLayout bottomLeftCorner,
            ConstraintLayout topLeftCornerSize, View rightEdge, ConstraintLayout topRightCornerSize,
            ImageView bottomEdge, ImageView leftEdge, ConstraintLayout bottomRightCornerSize,
            ConstraintLayout bottomLeftCornerSize, ConstraintLayout topEdge) {
        variant = 0;
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topLeftCornerSize = topLeftCornerSize;
        this.rightEdge = rightEdge;
        this.topRightCornerSize = topRightCornerSize;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.bottomRightCornerSize = bottomRightCornerSize;
        this.bottomLeftCornerSize = bottomLeftCornerSize;
        this.topEdge = topEdge;
    }

    /**
     * Reports a missing view the same way bind does, naming the resource in a
     * NullPointerException. Because it handles one view per call, the binders below can pass
     * lookups directly as constructor arguments instead of nesting them.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Variant 0 from R.layout.fragment_child_discount (ChildDiscountFragment): bottomRightCorner
     * folds the notice section bottomLeftCorner open and shut and bottomEdge is its arrow;
     * bottomLeftCornerSize, topEdge and bottomRightCornerSize lead to number input, grade choice
     * and the special discount.
     */
    public static ShapeAppearanceBinding bindDiscount(View view) {
        // Arguments are evaluated left to right. The root cast to FrameLayout comes first and
        // fails before any lookup, and after that the first missing id in this list is the one
        // reported.
        return new ShapeAppearanceBinding((FrameLayout) view,
                (Button) required(view, R.id.childDiscount_menuButton), (ConstraintLayout) required(view, R.id.childDiscount_noticeHeader),
                (ConstraintLayout) required(view, R.id.childDiscount_noticeLayout), (ConstraintLayout) required(view, R.id.childDiscount_contentLayout),
                (View) required(view, R.id.childDiscount_homeView), (ConstraintLayout) required(view, R.id.childDiscount_headerLayout),
                (ImageView) required(view, R.id.childDiscount_arrowImage), (ImageView) required(view, R.id.childDiscount_backImage),
                (ConstraintLayout) required(view, R.id.childDiscount_specialLayout), (ConstraintLayout) required(view, R.id.childDiscount_inputNumLayout),
                (ConstraintLayout) required(view, R.id.childDiscount_selectGradeLayout));
    }

    /**
     * Variant 1 from R.layout.fragment_lost_card (LostCardFragment): topEdge and leftEdge are the
     * tabs and the pager; bottomRightCornerSize holds the notice list topRightCorner,
     * bottomLeftCorner is the empty state and bottomRightCorner the notice of the other page;
     * rightEdge dims the screen under the card sheet topRightCornerSize (in the clickable
     * container topLeftCornerSize), whose list is bottomLeftCornerSize.
     */
    public static ShapeAppearanceBinding bindLostCard(View view) {
        // As in bindDiscount, the root must be a FrameLayout. The list layout for
        // bottomRightCornerSize comes last, so it is the final id checked.
        return new ShapeAppearanceBinding((FrameLayout) view,
                (ConstraintLayout) required(view, R.id.lostCard_notiLayout), (RecyclerView) required(view, R.id.lostCard_notiList),
                (ConstraintLayout) required(view, R.id.lostCard_emptyLayout), (RecyclerView) required(view, R.id.lostCard_cardList),
                (ConstraintLayout) required(view, R.id.lostCard_sheetContainer), (View) required(view, R.id.lostCard_dimView),
                (ConstraintLayout) required(view, R.id.lostCard_cardSheet), (ImageView) required(view, R.id.lostCard_backImage),
                (TabLayout) required(view, R.id.lostCard_tabLayout), (ViewPager2) required(view, R.id.lostCard_viewPager),
                (ConstraintLayout) required(view, R.id.lostCard_listLayout));
    }

    /**
     * Variant 2: inflates R.layout.fragment_tax_apply_input_complete (TaxApplyInputCompleteFragment).
     * leftEdge, bottomRightCornerSize and bottomLeftCornerSize show the name and the birth date;
     * topRightCorner applies, and rightEdge dims the screen under the confirm sheet
     * topLeftCornerSize (in the clickable container bottomRightCorner) whose button is topEdge.
     */
    public static ShapeAppearanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root, which the
        // FrameLayout cast needs. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_tax_apply_input_complete, parent, false);
        // The view is attached before binding, so a failed lookup leaves it already in parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return new ShapeAppearanceBinding((FrameLayout) view,
                (View) required(view, R.id.taxApplyInputComplete_dimView), (ConstraintLayout) required(view, R.id.taxApplyInputComplete_sheetContainer),
                (Button) required(view, R.id.taxApplyInputComplete_applyButton), (ConstraintLayout) required(view, R.id.taxApplyInputComplete_closeLayout),
                (ConstraintLayout) required(view, R.id.taxApplyInputComplete_sheet), (TextView) required(view, R.id.taxApplyInputComplete_birthFrontText),
                (TextView) required(view, R.id.taxApplyInputComplete_birthBackText), (Button) required(view, R.id.taxApplyInputComplete_confirmButton),
                (ConstraintLayout) required(view, R.id.taxApplyInputComplete_termsLayout), (TextView) required(view, R.id.taxApplyInputComplete_nameText),
                (ImageView) required(view, R.id.taxApplyInputComplete_backImage));
    }
}
