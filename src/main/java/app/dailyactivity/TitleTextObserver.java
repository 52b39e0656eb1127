/*
 * Pushes a String posted to a LiveData stream into a view of one of several fragments. The kind
 * chosen at construction picks the branch, and the target is cast to that branch's fragment type.
 * Kind 0 sets the weekly timeline header, kind 1 the action panel title, kind 2 the quick caller
 * settings title and kind 3 the search field hint. Every kind above 4 or below 0 takes the widget
 * settings branch. Each update reads its view from the fragment's current binding, so a fragment
 * without a view silently misses the value.
 */
package app.dailyactivity;

import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.about.AboutFragment;
import app.contacts.QuickCallerSettingsFragment;
import app.worldclock.addclock.AddClockFragment;
import bindings.ActionPanelBinding;
import bindings.AddClockBinding;
import bindings.AgeSurveyBinding;
import bindings.QuickCallerSettingsBinding;
import bindings.WeeklyTimelineBinding;
import kotlin.jvm.internal.Intrinsics;
import functions.WidgetSettingsFragment;
import kotlin.text.StringsKt;
import widget.quickcaller.ActivityRecognitionPermission;

public final class TitleTextObserver implements Observer {
    /**
     * Fixed at construction; WeeklyTimelineFragment registers kind 0 for its titleText stream.
     */
    public final int kind;
    public final Object target;

    public TitleTextObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // View holders start as null, so a null binding leaves them null and the branch returns
        // without touching any view.
        Object settingsTitleView = null;
        Object hintView = null;
        Object panelTitleView = null;
        Object labelView = null;
        Object owner = this.target;
        // Only the kind 3 branch sets this; it stays false for every other kind.
        boolean hasHint = false;
        switch (kind) {
            case 0:
                WeeklyTimelineFragment weeklyTimelineFragment = (WeeklyTimelineFragment) owner;
                String headerTitle = (String) obj;
                // The cast lets a null target through, so this check is where a null target fails,
                // before any binding is read.
                Intrinsics.checkNotNullParameter(weeklyTimelineFragment, "this$0");
                WeeklyTimelineBinding weeklyTimelineBinding = weeklyTimelineFragment.binding;
                // A null binding means the fragment has no view at the moment; the value is
                // dropped, not retried.
                if (weeklyTimelineBinding != null) {
                    labelView = weeklyTimelineBinding.fragmentHeader;
                }
                if (labelView != null) {
                    ((TextView) labelView).setText(headerTitle);
                    return;
                }
                return;
            case 1:
                ActionPanelFragment actionPanelFragment = (ActionPanelFragment) owner;
                String panelTitle = (String) obj;
                Intrinsics.checkNotNullParameter(actionPanelFragment, "this$0");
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
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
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
                Intrinsics.checkNotNullParameter(addClockFragment, "this$0");
                // A null or blank hint, such as one made only of spaces, leaves the current hint
                // in place; only text with a non-whitespace character is applied.
                if (hint != null && !StringsKt.isBlank(hint)) {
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
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                return;
            default:
                // This branch writes to the survey binding's titleView, while ActionObserver's
                // default branch writes to the same binding's subtitleView.
                WidgetSettingsFragment widgetSettingsFragment = (WidgetSettingsFragment) owner;
                String label = (String) obj;
                Intrinsics.checkNotNullParameter(widgetSettingsFragment, "this$0");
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
