package contacts;

import java.util.ArrayList;

/**
 * What the contact dialog can do with one contact: its number, the ids of the actions offered (the
 * WhatsApp data mimetypes, "whatsapp message", "sms native"), and the contacts-provider data row ids
 * of its WhatsApp voice and video call entries (0 when it has none).
 */
public final class ContactActions {
    public final String phoneNumber;
    public final ArrayList<String> actions;
    public final long voipCallDataId;
    public final long videoCallDataId;

    public ContactActions(String phoneNumber, ArrayList<String> actions, long voipCallDataId, long videoCallDataId) {
        this.phoneNumber = phoneNumber;
        // The list is stored as given, so later changes by the caller show here.
        this.actions = actions;
        this.voipCallDataId = voipCallDataId;
        this.videoCallDataId = videoCallDataId;
    }
}
