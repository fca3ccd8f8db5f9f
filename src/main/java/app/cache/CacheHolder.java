/*
 * Holds one static, shared raw HashMap, created empty with zero initial capacity.
 */
package app.cache;

import java.util.HashMap;

public abstract class CacheHolder {
	public static final HashMap cache = new HashMap<>(0);
}
