package web;

import java.util.List;

/**
 * Stand-in type for a Firebase measurement internal that R8 merged into app.common.CommonUtils (Firebase is not
 * served here); nothing in the app calls it.
 */
public interface UrlHook {
    void onStart(Url url);

    void onData(Url url, List list);
}
