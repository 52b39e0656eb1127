package search.suggestions;

import android.database.Cursor;

/** Stands in for androidx's CursorAdapter as the copied SuggestionFilter reads it: the current cursor. */
public abstract class BaseCursorAdapter {
    public Cursor cursor;
}
