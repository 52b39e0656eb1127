/*
 * Coroutine body that posts a header title of the form "<prefix> <index>" into the view model's
 * searchFilter. The prefix is read through AppSettings under the key
 * world_clock_add_empty_clock_prefix. create builds a fresh instance tied to a new continuation.
 * invoke builds one and runs its body at once, returning Unit. Any failure is reported through
 * ErrorReporter instead of being thrown to the caller.
 */
package app.worldclock.addclock;

import errors.ErrorReporter;
import app.nextwidget.NextWidgetInfo;
import widget2.AppSettings;

import coroutines.SuspendBlock;

import com.nextwidget.gp.R;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

/* compiled from: AddClockViewModel.kt */
@DebugMetadata(c = "com.appnext.nextwidget.modules.world_clock.ui.add_clock.AddClockViewModel$setHeaderTitle$1", f = "AddClockViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetHeaderTitleContinuation extends SuspendBlock implements Function2<Object, Object, Object> {
    public final AddClockViewModel viewModel;
    // The number appended after the prefix; 3 gives a title like "<prefix> 3".
    public final int index;

    public SetHeaderTitleContinuation(AddClockViewModel addClockViewModel, int i, Continuation<? super SetHeaderTitleContinuation> continuation) {
        super(continuation);
        this.viewModel = addClockViewModel;
        this.index = i;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // The char ' ' is concatenated as a space between the prefix and the number. postValue
            // allows this to run off the main thread.
            this.viewModel.searchFilter.postValue(AppSettings.Companion.getInstance(this.viewModel.application).getString("world_clock_add_empty_clock_prefix", R.string.world_clock_add_empty_clock_prefix) + ' ' + this.index);
        } catch (Throwable th) {
            ErrorReporter.Companion.report(this.viewModel.application, th, "AddClockViewModel_setHeaderTitle", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored, and the second is taken as the continuation for the new
        // instance.
        SetHeaderTitleContinuation continuation = new SetHeaderTitleContinuation(this.viewModel, this.index, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        // The body runs synchronously and never suspends, so Unit is returned directly instead of
        // a suspension marker.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new SetHeaderTitleContinuation(this.viewModel, this.index, continuation);
    }
}
