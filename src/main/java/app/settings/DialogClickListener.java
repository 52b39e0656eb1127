/*
 * Shared click listener whose onClick only reads DialogActivity.NO_FLAGS into a local and takes no
 * other action.
 */
package app.settings;

import android.view.View;

import com.appnext.nextwidget.modules.quick_caller.ui.dialog.DialogActivity;

public final class DialogClickListener implements View.OnClickListener {
    public static final DialogClickListener INSTANCE = new DialogClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = DialogActivity.NO_FLAGS;
    }
}
