/*
 * Holds one contact row of a RecyclerView and fills it from a Contact. The constructor resolves
 * the row's child views into a ContactBinding and keeps the action listener. bind then sets the
 * name and number, draws the avatar through bindAvatar, registers the remove and change buttons
 * with the AppSettings resolved for their context, and attaches click and touch listeners. The
 * burger button's ContactPressListener and the root's HolderTouchListener both read this holder's
 * listener, startX and binding fields. onDragStarted and onDragFinished tilt and tint the row, and
 * every method reports any Throwable through ErrorReporter instead of rethrowing it.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import databinding.ContactBinding;

import dailyactivity.MultiActionClickListener;

import app.contacts.ContactsListAdapter;
import app.clicklisteners.WidgetClickListener;
import app.nextwidget.NextWidgetInfo;
import contacts.Contact;
import locator.ServiceLocator;
import widget2.AppSettings;
import errors.ErrorReporter;

public final class ContactViewHolder extends RecyclerView.ViewHolder
        implements ContactsListAdapter.ContactDragCallbacks {
    public static final int viewType;
    /**
     * X of the last finger-down on the row root, written and read by HolderTouchListener to
     * measure a swipe; it keeps its old value until the next ACTION_DOWN.
     */
    public float startX;
    public final ContactBinding binding;
    /**
     * May be null; both touch listeners check it before starting a drag. It is set only when the
     * constructor finds every view.
     */
    public ContactsListAdapter.ContactActionListener listener;

    static {
        viewType = 0;
    }

    public ContactViewHolder(View view, ContactsListAdapter.ContactActionListener listener) {
        super(view);
        // Looks up the binding's views; a missing one fails with its resource name.
        int id = R.id.burger_btn;
        // Each lookup runs only when the one before it succeeded, and id is updated first, so on
        // failure it names the first missing view; for example, a row without contact_name reports
        // that ID.
        LinearLayout burgerBtn = ViewBindings.findChildViewById(view, R.id.burger_btn);
        if (burgerBtn != null) {
            id = R.id.change_btn;
            TextView changeBtn = ViewBindings.findChildViewById(view, R.id.change_btn);
            if (changeBtn != null) {
                id = R.id.contact_image;
                ImageView contactImage = ViewBindings.findChildViewById(view, R.id.contact_image);
                if (contactImage != null) {
                    id = R.id.contact_image_circle;
                    // This view, three_dot_btn and vertical_three_dot must exist but are not kept
                    // in the binding.
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.contact_image_circle) != null) {
                        id = R.id.contact_image_text;
                        TextView contactImageText = ViewBindings.findChildViewById(view, R.id.contact_image_text);
                        if (contactImageText != null) {
                            id = R.id.contact_name;
                            TextView contactName = ViewBindings.findChildViewById(view, R.id.contact_name);
                            if (contactName != null) {
                                id = R.id.contact_number;
                                TextView contactNumber = ViewBindings.findChildViewById(view, R.id.contact_number);
                                if (contactNumber != null) {
                                    // The row's root must be a MotionLayout; any other layout
                                    // fails this cast with a ClassCastException rather than the
                                    // NullPointerException below.
                                    MotionLayout root = (MotionLayout) view;
                                    id = R.id.remove_btn;
                                    TextView removeBtn = ViewBindings.findChildViewById(view, R.id.remove_btn);
                                    if (removeBtn != null) {
                                        id = R.id.three_dot_btn;
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.three_dot_btn) != null) {
                                            id = R.id.three_dot_btn_layout;
                                            LinearLayout threeDotBtnLayout = ViewBindings.findChildViewById(view,
                                                    R.id.three_dot_btn_layout);
                                            if (threeDotBtnLayout != null) {
                                                id = R.id.vertical_three_dot;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.vertical_three_dot) != null) {
                                                    id = R.id.vertical_three_dot_btn_layout;
                                                    LinearLayout verticalThreeDotBtnLayout = ViewBindings.findChildViewById(view,
                                                            R.id.vertical_three_dot_btn_layout);
                                                    if (verticalThreeDotBtnLayout != null) {
                                                        binding = new ContactBinding(burgerBtn, changeBtn, contactImage,
                                                                contactImageText, contactName, contactNumber, root,
                                                                removeBtn, threeDotBtnLayout, verticalThreeDotBtnLayout);
                                                        this.listener = listener;
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows either the contact's photo or a coloured initials badge, never both: a non-blank
     * photoUri wins, otherwise the badge is chosen by position and name.
     */
    public final void bindAvatar(Contact contact) {
        try {
            // Clears the background and text left from an earlier bind, since RecyclerView reuses
            // holders for other rows.
            binding.contactImage.setBackgroundResource(0);
            binding.contactImageText.setBackgroundResource(0);
            binding.contactImageText.setText("");
            String imageUri = contact.photoUri;
            boolean isNullOrBlank =
                    imageUri != null && !StringsKt.isBlank(imageUri) ? false : true;
            if (!isNullOrBlank) {
                binding.contactImage.setVisibility(View.VISIBLE);
                binding.contactImageText.setVisibility(View.INVISIBLE);
                // imageUri is non-null here; Glide loads the image asynchronously, crops it to a
                // circle and puts it into contactImage.
                Uri photoUri = imageUri != null ? Uri.parse(imageUri) : null;
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(itemView.getContext());
                Objects.requireNonNull(requestManager);
                requestManager.as(
                        Drawable.class
                ).load(photoUri).circleCrop().into(binding.contactImage);
            } else {
                binding.contactImage.setVisibility(View.INVISIBLE);
                binding.contactImageText.setVisibility(View.VISIBLE);
                Integer position = contact.position;
                // Positions 0 to 4 each get their own drawable; null or any other position, such
                // as 5, gives null and clears the badge background.
                Integer backgroundId =
                        position != null && position == 0 ? R.drawable.first_contact_background :
                                position != null && position == 1 ? R.drawable.second_contact_backround :
                                        position != null && position == 2 ? R.drawable.third_contact_background :
                                                position != null && position == 3 ? R.drawable.forth_contact_background :
                                                        position != null && position == 4 ? R.drawable.fifth_contact_background
                                                                : null;
                binding.contactImageText.setBackground(backgroundId != null ?
                        itemView.getContext().getResources().getDrawable(backgroundId, null) : null
                );
                String name = contact.name;
                boolean nameIsNullOrBlank = name != null && !StringsKt.isBlank(name) ? false : true;
                // slice with IntRange(0, 2) takes indices 0 to 2 inclusive, so "Alexander" becomes
                // "Ale", shown as "ALE" by setAllCaps; "Jo" is kept whole and a blank name yields
                // empty text.
                String initials = nameIsNullOrBlank ? "" : name.length() >= 3 ?
                        StringsKt.slice(name, new IntRange(0, 2)) : name;
                binding.contactImageText.setText(initials);
                binding.contactImageText.setAllCaps(true);
            }
        } catch (Throwable t) {
            // A failure is reported only when itemView and its context are non-null; otherwise it
            // is dropped, and the row keeps whatever was set before the throw.
            View view = itemView;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    ErrorReporter reporter = ErrorReporter.reporter;
                    reporter.report(context, t,
                            "EmptyContactViewHolder_onBind", NextWidgetInfo.INSTANCE
                    );
                }
            }
        }
    }

    /**
     * Fills the row for a contact; it runs on each bind and replaces the listeners set last time
     * on the same views.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bind(Contact contact) {
        try {
            // A finger-down on the burger button passes this holder to the listener's onStartDrag.
            binding.burgerBtn.setOnTouchListener(new
                    ContactPressListener(
                            this
                    )
            );
            binding.contactName.setText(contact.name);
            binding.contactNumber.setText(contact.phoneNumber);
            // Runs after the text fields, so the name and number are already set even if the
            // avatar fails; bindAvatar catches its own errors.
            bindAvatar(contact);

            ServiceLocator serviceLocator = AppSettings.serviceLocator;
            Context context = binding.removeBtn.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mBinding.removeBtn.context");
            // AppSettings is looked up through the shared service locator with the button's
            // context, then given a weak reference so it does not keep the view alive.
            AppSettings settings = (AppSettings) serviceLocator.resolve(context);
            settings.registerView(new WeakReference<>(binding.removeBtn),
                    "remove_button", R.string.widget_remove);
            // Registration comes before the click listener; if registerView throws, the catch
            // below leaves this button and the later ones without listeners.
            binding.removeBtn.setOnClickListener(new
                    MultiActionClickListener(
                            this, 5
                    )
            );

            Context changeContext = binding.changeBtn.getContext();
            Intrinsics.checkNotNullExpressionValue(changeContext, "mBinding.changeBtn.context");
            AppSettings changeSettings = (AppSettings) serviceLocator.resolve(changeContext);
            changeSettings.registerView(new WeakReference<>(binding.changeBtn),
                    "change_button", R.string.widget_change);
            binding.changeBtn.setOnClickListener(new
                    WidgetClickListener(
                            this, 4
                    )
            );

            // The root's touch listener tracks horizontal swipes through startX; kind 1 selects
            // the ContactViewHolder branch of HolderTouchListener.
            binding.root.setOnTouchListener(new
                    HolderTouchListener(
                            this, 1
                    )
            );
        } catch (Throwable t) {
            View view = itemView;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    ErrorReporter reporter = ErrorReporter.reporter;
                    reporter.report(context, t,
                            "EmptyContactViewHolder_onBind", NextWidgetInfo.INSTANCE
                    );
                }
            }
        }
    }

    /**
     * Tilts the row by 8 degrees over 250 ms and tints it as the dragged item; onDragFinished
     * undoes both.
     */
    @Override
    public final void onDragStarted() {
        try {
            itemView.animate().rotation(8).setDuration(250L);
            itemView.setBackgroundResource(R.color.selected_drag_item_background);
        } catch (Throwable t) {
            View view = itemView;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    ErrorReporter reporter = ErrorReporter.reporter;
                    reporter.report(context, t,
                            "EmptyContactViewHolder_onBind", NextWidgetInfo.INSTANCE
                    );
                }
            }
        }
    }

    /**
     * Rotates back to 0 with the animator's default duration and resets the background to white,
     * whatever colour the row had before the drag.
     */
    @Override
    public final void onDragFinished() {
        try {
            itemView.animate().rotation(0);
            itemView.setBackgroundResource(R.color.white);
        } catch (Throwable t) {
            View view = itemView;
            if (view != null) {
                Context context = view.getContext();
                if (context != null) {
                    ErrorReporter reporter = ErrorReporter.reporter;
                    reporter.report(context, t,
                            "EmptyContactViewHolder_onBind", NextWidgetInfo.INSTANCE
                    );
                }
            }
        }
    }
}
