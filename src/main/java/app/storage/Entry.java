/*
 * Describes one key of a DiskCache: for each of the cache's values it precomputes a clean file and
 * a temporary dirty file in the cache directory, and it keeps per-value lengths, the editor
 * holding the entry and whether it is readable.
 */
package app.storage;

import java.io.File;

public final class Entry {
	public final DiskCache cache;
	public final String key;
	public final File[] cleanFiles;
	public final File[] dirtyFiles;
	public final long[] lengths;
	public Editor currentEditor;
	public boolean readable;

	public Entry(DiskCache cache, String key) {
		this.cache = cache;
		this.key = key;
		long[] lengths = new long[cache.valueCount];
		this.lengths = lengths;
		this.cleanFiles = new File[cache.valueCount];
		this.dirtyFiles = new File[cache.valueCount];
		StringBuilder builder = new StringBuilder(key);
		builder.append('.');
		int prefixLength = builder.length();
		int index = 0;

		// For key "k" and index 1 the names are "k.1" and "k.1.tmp"; setLength cuts back to "k."
		// before the next index.
		while (true) {
			if (index >= cache.valueCount) {
				return;
			}

			builder.append(index);
			this.cleanFiles[index] = new File(cache.directory, builder.toString());
			builder.append(".tmp");
			this.dirtyFiles[index] = new File(cache.directory, builder.toString());
			builder.setLength(prefixLength);
			++index;
		}
	}

	/**
	 * Each length is preceded by a space, so {3, 10} gives " 3 10" and no values give an empty
	 * string.
	 */
	public final String joinLengths() {
		StringBuilder builder = new StringBuilder();
		long[] values = this.lengths;
		int count = values.length;

		for (int index = 0; index < count; ++index) {
			long length = values[index];
			builder.append(' ');
			builder.append(length);
		}

		return builder.toString();
	}
}
