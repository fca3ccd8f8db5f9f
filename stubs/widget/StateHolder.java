// Stand-in for the class that one case of the app's merged task dispatcher (app.ads.TaskRunnable,
// kind 3) names widget.StateHolder: a decompiler's name for a library class that cannot be told
// from the code (not available here). Nothing in the app creates one; a subclass says what a
// state change does.
package widget;

public abstract class StateHolder {

    /** Moves the holder to state. */
    public abstract void applyState(int state);
}
