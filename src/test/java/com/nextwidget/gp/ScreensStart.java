/*
 * Walks the settings screen and several tap handlers the way a user would, printing visible texts
 * and saving screenshots through StartExample.save. The settings activity is built once, and every
 * route goes through its fragment container. A click on a row or button is followed by the private
 * await, which waits until the container holds a fragment of another class with a view. Afterwards
 * it opens the contact dialog with a Contact serialized to JSON. It then gives the shadow network
 * internet capability and fires the recommended apps receiver with urls built from serverUrl.
 */
package com.nextwidget.gp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.worldclock.addclock.AddClockFragment;
import app.worldclock.ui.WorldClockSettingsFragment;
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity;
import com.appnext.nextwidget.modules.recommended_apps_module.broadcasts.RecommendedAppsActionsBR;
import com.appnext.nextwidget.ui.WidgetSettingsActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import contacts.Contact;
import report2.Waits;

/**
 * Part of the start: the settings screen's routes as a user takes them (each row, back, about), a clock added
 * through the add-clock screen, the quick caller's contact dialog and the recommended apps' taps.
 */
public final class ScreensStart {
    private ScreensStart() {
    }

    static void show(String serverUrl) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WidgetSettingsActivity settings = Robolectric.buildActivity(WidgetSettingsActivity.class).setup().visible().get();
        for (int row = 0; row < 3; row++) {
            // Looked up on each pass, after the previous row's screen was left through back. The
            // wait holds until the menu has all three rows laid out.
            RecyclerView list = settings.findViewById(R.id.functions_recycler_view);
            Waits.await(() -> list.getChildCount() == 3);
            list.getChildAt(row).performClick();
            // The menu is the fragment named WidgetSettingsFragment, so the first fragment of
            // another class with a view is the screen that the row opened.
            Fragment screen = await(settings, "WidgetSettingsFragment");
            System.out.println("Settings row " + row + " opens " + screen.getClass().getSimpleName() + ": " + texts(screen.requireView()));
            StartExample.save(settings.getWindow().getDecorView(), "settings_row" + row);
            View graph = screen.requireView().findViewById(R.id.graphBtn);
            // Only screens with a graph toggle take this branch. Timeline is clicked afterwards,
            // so back is pressed from the screen's first mode.
            if (graph != null) { // the weekly graph toggle, selected
                graph.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                StartExample.save(settings.getWindow().getDecorView(), "settings_row" + row + "_graph");
                screen.requireView().findViewById(R.id.timelineBtn).performClick();
            }
            // For this row the screenshot is saved twice under the same name, and the second file
            // overwrites the first.
            if (screen instanceof WorldClockSettingsFragment) {
                addClock(settings, (WorldClockSettingsFragment) screen);
                StartExample.save(settings.getWindow().getDecorView(), "settings_row" + row); // with the added clock's row
            }
            // The wait names the row's screen class as the one leaving, so the next pass starts
            // only once another fragment, the menu, is shown again.
            screen.requireView().findViewById(R.id.back_btn).performClick();
            await(settings, screen.getClass().getSimpleName());
        }
        settings.findViewById(R.id.about).performClick();
        Fragment about = await(settings, "WidgetSettingsFragment");
        // The version text can arrive after the view exists, so this waits on content. toString()
        // makes this a substring match over the whole list, unlike List.contains.
        Waits.await(() -> texts(about.requireView()).toString().contains("Version "));
        System.out.println("About shows: " + texts(about.requireView()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the slide-in
        StartExample.save(settings.getWindow().getDecorView(), "about");

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // READ_CONTACTS is granted first. The dialog receives the Contact as JSON under
        // "contactPosition", the same key the quick caller tap uses.
        Intent dialog = new Intent(app, DialogActivity.class).putExtra("contactPosition", new Gson().toJson(new Contact(7L, 0, "Ann", "555-0100", "", "7")));
        Activity contact = Robolectric.buildActivity(DialogActivity.class, dialog).setup().visible().get();
        // List.contains needs one TextView whose whole text equals "Ann"; a longer text containing
        // it does not count.
        Waits.await(() -> texts(contact.getWindow().getDecorView()).contains("Ann"));
        System.out.println("The contact dialog shows: " + texts(contact.getWindow().getDecorView()));

        // The phone goes online: the recommended apps' taps open only with a connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to the network that getActiveNetwork reports, so code that
        // asks for the active network's capabilities sees internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // openApp carries a package name, a market url and a click url on the local server. The
        // printed data is what the receiver chose to open.
        new RecommendedAppsActionsBR().onReceive(app, new Intent("openApp").putExtra("packageName", "com.example.notes")
                .putExtra("marketUrl", "market://details?id=com.example.notes").putExtra("URL_APP_BUNDLE_KEY", serverUrl + "/click?app=notes"));
        System.out.println("A tap on Notes, not installed, opens " + shadowOf(app).getNextStartedActivity().getData());
        new RecommendedAppsActionsBR().onReceive(app, new Intent("openGame").putExtra("gameUrl", serverUrl + "/games"));
        Intent game = shadowOf(app).getNextStartedActivity();
        // getExtras() is printed whole, so every extra the receiver put on the started intent
        // shows.
        System.out.println("A tap on the games entry opens " + game.getComponent().getShortClassName() + " on " + game.getExtras());
    }

    /** Adds Tokyo at the first slot: a search that finds nothing, then "tok" and a tap on the city. */
    private static void addClock(WidgetSettingsActivity settings, WorldClockSettingsFragment clocks) throws Exception {
        // The world clock screen lists five slots. Slot 0 opens AddClockFragment, which is found
        // by waiting for the container to leave WorldClockSettingsFragment.
        RecyclerView slots = clocks.requireView().findViewById(R.id.contacts_recycler_view);
        Waits.await(() -> slots.getChildCount() == 5);
        slots.getChildAt(0).performClick();
        AddClockFragment add = (AddClockFragment) await(settings, "WorldClockSettingsFragment");
        // Waits for the adapter and for more than three cities, so the searches below filter a
        // loaded list rather than an empty one.
        Waits.await(() -> add.clockAdapter != null && add.clockAdapter.getItemCount() > 3);
        EditText search = add.requireView().findViewById(R.id.search_et);
        search.setText("zzz");
        // A query that matches nothing must bring the adapter to zero items. This shows that each
        // text change re-filters before the real search.
        Waits.await(() -> add.clockAdapter.getItemCount() == 0);
        System.out.println("  Add clock: the search \"zzz\" lists " + add.clockAdapter.getItemCount() + " cities");
        search.setText("tok");
        RecyclerView cities = add.requireView().findViewById(R.id.city_clock_recycler_view);
        // As with "Ann", this needs a TextView whose text is exactly "Tokyo," with the comma, not
        // a text that merely contains it.
        Waits.await(() -> texts(cities).contains("Tokyo,"));
        System.out.println("  the search \"tok\" lists " + texts(cities) + "; a tap on the first");
        cities.getChildAt(0).performClick();
        // Picking a city returns to the world clock screen, found as the first fragment once
        // AddClockFragment has left.
        WorldClockSettingsFragment back = (WorldClockSettingsFragment) await(settings, "AddClockFragment");
        RecyclerView saved = back.requireView().findViewById(R.id.contacts_recycler_view);
        // Still five slots after the pick, so the new clock replaced slot 0 rather than adding a
        // row.
        Waits.await(() -> saved.getChildCount() == 5 && texts(saved).contains("Tokyo"));
        System.out.println("  back on the world clocks: " + texts(saved));
    }

    /** The fragment in the settings container once it is no longer the one named. */
    private static Fragment await(WidgetSettingsActivity settings, String leaving) throws Exception {
        Waits.await(() -> {
            // The check compares class names, not instances. A fresh fragment of the class being
            // left still counts as not yet left, and the view must exist so callers can use
            // requireView.
            Fragment shown = settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            return shown != null && !shown.getClass().getSimpleName().equals(leaving) && shown.getView() != null;
        });
        return settings.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds nothing, and its children are not visited either,
        // since recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Any TextView subclass, such as a Button or an EditText, counts too. Empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, each after its parent's own text.
            // For example, a parent "A" with children "B" and "C" yields [A, B, C].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
