/*
 * Holds one int constant equal to 0; the static block only fetches the class loader.
 */
package app.ipc;

public abstract class Constants {
    public static final int DEFAULT_VALUE = 0;

    static {
        Constants.class.getClassLoader();
    }
}
