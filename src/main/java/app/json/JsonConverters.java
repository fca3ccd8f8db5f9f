package app.json;

import com.google.gson.Gson;

/**
 * The Gson that the request converters use to write request models and enums as JSON, with
 * Gson's default settings.
 */
public final class JsonConverters {
	public static final Gson base = new Gson();

	private JsonConverters() {
	}
}
