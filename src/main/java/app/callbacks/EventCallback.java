package app.callbacks;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import app.storage.Editor;

/**
 * Firebase event handler; kind picks what an event does. Kind 29 (the only one): the data
 * collection default changed, and if the push auto-init (an Editor of kind 4) is now enabled, the
 * push token is made sure of.
 */
public final class EventCallback implements EventHandler {
	public final Object target;
	public final int kind;

	public EventCallback(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public void handle(Event event) {
		Editor autoInit = (Editor) this.target;
		if (autoInit.isAutoInitEnabled()) {
			((FirebaseMessaging) autoInit.owner).getToken();
		}
	}
}
