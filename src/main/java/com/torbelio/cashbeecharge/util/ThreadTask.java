/*
 * Base for background jobs. onPreExecute runs on the caller's thread, doInBackground runs on a new
 * thread, and message 0 is then sent to a handler on the main looper.
 */
package com.torbelio.cashbeecharge.util;

import app.dispatch.MessageHandler;

import android.os.Looper;

public abstract class ThreadTask implements Runnable {
    public final MessageHandler mainHandler = new MessageHandler(this, Looper.getMainLooper(), 6);

    /**
     * Each call starts a new thread, so calling it twice runs doInBackground twice at the same
     * time.
     */
    public final void execute() {
        this.onPreExecute();
        Thread mainTask = new Thread(this);
        mainTask.start();
    }

    @Override
    public void run() {
        this.doInBackground();
        // Sent only after doInBackground returns; if it throws, no message is sent.
        this.mainHandler.sendEmptyMessage(0);
    }

    public abstract void doInBackground();

    public abstract void onPostExecute();

    public abstract void onPreExecute();
}
