package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.Navigation;

import app.contacts.ContactsListAdapter;
import app.contacts.ui.EmptyContactViewHolder;

/**
 * Clicks of the quick-caller screens; kind picks the target: 0, the contact actions list's title row
 * (back to the contact dialog's panel); 2, an empty slot of the settings list (add a contact there); 3, the
 * permission snackbar's button (this app's page in the system settings, where a permission that was refused
 * for good can be granted); 5, the widget settings screen's back button (leave the settings).
 */
public final class ContactActionsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ContactActionsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1, 4 and any other value reach default and do nothing.
        switch (kind) {
            case 0:
                // The return value is ignored, so a click with nothing to go back to is dropped.
                Navigation.findNavController(view).navigateUp();
                break;
            case 2: {
                // Kind 2 needs an EmptyContactViewHolder, kind 3 an Activity and kind 5 a Fragment
                // as target; anything else throws ClassCastException.
                EmptyContactViewHolder holder = (EmptyContactViewHolder) target;
                ContactsListAdapter.ContactActionListener listener = holder.listener;
                if (listener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) if the row is no longer
                    // bound, and it is passed on unchanged.
                    listener.onAddClick(holder.getAdapterPosition());
                }
                break;
            }
            case 3: {
                Activity activity = (Activity) target;
                Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                // The system settings page opens in its own task.
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(settings);
                break;
            }
            case 5: {
                // The settings screen's back button: that screen is the settings activity's root, so back
                // leaves the settings.
                androidx.fragment.app.FragmentActivity activity = ((androidx.fragment.app.Fragment) target).getActivity();
                // getActivity is null once the fragment is detached, and the click is then
                // ignored.
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
