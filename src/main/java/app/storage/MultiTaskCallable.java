package app.storage;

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

/**
 * For kinds 0 and 1, target is the cache. For kind 2 it is a weak reference to a view.
 */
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
				// Locks the cache itself, so cleanup cannot interleave with editors that
				// synchronize on the same object.
				synchronized (this.target) {
					DiskCache cache;
					cache = (DiskCache) this.target;
					// With no journal writer, no trim or rebuild is done and null is returned.
					if (cache.journalWriter != null) {
						cache.trimToSize();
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
					// A view that is collected or has zero size returns an empty string, because
					// createBitmap rejects a zero dimension.
					if (view != null && view.getWidth() != 0 && view.getHeight() != 0) {
						Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
						view.draw(new Canvas(bitmap));
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						// RGB_565 at quality 10 keeps the capture small, and alpha is lost.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
						byte[] bytes = stream.toByteArray();
						// Flag 2 is NO_WRAP, so the output is one line with no newlines.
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

	/**
	 * Holds the view weakly, so a pending capture does not keep it alive.
	 */
	public MultiTaskCallable(View view) {
		this.kind = 2;
		this.target = new WeakReference(view);
	}

	// Members that the served libraries keep private or package-private are reached by reflection,
	// under their names in the served version. owner is the object, or its Class or class name for
	// static members.
	private static Class<?> ownerClass(Object owner) throws ClassNotFoundException {
		if (owner instanceof Class) {
			return (Class<?>) owner;
		}
		return owner instanceof String ? Class.forName((String) owner) : owner.getClass();
	}

	private static java.lang.reflect.Field declaredField(Object owner, String name) throws ReflectiveOperationException {
		for (Class<?> cls = ownerClass(owner); cls != null; cls = cls.getSuperclass()) {
			try {
				java.lang.reflect.Field field = cls.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException ignored) {
				// looked up again in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) {
		try {
			return (T) declaredField(owner, name).get(owner instanceof Class || owner instanceof String ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(name, e);
		}
	}

	private static void setField(Object owner, String name, Object value) {
		try {
			declaredField(owner, name).set(owner instanceof Class || owner instanceof String ? null : owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(name, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T invoke(Object owner, String name, Object... args) {
		try {
			for (Class<?> cls = ownerClass(owner); cls != null; cls = cls.getSuperclass()) {
				for (java.lang.reflect.Method method : cls.getDeclaredMethods()) {
					if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
						method.setAccessible(true);
						return (T) method.invoke(owner instanceof Class || owner instanceof String ? null : owner, args);
					}
				}
			}
			throw new NoSuchMethodException(name);
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(name, cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(name, e);
		}
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (type.isPrimitive()) {
				// the wrapper class of the primitive type, e.g. Integer for int
				type = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
			}
			if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
