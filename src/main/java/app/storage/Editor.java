/*
 * Packs seven unrelated helpers into one class, chosen by the kind each constructor sets, with
 * owner, entry, written and ready reused per role. Kinds 0 and 5 edit a disk cache entry, directly
 * or on Glide's cache by reflection. Kind 1 builds Glide's registry, kind 2 caches one preference
 * string, and kind 3 holds Crashlytics key metadata and queues its serialization. Kind 4 resolves
 * the messaging auto-init flag, and kind 6 reference-counts tables and reports changes in which
 * are observed. Methods cast the shared fields to one role's types, so each fits only its own
 * kind.
 */
package app.storage;

import static app.reflect.ReflectionSupport.*;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Trace;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.O_2;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.metadata.m_2;
import com.google.firebase.events.Subscriber;
import com.google.firebase.messaging.FirebaseMessaging;

import app.callbacks.EventCallback;



import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class Editor implements GlideSuppliers.GlideSupplier {
	// Selects the role of this instance; each constructor sets its own value.
	public final int kind;
	/**
	 * By kind: 0 DiskCache, 5 Glide cache (also the edit lock), 1 AppGlideModule, 2 O_2, 3 m_2, 4
	 * FirebaseMessaging, 6 the reused int[] of change states.
	 */
	public final Object owner;
	/**
	 * By kind: 0 and 5 the cache entry, 1 Glide, 2 the preference key, 3 a marked reference to the
	 * metadata, 4 the Subscriber, 6 the long[] of per-table counts.
	 */
	public final Object entry;

	/**
	 * By kind: 0 and 5 per-value written flags or null, 1 the module list, 2 the cached string, 3
	 * the pending-task slot, 4 the resolved Boolean, 6 the last reported observed state per table.
	 */
	public Object written;

	/**
	 * By kind: 1 build in progress, 2 value loaded, 3 the large choice, 4 initialized, 6 some
	 * count crossed zero since the last report.
	 */
	public boolean ready;

	/**
	 * Kind 5 editor, for an entry of Glide's disk cache (its Entry class is private, so the entry's
	 * fields are read by reflection). Per-value written flags exist only when the entry is not
	 * readable.
	 */
	public Editor(com.bumptech.glide.disklrucache.DiskLruCache cache, Object entry) {
		this.kind = 5;
		this.owner = cache;
		this.entry = entry;
		boolean readable = field(entry, "readable");
		Object written;
		if (readable) {
			written = null;
		} else {
			written = new boolean[(Integer) field(cache, "valueCount")];
		}

		this.written = written;
	}

	/**
	 * Kind 0 getFile: under the cache lock only the entry's current editor may go on; it marks
	 * value 0 written when the entry is not readable, makes the cache directory, and returns value
	 * 0's dirty file, such as key.0.tmp.
	 */
	private File openFile() {
		synchronized (this.owner) {
			Entry current = (Entry) this.entry;
			if (current.currentEditor != this) {
				throw new IllegalStateException();
			} else {
				if (!current.readable) {
					((boolean[]) this.written)[0] = true;
				}

				File file = current.dirtyFiles[0];
				File directory = ((DiskCache) this.owner).directory;
				directory.mkdirs();
				return file;
			}
		}
	}

	/**
	 * Ends the edit as failed by passing false to completeEdit; kind 0 uses the app DiskCache, any
	 * other kind Glide's cache.
	 */
	public void abort() throws IOException {
		switch (kind) {
			case 0:
				DiskCache.completeEdit((DiskCache) this.owner, this, false);
				return;
			default:
				// Glide's completeEdit takes Glide's own editor type.
				invoke((com.bumptech.glide.disklrucache.DiskLruCache) this.owner, "completeEdit", this, false);
		}
	}

	/**
	 * Kind 0 uses openFile; other kinds repeat its steps with reflective field reads, so an editor
	 * that no longer owns the entry gets IllegalStateException.
	 */
	public File getFile() {
		switch (kind) {
			case 0:
				return this.openFile();
			default:
				synchronized (this.owner) {
					Object current = this.entry;
					if (field(current, "currentEditor") != this) {
						throw new IllegalStateException();
					} else {
						if (!(Boolean) field(current, "readable")) {
							((boolean[]) this.written)[0] = true;
						}

						File file = ((File[]) field(current, "dirtyFiles"))[0];
						File directory = field(this.owner, "directory");
						directory.mkdirs();
						return file;
					}
				}
		}
	}

	// Returns 1 for tables that became observed, 2 for ones no longer observed, 0 otherwise.
	public int[] getChangedStates() {
		// Example: counts {2, 0} with previous {false, true} give {1, 2}. ready is then cleared,
		// and the result is a clone, so later calls writing into the shared owner array leave it
		// unchanged.
		synchronized (this) {
			if (this.ready) {
				long[] counts = (long[]) this.entry;
				int index = 0;

				while (index < counts.length) {
					boolean active;
					if (counts[index] > 0L) {
						active = true;
					} else {
						active = false;
					}

					boolean[] previous = (boolean[]) this.written;
					if (active != previous[index]) {
						int[] states = (int[]) this.owner;
						int state;
						if (active) {
							state = 1;
						} else {
							state = 2;
						}

						states[index] = state;
					} else {
						((int[]) this.owner)[index] = 0;
					}

					previous[index] = active;
					++index;
				}

				this.ready = false;
				return (int[]) ((int[]) this.owner).clone();
			} else {
				return null;
			}
		}
	}

	/**
	 * Reads the flag only once. When neither a preference nor meta-data sets it, a callback is
	 * subscribed for DataCollectionDefaultChange events.
	 */
	public synchronized void ensureInitialized() {
		if (this.ready) {
			return;
		}

		// The Boolean is kept even when null, so isAutoInitEnabled can tell an unset flag from
		// false.
		Boolean flag = this.readAutoInitFlag();
		this.written = flag;
		if (flag == null) {
			EventCallback callback = new EventCallback(this, 29);
			((Subscriber) this.entry).subscribe(DataCollectionDefaultChange.class, callback);
		}

		this.ready = true;
	}

	public synchronized boolean isAutoInitEnabled() {
		this.ensureInitialized();
		Boolean flag = (Boolean) this.written;
		boolean enabled;
		if (flag != null) {
			enabled = flag;
		} else {
			FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
			enabled = ((FirebaseApp) field(messaging, "firebaseApp")).isDataCollectionDefaultEnabled();
		}

		return enabled;
	}

	/**
	 * Adds one reference per listed id, repeats included, so acquire(3, 3) from zero leaves 2.
	 * Returns true, and sets ready for getChangedStates, when any count rises from 0; an id
	 * outside the array throws, keeping the increments already made.
	 */
	public boolean acquire(int... tableIds) {
		Intrinsics.checkNotNullParameter(tableIds, "tableIds");
		boolean changed = false;
		synchronized (this) {
			int count = tableIds.length;
			int index = 0;

			while (index < count) {
				int tableId = tableIds[index];
				long previous = ((long[]) this.entry)[tableId];
				((long[]) this.entry)[tableId] = previous + 1L;
				boolean first;
				if (previous == 0L) {
					first = true;
				} else {
					first = false;
				}

				if (first) {
					changed = true;
					this.ready = true;
				}

				++index;
			}

			return changed;
		}
	}

	@Override
	public Object get() {
		if (this.ready) {
			throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
		} else {
			Trace.beginSection("Glide registry");
			this.ready = true;
			Object registry;
			try {
				com.bumptech.glide.Glide glide = (com.bumptech.glide.Glide) this.entry;
				List modules = (List) this.written;
				AppGlideModule module = (AppGlideModule) this.owner;
				registry = invoke("com.bumptech.glide.RegistryFactory", "createAndInitRegistry", glide, modules, module);
			} finally {
				this.ready = false;
				Trace.endSection();
			}

			return registry;
		}
	}

	/**
	 * Mirror of acquire: true when any count falls from 1 to 0, so release(3) at count 2 leaves 1
	 * and returns false.
	 */
	public boolean release(int... tableIds) {
		Intrinsics.checkNotNullParameter(tableIds, "tableIds");
		boolean changed = false;
		synchronized (this) {
			int count = tableIds.length;
			int index = 0;

			while (index < count) {
				int tableId = tableIds[index];
				long previous = ((long[]) this.entry)[tableId];
				((long[]) this.entry)[tableId] = previous - 1L;
				boolean last;
				if (previous == 1L) {
					last = true;
				} else {
					last = false;
				}

				if (last) {
					changed = true;
					this.ready = true;
				}

				++index;
			}

			return changed;
		}
	}

	// Reads the stored preference first, then the manifest meta-data; null when neither is set.
	public Boolean readAutoInitFlag() {
		FirebaseMessaging messaging = (FirebaseMessaging) this.owner;
		// The messaging SDK's FirebaseApp: firebaseApp there, checkNotDeleted and getApplicationContext here.
		invoke(field(messaging, "firebaseApp"), "checkNotDeleted");
		FirebaseApp container = field(messaging, "firebaseApp");
		Context context = container.getApplicationContext();
		SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
		// getBoolean alone cannot tell a missing key from a stored false, so presence is checked
		// first.
		if (preferences.contains("auto_init")) {
			return preferences.getBoolean("auto_init", false);
		} else {
			Boolean result;
			try {
				PackageManager packageManager = context.getPackageManager();
				if (packageManager != null) {
					// Flag 128 is PackageManager.GET_META_DATA, without which metaData is not
					// filled in.
					ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
					if (applicationInfo != null) {
						BaseBundle metaData = applicationInfo.metaData;
						if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
							return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
						}
					}
				}

				result = null;
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}

			return result;
		}
	}

	public boolean updateMetadata(String key, String value) {
		synchronized (this) {
			// When c returns false, nothing is marked or scheduled and false is returned.
			if (!((com.google.firebase.crashlytics.internal.metadata.c_2) ((AtomicMarkableReference) this.entry).getReference()).c(key, value)) {
				return false;
			}

			AtomicMarkableReference reference = (AtomicMarkableReference) this.entry;
			// Sets the changed mark on the same metadata object; serializeIfMarked clears it.
			reference.set((com.google.firebase.crashlytics.internal.metadata.c_2) reference.getReference(), true);
		}

		// Crashlytics' queued serializer: it frees the slot, then takes the marked keys.
		Runnable task = this::serializeIfMarked;
		AtomicReference pending = (AtomicReference) this.written;

		// Only the caller that installs the task schedules it.
		do {
			// If a task already fills the slot, the loop exits without scheduling another, since
			// that task has not yet freed the slot.
			if (pending.compareAndSet(null, task)) {
				((m_2) this.owner).b.s(task);
				break;
			}
		} while (pending.get() == null);

		return true;
	}

	/**
	 * Kind 3's queued serialization: frees the pending slot, then clears the changed mark of the
	 * keys. The Crashlytics stand-in keeps no session files, so the keys stay in memory only.
	 */
	private void serializeIfMarked() {
		((AtomicReference) this.written).set(null);
		synchronized (this) {
			AtomicMarkableReference reference = (AtomicMarkableReference) this.entry;
			reference.set(reference.getReference(), false);
		}
	}

	public String readStoredValue() {
		if (!this.ready) {
			this.ready = true;
			// ready is set before the read, so a key with no stored value yields null and is not
			// read again.
			this.written = ((O_2) this.owner).f().getString((String) this.entry, null);
		}

		return (String) this.written;
	}

	/**
	 * apply queues the disk write; written is updated too, so a loaded readStoredValue returns
	 * this value.
	 */
	public void storeValue(String value) {
		SharedPreferences.Editor editor = ((O_2) this.owner).f().edit();
		editor.putString((String) this.entry, value);
		editor.apply();
		this.written = value;
	}

	public Editor(O_2 owner, String key) {
		this.kind = 2;
		this.owner = owner;
		// checkNotEmpty throws IllegalArgumentException for an empty or null key.
		Preconditions.checkNotEmpty(key);
		this.entry = key;
	}

	public Editor(com.bumptech.glide.Glide glide, List modules, AppGlideModule module) {
		this.kind = 1;
		this.entry = glide;
		this.written = modules;
		this.owner = module;
	}

	/**
	 * large picks 8192 instead of 1024 for the metadata object and is kept in ready; the mark
	 * starts false and the slot empty.
	 */
	public Editor(m_2 owner, boolean large) {
		this.kind = 3;
		this.owner = owner;
		this.written = new AtomicReference(null);
		this.ready = large;
		com.google.firebase.crashlytics.internal.metadata.c_2 metadata;
		if (large) {
			metadata = new com.google.firebase.crashlytics.internal.metadata.c_2(8192);
		} else {
			metadata = new com.google.firebase.crashlytics.internal.metadata.c_2(1024);
		}

		this.entry = new AtomicMarkableReference(metadata, false);
	}

	public Editor(FirebaseMessaging messaging, Subscriber subscriber) {
		this.kind = 4;
		this.owner = messaging;
		this.entry = subscriber;
	}

	/**
	 * Kind 6 for size tables: all counts zero, none reported as observed.
	 */
	public Editor(int size) {
		this.kind = 6;
		this.entry = new long[size];
		this.written = new boolean[size];
		this.owner = new int[size];
	}

	public Editor(DiskCache cache, Entry entry) {
		this.kind = 0;
		this.owner = cache;
		this.entry = entry;
		boolean readable = entry.readable;
		Object written;
		if (readable) {
			written = null;
		} else {
			written = new boolean[cache.valueCount];
		}

		this.written = written;
	}
}
