/*
 * A mutable box around one Cursor field, null until assigned.
 */
package app.wrapper;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
