package app.dailyactivity;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import analyticsproxy.AnalyticsListener;
import analyticsproxy.AnalyticsProxy;
import app.about.AboutFragment;
import app.contacts.QuickCallerSettingsFragment;
import app.worker.BreadcrumbReceiver;
import app.worldclock.addclock.AddClockFragment;
import bindings.ActionPanelBinding;
import bindings.AddClockBinding;
import bindings.AgeSurveyBinding;
import bindings.QuickCallerSettingsBinding;
import bindings.WeeklyTimelineBinding;
import breadcrumb.CrumbHandler;
import checks.RuntimeChecks;
import connector.AnalyticsLink;
import deferred.DeferredSource;
import deferred.ValueSupplier;
import eventlog.OriginEventLogger;
import eventreceiver.LoggingReceiver;
import executors.TaskExecutors;
import functions.WidgetSettingsFragment;
import taskutil.PendingTask;
import taskutil.TaskCallback;
import textutil.StringChecks;
import widget.quickcaller.ActivityRecognitionPermission;

/**
 * One class serves several callback roles; kind picks the observer branch and target must be the
 * object that branch casts it to, or onChanged throws ClassCastException.
 */
public final class AnalyticsBridge implements Observer, DeferredSource.Handler, TaskCallback {
    public final int kind;
    public final Object target;

    public AnalyticsBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // taskutil.TaskCallback
    public final Object onComplete(PendingTask task) {
        // Only valid when target is a CountDownLatch; the task's own result and failure are
        // ignored, so a failed task still releases the waiter.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskExecutors.continuationExecutor;
        // Counting down on every completion means a latch created with count 1 is opened by the
        // first task to finish.
        latch.countDown();
        return null;
    }

