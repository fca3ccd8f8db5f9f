package app.async;

import app.events.DispatchedEvent;

import com.google.firebase.events.EventHandler;

/**
 * A single shared instance. Every call to handle throws a NullPointerException.
 */
public final class ThrowingEventHandler implements EventHandler {
	public static final ThrowingEventHandler INSTANCE = new ThrowingEventHandler();

	public ThrowingEventHandler() {}

   @Override
   public final void handle(DispatchedEvent event) {
      throw null;
   }
}
