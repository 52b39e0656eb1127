/*
 * Final concrete form of the contact drag callback, adding no members of its own.
 */
package app.contacts;

public final class ContactsTouchCallback extends ContactDragHelperCallback {

}
