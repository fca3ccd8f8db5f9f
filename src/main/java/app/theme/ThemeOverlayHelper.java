package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context with the theme overlay set on a view's attributes.
 */
public abstract class ThemeOverlayHelper
{
    /**
     * Theme attributes; the second one is used when android:theme is not set.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            2130969796
    };

    /**
     * Theme overlay attribute.
     */
    public static final int[] styleAttrs = {
            2130969407
    };

    /**
     * Creates a new context with the theme overlay read from the overlay attribute and applies
     * an explicitly set theme on top of it.
     *
     * <p>A context that already is a {@link ContextThemeWrapper} with the same overlay is returned
     * unchanged, as is any context when no overlay is set.
     *
     * @param superContext to wrap with the overlay style
     * @param attrs {@link AttributeSet} used for inflating the view.
     * @param defStyleAttr to pass to {@link Context#obtainStyledAttributes(AttributeSet, int[],
     * int,
     * int)}.
     * @param defStyleRes to pass to {@link Context#obtainStyledAttributes(AttributeSet, int[], int,
     * int)}.
     */
    public static Context wrapWithThemeOverlay(Context superContext,
                                               AttributeSet attrs,
                                               int defStyleAttr,
                                               int defStyleRes)
    {
        int materialThemeOverlayId = 0;
        // Only index 0 of styleAttrs is read here; a resource id of 0 means no overlay is set.
        TypedArray a = superContext.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr,
                defStyleRes);
        materialThemeOverlayId = a.getResourceId(0, 0);
        // TypedArrays are pooled, so this one is returned before any early exit.
        a.recycle();

        // When the context already carries this same overlay, it is returned instead of being
        // wrapped again. This stops wrappers from stacking.
        boolean useStyledContextWrapper =
                (superContext instanceof ContextThemeWrapper)
                        && ((ContextThemeWrapper) superContext).getThemeResId() == materialThemeOverlayId;

        if (materialThemeOverlayId == 0 || useStyledContextWrapper)
            return superContext;

        Context overlayedContext = new ContextThemeWrapper(superContext, materialThemeOverlayId);
        // The theme attributes are read from the original context, not from the overlay context.
        TypedArray aTheme = superContext.obtainStyledAttributes(attrs, themeAttrs);
        // Index 0 is android:theme. Index 1 is the fallback, used only when index 0 is 0.
        int themeOverlayId = aTheme.getResourceId(0, 0);
        int resIdTheme = aTheme.getResourceId(1, 0);
        aTheme.recycle();
        // If an explicit theme is set, apply this on top of the overlay
        if (themeOverlayId == 0)
            themeOverlayId = resIdTheme;

        // force=true lets an explicit theme override values the overlay has already set.
        if (themeOverlayId != 0)
            overlayedContext.getTheme().applyStyle(themeOverlayId, true);

        return overlayedContext;
    }
}
