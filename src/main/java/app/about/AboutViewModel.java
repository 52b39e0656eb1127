/*
 * Holds the about screen's three text LiveData values and, when constructed, starts InitStringsJob
 * on the view model scope with the IO dispatcher to fill them. A failure to launch is reported
 * instead of thrown, leaving the values empty.
 */
package app.about;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelKt;

import scheduler.IoDispatchers;

import errors.ErrorReporter;

import app.nextwidget.NextWidgetInfo;

import tasks.TaskLauncher;

public final class AboutViewModel extends AndroidViewModel {
    /**
     * Kept for the job's settings and package lookups and as the context for error reports.
     */
    public final Application application;
    public MutableLiveData<String> developerName;
    public MutableLiveData<String> messages;
    public MutableLiveData<String> versionLabel;

    public AboutViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        this.developerName = new MutableLiveData<>();
        this.versionLabel = new MutableLiveData<>();
        this.messages = new MutableLiveData<>();
        try {
            // The job runs off the main thread and fills the values with postValue, so observers
            // receive them later and must cope with empty values first.
            TaskLauncher.launch(ViewModelKt.getViewModelScope(this), IoDispatchers.IO, new InitStringsJob(this, null), 2);
        } catch (Throwable th) {
            ErrorReporter.reporter.report(this.application, th, "AboutViewModel_", NextWidgetInfo.INSTANCE);
        }
    }
}
