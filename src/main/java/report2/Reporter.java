package report2;

import android.content.Context;

import java.util.List;

public interface Reporter {

    /**
     * ReportManager always passes null as the third argument.
     */
    void reportClick(Context context, String str, String str2);

    void reportImpressionList(Context context, List<String> list, String str);

}
