/*
 * Wraps a File array, stored as passed to the constructor.
 */
package app.storage;

import java.io.File;

public final class Snapshot {
	public final File[] files;

	public Snapshot(File[] files) {
		this.files = files;
	}
}
