package cache;

import android.util.SparseArray;

/**
 * Names of the app's data binding variable ids, as the data binding compiler generates them: the
 * app declares no variables, so only id 0, "_all", is known.
 */
public abstract class BrIdLookup {
	public static final SparseArray<String> idToString = new SparseArray<>(1);

	static {
		idToString.put(0, "_all");
	}
}
