package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Fit's ConfigClient (play-services-fitness is not served): disabling Fit ends every
 * subscription in {@link LocalHistory} and, as disconnecting from Fit revokes the app's granted permissions, forgets
 * the signed-in Google account.
 */
public class ConfigClient {
    protected final Context context;
    protected final GoogleSignInAccount account;

    ConfigClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public Task<Void> disableFit() {
        LocalHistory.disable();
        Storage.getInstance(context).clear();
        // Already complete; Fit's own task completes asynchronously.
        return Tasks.<Void>forResult(null);
    }
}
