package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nextwidget.gp.R;

/**
 * View binding of world_clocks_fragment under the name the settings screen uses.
 */
public final class WorldClocksBinding extends WorldClockSettingsBinding {

    public WorldClocksBinding(@NonNull ConstraintLayout root, @NonNull ImageView backBtn, @NonNull RecyclerView contactsRecyclerView,
            @NonNull TextView fragmentHeader, @NonNull TextView fragmentSubHeader, @NonNull ConstraintLayout rootLayout) {
        super(root, backBtn, contactsRecyclerView, fragmentHeader, fragmentSubHeader, rootLayout);
    }

    @NonNull
    public static WorldClocksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.world_clocks_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorldClocksBinding bind(@NonNull View rootView) {
        int id = R.id.back_btn;
        ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
        if (backBtn != null) {
            id = R.id.contacts_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.fragment_header;
                TextView header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.fragment_sub_header;
                    TextView subHeader = ViewBindings.findChildViewById(rootView, id);
                    if (subHeader != null) {
                        return new WorldClocksBinding((ConstraintLayout) rootView, backBtn, recyclerView, header, subHeader, (ConstraintLayout) rootView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
