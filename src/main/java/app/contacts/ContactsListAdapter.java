/*
 * Shows a list of contact slots, each drawn as a filled contact row or an empty placeholder row
 * depending on its name. getItemViewType picks the row kind, onCreateViewHolder inflates a
 * matching holder and passes it the shared ContactActionListener, and onBindViewHolder fills it
 * from the contacts list. updateContact and clearContact edit a slot in place and call
 * notifyItemChanged. RecyclerView then asks for the view type again, so a slot can switch between
 * the two row kinds.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactViewHolder;
import app.contacts.ui.EmptyContactViewHolder;

import app.nextwidget.NextWidgetInfo;

import com.nextwidget.gp.R;

import contacts.Contact;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ContactsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Implemented by row holders that react to dragging; ContactDragHelperCallback calls
     * onDragStarted when a drag begins and onDragFinished when the row is released.
     */
    public interface ContactDragCallbacks {
        void onDragStarted();

        void onDragFinished();
    }

    /**
     * Handed unchanged to every holder built in onCreateViewHolder.
     */
    public interface ContactActionListener {
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
        void onRemoveClick(int position);
        void onAddClick(int position);
        void onEditClick(int position);
    }

    public ContactActionListener listener;
    /**
     * Read on every count, type query and bind, and edited in place by updateContact and
     * clearContact, so outside changes to the list show only after a matching notify call.
     */
    public ArrayList<Contact> contacts;

    public ContactsListAdapter(ContactActionListener contactActionListener, ArrayList<Contact> contactArrayList) {
        super();

        Intrinsics.checkNotNullParameter(contactArrayList, "contactList");

        // A null listener stays null, and holders are then built with no listener.
        this.listener = null;
        this.contacts = contactArrayList;

        if (contactActionListener != null) {
            this.listener = contactActionListener;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater;
        View view;
        // Any view type other than 0 or 1 falls back to the empty row, so an unexpected type still
        // yields a holder.
        switch(viewType) {
            case 0:
                inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.contact_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026tact_item, parent, false)");
                ContactActionListener contactListener = this.listener;
                holder = new ContactViewHolder(view, contactListener);
                break;
            case 1:
                inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.empty_contact_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026tact_item, parent, false)");
                ContactActionListener emptyListener = this.listener;
                holder = new EmptyContactViewHolder(view, emptyListener);
                break;
            default:
                inflater = LayoutInflater.from(viewGroup.getContext());
                view = inflater.inflate(R.layout.empty_contact_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context)\n   \u2026tact_item, parent, false)");
                ContactActionListener defaultListener = this.listener;
                holder = new EmptyContactViewHolder(view, defaultListener);
        }

        return holder;
    }

    /**
     * A null contact or a null name gives type 1, as does a name for which StringsKt.isBlank returns true.
     * Only a non-null name that fails that check gives type 0.
     */
    @Override
    public final int getItemViewType(int position) {
        Contact contact = this.contacts.get(position);
        String name;
        if (contact != null) {
             name = contact.name;
        } else  {
            name = null;
        }

        return name != null && !StringsKt.isBlank(name) ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // Holders are told apart by class, not by view type; any holder that is not a
            // ContactViewHolder is cast to EmptyContactViewHolder, whose bind takes no contact.
            if (holder instanceof ContactViewHolder) {
                Contact model = this.contacts.get(position);
                final ContactViewHolder contactHolder = (ContactViewHolder)holder;

                Intrinsics.checkNotNullExpressionValue(model, "it");

                contactHolder.bind(model);
            } else {
                Contact contact = this.contacts.get(position);

                EmptyContactViewHolder emptyHolder = (EmptyContactViewHolder)holder;

                emptyHolder.bind();
            }
        } catch (Throwable e) {
            ErrorReporter reporter = ErrorReporter.instance;
            final Context context = holder.itemView.getContext();

            String tag = "ContactsListAdapter_onBindViewHolder";
            NextWidgetInfo info = NextWidgetInfo.INSTANCE;

            reporter.report(context, e, tag, info);
        }

    }

    @Override
    public final int getItemCount() {
        int length = 0;
        try {
            Collection<Contact> contactCollection = this.contacts;
            // A null or empty list gives 0 rows.
            if (contactCollection != null && !contactCollection.isEmpty()) {
                length = this.contacts.size();
            }
        } catch (Throwable e) {}

        return length;
    }

    public final void updateContact(int position, String name, String number, String id, String photoUri) {

        try {
            // The slot's position field is set to its index, matching the reindexing done after
            // drags; example: updateContact(2, "Ann", ...) on an empty slot gives it a non-blank
            // name, so the rebind makes it type 0 with a ContactViewHolder.
            this.contacts.get(position).position = position;
            this.contacts.get(position).name = name;
            this.contacts.get(position).phoneNumber = number;
            this.contacts.get(position).id = id;
            this.contacts.get(position).photoUri = photoUri;
            // An index out of range throws on the first get, before any field changes or notify,
            // and is swallowed.
            this.notifyItemChanged(position);
        } catch (Throwable e) {}

    }

    /**
     * Fields are set to empty strings, not null. Whether the row then counts as empty depends on
     * StringsKt.isBlank("").
     */
    public final void clearContact(int position) {

        try {
            this.contacts.get(position).phoneNumber = "";
            this.contacts.get(position).name = "";
            this.contacts.get(position).id = "";
            this.contacts.get(position).photoUri = "";

            // Reached only once all four fields are set; an index out of range is swallowed
            // without a notify.
            this.notifyItemChanged(position);
        } catch (Throwable e) {

        }

    }
}
