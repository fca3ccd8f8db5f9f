/*
 * Exposes five constant int arrays as static fields of an abstract class that declares no methods,
 * so the class serves only as a holder for them.
 */
package styleables;

public abstract class StyleableAttrs {
    /**
     * Eleven values in a fixed order; code that reads this array relies on that order.
     */
    public static final int[] attrsGroupA = {16842960, 2130969010, 2130969064, 2130969075,
            2130969260, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969577};
    public static final int[] attrsGroupB = new int[]{16842755, 16843245, 2130968676, 2130969495};
    public static final int[] attrsGroupC = new int[]{16844014, 2130968578, 2130969426, 2130969873};
    public static final int[] attrsGroupD = {2130969655};
    public static final int[] attrsGroupE = new int[]{
            16842753,
            16842960,
            2130969583
    };
}
