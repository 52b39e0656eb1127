/*
 * Shows the widget settings screen: a list of enabled widget modules plus header, about, privacy
 * policy and terms texts. onCreateView inflates and checks the layout, builds the binding, then
 * builds the module list and wires the observers. The texts and module strings come from
 * WidgetSettingsViewModel, which loads them in the background, and each stringsLoaded update
 * rebuilds the list adapter from buildModuleList. A tap on a list item arrives in onFunctionClick,
 * which swaps the matching module's settings fragment into the activity's fragmentContainer.
 * Failures during setup are caught and sent to ErrorReporter instead of propagating.
 */
package functions;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

import app.dailyactivity.ActionObserver;
import app.dailyactivity.TitleTextObserver;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import bindings.AgeSurveyBinding;

import app.clicklisteners.SurveyClickListener;
import app.clicklisteners.WidgetClickListener;

import actions.ContactActionsClickListener;

import app.contacts.QuickCallerSettingsFragment;

import dailyactivity.DailyActivitySettingsFragment;
import dailyactivity.MultiActionClickListener;

import model.FunctionModel;

import modules.ModuleType;

import app.nextwidget.NextWidgetInfo;

import app.util.ViewCallback;
import observers.PrivacyObserver;
import app.util.SwitchCallback;

import errors.ErrorReporter;

import app.worldclock.ui.WorldClockSettingsFragment;

import java.util.ArrayList;

