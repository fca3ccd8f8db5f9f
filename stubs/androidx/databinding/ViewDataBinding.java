// Stand-in for androidx.databinding.ViewDataBinding of the data binding runtime (not served here),
// with the members that the app's merged dispatcher names in the runtime's rebind step: the
// pending-rebind flag c, the root view o, the reference queue pass and (as access$500) the listener
// that rebinds once the root is attached again. No layout of this app uses data binding.
package androidx.databinding;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    /** Runs the pending bindings of a root view once it is attached, then stops listening. */
    private static final View.OnAttachStateChangeListener ROOT_REATTACHED_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            ViewDataBinding binding;
            synchronized (BINDINGS) {
                binding = BINDINGS.get(v);
            }
            if (binding != null) {
                binding.executePendingBindings();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    /** The binding of each root view. */
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    /** Whether a rebind is already scheduled. */
    public boolean c;

    /** The binding's root view. */
    public final View o;

    protected ViewDataBinding(View root) {
        this.o = root;
        synchronized (BINDINGS) {
            BINDINGS.put(root, this);
        }
    }

    /** Drops the listeners of observables that were garbage collected; this stand-in keeps none. */
    public static void processReferenceQueue() {
    }

    public static View.OnAttachStateChangeListener access$500() {
        return ROOT_REATTACHED_LISTENER;
    }

    public abstract void executePendingBindings();

    public View getRoot() {
        return o;
    }
}
