/*
 * Each time the daily goal input gains focus, one analytics click event named
 * user_update_daily_goal is reported. Losing focus reports nothing.
 */
package dailyactivity;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsEventType;
import analytics.AnalyticsManager;

public final class GoalFocusListener implements View.OnFocusChangeListener {
  public final DailyActivitySettingsFragment fragment;

  public GoalFocusListener(DailyActivitySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    Fragment fragment = this.fragment;
    if (hasFocus) {
      // requireContext throws if the fragment is not attached.
      AnalyticsManager.reportEvent(AnalyticsManager.instance, fragment.requireContext(), AnalyticsEventType.click, "user_update_daily_goal", false, null, 248);
    }
  }
}
