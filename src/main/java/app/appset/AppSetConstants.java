/*
 * Holds a zero flag constant, and loading the class fetches its class loader.
 */
package app.appset;

public abstract class AppSetConstants {
    public static final int FLAG_NONE = 0;

    static {
        AppSetConstants.class.getClassLoader();
    }
}
