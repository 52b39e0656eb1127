package app.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutViewModelTest {
    /** The strings load on the IO dispatcher and are posted to the main thread. */
    private static String awaitValue(LiveData<String> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void showsTheDeveloperAndTheVersionLineFromTheVersionName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AboutViewModel viewModel = new AboutViewModel(app);

        assertEquals("Version " + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, awaitValue(viewModel.versionLabel));
        assertEquals("Developed by", awaitValue(viewModel.developerName));
    }
}
