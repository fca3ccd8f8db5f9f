/*
 * Holds a shared, single-element array of integer resource identifiers.
 */
package R;

public abstract class ResourceIds {
	public static final int[] ids = new int[] { 2130969047 };
}
