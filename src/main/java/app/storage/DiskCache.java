package app.storage;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A disk cache of entries under directory, each with valueCount files (Entry), and a journal
 * recording every edit. An Editor (kind 0) writes an entry's dirty files, and completeEdit either
 * publishes them as the entry's clean files or drops them. Once the files pass maxSize bytes the
 * least recently used entries are removed, and once the journal holds more redundant lines than
 * live entries (at least 2000) it is rewritten; both run in the background (MultiTaskCallable
 * kind 0).
 */
public final class DiskCache implements Closeable {
	static final String JOURNAL_FILE = "journal";
	static final String JOURNAL_FILE_TEMP = "journal.tmp";
	static final String JOURNAL_FILE_BACKUP = "journal.bkp";
	static final String MAGIC = "libcore.io.DiskLruCache";
	static final String VERSION_1 = "1";
	private static final String CLEAN = "CLEAN";
	private static final String DIRTY = "DIRTY";
	private static final String REMOVE = "REMOVE";
	private static final Charset US_ASCII = Charset.forName("US-ASCII");

	public final File directory;
	public final File journalFile;
	public final File journalFileTmp;
	public final File journalFileBackup;
	public final int appVersion;
	public final int valueCount;
	public long maxSize;
	public long size;
	public Writer journalWriter;
	// Access order, so iteration starts at the least recently used entry.
	public final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
	public int redundantOpCount;

	// One background thread that trims the cache and rebuilds the journal.
	final ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private final MultiTaskCallable cleanupCallable = new MultiTaskCallable(this, 0);

	public DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
		this.directory = directory;
		this.appVersion = appVersion;
		this.journalFile = new File(directory, JOURNAL_FILE);
		this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
		this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
		this.valueCount = valueCount;
		this.maxSize = maxSize;
	}

	/**
	 * Ends editor's edit. On success the written values replace the entry's clean files; a new
	 * entry must have written every value, or the edit is aborted. On failure the dirty files are
	 * deleted, and an entry that was never readable is removed.
	 */
	public static void completeEdit(DiskCache cache, Editor editor, boolean success) throws IOException {
		synchronized (cache) {
			Entry entry = (Entry) editor.entry;
			if (entry.currentEditor != editor) {
				throw new IllegalStateException();
			}
			if (success && !entry.readable) {
				for (int i = 0; i < cache.valueCount; i++) {
					if (!((boolean[]) editor.written)[i]) {
						editor.abort();
						throw new IllegalStateException("Newly created entry didn't create value for index " + i);
					}
					if (!entry.dirtyFiles[i].exists()) {
						editor.abort();
						return;
					}
				}
			}
			for (int i = 0; i < cache.valueCount; i++) {
				File dirty = entry.dirtyFiles[i];
				if (success) {
					if (dirty.exists()) {
						File clean = entry.cleanFiles[i];
						dirty.renameTo(clean);
						long oldLength = entry.lengths[i];
						long newLength = clean.length();
						entry.lengths[i] = newLength;
						cache.size = cache.size - oldLength + newLength;
					}
				} else {
					deleteIfExists(dirty);
				}
			}
			cache.redundantOpCount++;
			entry.currentEditor = null;
			if (entry.readable | success) {
				entry.readable = true;
				cache.journalWriter.append(CLEAN).append(' ').append(entry.key).append(entry.joinLengths()).append('\n');
			} else {
				cache.lruEntries.remove(entry.key);
				cache.journalWriter.append(REMOVE).append(' ').append(entry.key).append('\n');
			}
			cache.journalWriter.flush();
			if (cache.size > cache.maxSize || cache.journalRebuildRequired()) {
				cache.executorService.submit(cache.cleanupCallable);
			}
		}
	}

	/** Rebuilding pays off once the journal has at least 2000 redundant lines and more than live entries. */
	public boolean journalRebuildRequired() {
		final int redundantOpCompactThreshold = 2000;
		return redundantOpCount >= redundantOpCompactThreshold && redundantOpCount >= lruEntries.size();
	}

	/** Writes a journal that holds only the current entries, replacing the old one. */
	public synchronized void rebuildJournal() throws IOException {
		if (journalWriter != null) {
			journalWriter.close();
		}
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), US_ASCII));
		try {
			writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
			for (Entry entry : lruEntries.values()) {
				if (entry.currentEditor != null) {
					writer.write(DIRTY + ' ' + entry.key + '\n');
				} else {
					writer.write(CLEAN + ' ' + entry.key + entry.joinLengths() + '\n');
				}
			}
		} finally {
			writer.close();
		}
		if (journalFile.exists()) {
			renameTo(journalFile, journalFileBackup, true);
		}
		renameTo(journalFileTmp, journalFile, false);
		journalFileBackup.delete();
		journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), US_ASCII));
	}

	/** Removes least recently used entries until the files fit in maxSize. */
	public void trimToSize() throws IOException {
		while (size > maxSize) {
			Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
			remove(toEvict.getKey());
		}
	}

	/** Drops the entry for key and its files; an entry being edited is kept. */
	public synchronized boolean remove(String key) throws IOException {
		Entry entry = lruEntries.get(key);
		if (entry == null || entry.currentEditor != null) {
			return false;
		}
		for (int i = 0; i < valueCount; i++) {
			File file = entry.cleanFiles[i];
			if (file.exists() && !file.delete()) {
				throw new IOException("failed to delete " + file);
			}
			size -= entry.lengths[i];
			entry.lengths[i] = 0;
		}
		redundantOpCount++;
		journalWriter.append(REMOVE).append(' ').append(key).append('\n');
		lruEntries.remove(key);
		if (journalRebuildRequired()) {
			executorService.submit(cleanupCallable);
		}
		return true;
	}

	/** Aborts the edits in progress, trims the cache and closes the journal. */
	@Override
	public synchronized void close() throws IOException {
		if (journalWriter == null) {
			return;
		}
		for (Entry entry : new ArrayList<>(lruEntries.values())) {
			if (entry.currentEditor != null) {
				entry.currentEditor.abort();
			}
		}
		trimToSize();
		journalWriter.close();
		journalWriter = null;
	}

	private static void deleteIfExists(File file) throws IOException {
		if (file.exists() && !file.delete()) {
			throw new IOException();
		}
	}

	private static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
		if (deleteDestination) {
			deleteIfExists(to);
		}
		if (!from.renameTo(to)) {
			throw new IOException();
		}
	}
}
