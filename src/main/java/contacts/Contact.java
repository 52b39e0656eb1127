package contacts;

/**
 * One quick-caller slot: a row of contact_table (roomId, contactPosition, contactName, contactNumber,
 * contactImage, contactID) and the object that the widget hands, as Gson JSON in the "contactPosition"
 * extra, to the tap receiver, the helper screen and the contact dialog. Gson writes the fields, so each
 * column has exactly one field.
 */
public final class Contact {
    /** Room's auto-generated key; null until the row is stored. */
    public Long roomId;
    /** The slot, 0..4: the widget's cell, the list row and the avatar background (column contactPosition). */
    public Integer position;
    /** Display name (column contactName). */
    public String name;
    /** Number dialled for this slot (column contactNumber). */
    public String phoneNumber;
    /** content:// uri of the contact photo, "" when it has none (column contactImage). */
    public String photoUri;
    /** The id of the contact in the system contacts provider (column contactID). */
    public String id;

    /**
     * Gson fills the fields after this; keys absent from the JSON leave their field null.
     */
    public Contact() {
    }

    /**
     * Arguments follow the column order; pass a null roomId for a row not yet stored.
     */
    public Contact(Long roomId, Integer contactPosition, String contactName, String contactNumber, String contactImage, String contactID) {
        this.roomId = roomId;
        this.position = contactPosition;
        this.name = contactName;
        this.phoneNumber = contactNumber;
        this.photoUri = contactImage;
        this.id = contactID;
    }
}
