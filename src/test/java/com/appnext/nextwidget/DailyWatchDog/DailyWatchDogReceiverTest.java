/*
 * Checks that the daily watchdog receiver, given two separate deliveries, leaves the unique work
 * named DUMMY_WORK with exactly one enqueued entry. WorkManager is initialised before each test in
 * case the startup provider has not done it. Both intents go to the same receiver instance, and
 * the assertion reads the unique work's infos after the second delivery.
 */
package com.appnext.nextwidget.DailyWatchDog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyWatchDogReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric creates the manifest's providers only on first use, so androidx.startup has not run. */
    @Before
    public void startWorkManager() {
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialised,
            // which is the case this catch handles.
            WorkManager.getInstance(app);
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
    }

    @Test
    public void everyDeliveryLeavesOneDailyWorkScheduled() throws Exception {
        DailyWatchDogReceiver receiver = new DailyWatchDogReceiver();

        receiver.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        receiver.onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DUMMY_WORK").get();
        // Counting only enqueued entries lets replaced or cancelled earlier work remain in the
        // history without failing the test.
        long enqueued = work.stream().filter(info -> info.getState() == WorkInfo.State.ENQUEUED).count();
        assertEquals(1, enqueued);
        // The newest entry must carry the tag as well as the unique name.
        assertEquals(true, work.get(work.size() - 1).getTags().contains("DUMMY_WORK"));
    }
}
