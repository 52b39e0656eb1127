/*
 * Turns the contact's action ids into list rows. getItemCount sizes the list from contact.actions,
 * and onCreateViewHolder inflates a row whose holder keeps its icon and label views.
 * onBindViewHolder then maps each id to a label, an icon and a click listener. The three WhatsApp
 * ids get the WhatsApp icon and a listener object built around this adapter. Every other id falls
 * through to the SMS row, whose lambda calls actionListener itself.
 */
package actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextwidget.gp.R;

import app.clicklisteners.SurveyClickListener;
import app.clicklisteners.WidgetClickListener;
import contacts.ContactActions;
import dailyactivity.MultiActionClickListener;

/**
 * One row per action of the contact dialog's actions list. A tap hands the contact's actions and the
 * row's action id to actionListener (the fragment), which the fragment clears when its view goes.
 */
public final class ContactActionsAdapter extends RecyclerView.Adapter<ContactActionsAdapter.ActionViewHolder> {

    /**
     * onActionSelected is the only abstract method, so an implementer writes that one and both
     * default names forward to it.
     */
    public interface ActionListener {
        void onActionSelected(ContactActions contactActions, String id);

        /** The same call under the names the rows' shared click listeners use. */
        default void onActionClick(ContactActions contactActions, String id) {
            onActionSelected(contactActions, id);
        }

        default void onActionClicked(ContactActions contactActions, String id) {
            onActionSelected(contactActions, id);
        }
    }

    public final ContactActions contact;
    public ActionListener actionListener;

    public ContactActionsAdapter(ContactActions contact) {
        this.contact = contact;
    }

    public final ActionListener getListener() {
        return actionListener;
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_action_item, parent, false);
        return new ActionViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        // id must be non-null, since a switch on a null String throws NullPointerException. For
        // actions [WHATSAPP_VOIP_CALL, SMS_NATIVE], position 0 binds the WhatsApp call label and
        // icon, and position 1 the SMS label and icon.
        String id = contact.actions.get(position);
        View.OnClickListener click;
        int label;
        // The WhatsApp icon is the default, and only the fallback branch replaces it.
        int icon = R.drawable.ic_quick_whatsapp;
        switch (id) {
            case ContactActionsViewModel.WHATSAPP_VOIP_CALL:
                label = R.string.quick_action_whatsapp_call;
                click = new WidgetClickListener(this, 3);
                break;
            case ContactActionsViewModel.WHATSAPP_VIDEO_CALL:
                label = R.string.quick_action_whatsapp_video;
                click = new SurveyClickListener(this, 3);
                break;
            case ContactActionsViewModel.WHATSAPP_MESSAGE:
                label = R.string.quick_action_whatsapp_message;
                click = new MultiActionClickListener(this, 3);
                break;
            // Any id other than the three WhatsApp ones, SMS_NATIVE included, lands here.
            default:
                label = R.string.quick_action_sms;
                icon = R.drawable.ic_quick_sms;
                click = v -> {
                    // actionListener is read when the row is tapped, so a tap after it was cleared
                    // does nothing.
                    if (actionListener != null) {
                        actionListener.onActionSelected(contact, id);
                    }
                };
                break;
        }
        holder.name.setText(label);
        holder.icon.setImageResource(icon);
        // The click listener is replaced on every bind, so a recycled row never keeps the previous
        // id's action.
        holder.itemView.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which reads the list without a check,
        // is then never called.
        return contact.actions != null ? contact.actions.size() : 0;
    }

    public static final class ActionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ActionViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.contact_action_icon);
            this.name = itemView.findViewById(R.id.contact_action_name);
        }
    }
}
