package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.view.View;

import search.suggestions.BaseCursorAdapter;
import search.suggestions.SuggestionFilter;

/**
 * Adapter: appcompat's package-private SuggestionsAdapter under its minified name, with the members the copied
 * SuggestionFilter uses: A = the search view, B = the searchable info, c = changeCursor, d = convertToString,
 * h = getSearchManagerSuggestions.
 */
public abstract class x0_2 extends BaseCursorAdapter implements SuggestionFilter.FilterHost {
    public View A;
    public SearchableInfo B;

    public void c(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
    }

    public abstract CharSequence d(Cursor cursor);

    public abstract Cursor h(SearchableInfo searchable, String query);
}
