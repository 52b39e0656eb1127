package callbacks;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.nextwidget.gp.R;
import com.appnext.nextwidget.modules.quick_caller.ui.dialog.panel_header.QuickActionPanelHeaderFragment;

import bindings.EmptyContactBinding;
import contacts.Contact;

/**
 * The contact dialog header's avatar: the contact photo when there is one, otherwise the initials on the
 * slot's own background (the same five as the widget and the settings list). kind is the selector the
 * header passes; this observer has the one role.
 */
public final class ImageInfoObserver implements Observer<String> {
    public final QuickActionPanelHeaderFragment fragment;
    public final int kind;

    public ImageInfoObserver(QuickActionPanelHeaderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String imageUri) {
        EmptyContactBinding binding = fragment.binding;
        if (binding == null) {
            return;
        }
        if (imageUri == null || imageUri.isEmpty()) {
            Contact contact = fragment.viewModel.selectedContact;
            Integer position = contact != null ? contact.position : null;
            int background = R.drawable.first_contact_background;
            if (position != null && position == 1) {
                background = R.drawable.second_contact_backround;
            } else if (position != null && position == 2) {
                background = R.drawable.third_contact_background;
            } else if (position != null && position == 3) {
                background = R.drawable.forth_contact_background;
            } else if (position != null && position == 4) {
                background = R.drawable.fifth_contact_background;
            }
            binding.avatarImage.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setBackgroundResource(background);
        } else {
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            Glide.with(fragment.requireContext()).load(Uri.parse(imageUri)).circleCrop().into(binding.avatarImage);
        }
    }
}
