package actionpanel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.Contact;

@RunWith(RobolectricTestRunner.class)
public class ActionPanelViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The panel's labels arrive from the strings store (its bundled fallbacks here); Call dials the contact. */
    @Test
    public void labelsLoadAndCallDialsTheContactFromTheApplication() throws Exception {
        ActionPanelViewModel viewModel = new ActionPanelViewModel(app);
        for (int i = 0; i < 300 && viewModel.viewContactText.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        viewModel.onClickCallContact(new View(app), new Contact(1L, 0, "Ann", "555-0100", "", "7"));

        assertEquals("Call", viewModel.callContactText.getValue());
        assertEquals("View contact", viewModel.viewContactText.getValue());
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, call.getFlags());
    }
}
