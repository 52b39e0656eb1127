/*
 * Holds the placeholder row shown where a contact slot is empty. The constructor resolves three
 * child views into an EmptyContactBinding. bind clears the image, wires the burger button to start
 * a drag through HolderTouchListener, registers the placeholder text with AppSettings, and sets
 * the empty-slot background and a click listener on the root. onDragStarted and onDragFinished
 * give the same tilt and tint as ContactViewHolder, and all three methods send any Throwable to
 * ErrorReporter instead of throwing.
 */
package app.contacts.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

import databinding.EmptyContactBinding;

import app.contacts.ContactsListAdapter;
import app.nextwidget.NextWidgetInfo;
import actions.ContactActionsClickListener;
import locator.ServiceLocator;
import widget2.AppSettings;
import errors.ErrorReporter;

public final class EmptyContactViewHolder extends RecyclerView.ViewHolder
        implements ContactsListAdapter.ContactDragCallbacks {
    public static final int viewType;
    public final EmptyContactBinding binding;
    /**
     * May be null, in which case a finger-down on the burger button starts no drag.
     */
    public ContactsListAdapter.ContactActionListener listener;

    static {
        viewType = 0;
    }

    public EmptyContactViewHolder(View view, ContactsListAdapter.ContactActionListener listener) {
        super(view);
        // Looks up the binding's views; a missing one fails with its resource name.
        int id = R.id.burger_btn;
        // id is set before each lookup, so the exception below names the first view that was not
        // found.
        LinearLayout burgerBtn = ViewBindings.findChildViewById(view, R.id.burger_btn);
        if (burgerBtn != null) {
            id = R.id.contact_image;
            ImageView contactImage = ViewBindings.findChildViewById(view, R.id.contact_image);
            if (contactImage != null) {
                id = R.id.empty_contact;
                TextView emptyContactText = ViewBindings.findChildViewById(view, R.id.empty_contact);
                if (emptyContactText != null) {
                    // The row's root must be a ConstraintLayout, or this cast throws; the same
                    // view fills both root arguments of the binding.
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new EmptyContactBinding(root, burgerBtn, contactImage, emptyContactText, root);
                    this.listener = listener;
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bind() {
        try {
            // Resource 0 clears any image left on a reused holder before the background is set
            // below.
            binding.contactImage.setImageResource(0);
            // Kind 0 makes HolderTouchListener treat this holder as an EmptyContactViewHolder and
            // start a drag on finger-down.
            binding.burgerBtn.setOnTouchListener(new
                    HolderTouchListener(
                            this, 0
                    )
            );

            ServiceLocator serviceLocator = AppSettings.serviceLocator;
            View root;
            // Both branches pick binding.root, so the context comes from the root view for any
            // binding type.
            switch (binding.type) {
                case 0:
                    root = binding.root;
                    break;
                default:
                    root = binding.root;
                    break;
            }
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "mEmptyContactBinding.root.context");
            AppSettings settings = (AppSettings) serviceLocator.resolve(context);
            // AppSettings receives only a weak reference to the text view, with the key
            // "no_contact" and a string resource, so it does not keep a recycled view alive.
            settings.registerView(new WeakReference<>(binding.emptyContactText),
                    "no_contact", R.string.widget_no_contact);
            binding.contactImage.setBackground(
                    itemView.getContext().getResources().getDrawable(R.drawable.empty_contact_background, null)
            );
            // The click listener goes on rootLayout, so it gets taps on the row that no child
            // consumes; the burger button's touch listener returns true and so never passes its
            // taps through.
            binding.rootLayout.setOnClickListener(new
                    ContactActionsClickListener(
                            this, 2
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
     * Tilts by 8 degrees over 250 ms with the drag highlight colour; onDragFinished rotates back
     * and restores white.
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
