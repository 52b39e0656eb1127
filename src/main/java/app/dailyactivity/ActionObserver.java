/*
 * Dispatches a LiveData value to one of several fragments. The kind set at construction chooses
 * the branch, and the target is cast to that branch's fragment type. Kinds 0 to 6 each have their
 * own branch, and any other kind falls through to the widget settings branch. Most branches copy a
 * String into a TextView taken from the fragment's binding. Kind 1 instead calls closeDialog when
 * a Boolean is true, and kind 4 stores a clock list and hands it to the adapter. A target of the
 * wrong type fails with a ClassCastException on the first emitted value.
 */
package app.dailyactivity;

import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.contact_actions.ContactActionsFragment;
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import app.about.AboutFragment;
import app.contacts.QuickCallerSettingsFragment;
import app.worldclock.addclock.AddClockFragment;
import app.worldclock.addclock.CityClockListAdapter;
import app.worldclock.ui.WorldClockSettingsFragment;
import bindings.AboutDefaultBinding;
import bindings.AboutLogoBinding;
import bindings.AgeSurveyBinding;
import bindings.EmptyContactBinding;
import bindings.QuickCallerSettingsBinding;
import bindings.WeeklyTimelineBinding;
import bindings.WorldClockSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import functions.WidgetSettingsFragment;

/**
 * Same pattern as TitleTextObserver: kind selects the observer branch and target must match the type
 * that branch casts to.
 */
public final class ActionObserver implements Observer {
    /**
     * Fixed for the observer's lifetime; onChanged reads it on every emission, so one instance
     * always runs the same branch.
     */
    public final int kind;
    /**
     * The fragment the branch updates, fixed at construction and cast anew on each emission.
     */
    public final Object target;

    public ActionObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Each view holder starts as null, so a missing binding leaves it null and the branch
        // skips the update instead of throwing.
        Object logoTitleView = null;
        Object aboutTitleView = null;
        Object worldClockTitleView = null;
        Object headerTitleView = null;
        Object settingsSubtitleView = null;
        Object labelView = null;
        Object owner = this.target;
        switch (kind) {
            case 0:
                WeeklyTimelineFragment weeklyTimelineFragment = (WeeklyTimelineFragment) owner;
                String subtitle = (String) obj;
                // The cast above lets null through, so this check is what rejects a null target,
                // before the binding is read.
                Intrinsics.checkNotNullParameter(weeklyTimelineFragment, "this$0");
                WeeklyTimelineBinding weeklyTimelineBinding = weeklyTimelineFragment.binding;
                // The binding is null while the fragment has no built view, for example before
                // onCreateView has assigned it; the new subtitle is then dropped, not queued.
                if (weeklyTimelineBinding != null) {
                    labelView = weeklyTimelineBinding.monthSubtitle;
                }
                if (labelView != null) {
                    ((TextView) labelView).setText(subtitle);
                    return;
                }
                return;
            case 1:
                ContactActionsFragment contactActionsFragment = (ContactActionsFragment) owner;
                Boolean isFinished = (Boolean) obj;
                Intrinsics.checkNotNullParameter(contactActionsFragment, "this$0");
                // A null value posted to this stream fails here rather than being treated as
                // false; only true closes the dialog, and false is ignored.
                Intrinsics.checkNotNullExpressionValue(isFinished, "isFinished");
                if (isFinished.booleanValue()) {
                    contactActionsFragment.closeDialog();
                    return;
                }
                return;
            case 2:
                QuickActionPanelHeaderFragment quickActionPanelHeaderFragment = (QuickActionPanelHeaderFragment) owner;
                String headerTitle = (String) obj;
                Intrinsics.checkNotNullParameter(quickActionPanelHeaderFragment, "this$0");
                EmptyContactBinding emptyContactBinding = quickActionPanelHeaderFragment.binding;
                if (emptyContactBinding != null) {
                    headerTitleView = emptyContactBinding.titleView;
                }
                if (headerTitleView != null) {
                    ((TextView) headerTitleView).setText(headerTitle);
                    return;
                }
                return;
            case 3:
                QuickCallerSettingsFragment settingsFragment = (QuickCallerSettingsFragment) owner;
                String settingsSubtitle = (String) obj;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                QuickCallerSettingsBinding settingsBinding = settingsFragment.binding;
                if (settingsBinding != null) {
                    settingsSubtitleView = settingsBinding.subtitleView;
                }
                if (settingsSubtitleView != null) {
                    ((TextView) settingsSubtitleView).setText(settingsSubtitle);
                    return;
                }
                return;
            case 4:
                AddClockFragment addClockFragment = (AddClockFragment) owner;
                ArrayList list = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(addClockFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "list");
                // The list is stored on the fragment before the adapter check, so the fragment
                // keeps the latest list even when no adapter exists yet.
                addClockFragment.clocks = list;
                CityClockListAdapter cityClockListAdapter = addClockFragment.clockAdapter;
                if (cityClockListAdapter != null) {
                    cityClockListAdapter.setClocks(list);
                    return;
                }
                return;
            case 5:
                WorldClockSettingsFragment worldClockSettingsFragment = (WorldClockSettingsFragment) owner;
                String worldClockTitle = (String) obj;
                Intrinsics.checkNotNullParameter(worldClockSettingsFragment, "this$0");
                WorldClockSettingsBinding worldClockSettingsBinding = worldClockSettingsFragment.binding;
                if (worldClockSettingsBinding != null) {
                    worldClockTitleView = worldClockSettingsBinding.titleView;
                }
                if (worldClockTitleView != null) {
                    ((TextView) worldClockTitleView).setText(worldClockTitle);
                    return;
                }
                return;
            case 6:
                AboutFragment aboutFragment = (AboutFragment) owner;
                String aboutText = (String) obj;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Both about bindings get the same value with no return in between, so the logo
                // title and the default title each receive the text when their binding is present;
                // one of them being null does not stop the other.
                AboutLogoBinding logoBinding = aboutFragment.logoBinding;
                if (logoBinding != null) {
                    logoTitleView = logoBinding.titleView;
                }
                if (logoTitleView != null) {
                    ((TextView) logoTitleView).setText(aboutText);
                }
                AboutDefaultBinding defaultBinding = aboutFragment.defaultBinding;
                if (defaultBinding != null) {
                    aboutTitleView = defaultBinding.titleView;
                }
                if (aboutTitleView != null) {
                    ((TextView) aboutTitleView).setText(aboutText);
                    return;
                }
                return;
            // Reached by every kind other than 0 to 6, so an unknown kind is treated as the widget
            // settings case and its target must be that fragment type.
            default:
                WidgetSettingsFragment widgetSettingsFragment = (WidgetSettingsFragment) owner;
                String label = (String) obj;
                Intrinsics.checkNotNullParameter(widgetSettingsFragment, "this$0");
                AgeSurveyBinding ageSurveyBinding = widgetSettingsFragment.binding;
                if (ageSurveyBinding != null) {
                    labelView = ageSurveyBinding.subtitleView;
                }
                if (labelView != null) {
                    ((TextView) labelView).setText(label);
                    return;
                }
                return;
        }
    }
}
