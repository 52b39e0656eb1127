/*
 * Loads the settings screen's display strings into a WidgetSettingsViewModel, as a coroutine body
 * started from the view model's constructor. Each string comes from AppSettings by key, with a
 * string resource id passed alongside it as the default. Screen texts go into LiveData fields that
 * the fragment observes. Module titles and descriptions go into plain fields that buildModuleList
 * reads. stringsLoaded is posted last, so the fragment rebuilds its list only after those fields
 * are filled.
 */
package functions;

import com.nextwidget.gp.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendBlock;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import widget2.AppSettings;

@DebugMetadata(c = "com.appnext.nextwidget.ui.main_settings.WidgetSettingsViewModel$initStrings$1", f = "WidgetSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitStringsCoroutine extends SuspendBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Every string is written into this view model, and each copy made by create or invoke shares
    // it.
    public final WidgetSettingsViewModel viewModel;

    public InitStringsCoroutine(WidgetSettingsViewModel widgetSettingsViewModel, Continuation<? super InitStringsCoroutine> continuation) {
        super(continuation);
        viewModel = widgetSettingsViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Returns a fresh instance bound to the same view model and the given continuation, which
        // the coroutine machinery then runs.
        return new InitStringsCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // The body has no suspension points, so running it on a fresh copy finishes all the
        // loading within this call, before Unit is returned.
        InitStringsCoroutine coroutine = new InitStringsCoroutine(viewModel, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // LiveData values are posted (this runs off the main thread), while the module titles and
        // descriptions below are plain fields that stringsLoaded tells the list about.
        viewModel.settingsTitle.postValue(AppSettings.Companion.get(viewModel.application).getString("settings_title", R.string.widget_widget_settings));
        viewModel.modulesListTitle.postValue(AppSettings.Companion.get(viewModel.application).getString("modules_list_title", R.string.widget_functions));
        viewModel.privacyPolicyText.postValue(AppSettings.Companion.get(viewModel.application).getString("privacy_policy", R.string.widget_privacy_policy));
        viewModel.privacyPolicyUrl.postValue(AppSettings.Companion.get(viewModel.application).getString("privacy_policy_url", R.string.widget_privacy_policy_url));
        viewModel.termsAndConditionsText.postValue(AppSettings.Companion.get(viewModel.application).getString("terms_and_conditions", R.string.widget_terms_and_conditions));
        viewModel.termsAndConditionsUrl.postValue(AppSettings.Companion.get(viewModel.application).getString("terms_and_conditions_url", R.string.widget_terms_and_conditions_url));
        viewModel.aboutText.postValue(AppSettings.Companion.get(viewModel.application).getString("about", R.string.widget_about));
        // These fields are read by buildModuleList; a list built before this line runs is built
        // again once stringsLoaded is posted.
        viewModel.dailyActivityTitle = AppSettings.Companion.get(viewModel.application).getString("daily_activity_title", R.string.widget_daily_activity_settings_recycler_title);
        viewModel.dailyActivityDescription = AppSettings.Companion.get(viewModel.application).getString("daily_activity_settings_description", R.string.widget_daily_activity_settings_recycler_sub_title);
        viewModel.quickCallerTitle = AppSettings.Companion.get(viewModel.application).getString("quick_caller_title", R.string.widget_quick_caller);
        viewModel.quickCallerDescription = AppSettings.Companion.get(viewModel.application).getString("quick_caller_settings_description", R.string.widget_direct_call_to_your_favorite_contacts);
        viewModel.worldClockTitle = AppSettings.Companion.get(viewModel.application).getString("world_clock_widget_title", R.string.world_clock_widget_title);
        viewModel.worldClockDescription = AppSettings.Companion.get(viewModel.application).getString("world_clock_settings_description", R.string.world_clock_settings_description);
        // Posted only after all six plain fields are assigned, so an observer that rebuilds the
        // module list sees the loaded titles rather than the empty initial values.
        viewModel.stringsLoaded.postValue(true);
        return Unit.INSTANCE;
    }
}
