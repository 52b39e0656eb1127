package dao;

import java.util.List;

import ads.apps.RecommendedApp;

/**
 * Access to the cached recommended apps (table AppAdDataResult): the settings sync replaces them, the
 * recommended-apps module reads them and marks an app once its impression has been sent.
 */
public interface AppsDao {
    List<RecommendedApp> getApps();

    /**
     * This marks every row with this package as reported.
     */
    void updateAppSentReport(String androidPackage);

    void deleteAll();

    /**
     * Rows that conflict with stored ones replace them.
     */
    void insertAllAndReplaceDuplicate(List<RecommendedApp> apps);
}