public final class WidgetSettingsFragment extends Fragment implements FunctionsListAdapter.OnFunctionClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the list most recently returned by buildModuleList; each rebuild replaces it whole and
     * hands it to the new adapter.
     */
    public ArrayList<FunctionModel> modules = new ArrayList<>();
    /**
     * Set in onCreateView only once every required view is found; the other methods treat it as
     * possibly null and skip their view work when it is.
     */
    public AgeSurveyBinding binding;
    /**
     * Obtained through a ViewModelProvider scoped to this fragment, so the view model and the
     * strings it has already loaded outlive a recreated view for as long as the fragment's
     * ViewModelStore lives.
     */
    public WidgetSettingsViewModel widgetSettingsViewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        widgetSettingsViewModel = new ViewModelProvider(this).get(WidgetSettingsViewModel.class);
        // Views are looked up one by one and missingId tracks the id being checked, so a missing view
        // names its resource id in the exception thrown at the end.
        View rootView = inflater.inflate(R.layout.widget_settings_fragment, container, false);
        int missingId = R.id.about;
        TextView aboutView = ViewBindings.findChildViewById(rootView, R.id.about);
        if (aboutView != null) {
            missingId = R.id.back_btn;
            ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.back_btn);
            if (imageView != null) {
                missingId = R.id.fragment_header;
                TextView headerView = ViewBindings.findChildViewById(rootView, R.id.fragment_header);
                if (headerView != null) {
                    missingId = R.id.fragment_sub_header;
                    TextView subHeaderView = ViewBindings.findChildViewById(rootView, R.id.fragment_sub_header);
                    if (subHeaderView != null) {
                        missingId = R.id.functions_recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.functions_recycler_view);
                        if (recyclerView != null) {
                            // The layout's root must itself be the MotionLayout, or this cast
                            // throws ClassCastException. The same view is passed twice to the
                            // binding, as its root and as its motion layout.
                            MotionLayout motionLayout = (MotionLayout) rootView;
                            missingId = R.id.privacy_policy;
                            TextView privacyPolicyView = ViewBindings.findChildViewById(rootView, R.id.privacy_policy);
                            if (privacyPolicyView != null) {
                                missingId = R.id.terms_and_conditions;
                                TextView termsView = ViewBindings.findChildViewById(rootView, R.id.terms_and_conditions);
                                if (termsView != null) {
                                    // The binding is stored before the list and observers are set
                                    // up, because both reach their views through it.
                                    binding = new AgeSurveyBinding(motionLayout, aboutView, imageView, headerView, subHeaderView, recyclerView, motionLayout, privacyPolicyView, termsView);
                                    // Errors from building the list or wiring observers are
                                    // reported rather than thrown, so the inflated view is still
                                    // returned and the screen shows without them.
                                    try {
                                        setModulesListAdapter();
                                        setObservers();
                                    } catch (Throwable th) {
                                        ErrorReporter.instance.reportError(getContext(), th, "WidgetSettingsFragment_onCreateView", NextWidgetInfo.INSTANCE);
                                    }
                                    AgeSurveyBinding ageSurveyBinding = binding;
                                    if (ageSurveyBinding != null) {
                                        return ageSurveyBinding.rootLayout;
                                    }
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent from the layout; missingId then holds the
        // id of the first missing one.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Connects each LiveData text to its view and sets click listeners on the binding's views.
     * Every observer uses the view lifecycle owner, so it is removed when the view is destroyed
     * and added again on the next onCreateView, without piling up.
     */
    public final void setObservers() {
        try {
            widgetSettingsViewModel.settingsTitle.observe(getViewLifecycleOwner(), new SwitchCallback(this, 6));
            widgetSettingsViewModel.modulesListTitle.observe(getViewLifecycleOwner(), new ViewCallback(this, 6));
            widgetSettingsViewModel.privacyPolicyText.observe(getViewLifecycleOwner(), new PrivacyObserver(this, 6));
            widgetSettingsViewModel.aboutText.observe(getViewLifecycleOwner(), new TitleTextObserver(this, 5));
            widgetSettingsViewModel.termsAndConditionsText.observe(getViewLifecycleOwner(), new ActionObserver(this, 7));
            // The module titles and descriptions arrive after the list was first built: build it again then.
            widgetSettingsViewModel.stringsLoaded.observe(getViewLifecycleOwner(), loaded -> setModulesListAdapter());
            // Each listener is set only when the binding and its target view are present; a
            // missing view is skipped silently.
            AgeSurveyBinding ageSurveyBinding = binding;
            if (ageSurveyBinding != null) {
                View optionView = ageSurveyBinding.optionView;
                if (optionView != null) {
                    optionView.setOnClickListener(new MultiActionClickListener(this, 8));
                }
            }
            AgeSurveyBinding ageSurveyBinding2 = binding;
            if (ageSurveyBinding2 != null) {
                View actionView = ageSurveyBinding2.actionView;
                if (actionView != null) {
                    actionView.setOnClickListener(new WidgetClickListener(this, 10));
                }
            }
            AgeSurveyBinding ageSurveyBinding3 = binding;
            if (ageSurveyBinding3 != null) {
                View linkView = ageSurveyBinding3.linkView;
                if (linkView != null) {
                    linkView.setOnClickListener(new SurveyClickListener(this, 8));
                }
            }
            AgeSurveyBinding ageSurveyBinding4 = binding;
            if (ageSurveyBinding4 != null) {
                ImageView imageView = ageSurveyBinding4.backButton;
                if (imageView != null) {
                    imageView.setOnClickListener(new ContactActionsClickListener(this, 5));
                }
            }
        } catch (Throwable th) {
            // The error is reported only while the fragment is attached to an activity that has an
            // application context; otherwise it is dropped.
            Context context = getActivity();
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    ErrorReporter.instance.reportError(applicationContext, th, "WidgetSettingsFragment_setObservers", NextWidgetInfo.INSTANCE);
                }
            }
        }
    }

    /**
     * Rebuilds the module list from the view model and installs a new vertical layout manager and
     * a new FunctionsListAdapter, rather than updating the existing adapter. Runs once from
     * onCreateView and again on each stringsLoaded delivery. Titles read before loading finishes
     * are the view model's empty initial strings, which the later rebuild replaces.
     */
    public final void setModulesListAdapter() {
        RecyclerView recyclerView;
        try {
            RecyclerView recyclerView2 = null;
            this.modules = widgetSettingsViewModel.buildModuleList();
            AgeSurveyBinding ageSurveyBinding2 = binding;
            if (ageSurveyBinding2 != null) {
                recyclerView = ageSurveyBinding2.recyclerView;
            } else {
                recyclerView = null;
            }
            if (recyclerView != null) {
                requireContext();
                // A LinearLayoutManager on the context alone lays the list out vertically.
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            }
            ArrayList<FunctionModel> modules = this.modules;
            // The adapter calls back into this fragment as its click listener, which is how taps
            // reach onFunctionClick.
            FunctionsListAdapter functionsListAdapter = new FunctionsListAdapter(this, modules);
            AgeSurveyBinding ageSurveyBinding3 = binding;
            if (ageSurveyBinding3 != null) {
                recyclerView2 = ageSurveyBinding3.recyclerView;
            }
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(functionsListAdapter);
            }
        } catch (Throwable th) {
            // A failure inside buildModuleList happens before anything is replaced, so the
            // previous adapter stays in place. Every failure here is reported, not thrown.
            ErrorReporter.instance.reportError(getContext(), th, "WidgetSettingsFragment_setContactsListAdapter", NextWidgetInfo.INSTANCE);
        }
    }

    @Override
    public final void onFunctionClick(ModuleType moduleType) {
        // Ordinal 1 opens the quick caller settings, 3 the daily activity settings, 5 the world clock settings
        int ordinal = moduleType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 3) {
                if (ordinal == 5) {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        WidgetSettingsViewModel widgetSettingsViewModel = this.widgetSettingsViewModel;
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        AnalyticsManager companion = AnalyticsManager.instance;
                        Application application = widgetSettingsViewModel.application;
                        if (application != null) {
                            // Only the world clock branch sends an analytics click event, and only
                            // when the view model holds an application.
                            AnalyticsManager.reportEvent$default(companion, application, AnalyticsEventType.click, "clicks_clock", false, null, 248);
                        }
                        WorldClockSettingsFragment worldClockSettingsFragment = new WorldClockSettingsFragment();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        // All three branches use the same four slide animations, for enter, exit,
                        // pop enter and pop exit.
                        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, com.nextwidget.gp.R.anim.slide_out_left, com.nextwidget.gp.R.anim.slide_in_right);
                        transaction.replace(com.nextwidget.gp.R.id.fragmentContainer, worldClockSettingsFragment);
                        // Adding the transaction to the back stack under no name means the back
                        // button pops the module's settings fragment and returns to this list.
                        transaction.addToBackStack(null);
                        // commit schedules the transaction to run later on the main thread, and
                        // throws if the activity's state has already been saved.
                        transaction.commit();
                    }
                    return;
                }
                return;
            }
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
                DailyActivitySettingsFragment dailyActivitySettingsFragment = new DailyActivitySettingsFragment();
                FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                transaction2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, com.nextwidget.gp.R.anim.slide_out_left, com.nextwidget.gp.R.anim.slide_in_right);
                transaction2.replace(com.nextwidget.gp.R.id.fragmentContainer, dailyActivitySettingsFragment);
                transaction2.addToBackStack(null);
                transaction2.commit();
            }
            return;
        }
        FragmentActivity activity3 = getActivity();
        if (activity3 != null) {
            FragmentManager supportFragmentManager3 = activity3.getSupportFragmentManager();
            QuickCallerSettingsFragment quickCallerSettingsFragment = new QuickCallerSettingsFragment();
            FragmentTransaction transaction3 = supportFragmentManager3.beginTransaction();
            transaction3.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, com.nextwidget.gp.R.anim.slide_out_left, com.nextwidget.gp.R.anim.slide_in_right);
            transaction3.replace(com.nextwidget.gp.R.id.fragmentContainer, quickCallerSettingsFragment);
            transaction3.addToBackStack(null);
            transaction3.commit();
        }
    }
}
