/*
 * Binds a LinearLayout row of six TextView cells, looking each child up by a fixed numeric id. It
 * also records which of two entry points made the binding. bind and bindVariant run the same six
 * lookups in the same order and differ only in the variant they store, 0 or 1. getRoot returns
 * rootLayout for either value.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class SummaryRowBinding implements ViewBinding {

    // Which of the two row layouts this binding was created for
    public final int variant;
    @NonNull 
    public final TextView cell1, cell2, cell3, cell4, cell5, cell6;
    @NonNull 
    public final LinearLayout rootLayout;

    public SummaryRowBinding(@NonNull LinearLayout rootLayout,
                            @NonNull TextView cell1, @NonNull TextView cell2,
                            @NonNull TextView cell3, @NonNull TextView cell4,
                            @NonNull TextView cell5, @NonNull TextView cell6,
                            int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
    }

    public static SummaryRowBinding bind(View view) {
        // id tracks the id about to be looked up, so the exception at the end names the first
        // missing cell. For example, if cells one to three exist and the lookup for cell4 returns
        // null, the message names cell4's id.
        int id = 2131364180;
        TextView cell1 = (TextView) ViewFinder.findChildView(2131364180, view);
        if (cell1 != null) {
            id = 2131364182;
            TextView cell2 = (TextView) ViewFinder.findChildView(2131364182, view);
            if (cell2 != null) {
                id = 2131364186;
                TextView cell3 = (TextView) ViewFinder.findChildView(2131364186, view);
                if (cell3 != null) {
                    id = 2131364247;
                    TextView cell4 = (TextView) ViewFinder.findChildView(2131364247, view);
                    if (cell4 != null) {
                        id = 2131364254;
                        TextView cell5 = (TextView) ViewFinder.findChildView(2131364254, view);
                        if (cell5 != null) {
                            id = 2131364257;
                            TextView cell6 = (TextView) ViewFinder.findChildView(2131364257, view);
                            if (cell6 != null) {
                                // The root is cast, not looked up, so the view passed in must
                                // itself be a LinearLayout.
                                return new SummaryRowBinding((LinearLayout) view, cell1, cell2, cell3, cell4, cell5,
                                        cell6, 0);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Repeats bind line for line, with the same ids in the same order; only the stored variant, 1,
     * differs.
     */
    public static SummaryRowBinding bindVariant(View view) {
        int id = 2131364180;
        TextView cell1 = (TextView) ViewFinder.findChildView(2131364180, view);
        if (cell1 != null) {
            id = 2131364182;
            TextView cell2 = (TextView) ViewFinder.findChildView(2131364182, view);
            if (cell2 != null) {
                id = 2131364186;
                TextView cell3 = (TextView) ViewFinder.findChildView(2131364186, view);
                if (cell3 != null) {
                    id = 2131364247;
                    TextView cell4 = (TextView) ViewFinder.findChildView(2131364247, view);
                    if (cell4 != null) {
                        id = 2131364254;
                        TextView cell5 = (TextView) ViewFinder.findChildView(2131364254, view);
                        if (cell5 != null) {
                            id = 2131364257;
                            TextView cell6 = (TextView) ViewFinder.findChildView(2131364257, view);
                            if (cell6 != null) {
                                return new SummaryRowBinding((LinearLayout) view, cell1, cell2, cell3, cell4, cell5,
                                        cell6, 1);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Both branches return rootLayout, so the variant has no effect on which root is returned.
        switch (variant) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

}
