/*
 * Runs one module's refresh as a suspend block. The manager's updateModule launches it on the IO
 * dispatcher. invokeSuspend maps the module type to its module object, reads the provider's widget
 * ids, and passes both, with the optional intent, to that module's onUpdate. The context, type and
 * intent are fixed at construction and copied into each new instance that create or invoke makes.
 * Any failure after the result check is reported, not rethrown.
 */
package widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import widget.quickcaller.QuickCallerModule;

import modules.WidgetModule;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;

import com.appnext.nextwidget.modules.world_clock.WorldClockWidget;

import app.widget.DailyActivityUtils;

import kotlin.jvm.functions.Function2;

import fitness.widget.DailyActivityWidget;

import kotlin.NoWhenBranchMatchedException;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import modules.ModuleType;

import app.nextwidget.NextWidgetInfo;

import kotlin.Unit;

import errors.ErrorReporter;

import kotlin.coroutines.Continuation;

/* compiled from: WidgetModulesManager.kt */
@DebugMetadata(c = "com.appnext.nextwidget.managers.WidgetModulesManager$updateModule$1", f = "WidgetModulesManager.kt", l = {}, m = "invokeSuspend")
public class UpdateModuleCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    // Captured when the block is built; create and invoke pass these three values unchanged to
    // each fresh instance.
    public final Context $context;
    public final Intent $intent;
    public final ModuleType $moduleType;

    public UpdateModuleCoroutine(Context context, ModuleType moduleType, Intent intent, Continuation<? super UpdateModuleCoroutine> continuation) {
        super(continuation);
        this.$context = context;
        this.$moduleType = moduleType;
        this.$intent = intent;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new UpdateModuleCoroutine(this.$context, this.$moduleType, this.$intent, continuation);
    }

    @Override // fa.Function2
    public final Object invoke(Object coroutineScope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // Builds a new instance bound to the given completion and runs its body at once with Unit
        // as the result, so the body finishes in one step and Unit is returned.
        UpdateModuleCoroutine coroutine = new UpdateModuleCoroutine(this.$context, this.$moduleType, this.$intent, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is thrown here, before the try, so the catch below does not report it.
        ResultKt.throwOnFailure(result);
        try {
            try {
                Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "SHOW_LOGS");
            } catch (Throwable th2) {
                Log.e("WidgetLog", th2.toString());
            }
            ModuleType moduleType = this.$moduleType;
            Intrinsics.checkNotNullParameter(moduleType, "type");
            WidgetModule widgetModule;
            // Ordinals 0 to 5 each select one module object; any other ordinal throws, and the
            // catch below reports it instead of updating.
            switch (moduleType.ordinal()) {
                case 0:
                    widgetModule = DailyActivityUtils.INSTANCE;
                    break;
                case 1:
                    widgetModule = QuickCallerModule.INSTANCE;
                    break;
                case 2:
                    widgetModule = SurveyModule.INSTANCE;
                    break;
                case 3:
                    widgetModule = DailyActivityWidget.defaultInstance;
                    break;
                case 4:
                    widgetModule = RecommendedAppsModule.INSTANCE;
                    break;
                case 5:
                    widgetModule = WorldClockWidget.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The module gets the application context; a null captured context makes this
            // dereference throw into the catch below.
            Context applicationContext = this.$context.getApplicationContext();
            Context context = this.$context;
            Intrinsics.checkNotNull(context);
            AppWidgetManager.getInstance(context);
            // An empty array arrives here when the ids cannot be read, so onUpdate can receive
            // zero ids.
            int[] widgetIds = WidgetModulesManager.instance.getWidgetIds(this.$context.getApplicationContext());
            widgetModule.onUpdate(applicationContext, widgetIds, this.$intent);
        } catch (Throwable th7) {
            ErrorReporter.instance.logError(this.$context, th7, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
