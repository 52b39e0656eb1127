/*
 * Holds the weekly timeline's three LiveData streams and starts the work that fills them as soon
 * as it is built. TimelineSubscriber is registered with the fitness widget manager and fills
 * dailyItems and subtitleText. InitStringsContinuation is launched as a coroutine and fills
 * titleText.
 */
package app.dailyactivity;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem;

import java.util.List;

import app.fitness.FitnessWidgetManager;
import app.nextwidget.NextWidgetInfo;
import kotlin.jvm.internal.Intrinsics;
import coroutines.AppDispatchers;
import errors.ErrorReporter;
import coroutines.CoroutineBuildersKt;

public final class WeeklyTimelineViewModel extends AndroidViewModel {
    public final Application application;
    /** The same application, under the name the shared click listener reads. */
    public final Application app;
    public MutableLiveData<List<FitnessDailyItem>> dailyItems;
    public final MutableLiveData<String> subtitleText;
    public final MutableLiveData<String> titleText;

    public WeeklyTimelineViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.app = application;
        // All three streams are created before the subscription and the coroutine start, since
        // both post into them, possibly right away.
        this.dailyItems = new MutableLiveData<>();
        this.titleText = new MutableLiveData<>();
        this.subtitleText = new MutableLiveData<>();
        try {
            FitnessWidgetManager fitnessWidgetManager = FitnessWidgetManager.instance;
            WeeklyTimelineViewModel weeklyTimelineViewModel = this;
            TimelineSubscriber timelineSubscriber = new TimelineSubscriber(weeklyTimelineViewModel, application);
            fitnessWidgetManager.observeDailyItems(application, timelineSubscriber);
            CoroutineBuildersKt.launch(AppDispatchers.globalScope, null, new InitStringsContinuation(weeklyTimelineViewModel, null), 3);
        } catch (Throwable error) {
            // A failure is reported with the application as context, and the view model is still
            // built, with its streams left empty.
            ErrorReporter.instance.report(this.application, error, "DailyActivityViewModel_init", NextWidgetInfo.INSTANCE);
        }
    }

}
