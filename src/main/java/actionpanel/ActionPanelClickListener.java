/*
 * Handles one click whose effect is picked by opt, with owner cast to the fragment type that
 * option expects. Option 0 calls the panel's contact when CALL_PHONE is granted; otherwise it logs
 * an analytics view event and asks for the permission. Options 1 and 2 pass a fixed survey answer
 * to the owning fragment. Any other value asks the hosting survey activity to go back.
 */
package actionpanel;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;
import app.survey.AgeFragment;
import app.survey.GenderFragment;
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.action_panel.ActionPanelFragment;
import com.appnext.nextwidget.modules.survey.ui.SurveyActivity;

import contacts.Contact;

import bindings.ActionPanelBinding;

public final class ActionPanelClickListener implements View.OnClickListener {
    // 0: call from the action panel, 1: age answer, 2: gender answer, otherwise: leave the survey step
    public final int opt;
    /**
     * Must be an ActionPanelFragment for opt 0, an AgeFragment for 1 and a GenderFragment for 2,
     * or onClick throws a ClassCastException.
     */
    public final Fragment owner;

    public ActionPanelClickListener(Fragment owner, int opt) {
        this.opt = opt;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (opt) {
            case 0: {
                ActionPanelFragment fragment = (ActionPanelFragment) owner;
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CALL_PHONE") == 0) {
                    ActionPanelBinding binding = fragment.binding;
                    // The call is placed only when binding, root layout and contact are all
                    // present; if any is null the click does nothing.
                    if (binding != null) {
                        ConstraintLayout rootLayout = binding.rootLayout;
                        if (rootLayout != null) {
                            Contact contact = fragment.contactItem;
                            if (contact != null) {
                                // The root layout serves as the view whose context the view model
                                // uses to report a failed call.
                                fragment.viewModel.onClickCallContact(rootLayout, contact);
                            }
                        }
                    }
                } else {
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Mask 240 is 0xF0: the answer, customer id, module and install package
                        // become empty strings, while bit 8 is clear, so the true event-time flag
                        // is kept.
                        AnalyticsManager.reportEvent(AnalyticsManager.instance, context, AnalyticsEventType.view,
                                "user_clicks_call_permission", true, null, 240);
                    }
                    // Request code 2 identifies this request when the permission result comes back
                    // to the fragment.
                    fragment.requestPermissions(new String[]{"android.permission.CALL_PHONE"}, 2);
                }
                break;
            }
            case 1: {
                AgeFragment fragment = (AgeFragment) owner;
                fragment.setAge("20");
                break;
            }
            case 2: {
                GenderFragment fragment = (GenderFragment) owner;
                fragment.setGender("male");
                break;
            }
            default: {
                Fragment fragment = owner;
                FragmentActivity activity = fragment.getActivity();
                SurveyActivity surveyActivity = null;
                // A null activity or one of another type leaves surveyActivity null, so the click
                // is ignored.
                if (activity instanceof SurveyActivity) {
                    surveyActivity = (SurveyActivity) activity;
                }
                if (surveyActivity != null) {
                    surveyActivity.onBackPressed();
                }
                break;
            }
        }
    }
}
