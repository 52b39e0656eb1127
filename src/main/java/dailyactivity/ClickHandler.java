/*
 * Handles clicks on the daily activity settings screen, with the case id fixed at construction
 * choosing the action. Case 0 opens the weekly timeline in place of the current content. Every
 * other id logs the user out through the fitness widget manager.
 */
package dailyactivity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.fitness.FitnessWidgetManager;
import app.dailyactivity.WeeklyTimelineFragment;

import com.nextwidget.gp.R;

public final class ClickHandler implements View.OnClickListener {
  public final int caseId;
  public final DailyActivitySettingsFragment fragment;

  public ClickHandler(DailyActivitySettingsFragment fragment, int caseId) {
    this.caseId = caseId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int caseId = this.caseId;
    switch (caseId) {
      case 0:
        DailyActivitySettingsFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // Navigation is skipped when the fragment has no activity or its view model is not set
        // yet.
        if (activity != null && fragment.viewModel != null) {
          FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
          WeeklyTimelineFragment weeklyTimelineFragment = new WeeklyTimelineFragment();
          FragmentTransaction transaction = supportFragmentManager.beginTransaction();
          // The four animations cover enter and exit, plus the reverse pair played when the back
          // stack pops this transaction.
          transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, R.anim.slide_out_left, R.anim.slide_in_right);
          transaction.replace(R.id.fragmentContainer, weeklyTimelineFragment);
          // Adding the transaction to the back stack lets Back return to the settings screen.
          transaction.addToBackStack(null);
          transaction.commit();
        }
        break;
      default:
        Fragment hostFragment = this.fragment;
        Context context = hostFragment.getContext();
        // getContext is null once the fragment is detached, and logout is skipped in that case.
        if (context != null) {
          FitnessWidgetManager.instance.logout(context);
        }
        break;
    }
  }
}
