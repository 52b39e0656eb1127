/*
 * Interest screen of the survey. It shows twelve fixed interests and tracks which are selected.
 * Each click from the adapter rebuilds the list of selected names, posts it to the activity-scoped
 * SurveyViewModel, and shows or hides the button, hint and list shadow to match. The adapter and
 * button listener are attached in onResume and detached in onPause, so clicks reach this fragment
 * only while it is resumed. selectedCount carries the previous selection size between clicks so
 * that a first pick can be told apart from later ones.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.clicklisteners.SurveyClickListener;
import app.nextwidget.NextWidgetInfo;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import bindings.InterestSurveyBinding;

import app.interest.InterestAdapter;
import app.interest.InterestItem;

import errors.ErrorReporter;

public final class InterestFragment extends Fragment implements InterestAdapter.OnItemClickListener {
    public static final int defaultFlags;
    /**
     * Built once per fragment instance; each onResume wraps this same list in a new adapter.
     */
    public final ArrayList<InterestItem> interests;
    public final ViewModelLazy viewModel;
    public InterestSurveyBinding binding;

    /**
     * Replaced on every onResume. Its listener is this fragment only between onResume and onPause.
     */
    public InterestAdapter adapter;

    /**
     * Selection size after the last non-empty click, and 0 after an empty one.
     */
    public int selectedCount;

    static {
        defaultFlags = 0;
    }

    public InterestFragment() {
        ArrayList<InterestItem> interests = new ArrayList<>();
        // Each entry pairs a label with a resource id; this order is the order handed to the
        // adapter.
        interests.add(new InterestItem("Lifestyle", 2131231000));
        interests.add(new InterestItem("News", 2131231002));
        interests.add(new InterestItem("Productivity", 2131231003));
        interests.add(new InterestItem("Games", 2131230998));
        interests.add(new InterestItem("Social", 2131231005));
        interests.add(new InterestItem("Travel", 2131231008));
        interests.add(new InterestItem("Health", 2131230999));
        interests.add(new InterestItem("Shopping", 2131231004));
        interests.add(new InterestItem("Music", 2131231001));
        interests.add(new InterestItem("Finance", 2131230997));
        interests.add(new InterestItem("Sports", 2131231006));
        interests.add(new InterestItem("Technology", 2131231007));
        this.interests = interests;
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SurveyViewModel.class),
                new InterestFragmentViewModelStoreOwner(this), new InterestFragmentViewModelFactory(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        try {
            // If inflation or analytics throws, the error is reported. When inflation failed, no
            // binding is set and this returns no view.
            this.binding = InterestSurveyBinding.inflate(inflater, container);
            AnalyticsManager.reportEvent$default(AnalyticsManager.instance,
                    requireContext(), AnalyticsEventType.view, "interest_page_view", true, null, 240);
        } catch (Throwable th) {
            ErrorReporter.reporter.report(
                    getContext(), th, "InterestFragment_onCreateView", NextWidgetInfo.INSTANCE);
        }
        InterestSurveyBinding binding = this.binding;
        return binding != null ? binding.root : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, click and lifecycle handlers find no binding and skip their view updates.
        this.binding = null;
    }

    @Override
    public final void onItemClicked(int i) {
        try {
            InterestAdapter adapter = this.adapter;
            View view = null;
            ArrayList<String> list = null;
            // A missing adapter leaves list null, which is handled like an empty selection.
            if (adapter != null) {
                list = new ArrayList<>();
                Iterable<InterestItem> data = adapter.items;
                if (data != null) {
                    for (InterestItem interestItem : data) {
                        if (interestItem.isItemSelected) {
                            list.add(interestItem.name);
                        }
                    }
                }
            }
            // No selection: hide the button, show the hint, drop the list's outline so no shadow
            // is drawn, and reset selectedCount. Nothing is posted, so the view model keeps the
            // last non-empty list.
            if (list == null || list.isEmpty()) {
                this.selectedCount = 0;
                InterestSurveyBinding interestSurveyBinding5 = this.binding;
                if (!(interestSurveyBinding5 == null || (view = interestSurveyBinding5.button) == null)) {
                    view.setVisibility(View.GONE);
                }
                InterestSurveyBinding interestSurveyBinding6 = this.binding;
                if (!(interestSurveyBinding6 == null || (view = interestSurveyBinding6.hint) == null)) {
                    view.setVisibility(View.VISIBLE);
                }
                InterestSurveyBinding interestSurveyBinding7 = this.binding;
                if (!(interestSurveyBinding7 == null || (view = interestSurveyBinding7.recyclerView) == null)) {
                    view.setOutlineProvider(null);
                }
            } else {
                SurveyViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullParameter(list, "interestList");
                try {
                    // postValue delivers the list later on the main thread. A throw from it is
                    // ignored so the view updates still run.
                    viewModel.interests.postValue(list);
                } catch (Throwable unused) {
                }
                InterestSurveyBinding interestSurveyBinding = this.binding;
                if (interestSurveyBinding != null) {
                    View view2 = interestSurveyBinding.button;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
                InterestSurveyBinding interestSurveyBinding2 = this.binding;
                if (interestSurveyBinding2 != null) {
                    View view3 = interestSurveyBinding2.hint;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                }
                InterestSurveyBinding interestSurveyBinding3 = this.binding;
                if (!(interestSurveyBinding3 == null || (view = interestSurveyBinding3.recyclerView) == null)) {
                    // The outline an empty selection took away comes back, so the elevation casts
                    // its shadow again.
                    view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                    view.setElevation(2.0F);
                }
                int size = list.size();
                // Scroll down once when the very first pick is one of the lower items
                boolean shouldScroll = false;
                try {
                    // Example: with nothing picked before, a click at i = 10 sees selectedCount 0
                    // and size 1, so it scrolls; the next click sees selectedCount 1 and does not.
                    // A first pick at i = 3 never scrolls, and a later low pick does not either,
                    // since selectedCount is then nonzero.
                    boolean firstLowPick = this.selectedCount == 0 && size == 1 && i >= 9;
                    // Updated whether or not a scroll follows, so only the first pick after an
                    // empty selection can trigger one.
                    this.selectedCount = size;
                    shouldScroll = firstLowPick;
                } catch (Throwable th) {
                    ErrorReporter.reporter.report(
                            getContext(), th, "InterestFragment_shouldScroll", NextWidgetInfo.INSTANCE);
                }
                if (shouldScroll) {
                    // An IllegalStateException from the scroll is dropped silently; other throws
                    // fall to the outer handler.
                    try {
                        InterestSurveyBinding interestSurveyBinding4 = this.binding;
                        if (interestSurveyBinding4 != null) {
                            RecyclerView recyclerView = interestSurveyBinding4.recyclerView;
                            if (recyclerView != null) {
                                recyclerView.smoothScrollToPosition(12);
                            }
                        }
                    } catch (IllegalStateException unused2) {
                    }
                }
            }
        } catch (Throwable th2) {
            // Any other failure is reported under InterestFragment_onItemClicked, and view changes
            // made before it stay.
            ErrorReporter.reporter.report(getContext(), th2, "InterestFragment_onItemClicked", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onPause() {
        View button;
        super.onPause();
        InterestAdapter interestAdapter = this.adapter;
        if (interestAdapter != null) {
            // Detaching both listeners while paused means item and button clicks are not handled
            // until onResume attaches them again.
            interestAdapter.listener = null;
        }
        InterestSurveyBinding interestSurveyBinding = this.binding;
        if (!(interestSurveyBinding == null || (button = interestSurveyBinding.button) == null)) {
            button.setOnClickListener(null);
        }
    }

    @Override
    public final void onResume() {
        View button;
        super.onResume();
        try {
            // A new adapter is built each resume over the same interests list, replacing the one
            // onPause detached.
            this.adapter = new InterestAdapter(this.interests);
            InterestSurveyBinding interestSurveyBinding = this.binding;
            RecyclerView recyclerView = null;
            if (interestSurveyBinding != null) {
                recyclerView = interestSurveyBinding.recyclerView;
            }
            if (recyclerView != null) {
                // Without a binding the adapter is not attached to any list, though it still gets
                // this fragment as its listener below.
                recyclerView.setAdapter(this.adapter);
            }
            InterestAdapter adapter = this.adapter;
            if (adapter != null) {
                // Set after setAdapter. Together with onPause, this keeps the fragment as the
                // listener only while resumed.
                adapter.listener = this;
            }
            InterestSurveyBinding interestSurveyBinding2 = this.binding;
            if (!(interestSurveyBinding2 == null || (button = interestSurveyBinding2.button) == null)) {
                // The button gets a listener from another package with index 4; onPause clears it
                // again.
                button.setOnClickListener(new SurveyClickListener(this, 4));
            }
        } catch (Throwable th) {
            ErrorReporter.reporter.report(getContext(), th, "InterestFragment_onResume", NextWidgetInfo.INSTANCE);
        }
    }

    /**
     * The first call needs the fragment attached, since the lazy's lambdas call requireActivity;
     * later calls return the cached instance.
     */
    public final SurveyViewModel getViewModel() {
        return (SurveyViewModel) this.viewModel.getValue();
    }
}
