/*
 * Settings screen for the world clocks. It shows the clocks in a reorderable list and saves the
 * new order when the screen pauses. onCreateView binds the layout, then runs setupRecyclerView,
 * which starts a database load and wires the adapter and drag helper around one shared list. It
 * then runs observeViewModel, which subscribes to the titles and the clock list and sets the add
 * button's listener. As the row listener, this fragment opens the add-clock screen, deletes
 * through the view model or starts a drag, and onPause launches UpdateClockListInDB to persist the
 * adapter's list.
 */
package app.worldclock.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBindings;

import com.appnext.nextwidget.modules.world_clock.db.WorldClockItem;
import com.nextwidget.gp.R;

import app.worldclock.addclock.AddClockFragment;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.clicklisteners.WidgetClickListener;

import app.dailyactivity.ActionObserver;

import app.util.ViewCallback;
import observers.TitleObserver;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import bindings.WorldClockSettingsBinding;

import app.nextwidget.NextWidgetInfo;

import errors.ErrorReporter;
import androidx.lifecycle.ViewModelKt;
import coroutines.CoroutineBuildersKt;

public final class WorldClockSettingsFragment extends Fragment implements ClocksListAdapter.ClockItemListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Null until onCreateView finds all four required views, and every later use checks it first.
     */
    public WorldClockSettingsBinding binding;
    public WorldClockViewModel viewModel;
    /**
     * Starts empty and is replaced in setupRecyclerView. The adapter and the drag callback are
     * then given this same object, so swaps made while dragging show up in the adapter.
     */
    public ArrayList<WorldClockItem> clocks = new ArrayList<>();
    public ClocksListAdapter adapter;
    public ClocksDragHelperCallback dragCallback;
    /**
     * Created in setupRecyclerView. Until then it is null, and startDrag does nothing.
     */
    public ItemTouchHelper itemTouchHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model and its LiveData outlive configuration
        // changes of the view.
        this.viewModel = new ViewModelProvider(this).get(WorldClockViewModel.class);
        View view = inflater.inflate(R.layout.world_clocks_fragment, container, false);
        // id always holds the lookup in progress, so if a view is missing the exception below can
        // name that view's resource.
        int id = R.id.back_btn;
        ImageView backButton = ViewBindings.findChildViewById(view, R.id.back_btn);
        if (backButton != null) {
            id = R.id.contacts_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.contacts_recycler_view);
            if (recyclerView != null) {
                id = R.id.fragment_header;
                TextView header = ViewBindings.findChildViewById(view, R.id.fragment_header);
                if (header != null) {
                    id = R.id.fragment_sub_header;
                    TextView subHeader = ViewBindings.findChildViewById(view, R.id.fragment_sub_header);
                    if (subHeader != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new WorldClockSettingsBinding(root, backButton, recyclerView, header, subHeader, root);
                        // Set-up failures are reported, but the view is still returned, so the
                        // screen opens even when the list could not be wired.
                        try {
                            setupRecyclerView();
                            observeViewModel();
                        } catch (Throwable th) {
                            Context activity = getActivity();
                            if (activity != null) {
                                Context context = activity.getApplicationContext();
                                if (context != null) {
                                    ErrorReporter.INSTANCE.report(context, th, "QuickCallerSettingsFragment_onCreateView", NextWidgetInfo.INSTANCE);
                                }
                            }
                        }
                        WorldClockSettingsBinding worldClocksBinding = this.binding;
                        ConstraintLayout rootView;
                        if (worldClocksBinding != null) {
                            // the binding class is shared by several layouts; every variant exposes its root here
                            switch (worldClocksBinding.variant) {
                                case 1:
                                    rootView = worldClocksBinding.root;
                                    break;
                                default:
                                    rootView = worldClocksBinding.root;
                                    break;
                            }
                        } else {
                            rootView = null;
                        }
                        return rootView;
                    }
                }
            }
        }
        // Reached only when one of the four views is absent, and id still holds the one that
        // failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // flags the lifecycle callback as handled
        super.onPause();
        // Keeps the adapter's list, or an empty list when there is no adapter, then saves it on
        // the IO dispatcher in the view model's scope.
        try {
            ClocksListAdapter clocksListAdapter = this.adapter;
            ArrayList<WorldClockItem> currentClocks;
            // Example: with no adapter, clocks becomes a new empty list and nothing is saved,
            // because the launch below needs the adapter's list.
            if (clocksListAdapter == null || (currentClocks = clocksListAdapter.clocks) == null) {
                currentClocks = new ArrayList<>();
            }
            this.clocks = currentClocks;
            ClocksListAdapter clocksListAdapter2 = this.adapter;
            if (clocksListAdapter2 != null) {
                ArrayList<WorldClockItem> arrayList = clocksListAdapter2.clocks;
                if (arrayList != null) {
                    WorldClockViewModel worldClockViewModel = this.viewModel;
                    if (worldClockViewModel == null) {
                        // An unset view model throws here, and the outer handler below reports it.
                        Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                        throw null;
                    }
                    try {
                        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(worldClockViewModel), Dispatchers.getIO(), new UpdateClockListInDB(worldClockViewModel, arrayList, null), 2);
                    } catch (Throwable th) {
                        ErrorReporter.INSTANCE.report(worldClockViewModel.context, th, "QuickCallerViewModel_updateContactListInDB", NextWidgetInfo.INSTANCE);
                    }
                }
            }
        } catch (Throwable th2) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th2, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Logged on every resume, so coming back from the add-clock screen counts as another
            // view.
            AnalyticsManager.reportEvent$default(AnalyticsManager.instance, requireContext(), AnalyticsEventType.view, "view_world_clock_settings", true, null, 240);
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(getContext(), th, "WorldClockSettingsFragment_onResume", NextWidgetInfo.INSTANCE);
        }
    }

    public final void openAddClockScreen(int position) {
        try {
            // The target position travels in the "clock_position" argument. replace together with
            // addToBackStack lets Back return to this list, and the last two animations play on
            // that return.
            androidx.fragment.app.Fragment fragment = new AddClockFragment();
            Bundle extras = new Bundle();
            extras.putInt("clock_position", position);
            fragment.setArguments(extras);
            FragmentActivity activity = getActivity();
            // Without an activity the screen change is skipped, and nothing is reported.
            if (activity != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, R.anim.slide_out_left, R.anim.slide_in_right);
                    transaction.replace(R.id.fragmentContainer, fragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(getContext(), th, "WorldClockSettingsFragment_openAddClockScreen", NextWidgetInfo.INSTANCE);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setupRecyclerView() {
        try {
            WorldClockViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                throw null;
            }
            try {
                // The load runs on the IO dispatcher, so the value read just below is whatever the
                // LiveData already holds. That may be null, in which case an empty list is used.
                // The loaded list arrives later through the clocks observer set in
                // observeViewModel.
                CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), new LoadAllClocksFromDB(viewModel, null), 2);
            } catch (Throwable th) {
                ErrorReporter.INSTANCE.report(viewModel.context, th, "QuickCallerViewModel_getAllContactsFromDB", NextWidgetInfo.INSTANCE);
            }
            ArrayList<WorldClockItem> data = viewModel.clocks.getValue();
            this.clocks = data == null ? new ArrayList<>() : data;
            WorldClockSettingsBinding worldClocksBinding = this.binding;
            RecyclerView recyclerView;
            if (worldClocksBinding != null) {
                recyclerView = worldClocksBinding.recyclerView;
            } else {
                recyclerView = null;
            }
            if (recyclerView != null) {
                requireContext();
                // RecyclerView.VERTICAL sets a vertical list.
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
            }
            WorldClockSettingsBinding worldClocksBinding2 = this.binding;
            if (worldClocksBinding2 != null) {
                RecyclerView recyclerView2 = worldClocksBinding2.recyclerView;
                if (recyclerView2 != null) {
                    Context context = getContext();
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                    // A missing divider drawable throws, which skips the adapter and drag set-up
                    // below and is reported.
                    Drawable drawable = getResources().getDrawable(R.drawable.divider_contcts, null);
                    if (drawable == null) {
                        throw new IllegalArgumentException("Drawable cannot be null.");
                    }
                    itemDecoration.setDrawable(drawable);
                    recyclerView2.addItemDecoration(itemDecoration);
                }
            }
            // The adapter and the drag callback are both built over this.clocks, so reordering and
            // display share one list.
            ClocksListAdapter clocksListAdapter = this.adapter = new ClocksListAdapter(this, this.clocks);
            WorldClockSettingsBinding worldClocksBinding3 = this.binding;
            RecyclerView recyclerView3;
            if (worldClocksBinding3 != null) {
                recyclerView3 = worldClocksBinding3.recyclerView;
            } else {
                recyclerView3 = null;
            }
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(clocksListAdapter);
            }
            ClocksDragHelperCallback callback = new ClocksDragHelperCallback();
            this.dragCallback = callback;
            callback.clocks = this.clocks;
            WorldClockSettingsBinding worldClocksBinding4 = this.binding;
            ItemTouchHelper touchHelper;
            // The touch helper is created only when the binding has a list view. startDrag relies
            // on it and does nothing while it is null.
            if (worldClocksBinding4 != null && worldClocksBinding4.recyclerView != null) {
                touchHelper = new ItemTouchHelper(callback);
            } else {
                touchHelper = null;
            }
            this.itemTouchHelper = touchHelper;
            if (touchHelper != null) {
                WorldClockSettingsBinding worldClocksBinding5 = this.binding;
                touchHelper.attachToRecyclerView(worldClocksBinding5 != null ? worldClocksBinding5.recyclerView : null);
            }
        } catch (Throwable th) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    public final void observeViewModel() {
        try {
            WorldClockViewModel worldClockViewModel = this.viewModel;
            if (worldClockViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                throw null;
            }
            // Observers use the view's lifecycle owner, so they stop receiving updates once this
            // view is destroyed and are not doubled when the view is recreated.
            worldClockViewModel.widgetTitle.observe(getViewLifecycleOwner(), new ActionObserver(this, 5));
            WorldClockViewModel worldClockViewModel2 = this.viewModel;
            if (worldClockViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                throw null;
            }
            worldClockViewModel2.addListTitle.observe(getViewLifecycleOwner(), new TitleObserver(this, 4));
            WorldClockSettingsBinding worldClocksBinding = this.binding;
            if (worldClocksBinding != null) {
                View addButton = worldClocksBinding.addButton;
                if (addButton != null) {
                    addButton.setOnClickListener(new WidgetClickListener(this, 7));
                }
            }
            WorldClockViewModel worldClockViewModel3 = this.viewModel;
            if (worldClockViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                throw null;
            }
            // Results of the load started in setupRecyclerView, and of later reloads, reach the
            // screen through this observer.
            worldClockViewModel3.clocks.observe(getViewLifecycleOwner(), new ViewCallback(this, 5));
        } catch (Throwable th) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    /** The view model under the name the back-button listener reads. */
    public final WorldClockViewModel getMWorldClockViewModel() {
        return viewModel;
    }

    @Override
    public final void onEditClock(int position) {
        try {
            // Editing opens the add-clock screen with the row's position.
            openAddClockScreen(position);
        } catch (Throwable th) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    @Override
    public final void onDeleteClock(int position) {
        try {
            WorldClockViewModel worldClockViewModel = this.viewModel;
            if (worldClockViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mWorldClockViewModel");
                throw null;
            }
            ClocksListAdapter clocksListAdapter = this.adapter;
            // Falls back to a new adapter over this.clocks when none exists, so deleteClock always
            // receives an adapter.
            worldClockViewModel.deleteClock(position, clocksListAdapter == null ? new ClocksListAdapter(this, this.clocks) : clocksListAdapter);
        } catch (Throwable th) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    @Override
    public final void startDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper touchHelper = this.itemTouchHelper;
        if (touchHelper != null) {
            // Starts a drag without waiting for a long press. getMovementFlags allows moves up and
            // down, so the row can then be reordered.
            touchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public final void onAddClock(int position) {
        try {
            // Opens the same screen used for editing, passing the tapped slot's position.
            openAddClockScreen(position);
        } catch (Throwable th) {
            Context activity = getActivity();
            if (activity != null) {
                Context context = activity.getApplicationContext();
                if (context != null) {
                    ErrorReporter.INSTANCE.report(context, th, "WorldClockSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

}
