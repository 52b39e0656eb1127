/*
 * Checks the add-clock view model against the local server. One test lets the default time-zone
 * handler answer and inspects the city clocks built from it. The other replaces that handler with
 * a 500 response to check the error state. A fresh server starts before each test and stops after
 * it. Loading is asynchronous, so each test polls the LiveData values until the result appears.
 */
package app.worldclock.addclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static report2.Waits.await;

import com.appnext.nextwidget.modules.world_clock.ui.add_clock.model.Clock;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ClockSurveyEndpoints;
import server.LocalAppServer;

@RunWith(RobolectricTestRunner.class)
public class AddClockViewModelTest {
    private LocalAppServer server;

    @Before
    public void startServer() {
        server = LocalAppServer.start();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void serverCountriesBecomeCitiesThatTheListSortsByName() throws Exception {
        AddClockViewModel viewModel = new AddClockViewModel(RuntimeEnvironment.getApplication());
        // Position 3 must produce the header "Clock 3", which the wait below reads back from
        // searchFilter.
        viewModel.setHeaderTitle(3);
        viewModel.getCityClockList();
        // Waiting on both values covers the list load and the title update, which may finish at
        // different times.
        await(() -> viewModel.getCityClocks().getValue() != null && "Clock 3".equals(viewModel.searchFilter.getValue()));

        List<Clock> cities = viewModel.getCityClocks().getValue();
        assertTrue(cities.contains(new Clock("Tokyo", "Japan", "Asia/Tokyo")));
        // Each comma-separated city is a clock of its own.
        assertTrue(cities.contains(new Clock("Osaka", "Japan", "Asia/Tokyo")));
        // A zone Java does not know is rebuilt from the whole-hour UTC offset...
        assertTrue(cities.contains(new Clock("Dubai", "United Arab Emirates", "GMT+4")));
        // ...and a half-hour offset gives none, so those cities are left out.
        assertFalse(cities.stream().anyMatch(clock -> clock.getCountry().equals("India")));
        // After a successful load, both the loading and the error flags must read false, not null.
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
        assertEquals(Boolean.FALSE, viewModel.getLoadError().getValue());

        // setClocks is checked on its own: the adapter must keep every city and order them by
        // name.
        CityClockListAdapter adapter = new CityClockListAdapter(null, new ArrayList<>());
        adapter.setClocks(cities);
        assertEquals(cities.size(), adapter.getItemCount());
        // Each adjacent pair must be in non-descending order of city name by String.compareTo,
        // which is case-sensitive.
        for (int i = 1; i < adapter.list.size(); i++) {
            assertTrue(adapter.list.get(i - 1).getCity().compareTo(adapter.list.get(i).getCity()) <= 0);
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorAndStopsLoading() throws Exception {
        // Replacing the time-zone handler makes that endpoint answer with status 500.
        server.handlers.put(ClockSurveyEndpoints.TIME_ZONES, request -> LocalAppServer.Response.status(500));
        AddClockViewModel viewModel = new AddClockViewModel(RuntimeEnvironment.getApplication());
        viewModel.getCityClockList();
        await(() -> Boolean.TRUE.equals(viewModel.getLoadError().getValue()));

        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
        // On failure the city list stays unset rather than becoming an empty list.
        assertEquals(null, viewModel.getCityClocks().getValue());
    }
}
