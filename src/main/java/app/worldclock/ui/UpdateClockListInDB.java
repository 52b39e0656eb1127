/*
 * Coroutine body that writes a clock list back to the database by replacing all stored rows. It
 * deletes every row, inserts the given list, then asks the view model to reload its clocks. The
 * settings fragment launches it on the IO dispatcher from onPause with the adapter's list, whose
 * clock positions the drag callback has already renumbered.
 */
package app.worldclock.ui;

import coroutines.SuspendBlock;

import clockdb.WorldClockDao;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

import kotlin.ResultKt;

import app.nextwidget.NextWidgetInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;

import errors.ErrorReporter;

@DebugMetadata(c = "com.appnext.nextwidget.modules.world_clock.ui.world_clock_settings.WorldClockViewModel$updateClockListInDB$1", f = "WorldClockViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateClockListInDB extends SuspendBlock implements Function2<Object, Object, Object> {
    public final WorldClockViewModel viewModel;
    public final ArrayList<WorldClockItem> clocks;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation completion = (Continuation) obj2;
        UpdateClockListInDB task = new UpdateClockListInDB(this.viewModel, this.clocks, completion);
        Object unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // replace the stored clocks with the current list, then reload it
            WorldClockDao worldClockDao = this.viewModel.dao;
            // Deleting first makes the inserted list the whole table, so rows for clocks no longer
            // in the list do not remain. With a null DAO both steps are skipped, but the reload
            // still runs.
            if (worldClockDao != null) {
                worldClockDao.deleteAll();
            }
            WorldClockDao worldClockDao2 = this.viewModel.dao;
            if (worldClockDao2 != null) {
                worldClockDao2.insertAll(this.clocks);
            }
            // Called only after both writes have returned, so the reload comes after the new rows
            // are in place.
            WorldClockViewModel.reloadClocks(this.viewModel);
        } catch (Throwable th) {
            // If either write throws, the failure is reported and the reload is skipped.
            ErrorReporter.INSTANCE.report(this.viewModel.context, th, "QuickCallerViewModel_changeBtnClicked", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public UpdateClockListInDB(WorldClockViewModel viewModel, ArrayList<WorldClockItem> clocks, Continuation<? super UpdateClockListInDB> completion) {
        super(completion);
        this.viewModel = viewModel;
        this.clocks = clocks;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new UpdateClockListInDB(this.viewModel, this.clocks, completion);
    }
}
