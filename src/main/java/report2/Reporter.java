package report2;

import android.content.Context;

import java.util.List;

/**
 * Receives click and impression URLs with an optional tag, and ReportManager always passes a null
 * tag.
 */
public interface Reporter {

    void reportClick(Context context, String url, String tag);

    void reportImpressionList(Context context, List<String> urls, String tag);

}
