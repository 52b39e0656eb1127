package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.CursorAdapter;

import search.suggestions.SuggestionFilter;

/**
 * Adapter: appcompat's package-private SuggestionsAdapter under its minified name, with the members the copied
 * SuggestionFilter uses beyond CursorAdapter's: A = the search view, B = the searchable info,
 * h = getSearchManagerSuggestions.
 */
public abstract class x0_2 extends CursorAdapter implements SuggestionFilter.FilterHost {
    public View A;
    public SearchableInfo B;

    public x0_2(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public abstract Cursor h(SearchableInfo searchable, String query);
}
