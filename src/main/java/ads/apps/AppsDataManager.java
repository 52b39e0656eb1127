/*
 * Serves the saved recommended-app list and marks apps as reported, through a Room-backed
 * repository, without letting database failures reach callers. The constructor keeps the given
 * context and builds an AppsRoomRepository from its application context. Each operation gets the
 * database singleton for the repository's context, then its DAO. Any Throwable is sent to
 * ErrorReporter under a tag naming the operation. The nested factory builds a new manager on every
 * call, always from the application context.
 */
package ads.apps;

import android.content.Context;

import dao.AppsDao;
import ads.apps.storage.AppsRoomRepository;

import com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp.AppsRoomDatabase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import java.util.Collections;

public final class AppsDataManager {
    /**
     * Shared static factory; it holds no instance, so each create call returns a separate manager.
     */
    public static final AppsDataManager.AppsDataManagerFactory factory = new AppsDataManager.AppsDataManagerFactory();
    public final AppsRoomRepository repository;
    public final Context appContext;

    public AppsDataManager(Context context) {
        // Keeps the context as passed; only the repository is tied to the application context,
        // which is also what the factory passes in.
        this.appContext = context;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.repository = new AppsRoomRepository(applicationContext);
    }

    public static final class AppsDataManagerFactory {
        public final AppsDataManager create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Creation holds the factory's monitor, so concurrent create calls run one at a time,
            // but each still builds its own manager.
            synchronized (this) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                return new AppsDataManager(applicationContext);
            }
        }

    }

    /**
     * Returns a view over the first entries of the DAO's list rather than a copy. With 8 stored
     * apps it returns the first 5; with 3 it returns all 3; with no database, no DAO or a failed
     * query it returns an empty list.
     */
    public final List getApps() {
        AppsRoomRepository repo = this.repository;
        List apps;
        try {
            AppsRoomDatabase database = AppsRoomDatabase.Companion.getInstance(repo.context);
            // A missing database or DAO leaves apps null, which falls through to Collections.EMPTY_LIST below.
            if (database != null) {
                AppsDao dao = database.appsDao();
                if (dao != null) {
                    apps = dao.getApps();
                } else {
                    apps = null;
                }
            } else {
                apps = null;
            }
        } catch (Throwable error) {
            // A failed query is reported and then replaced with Collections.EMPTY_LIST, so the error never reaches
            // callers.
            ErrorReporter.Companion.reportError(repo.context, error, "AppsRoomDatabaseRoomImp_getApps", NextWidgetInfo.INSTANCE);
            apps = Collections.EMPTY_LIST;
        }
        // At most five apps are returned.
        if (apps != null) {
            return apps.subList(0, Math.min(apps.size(), 5));
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * A missing database or DAO makes this a silent no-op, and a failed update is only reported.
     */
    public final void updateAppSentReport(String appPackageName) {
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        try {
            AppsRoomRepository repo = this.repository;
            try {
                AppsRoomDatabase database = AppsRoomDatabase.Companion.getInstance(repo.context);
                if (database != null) {
                    AppsDao dao = database.appsDao();
                    if (dao != null) {
                        dao.updateAppSentReport(appPackageName);
                    }
                }
            } catch (Throwable error) {
                ErrorReporter.Companion.reportError(repo.context, error, "AppsRoomDatabaseRoomImp_updateAppSentReport", NextWidgetInfo.INSTANCE);
            }
        } catch (Throwable error) {
            ErrorReporter.Companion.reportError(appContext, error, "AppsDataManager_updateAppSentReport", NextWidgetInfo.INSTANCE);
        }
    }

}
