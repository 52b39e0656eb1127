package fitness.widget;

import android.database.Cursor;

import common.ViewModelScopes;

/**
 * Holds one Cursor; the scopes argument is ignored.
 */
public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(ViewModelScopes viewModelScopes) {
        this();
    }
}
