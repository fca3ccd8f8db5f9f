/*
 * Wraps SQLiteOpenHelper with a database name, cursor factory and version chosen by the caller.
 * onCreate and onUpgrade are empty, so creating or upgrading the database defines or changes no
 * tables.
 */
package app.zalbenix.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(final Context context, final String name, final SQLiteDatabase.CursorFactory cursorFactory, final int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
