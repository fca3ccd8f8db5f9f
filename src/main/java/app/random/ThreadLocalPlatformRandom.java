package app.random;

import app.concurrent.ThreadLocalProvider;

import app.util.KotlinIntrinsics;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

/**
 * Supplies the Random that comes from the provider each time it is needed.
 */
public final class ThreadLocalPlatformRandom extends AbstractPlatformRandom {
	public final ThreadLocalProvider threadLocal = new ThreadLocalProvider(1);
	
	@Override
	public final Random getImpl() {
		Object random = this.threadLocal.get();
		// A null from the provider fails here, before the cast.
		KotlinIntrinsics.checkExpressionNotNull(random, "get(...)");
		return (Random) random;
	}
}
