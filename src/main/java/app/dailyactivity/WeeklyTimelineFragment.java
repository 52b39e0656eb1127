/*
 * Builds the weekly timeline screen: it inflates the layout, checks that four required child views
 * exist, wraps them in a binding and then connects them to a view model. The back button gets a
 * click listener, and the item list is observed through SwitchCallback. The title and subtitle
 * streams go to TitleTextObserver and ActionObserver with kind 0, which read this fragment's
 * binding to find their TextViews. Failures while setting up observers are reported rather than
 * thrown, so the view is still returned. Each resume also reports a screen view event.
 */
package app.dailyactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.nextwidget.NextWidgetInfo;

import bindings.WeeklyTimelineBinding;

import kotlin.jvm.internal.Intrinsics;

import dailyactivity.MultiActionClickListener;

import errors.ErrorReporter;

import app.util.SwitchCallback;

/**
 * Observers registered here are tied to getViewLifecycleOwner(), so they stop when that owner ends.
 */
public final class WeeklyTimelineFragment extends Fragment {
    public static final int defaultKind;

    /**
     * Null until onCreateView has found every required view; the observers test it before each
     * update.
     */
    public WeeklyTimelineBinding binding;
    /**
     * Assigned on every onCreateView from ViewModelProvider(this), which returns the same instance
     * for as long as this fragment's ViewModelStore lives.
     */
    public WeeklyTimelineViewModel viewModel;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.viewModel = new ViewModelProvider(this).get(WeeklyTimelineViewModel.class);
        // Inflated with attachToRoot false, so the view is not added to the container here; the
        // fragment manager adds the returned view.
        View rootView = layoutInflater.inflate(R.layout.daily_activity_weekly_timeline_fragment, viewGroup, false);
        // id tracks the last ID looked up, so the exception at the end names the first missing
        // view.
        int id = R.id.back_btn;
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_btn);
        if (backButton != null) {
            id = R.id.fragment_header;
            TextView headerView = ViewBindings.findChildViewById(rootView, R.id.fragment_header);
            if (headerView != null) {
                // The layout's root must be a ConstraintLayout, otherwise this cast throws.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.monthSubtitle;
                TextView monthSubtitleView = ViewBindings.findChildViewById(rootView, R.id.monthSubtitle);
                if (monthSubtitleView != null) {
                    id = R.id.weeklyTimelineRecycler;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.weeklyTimelineRecycler);
                    if (recyclerView != null) {
                        // The binding is set before any observer is registered, because LiveData
                        // may deliver a value it already holds straight away, and the observers
                        // read this field.
                        this.binding = new WeeklyTimelineBinding(constraintLayout, backButton, headerView, monthSubtitleView, recyclerView);
                        // Two separate try blocks keep a failure while wiring the list observer
                        // from stopping the title and subtitle observers.
                        try {
                            backButton.setOnClickListener(new MultiActionClickListener(this, 1));
                            WeeklyTimelineViewModel weeklyTimelineViewModel = this.viewModel;
                            if (!(weeklyTimelineViewModel == null || weeklyTimelineViewModel.dailyItems == null)) {
                                // Registered against the view lifecycle, so a recreated view gets
                                // a fresh observer and the old one is removed along with the old
                                // view.
                                weeklyTimelineViewModel.dailyItems.observe(getViewLifecycleOwner(), new SwitchCallback(this, 1));
                            }
                        } catch (Throwable error) {
                            ErrorReporter.instance.report(getContext(), error, "DailyActivitySettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                        }
                        try {
                            WeeklyTimelineViewModel titleViewModel = this.viewModel;
                            if (!(titleViewModel == null || titleViewModel.titleText == null)) {
                                // Kind 0 of both observers updates this fragment: TitleTextObserver
                                // sets the header, ActionObserver sets the month subtitle.
                                titleViewModel.titleText.observe(getViewLifecycleOwner(), new TitleTextObserver(this, 0));
                            }
                            WeeklyTimelineViewModel subtitleViewModel = this.viewModel;
                            if (!(subtitleViewModel == null || subtitleViewModel.subtitleText == null)) {
                                subtitleViewModel.subtitleText.observe(getViewLifecycleOwner(), new ActionObserver(this, 0));
                            }
                        } catch (Throwable error) {
                            ErrorReporter.instance.report(getContext(), error, "DailyActivitySettingsFragment_setTextObservers", NextWidgetInfo.INSTANCE);
                        }
                        WeeklyTimelineBinding weeklyTimelineBinding = this.binding;
                        if (weeklyTimelineBinding != null) {
                            return weeklyTimelineBinding.root;
                        }
                        return null;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null; getResourceName turns the last
        // tried id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Wrapped so that a failing analytics report goes to ErrorReporter and does not break
        // resuming the fragment.
        try {
            AnalyticsManager.reportEvent(AnalyticsManager.instance, requireContext(), AnalyticsEventType.view, "view_daily_activity_settings", false, null, 248);
        } catch (Throwable error) {
            ErrorReporter.instance.report(getContext(), error, "DailyActivitySettingsFragment_onResume", NextWidgetInfo.INSTANCE);
        }
    }

    static {
        defaultKind = 0;
    }
}
