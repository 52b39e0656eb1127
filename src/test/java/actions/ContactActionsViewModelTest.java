/*
 * Robolectric tests for ContactActionsViewModel. A fake contacts provider answers the view model's
 * queries with WhatsApp data rows taken from a static list, which is cleared after each test so
 * rows don't carry over. The tests check which actions loadContactActions offers, and which intent
 * a WhatsApp voice call starts.
 */
package actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.Contact;
import contacts.ContactActions;
import contacts.FakeContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactActionsViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearRows() {
        FakeContactsProvider.whatsAppRows.clear();
    }

    /** The actions list offers what the contact's WhatsApp rows allow, and a call opens its row in WhatsApp. */
    @Test
    public void whatsAppRowsGiveCallsAndMessageAndTheCallOpensItsRow() {
        // Registering the fake under the contacts authority routes the view model's queries to it.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        // Each row pairs a data id with a MIME type; the voice-call row's id 42 is the one the
        // started intent has to point at.
        FakeContactsProvider.whatsAppRows.add(new Object[]{41L, ContactActionsViewModel.WHATSAPP_PROFILE});
        FakeContactsProvider.whatsAppRows.add(new Object[]{42L, ContactActionsViewModel.WHATSAPP_VOIP_CALL});
        FakeContactsProvider.whatsAppRows.add(new Object[]{43L, ContactActionsViewModel.WHATSAPP_VIDEO_CALL});
        ContactActionsViewModel viewModel = new ContactActionsViewModel(app);

        ContactActions actions = viewModel.loadContactActions(new Contact(1L, 0, "Ann", "555-0100", "", FakeContactsProvider.CONTACT_ID));
        // startVoipCall reads the view model's field, not the value just returned, so the test
        // stores it there.
        viewModel.contactActions = actions;
        viewModel.startVoipCall();
        // Runs whatever the call posted to the main looper before the assertions read its results.
        shadowOf(Looper.getMainLooper()).idle();

        // The profile row adds no action of its own. The list holds voice call, video call and
        // message, in that order, then the native SMS.
        assertEquals(Arrays.asList(ContactActionsViewModel.WHATSAPP_VOIP_CALL, ContactActionsViewModel.WHATSAPP_VIDEO_CALL,
                ContactActionsViewModel.WHATSAPP_MESSAGE, ContactActionsViewModel.SMS_NATIVE), actions.actions);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        // The contacts data URI ends with the id of the voice-call row, 42.
        assertEquals("content://com.android.contacts/data/42", call.getDataString());
        assertEquals(ContactActionsViewModel.WHATSAPP_VOIP_CALL, call.getType());
        assertEquals("com.whatsapp", call.getPackage());
        assertTrue(viewModel.actionResult.getValue());
    }

    /** Without its contacts-provider id nothing can be looked up: SMS to the number is all that is left. */
    @Test
    public void contactWithoutProviderIdOffersSmsOnly() {
        // With a null provider id, the contact is only offered SMS, even though no fake provider
        // is registered here.
        ContactActions actions = new ContactActionsViewModel(app).loadContactActions(new Contact(1L, 0, "Bob", "555-0101", "", null));

        assertEquals(Arrays.asList(ContactActionsViewModel.SMS_NATIVE), actions.actions);
        // When no voice-call row is found, the data id stays 0.
        assertEquals(0L, actions.voipCallDataId);
    }
}
