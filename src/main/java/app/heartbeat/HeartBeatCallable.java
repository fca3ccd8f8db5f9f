/*
 * Runs one of two jobs against a DefaultHeartBeatController, chosen by mode. Mode 0 drains every
 * stored heartbeat into one gzip-compressed, base64-encoded JSON string. Any other mode stores a
 * new heartbeat stamped with the current time and the user agent. The controller's private
 * storageProvider and userAgentProvider are reached through ReflectionSupport. Both jobs lock the
 * controller, so a drain and a store made through this class never interleave.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import app.reflect.ReflectionSupport;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatResult;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartBeatCallable implements Callable{
	public final DefaultHeartBeatController controller;
	public final int mode;

	public HeartBeatCallable(final DefaultHeartBeatController controller, final int mode){
		this.mode = mode;
		this.controller = controller;
	}

	private final Object buildPayload() throws IOException, JSONException {
		Object storageClient;
		final DefaultHeartBeatController controller = this.controller;
		ArrayList heartBeats;
		synchronized(controller){
			storageClient = ReflectionSupport.<Provider>field(controller, "storageProvider").get();
			// Heartbeats are read and then deleted under the same lock, so a store made through
			// this class cannot land between the read and the delete and be wiped unsent.
			heartBeats = ReflectionSupport.invoke(storageClient, "getAllHeartBeats");

			ReflectionSupport.invoke(storageClient, "deleteAllHeartBeats");
			final JSONArray heartBeatsJson = new JSONArray();
			for(int i = 0;i < heartBeats.size();i++){
				final HeartBeatResult heartBeat = (HeartBeatResult) heartBeats.get(i);
				JSONObject heartBeatJsonObject = new JSONObject();
				heartBeatJsonObject.put("agent", heartBeat.getUserAgent());
				heartBeatJsonObject.put("dates", new JSONArray(heartBeat.getUsedDates()));
				heartBeatsJson.put(heartBeatJsonObject);
			}
			JSONObject heartBeatsJsonObject = new JSONObject();
			heartBeatsJsonObject.put("heartbeats", heartBeatsJson);
			// The result has the shape {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"},
			// with one entry per stored heartbeat; with none stored, the array is empty.
			heartBeatsJsonObject.put("version", "2");

			final ByteArrayOutputStream base64Bytes = new ByteArrayOutputStream();

			// 11 = URL_SAFE | NO_WRAP | NO_PADDING
			try(final OutputStream base64OutputStream = new Base64OutputStream(base64Bytes, 11);
					final OutputStream gzipOs = new GZIPOutputStream(base64OutputStream)){
				// The JSON text is gzipped first and the gzip bytes are then base64-encoded.
				// Closing both streams in try-with-resources writes the gzip trailer and flushes
				// the last base64 chunk before base64Bytes is read.
				byte[] buffer = heartBeatsJsonObject.toString().getBytes("UTF-8");
				gzipOs.write(buffer);
			}

			final String payload = base64Bytes.toString("UTF-8");
			return payload;
		}
	}


	@Override public Object call() throws IOException, JSONException {
		switch(this.mode){
			case 0:
				return buildPayload();
			default:
				final DefaultHeartBeatController controller = this.controller;
				synchronized(controller){
					Object client = ReflectionSupport.<Provider>field(controller, "storageProvider").get();
					// Records one entry stamped with System.currentTimeMillis() and returns null,
					// so callers of this mode get no result back.
					ReflectionSupport.invoke(client, "storeHeartBeat", System.currentTimeMillis(), ((UserAgentPublisher) ReflectionSupport.<Provider>field(controller, "userAgentProvider").get()).getUserAgent());
					return null;
				}
		}
	}
}
