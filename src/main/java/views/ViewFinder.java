package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Child view lookup for the view bindings. Every call takes the view id first and the root view
 * second. The children of root are searched in order and the first view with that id found in a
 * child's subtree is returned; root itself is not matched. Null when root is not a ViewGroup or no
 * child has the id.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }
}
