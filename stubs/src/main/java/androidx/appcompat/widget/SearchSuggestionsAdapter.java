package androidx.appcompat.widget;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.CursorAdapter;

import search.suggestions.SuggestionFilter;

/**
 * Adapter: appcompat's package-private SuggestionsAdapter, with the members the copied SuggestionFilter uses
 * beyond CursorAdapter's: the search view, the searchable info and getSearchManagerSuggestions.
 */
public abstract class SearchSuggestionsAdapter extends CursorAdapter implements SuggestionFilter.FilterHost {
    public View searchView;
    public SearchableInfo searchable;

    public SearchSuggestionsAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public abstract Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query);
}
