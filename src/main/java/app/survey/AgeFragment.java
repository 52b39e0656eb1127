/*
 * Age screen of the survey. onCreateView inflates the layout, checks that all eight required text
 * views exist, wraps them in an AgeSurveyBinding, logs a page view and gives each age option its
 * own click listener. Answers arrive in setAge, either directly or through selectAnswer and
 * onAnswerSelected. setAge posts the value to a SurveyViewModel held in the host activity's
 * ViewModelStore, so the gender and interest screens share the same instance. The binding is held
 * only between onCreateView and onDestroyView, and each use of it checks for null.
 */
package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.appnext.nextwidget.modules.survey.ui.SurveyActivity;
import com.nextwidget.gp.R;

import dailyactivity.MultiActionClickListener;

import actionpanel.ActionPanelClickListener;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

import app.clicklisteners.WidgetClickListener;

import app.nextwidget.NextWidgetInfo;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import bindings.AgeSurveyBinding;

import errors.ErrorReporter;

public final class AgeFragment extends Fragment {
    public static final int defaultFlags;
    /**
     * Resolved on the first getValue, not here. The store and factory lambdas call
     * requireActivity, which fails before the fragment is attached, so the field can safely be
     * built at construction.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SurveyViewModel.class), new AgeFragmentViewModelStoreOwner(this), new AgeFragmentViewModelFactory(this));
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView.
     */
    public AgeSurveyBinding binding;

    static {
        defaultFlags = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.age_survey_fragment, container, false);
        // id always holds the view id looked up last, so when a lookup returns null the exception
        // below names that exact view. For example, a layout without R.id.forty fails with that
        // id's resource name.
        int id = R.id.boldTitle;
        TextView boldTitle = ViewBindings.findChildViewById(view, R.id.boldTitle);
        if (boldTitle != null) {
            id = R.id.fifty;
            TextView fifty = ViewBindings.findChildViewById(view, R.id.fifty);
            if (fifty != null) {
                id = R.id.forty;
                TextView forty = ViewBindings.findChildViewById(view, R.id.forty);
                if (forty != null) {
                    id = R.id.sixty;
                    TextView sixty = ViewBindings.findChildViewById(view, R.id.sixty);
                    if (sixty != null) {
                        id = R.id.thirteen;
                        TextView thirteen = ViewBindings.findChildViewById(view, R.id.thirteen);
                        if (thirteen != null) {
                            id = R.id.thirty;
                            TextView thirty = ViewBindings.findChildViewById(view, R.id.thirty);
                            if (thirty != null) {
                                id = R.id.twelve;
                                TextView twelve = ViewBindings.findChildViewById(view, R.id.twelve);
                                if (twelve != null) {
                                    id = R.id.twenty;
                                    TextView twenty = ViewBindings.findChildViewById(view, R.id.twenty);
                                    if (twenty != null) {
                                        // Reached only when all eight views were found; the cast
                                        // assumes the layout root is a ConstraintLayout.
                                        binding = new AgeSurveyBinding((ConstraintLayout) view,
                                                boldTitle, fifty, forty, sixty, thirteen, thirty, twelve, twenty);
                                        // A throw from analytics or from any listener setup stops
                                        // the remaining wiring. It is reported under
                                        // AgeFragment_initView and the inflated view is still
                                        // returned.
                                        try {
                                            AnalyticsManager.reportEvent$default(AnalyticsManager.instance, requireContext(),
                                                    AnalyticsEventType.view, "age_page_view", true, null, 240);
                                            AgeSurveyBinding binding = this.binding;
                                            if (binding != null) {
                                                View view2 = binding.twelve;
                                                if (view2 != null) {
                                                    // twelve and fifty share AgeFirstRangeClickListener
                                                    // with indexes 0 and 1, and thirteen and sixty share
                                                    // AgeSecondRangeClickListener the same way. The
                                                    // other three options use listener classes from
                                                    // other packages, each with its own index.
                                                    view2.setOnClickListener(new AgeFirstRangeClickListener(this, 0));
                                                }
                                            }
                                            AgeSurveyBinding binding2 = this.binding;
                                            if (binding2 != null) {
                                                View view3 = binding2.thirteen;
                                                if (view3 != null) {
                                                    view3.setOnClickListener(new AgeSecondRangeClickListener(this, 0));
                                                }
                                            }
                                            AgeSurveyBinding binding3 = this.binding;
                                            if (binding3 != null) {
                                                View view4 = binding3.twenty;
                                                if (view4 != null) {
                                                    view4.setOnClickListener(new ActionPanelClickListener(this, 1));
                                                }
                                            }
                                            AgeSurveyBinding binding4 = this.binding;
                                            if (binding4 != null) {
                                                View view5 = binding4.thirty;
                                                if (view5 != null) {
                                                    view5.setOnClickListener(new MultiActionClickListener(this, 6));
                                                }
                                            }
                                            AgeSurveyBinding binding5 = this.binding;
                                            if (binding5 != null) {
                                                View view6 = binding5.forty;
                                                if (view6 != null) {
                                                    view6.setOnClickListener(new WidgetClickListener(this, 5));
                                                }
                                            }
                                            AgeSurveyBinding binding6 = this.binding;
                                            if (binding6 != null) {
                                                View view7 = binding6.fifty;
                                                if (view7 != null) {
                                                    view7.setOnClickListener(new AgeFirstRangeClickListener(this, 1));
                                                }
                                            }
                                            AgeSurveyBinding binding7 = this.binding;
                                            if (binding7 != null) {
                                                View view8 = binding7.sixty;
                                                if (view8 != null) {
                                                    view8.setOnClickListener(new AgeSecondRangeClickListener(this, 1));
                                                }
                                            }
                                        } catch (Throwable th) {
                                            ErrorReporter.reporter.report(getContext(), th, "AgeFragment_initView", NextWidgetInfo.INSTANCE);
                                        }
                                        // binding was assigned just above, so this returns the
                                        // inflated root.
                                        View root = binding != null ? binding.root : null;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Throwing rather than returning null makes a
        // layout mismatch fail at once, with the missing view's resource name in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance itself may live on.
        binding = null;
    }

    /** The age answer under the names other listeners give it. */
    public final void selectAnswer(String age) {
        setAge(age);
    }

    /**
     * A second entry point identical to selectAnswer: both hand the string to setAge unchanged,
     * and nothing here filters empty or null values.
     */
    public final void onAnswerSelected(String age) {
        setAge(age);
    }

    /**
     * Stores the answer, logs it, then advances the survey. postValue hands the value to observers
     * later on the main thread. A throw from postValue alone is swallowed and the flow continues.
     * A throw from the view model lookup, analytics or nextStep is reported under
     * AgeFragment_setAge and ends the method.
     */
    public final void setAge(String str) {
        try {
            SurveyViewModel surveyViewModel = (SurveyViewModel) viewModel.getValue();
            try {
                surveyViewModel.age.postValue(str);
            } catch (Throwable unused) {
            }
            AnalyticsManager.reportEvent$default(AnalyticsManager.instance,
                    requireContext(), AnalyticsEventType.view, "age_selected", true, str, 224);
            FragmentActivity host = getActivity();
            SurveyActivity activity = null;
            // Only a SurveyActivity host is advanced. Under any other host activity the answer is
            // stored and logged, but the screen stays.
            if (host instanceof SurveyActivity) {
                activity = (SurveyActivity) host;
            }
            if (activity != null) {
                activity.nextStep();
            }
        } catch (Throwable th) {
            ErrorReporter.reporter.report(getContext(), th, "AgeFragment_setAge", NextWidgetInfo.INSTANCE);
        }
    }
}
