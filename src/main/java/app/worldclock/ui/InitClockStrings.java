/*
 * Coroutine body that loads the two screen titles for the world clock settings view model. It
 * looks up each string in AppSettings, found through the service locator with the view model's
 * context, passing a settings key and a string resource. The results are posted to widgetTitle and
 * addListTitle, which the settings fragment observes. Both invoke and create build a fresh
 * instance bound to the same view model.
 */
package app.worldclock.ui;

import androidx.lifecycle.MutableLiveData;

import coroutines.SuspendBlock;

import com.nextwidget.gp.R;

import kotlin.jvm.functions.Function2;

import locator.ServiceLocator;

import kotlin.ResultKt;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import widget2.AppSettings;

import errors.ErrorReporter;

@DebugMetadata(c = "com.appnext.nextwidget.modules.world_clock.ui.world_clock_settings.WorldClockViewModel$initStrings$1", f = "WorldClockViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitClockStrings extends SuspendBlock implements Function2<Object, Object, Object> {
    public final WorldClockViewModel viewModel;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a new instance and returns Unit; the body has no suspension
        // point.
        Continuation completion = (Continuation) obj2;
        InitClockStrings task = new InitClockStrings(this.viewModel, completion);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // postValue hands each value over to the main thread, so this body may run on a
            // background dispatcher.
            MutableLiveData<String> widgetTitle = this.viewModel.widgetTitle;
            ServiceLocator serviceLocator = AppSettings.serviceLocator;
            widgetTitle.postValue(((AppSettings) serviceLocator.get(this.viewModel.context)).getString("world_clock_widget_title", R.string.world_clock_widget_title));
            this.viewModel.addListTitle.postValue(((AppSettings) serviceLocator.get(this.viewModel.context)).getString("world_clock_add_list_title", R.string.world_clock_add_list_title));
        } catch (Throwable th) {
            // When this fails nothing is posted, and observers keep whatever titles they already
            // had.
            ErrorReporter.INSTANCE.report(this.viewModel.context, th, "WorldClockViewModel_initStrings", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public InitClockStrings(WorldClockViewModel viewModel, Continuation<? super InitClockStrings> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new InitClockStrings(this.viewModel, completion);
    }
}
