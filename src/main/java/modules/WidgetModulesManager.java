package modules;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.appnext.nextwidget.provider.AppnextWidgetProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.nextwidget.NextWidgetInfo;
import errors.ErrorReporter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The widget's modules by type, as the receivers outside the widget manager reach them: the widget manager
 * (widget2.WidgetModulesManager) registers its module table here, and UpdateModuleCoroutine redraws one module on
 * every placed widget, the way widget2.UpdateModuleCoroutine does.
 */
public final class WidgetModulesManager {
    private static final Map<ModuleType, WidgetModule> modules = new ConcurrentHashMap<>();

    private WidgetModulesManager() {
    }

    public static void register(ModuleType type, WidgetModule module) {
        modules.put(type, module);
    }

    /**
     * The module of the given type. The widget manager registers its table when its class loads; in a process
     * that a receiver started, nothing has loaded it yet, so it is loaded here first.
     */
    public static WidgetModule getModule(ModuleType type) {
        if (modules.isEmpty()) {
            try {
                Class.forName(WIDGET_MANAGER, true, WidgetModulesManager.class.getClassLoader());
            } catch (Throwable e) {
                // Not in this build yet: no module is registered
            }
        }
        return modules.get(type);
    }

    private static final String WIDGET_MANAGER = "widget2.WidgetModulesManager";

    /** Redraws one module with the given intent (its extras: network state, selected category; may be null). */
    public static final class UpdateModuleCoroutine extends ba.SuspendLambda implements Function2<Object, Object, Object> {
        private final Context context;
        private final ModuleType moduleType;
        private final Intent intent;

        public UpdateModuleCoroutine(Context context, ModuleType moduleType, Intent intent, Continuation<?> completion) {
            super(completion);
            this.context = context;
            this.moduleType = moduleType;
            this.intent = intent;
        }

        @Override
        public Continuation create(Continuation completion) {
            return new UpdateModuleCoroutine(context, moduleType, intent, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            return new UpdateModuleCoroutine(context, moduleType, intent, (Continuation<?>) completion).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            try {
                WidgetModule module = getModule(moduleType);
                if (module == null) {
                    return Unit.INSTANCE;
                }
                Context appContext = context.getApplicationContext();
                int[] widgetIds = AppWidgetManager.getInstance(appContext).getAppWidgetIds(new ComponentName(appContext, AppnextWidgetProvider.class));
                module.onUpdate(appContext, widgetIds, intent);
            } catch (Throwable e) {
                ErrorReporter.instance.logError(context, e, "WidgetModulesManager_updateModule", NextWidgetInfo.INSTANCE);
            }
            return Unit.INSTANCE;
        }
    }
}
