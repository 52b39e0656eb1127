/*
 * Gender screen of the survey. onCreateView checks five required text views, keeps three of them
 * in a GenderSurveyBinding, logs a page view and gives the male, female and other options their
 * listeners. setGender, also reached through selectAnswer and onAnswerSelected, posts the answer
 * to the activity-scoped SurveyViewModel, logs it and asks a SurveyActivity host for the next
 * step. The binding exists only between onCreateView and onDestroyView.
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

import bindings.GenderSurveyBinding;

import errors.ErrorReporter;

public final class GenderFragment extends Fragment {
    public static final int defaultFlags;
    /**
     * Activity-scoped. Its store and factory lambdas call requireActivity only when getValue first
     * runs, so building it in the constructor works before attachment.
     */
    public final ViewModelLazy viewModel;
    public GenderSurveyBinding binding;

    static {
        defaultFlags = 0;
    }

    public GenderFragment() {
        GenderFragmentViewModelStoreOwner storeProducer = new GenderFragmentViewModelStoreOwner(this);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SurveyViewModel.class), storeProducer, new GenderFragmentViewModelFactory(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.gender_survey_fragment, container, false);
        // id2 tracks the id looked up last, so the exception after the chain names the first
        // missing view. boldTitle is required even though, like title, it is not kept in the
        // binding.
        int id2 = R.id.boldTitle;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.boldTitle) != null) {
            id2 = R.id.female;
            TextView female = ViewBindings.findChildViewById(view, R.id.female);
            if (female != null) {
                id2 = R.id.male;
                TextView male = ViewBindings.findChildViewById(view, R.id.male);
                if (male != null) {
                    id2 = R.id.other;
                    TextView other = ViewBindings.findChildViewById(view, R.id.other);
                    if (other != null) {
                        // The title must be there too, though the binding does not keep it.
                        id2 = R.id.title;
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            // The cast assumes a ConstraintLayout root; only the three answer
                            // views go into the binding.
                            this.binding = new GenderSurveyBinding((ConstraintLayout) view, female, male, other);
                            // A throw here from analytics or wiring is reported under
                            // GenderFragment_initView and skips any listener not yet set. The root
                            // is returned either way.
                            try {
                                AnalyticsManager.reportEvent$default(AnalyticsManager.instance,
                                        requireContext(), AnalyticsEventType.view, "gender_page_view", true, null, 240);
                                GenderSurveyBinding genderSurveyBinding = this.binding;
                                if (genderSurveyBinding != null) {
                                    View view2 = genderSurveyBinding.male;
                                    if (view2 != null) {
                                        view2.setOnClickListener(new ActionPanelClickListener(this, 2));
                                    }
                                }
                                GenderSurveyBinding genderSurveyBinding2 = this.binding;
                                if (genderSurveyBinding2 != null) {
                                    View view3 = genderSurveyBinding2.female;
                                    if (view3 != null) {
                                        view3.setOnClickListener(new MultiActionClickListener(this, 7));
                                    }
                                }
                                GenderSurveyBinding genderSurveyBinding3 = this.binding;
                                if (genderSurveyBinding3 != null) {
                                    View view4 = genderSurveyBinding3.other;
                                    if (view4 != null) {
                                        view4.setOnClickListener(new WidgetClickListener(this, 6));
                                    }
                                }
                            } catch (Throwable th) {
                                ErrorReporter.reporter.report(getContext(), th, "GenderFragment_initView", NextWidgetInfo.INSTANCE);
                            }
                            GenderSurveyBinding genderSurveyBinding4 = this.binding;
                            // Assigned just above, so this returns the inflated root.
                            View root = genderSurveyBinding4 != null ? genderSurveyBinding4.root : null;
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id2);
        // Throws instead of returning null, so a layout missing any of the five views fails at
        // once, naming that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Frees the destroyed views while the fragment instance may outlive them.
        binding = null;
    }

    /** The gender answer under the names other listeners give it. */
    public final void selectAnswer(String gender) {
        setGender(gender);
    }

    /**
     * Same as selectAnswer: both pass the string to setGender unchanged, with no filtering.
     */
    public final void onAnswerSelected(String gender) {
        setGender(gender);
    }

    /**
     * Posts, logs, then advances. A throw from postValue alone is swallowed and the flow goes on.
     * A throw from the view model lookup, analytics or nextStep is reported under
     * GenderFragment_setGender and ends the method.
     */
    public final void setGender(String str) {
        try {
            SurveyViewModel viewModel = (SurveyViewModel) this.viewModel.getValue();
            try {
                viewModel.gender.postValue(str);
            } catch (Throwable unused) {
            }
            AnalyticsManager.reportEvent$default(AnalyticsManager.instance,
                    requireContext(), AnalyticsEventType.view, "gender_selected", true, str, 224);
            FragmentActivity host = getActivity();
            // With any host other than SurveyActivity, the answer is stored and logged but the
            // survey does not move forward.
            FragmentActivity activity = host instanceof SurveyActivity ? (SurveyActivity) host : null;
            if (activity != null) {
                ((SurveyActivity) activity).nextStep();
            }
        } catch (Throwable th) {
            ErrorReporter.reporter.report(getContext(), th, "GenderFragment_setGender", NextWidgetInfo.INSTANCE);
        }
    }
}
