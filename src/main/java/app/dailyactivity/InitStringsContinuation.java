/*
 * Coroutine body that reads the weekly timeline title from the app settings and posts it into the
 * view model's titleText stream. The view model's constructor launches it. The observer that
 * WeeklyTimelineFragment registers as TitleTextObserver kind 0 then writes the posted text into
 * the header.
 */
package app.dailyactivity;

import com.nextwidget.gp.R;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import widget2.AppSettings;

@DebugMetadata(c = "com.appnext.nextwidget.modules.daily_activity.ui.daily_activity_weekly_timeline.DailyActivityWeeklyTimelineViewModel$initStrings$1", f = "DailyActivityWeeklyTimelineViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitStringsContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
    public final WeeklyTimelineViewModel viewModel;

    @Override // coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure result; otherwise the incoming value is
        // ignored.
        ResultKt.throwOnFailure(obj);
        WeeklyTimelineViewModel weeklyTimelineViewModel = this.viewModel;
        // postValue hands the value over to the main thread, so this body may run on a background
        // dispatcher; the settings lookup is given both the key and a string resource id.
        weeklyTimelineViewModel.titleText.postValue(AppSettings.Companion.getInstance(weeklyTimelineViewModel.application).getString("weekly_timeline_title", R.string.weekly_timeline_title));
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // A fresh instance is built for each invocation and run at once with Unit, so the body has
        // finished before invoke returns.
        InitStringsContinuation initStringsContinuation = new InitStringsContinuation(this.viewModel, continuation);
        Unit result = Unit.INSTANCE;
        initStringsContinuation.invokeSuspend(result);
        return result;
    }

    @Override // coroutines.SuspendBlock
    public final Continuation create(Continuation continuation) {
        return new InitStringsContinuation(this.viewModel, continuation);
    }

    public InitStringsContinuation(WeeklyTimelineViewModel weeklyTimelineViewModel, Continuation<? super InitStringsContinuation> continuation) {
        super(continuation);
        this.viewModel = weeklyTimelineViewModel;
    }
}
