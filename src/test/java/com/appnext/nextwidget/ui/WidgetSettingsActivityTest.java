/*
 * Robolectric tests for the screen WidgetSettingsActivity shows in R.id.fragmentContainer. open()
 * starts the activity with a given intent and drains the main looper, and shown() reads the
 * current fragment from the container. The static WidgetStructureManager.modulesTypesList decides
 * which module rows the list gets, so a test sets it before opening the screen and reset() clears
 * it afterwards.
 */
package com.appnext.nextwidget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static report2.Waits.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

import app.about.AboutFragment;
import app.worldclock.ui.WorldClockSettingsFragment;
import functions.WidgetSettingsFragment;
import widget2.WidgetStructureManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        WidgetStructureManager.modulesTypesList = null;
    }

    /**
     * Changes the caller's intent by pointing it at the activity, then runs setup (create, start,
     * resume) and idles the looper so pending fragment transactions are applied.
     */
    private WidgetSettingsActivity open(Intent intent) {
        intent.setClass(app, WidgetSettingsActivity.class);
        WidgetSettingsActivity activity = Robolectric.buildActivity(WidgetSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shown(WidgetSettingsActivity activity) {
        // Returns whichever fragment currently occupies the container, or null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Depth-first search that returns true as soon as any TextView in the tree has text starting
     * with the prefix.
     */
    private static boolean hasTextStarting(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasTextStarting(((ViewGroup) view).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void noExtrasShowTheListWithARowPerEnabledModuleThatHasSettingsWhichATapOpens() throws Exception {
        // Five module types, of which the test expects three to have settings rows; quick_caller,
        // daily_activity and world_clock line up with the three rows.
        WidgetStructureManager.modulesTypesList = "[\"header\",\"quick_caller\",\"survey\",\"daily_activity\",\"world_clock\"]";
        WidgetSettingsActivity activity = open(new Intent());

        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof WidgetSettingsFragment);
        RecyclerView list = fragment.requireView().findViewById(R.id.functions_recycler_view);
        // The adapter reports three items even before the RecyclerView has laid out any child
        // views.
        assertEquals(3, list.getAdapter().getItemCount());
        // Waits until the rows exist as views, because getChildAt reads laid-out children, not
        // adapter items.
        await(() -> list.getChildCount() == 3);
        // The third row is expected to open the world clock settings, and the idle applies the
        // fragment replacement.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof WorldClockSettingsFragment);
    }

    @Test
    public void aboutFromTheListShowsTheVersionLine() throws Exception {
        // No module list is set here, so modulesTypesList is null while the screen opens.
        WidgetSettingsActivity activity = open(new Intent());
        shown(activity).requireView().findViewById(R.id.about).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment about = shown(activity);
        assertTrue(about instanceof AboutFragment);
        // Polls, because the version line may be filled in after the fragment's view is created.
        await(() -> hasTextStarting(about.requireView(), "Version "));
    }

    /** Recreated (a rotation), the screen keeps the one settings list it saved. */
    @Test
    public void aRecreatedScreenShowsOneList() throws Exception {
        ActivityController<WidgetSettingsActivity> controller =
                Robolectric.buildActivity(WidgetSettingsActivity.class, new Intent(app, WidgetSettingsActivity.class)).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one fragment: restoring the saved fragment and also adding a new one would give
        // two.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertTrue(shown(controller.get()) instanceof WidgetSettingsFragment);
    }
}
