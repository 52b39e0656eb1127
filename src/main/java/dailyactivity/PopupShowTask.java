/*
 * Runnable that shows the fragment's popup beside a bar and schedules it to hide. It dismisses any
 * popup already showing and places the window left of and above the anchor point. It then hides
 * the hint view, shows the tip and popup views, and restarts a 3000 ms hide timer on the
 * fragment's handler.
 */
package dailyactivity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.PopupWindow;

import com.nextwidget.gp.R;

public final class PopupShowTask implements Runnable {
  public final View popupView;
  public final DailyActivitySettingsFragment fragment;
  public final int anchorX;
  public final int anchorY;
  public final int gap;
  public final View hintView;
  public final View tipView;

  public PopupShowTask(View popupView, DailyActivitySettingsFragment fragment, int anchorX, int anchorY, int gap, View hintView, View tipView) {
    this.popupView = popupView;
    this.fragment = fragment;
    this.anchorX = anchorX;
    this.anchorY = anchorY;
    this.gap = gap;
    this.hintView = hintView;
    this.tipView = tipView;
  }

  @Override
  public final void run() {
    View popupView = this.popupView;
    DailyActivitySettingsFragment fragment = this.fragment;
    int anchorX = this.anchorX;
    int anchorY = this.anchorY;
    int gap = this.gap;
    View hintView = this.hintView;
    View tipView = this.tipView;
    popupView.getWidth();
    PopupWindow popupWindow = fragment.popupWindow;
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
    Context context = fragment.getContext();
    Resources resources = context == null ? null : context.getResources();
    // With no context, the offset falls back to 0 and the x position depends only on popupView's
    // width.
    int dimensionPixelOffset = resources == null ? 0 : resources.getDimensionPixelOffset(R.dimen.popup_x_offset_to_center_of_bar);
    PopupWindow popupWindow2 = fragment.popupWindow;
    if (popupWindow2 != null) {
      // Here x is anchorX minus popupView's width minus the offset, and y is anchorY minus gap.
      // For example, anchorX 500, width 200 and offset 20 give x 280.
      popupWindow2.showAtLocation(fragment.getView(), 0, anchorX - (popupView.getWidth() + dimensionPixelOffset), anchorY - gap);
    }
    hintView.setVisibility(8);
    tipView.setVisibility(0);
    popupView.setVisibility(0);
    // The hide callback is removed before it is posted again, so repeated shows keep only one
    // pending hide, timed from the latest show.
    fragment.handler.removeCallbacks(fragment.hidePopupRunnable);
    fragment.handler.postDelayed(fragment.hidePopupRunnable, 3000);
  }
}
