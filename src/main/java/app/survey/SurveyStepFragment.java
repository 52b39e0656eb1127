package app.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nextwidget.gp.R;

import actionpanel.ActionPanelClickListener;

/**
 * The survey's closing page, shown once the answers were sent; its button leaves the survey.
 */
public final class SurveyStepFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here because the fragment manager adds the returned view itself. Attaching
        // it here as well would give it two parents.
        View view = inflater.inflate(R.layout.survey_step_fragment, container, false);
        // Any option past the answers' ones makes the listener leave this step through Back.
        view.findViewById(R.id.survey_step_close).setOnClickListener(new ActionPanelClickListener(this, 3));
        return view;
    }
}
