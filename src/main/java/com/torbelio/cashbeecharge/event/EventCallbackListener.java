/*
 * Single-method hook; ActivityEvent calls onRelease from onDestroy when one is set.
 */
package com.torbelio.cashbeecharge.event;

public interface EventCallbackListener {
	void onRelease();
}
