/*
 * Animates the alpha of every current direct child of a ViewGroup as one float value. The last
 * value set is kept in a view tag so get can return it, and a group with no tag under that id
 * reads as 1.0.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    public ChildrenAlphaProperty(Class cls, String str) {
        super(cls, str);
    }

    @Override
    public final Object get(Object obj) {
        Float tag = (Float) ((ViewGroup) obj).getTag(com.torbelio.cashbeecharge.R.id.mtrl_motion_snapshot_view);
        return tag == null ? Float.valueOf(1.0f) : tag;
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float alpha = (Float) obj2;
        float floatValue = alpha.floatValue();
        viewGroup.setTag(com.torbelio.cashbeecharge.R.id.mtrl_motion_snapshot_view, alpha);
        // Only children present at this moment are updated, so children added later keep their own
        // alpha, and the group's own alpha is left unchanged.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
