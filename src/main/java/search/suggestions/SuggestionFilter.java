/*
 * Runs search-suggestion queries for its host and publishes the resulting cursor back to that
 * host. FilterHost is an empty marker; the host must also be a SearchSuggestionsAdapter and a
 * CursorAdapter, or the casts throw ClassCastException. performFiltering runs on the Filter's
 * worker thread and returns the cursor in FilterResults; publishResults then swaps that cursor
 * into the adapter.
 */
package search.suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SearchSuggestionsAdapter;
import androidx.cursoradapter.widget.CursorAdapter;

public final class SuggestionFilter extends Filter
{
    public FilterHost host;

    @Override
    public final CharSequence convertResultToString(Object o) {
        FilterHost adapter = host;
        Cursor cursor = (Cursor)o;
        return ((SearchSuggestionsAdapter)adapter).convertToString(cursor);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter)host;
        // A null constraint queries with the empty string.
        String filter = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // Only query while the owning view is visible on screen.
        if (adapter.searchView.getVisibility() == View.VISIBLE && adapter.searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.getSearchManagerSuggestions(adapter.searchable, filter);
                if (cursor != null) {
                    // Counting rows here makes the cursor do its work during filtering instead of
                    // later, when the adapter uses it.
                    cursor.getCount();
                }
            } catch (RuntimeException exc) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", exc);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
            return results;
        }
        // A hidden view, a null cursor or a failed query all give a count of 0 and null values.
        results.count = 0;
        results.values = null;
        return results;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults result) {
        Cursor current = ((CursorAdapter)this.host).getCursor();
        // Null results leave the current cursor in place, and an identical cursor is not set
        // again.
        if (result.values != null) {
            Object cursor = result.values;
            if (cursor != current) {
                ((SearchSuggestionsAdapter)this.host).changeCursor((Cursor)cursor);
            }
        }
    }

    public SuggestionFilter(FilterHost host)
    {
        this.host = host;
    }

    public interface FilterHost
    {
    }
}