    @Override // deferred.DeferredSource.Handler
    public final void onAvailable(ValueSupplier supplier) {
        // Here target must be the AnalyticsProxy whose pending handlers are moved onto the new
        // receiver.
        AnalyticsProxy proxy = (AnalyticsProxy) this.target;
        ActivityRecognitionPermission activityRecognitionPermission = ActivityRecognitionPermission.logger;
        activityRecognitionPermission.debug("AnalyticsConnector now available.");
        AnalyticsLink connector = (AnalyticsLink) supplier.get();
        OriginEventLogger originLogger = new OriginEventLogger(connector);
        AnalyticsListener listener = new AnalyticsListener();
        // The "clx" origin is tried first; "crash" is only a fallback when that registration
        // returns null.
        AnalyticsLink.ListenerHandle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // A non-null handle from the fallback origin still counts as success below, only with
            // a warning logged.
            handle = connector.registerListener("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            activityRecognitionPermission.debug("Registered Firebase Analytics listener.");
            BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver(1);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            LoggingReceiver originReceiver = new LoggingReceiver(originLogger);
            // Locking the proxy keeps handlers queued on it from being lost between copying
            // pendingHandlers and swapping in the live receivers.
            synchronized (proxy) {
                Iterator it = proxy.pendingHandlers.iterator();
                while (it.hasNext()) {
                    // Every handler queued before the connector arrived is attached, so none miss
                    // later breadcrumbs.
                    breadcrumbReceiver.addHandler((CrumbHandler) it.next());
                }
                // Listener and proxy get the same receiver instances, so events from either side
                // reach one shared set of handlers.
                listener.breadcrumbReceiver = breadcrumbReceiver;
                listener.originReceiver = originReceiver;
                proxy.breadcrumbReceiver = breadcrumbReceiver;
                proxy.originReceiver = originReceiver;
            }
            return;
        }
        // Reached only when both origins return null, which this code reports as an existing
        // listener.
        activityRecognitionPermission.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Each kind binds one fragment type to one text view; the value is cast to String, so an
        // observed non-String value throws.
        int i = this.kind;
        Object settingsTitleView = null;
        Object hintView = null;
        Object panelTitleView = null;
        Object labelView = null;
        Object owner = this.target;
        boolean hasHint = false;
        switch (i) {
            case 0:
                WeeklyTimelineFragment weeklyTimelineFragment = (WeeklyTimelineFragment) owner;
                String str = (String) obj;
                int defaultKind = WeeklyTimelineFragment.defaultKind;
                RuntimeChecks.checkParameter(weeklyTimelineFragment, "this$0");
                WeeklyTimelineBinding weeklyTimelineBinding = weeklyTimelineFragment.binding;
                // The binding is null before the view is created or after it is torn down; updates
                // in that window are dropped.
                if (weeklyTimelineBinding != null) {
                    labelView = weeklyTimelineBinding.fragmentHeader;
                }
                if (labelView != null) {
                    ((TextView) labelView).setText(str);
                    return;
                }
                return;
            case 1:
                ActionPanelFragment actionPanelFragment = (ActionPanelFragment) owner;
                String panelTitle = (String) obj;
                int defaultIndex = ActionPanelFragment.DEFAULT_INDEX;
                RuntimeChecks.checkParameter(actionPanelFragment, "this$0");
                ActionPanelBinding actionPanelBinding = actionPanelFragment.binding;
                if (actionPanelBinding != null) {
                    panelTitleView = actionPanelBinding.titleView;
                }
                if (panelTitleView != null) {
                    ((TextView) panelTitleView).setText(panelTitle);
                    return;
                }
                return;
            case 2:
                QuickCallerSettingsFragment settingsFragment = (QuickCallerSettingsFragment) owner;
                String settingsTitle = (String) obj;
                int defaultTab = QuickCallerSettingsFragment.DEFAULT_TAB;
                RuntimeChecks.checkParameter(settingsFragment, "this$0");
                QuickCallerSettingsBinding settingsBinding = settingsFragment.binding;
                if (settingsBinding != null) {
                    settingsTitleView = settingsBinding.titleView;
                }
                if (settingsTitleView != null) {
                    ((TextView) settingsTitleView).setText(settingsTitle);
                    return;
                }
                return;
            case 3:
                AddClockFragment addClockFragment = (AddClockFragment) owner;
                String hint = (String) obj;
                int defaultPosition = AddClockFragment.DEFAULT_POSITION;
                RuntimeChecks.checkParameter(addClockFragment, "this$0");
                // Null or blank hints are ignored, so the current hint stays rather than being
                // cleared.
                if (hint != null && !StringChecks.isBlank(hint)) {
                    hasHint = true;
                }
                if (hasHint) {
                    AddClockBinding addClockBinding = addClockFragment.binding;
                    if (addClockBinding != null) {
                        hintView = addClockBinding.searchField;
                    }
                    if (hintView != null) {
                        ((TextView) hintView).setHint(String.valueOf(hint));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                AboutFragment aboutFragment = (AboutFragment) owner;
                String aboutText = (String) obj;
                int defaultLayout = AboutFragment.DEFAULT_LAYOUT;
                // This kind only validates the owner; the received text is not shown anywhere.
                RuntimeChecks.checkParameter(aboutFragment, "this$0");
                return;
            // Every kind not listed above, including negative values, lands here and expects a
            // WidgetSettingsFragment.
            default:
                WidgetSettingsFragment widgetSettingsFragment = (WidgetSettingsFragment) owner;
                String label = (String) obj;
                int defaultValue = WidgetSettingsFragment.DEFAULT_VALUE;
                RuntimeChecks.checkParameter(widgetSettingsFragment, "this$0");
                AgeSurveyBinding ageSurveyBinding = widgetSettingsFragment.binding;
                if (ageSurveyBinding != null) {
                    labelView = ageSurveyBinding.titleView;
                }
                if (labelView != null) {
                    ((TextView) labelView).setText(label);
                    return;
                }
                return;
        }
    }
}
