package actions;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.nextwidget.NextWidgetInfo;
import contacts.Contact;
import contacts.ContactActions;
import errors.ErrorReporter;

/**
 * The contact dialog's actions list: finds what can be done with the contact (its WhatsApp entries in the
 * contacts provider, SMS when it has a number) and starts the WhatsApp calls. actionResult turns true once
 * an action has been started, which closes the dialog.
 */
public final class ContactActionsViewModel extends AndroidViewModel {
    public static final String WHATSAPP_VOIP_CALL = "vnd.android.cursor.item/vnd.com.whatsapp.voip.call";
    public static final String WHATSAPP_VIDEO_CALL = "vnd.android.cursor.item/vnd.com.whatsapp.video.call";
    /** The row WhatsApp's sync adapter writes for "Message <number>". */
    public static final String WHATSAPP_PROFILE = "vnd.android.cursor.item/vnd.com.whatsapp.profile";
    /**
     * This value and SMS_NATIVE are only action ids in the list, not mimetypes of provider rows.
     */
    public static final String WHATSAPP_MESSAGE = "whatsapp message";
    public static final String SMS_NATIVE = "sms native";

    public final Application application;
    public ContactActions contactActions;
    public final MutableLiveData<Boolean> actionResult = new MutableLiveData<>();

    public ContactActionsViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /**
     * WhatsApp rows are looked up by the contact's provider id, so a contact without one (or without the
     * READ_CONTACTS permission) offers SMS only.
     */
    public final ContactActions loadContactActions(Contact contact) {
        ArrayList<String> actions = new ArrayList<>();
        // 0 means no row was found, and the matching call action is offered only for a nonzero id.
        long voipCallDataId = 0L;
        long videoCallDataId = 0L;
        boolean hasWhatsApp = false;
        if (contact.id != null && !contact.id.isEmpty()) {
            String[] projection = {ContactsContract.Data._ID, ContactsContract.Data.MIMETYPE};
            // The four placeholders are bound in args order: contact.id first, then the three
            // WhatsApp mimetypes.
            String selection = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " IN (?, ?, ?)";
            String[] args = {contact.id, WHATSAPP_VOIP_CALL, WHATSAPP_VIDEO_CALL, WHATSAPP_PROFILE};
            try (Cursor rows = application.getContentResolver().query(ContactsContract.Data.CONTENT_URI, projection, selection, args, null)) {
                // query may return null, and that case adds no WhatsApp actions.
                while (rows != null && rows.moveToNext()) {
                    long dataId = rows.getLong(0);
                    String mimetype = rows.getString(1);
                    // Any matching row sets this, so a contact with only the profile row is
                    // offered messaging but no calls.
                    hasWhatsApp = true;
                    if (WHATSAPP_VOIP_CALL.equals(mimetype)) {
                        // With several rows of the same mimetype, the last one read wins.
                        voipCallDataId = dataId;
                    } else if (WHATSAPP_VIDEO_CALL.equals(mimetype)) {
                        videoCallDataId = dataId;
                    }
                }
            } catch (Throwable th) {
                // A failure here, such as the missing READ_CONTACTS permission, is reported, and
                // any ids read before it are kept.
                ErrorReporter.INSTANCE.report(application, th, "ContactActionsViewModel_loadContactActions", NextWidgetInfo.INSTANCE);
            }
        }
        // The order of these adds is the row order on screen: voice call, video call, message,
        // SMS.
        if (voipCallDataId != 0L) {
            actions.add(WHATSAPP_VOIP_CALL);
        }
        if (videoCallDataId != 0L) {
            actions.add(WHATSAPP_VIDEO_CALL);
        }
        if (hasWhatsApp) {
            actions.add(WHATSAPP_MESSAGE);
        }
        String number = contact.phoneNumber;
        if (number != null && !number.isEmpty()) {
            actions.add(SMS_NATIVE);
        }
        // A null number is stored as an empty string.
        return new ContactActions(number != null ? number : "", actions, voipCallDataId, videoCallDataId);
    }

    public final void startVoipCall() {
        // With no contactActions set, the intent carries data id 0.
        startWhatsAppCall(contactActions != null ? contactActions.voipCallDataId : 0L, WHATSAPP_VOIP_CALL, "ContactActionsViewModel_startVoipCall");
    }

    public final void startVideoCall() {
        startWhatsAppCall(contactActions != null ? contactActions.videoCallDataId : 0L, WHATSAPP_VIDEO_CALL, "ContactActionsViewModel_startVideoCall");
    }

    /** WhatsApp places the call when its contacts-provider row is opened with the row's own mimetype. */
    private void startWhatsAppCall(long dataId, String mimetype, String tag) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId), mimetype);
            // Limited to WhatsApp; if it is not installed, startActivity throws, the error is
            // reported and actionResult is left unchanged.
            intent.setPackage("com.whatsapp");
            // Needed because the activity is started from the Application context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
            // Reached only after startActivity returns, so a failed start leaves the dialog open.
            onActionHandled();
        } catch (Throwable th) {
            ErrorReporter.INSTANCE.report(application, th, tag, NextWidgetInfo.INSTANCE);
        }
    }

    public final void onActionHandled() {
        // postValue can be called from any thread; several posts before delivery reach observers
        // as one value.
        actionResult.postValue(true);
    }
}
