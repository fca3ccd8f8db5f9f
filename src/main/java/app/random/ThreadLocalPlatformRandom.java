/*
 * Backs Kotlin's platform random with the Random that a ThreadLocalProvider returns on each
 * getImpl call; a null value throws at the null check, before the cast.
 */
package app.random;

import app.concurrent.ThreadLocalProvider;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalPlatformRandom extends AbstractPlatformRandom {
	public final ThreadLocalProvider threadLocal = new ThreadLocalProvider(1);
	
	@Override
	public final Random getImpl() {
		Object random = this.threadLocal.get();
		Intrinsics.checkNotNullExpressionValue(random, "get(...)");
		return (Random) random;
	}
}
