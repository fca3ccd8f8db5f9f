package app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A ViewGroup.LayoutParams subclass carrying two flags, a gravity value and a weight.
 */
public final class ExtendedLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Neither constructor sets gravity, the flags or weight, so they start at 0, false and 0f.
     */
    public int gravity;

    public boolean isExpanded;

    public boolean isDecor;

    public float weight;

    /**
     * Creates new layout parameters with the specified dimensions.
     *
     * @param width  Layout width constant (e.g., MATCH_PARENT, WRAP_CONTENT, or a fixed size)
     * @param height Layout height constant (e.g., MATCH_PARENT, WRAP_CONTENT, or a fixed size)
     */
    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Creates new layout parameters by inflating from XML attributes.
     *
     * @param context Context to use for accessing resources
     * @param attrs The attributes from XML layout file
     */
    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        // Only the base width and height are read from the XML attributes here.
        super(context, attrs);
    }
}
