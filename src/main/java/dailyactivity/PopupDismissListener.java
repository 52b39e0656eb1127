/*
 * When the fragment's popup is dismissed, the pending hide-popup callback is removed from the
 * fragment's handler, so no stale delayed hide runs later.
 */
package dailyactivity;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  public final DailyActivitySettingsFragment fragment;

  public PopupDismissListener(DailyActivitySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss() {
    DailyActivitySettingsFragment fragment = this.fragment;
    fragment.handler.removeCallbacks(fragment.hidePopupRunnable);
  }
}
