package app.ui.widget;

/**
 * "ValueHolder.java" class is a simple data container holding an object together with
 * an index, a flag and two float values.
 */
public final class ValueHolder {

    /**
     * Every field starts at its Java default (null, 0, 0f, false) until a caller assigns it.
     */
    public Object value;
    public int index;
    public float startValue;
    public float endValue;
    public boolean enabled;
}
