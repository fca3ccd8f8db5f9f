/*
 * Handles every event by throwing, because throw null raises a NullPointerException; one shared
 * instance is exposed.
 */
package app.async;

import com.google.firebase.events.Event;

import com.google.firebase.events.EventHandler;

public final class ThrowingEventHandler implements EventHandler {
	public static final ThrowingEventHandler INSTANCE = new ThrowingEventHandler();

	public ThrowingEventHandler() {}

   @Override
   public final void handle(Event event) {
      throw null;
   }
}
