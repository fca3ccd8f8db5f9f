/*
 * Runs one of three background jobs as a Callable, chosen by kind. The cache jobs lock the cache,
 * trim it to size, and rebuild the journal only when the cache asks for it, returning null. The
 * view job renders the view into a bitmap, compresses it to JPEG and returns it as one Base64
 * line. The view is held weakly, so a queued task does not keep it alive.
 */
package app.storage;

import static app.reflect.ReflectionSupport.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class MultiTaskCallable implements Callable {
	// 0 and 1 clean up a disk cache, 2 captures a view as a Base64 JPEG.
	public final int kind;
	public final Object target;

	public MultiTaskCallable(Closeable closeable, int kind) {
		this.kind = kind;
		this.target = closeable;
	}

	/**
	 * The same trim and rebuild as kind 0, for Glide's disk cache, whose members are private.
	 * Nothing happens while its journal writer is null.
	 */
	private Object trimAndRebuild() throws IOException {
		synchronized (this.target) {
			com.bumptech.glide.disklrucache.DiskLruCache cache = (com.bumptech.glide.disklrucache.DiskLruCache) this.target;
			if (field(cache, "journalWriter") != null) {
				invoke(cache, "trimToSize");
				if ((Boolean) invoke(this.target, "journalRebuildRequired")) {
					invoke(this.target, "rebuildJournal");
					setField(this.target, "redundantOpCount", 0);
				}

				return null;
			} else {
				return null;
			}
		}
	}

	@Override
	public final Object call() throws IOException {
		switch (this.kind) {
			case 0:
				synchronized (this.target) {
					DiskCache cache;
					cache = (DiskCache) this.target;
					// A null journal writer skips all work.
					if (cache.journalWriter != null) {
						cache.trimToSize();
						// After a rebuild the redundant operation count starts again from zero.
						if (((DiskCache) this.target).journalRebuildRequired()) {
							((DiskCache) this.target).rebuildJournal();
							((DiskCache) this.target).redundantOpCount = 0;
						}

						return null;
					} else {
						return null;
					}
				}
			case 1:
				return this.trimAndRebuild();
			default:
				String result;
				encode:
				{
					View view = (View) ((WeakReference) this.target).get();
					// Bitmap.createBitmap rejects zero sizes, so a collected or unmeasured view
					// yields an empty string.
					if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
						// RGB_565 uses two bytes per pixel and no alpha.
						Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
						view.draw(new Canvas(bitmap));
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// Quality 10 of 100.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
						byte[] bytes = stream.toByteArray();
						// Flag 2 is Base64.NO_WRAP, giving one line without breaks.
						String encoded = Base64.encodeToString(bytes, 2);
						Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)");
						result = encoded;
						break encode;
					}

					result = "";
				}

				return result;
		}
	}

	public MultiTaskCallable(View view) {
		this.kind = 2;
		this.target = new WeakReference(view);
	}
}
