/*
 * Coroutine body that reads every stored world clock through the view model's DAO and posts the
 * list to the view model's clocks LiveData. The settings fragment launches it on the IO dispatcher
 * from setupRecyclerView. The result reaches the fragment through the clocks observer it registers
 * in observeViewModel.
 */
package app.worldclock.ui;

import coroutines.SuspendBlock;

import clockdb.WorldClockDao;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import errors.ErrorReporter;

@DebugMetadata(c = "com.appnext.nextwidget.modules.world_clock.ui.world_clock_settings.WorldClockViewModel$getAllClocksFromDB$1", f = "WorldClockViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadAllClocksFromDB extends SuspendBlock implements Function2<Object, Object, Object> {
    public final WorldClockViewModel viewModel;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance with the given completion, runs its body straight away and
        // returns Unit.
        Continuation completion = (Continuation) obj2;
        LoadAllClocksFromDB task = new LoadAllClocksFromDB(this.viewModel, completion);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            WorldClockDao worldClockDao = this.viewModel.dao;
            // With no DAO the value posted is null. A result that is not an ArrayList makes the
            // cast throw; that is reported, and the LiveData is left unchanged.
            this.viewModel.clocks.postValue((ArrayList) (worldClockDao != null ? worldClockDao.getAll() : null));
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(this.viewModel.context, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public LoadAllClocksFromDB(WorldClockViewModel viewModel, Continuation<? super LoadAllClocksFromDB> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new LoadAllClocksFromDB(this.viewModel, completion);
    }
}
