/*
 * Holds a single Cursor in a public field that callers set and read directly.
 */
package fitness.widget;

import android.database.Cursor;

import androidx.lifecycle.ViewModelKt;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(ViewModelKt viewModelScopes) {
        this();
    }
}
