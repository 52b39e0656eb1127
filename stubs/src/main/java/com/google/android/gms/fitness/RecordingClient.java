package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Fit's RecordingClient (play-services-fitness is not served): subscriptions are kept
 * in {@link LocalHistory}.
 */
public class RecordingClient {
    protected final Context context;
    protected final GoogleSignInAccount account;

    protected RecordingClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    /**
     * The subscription is only recorded locally, and a completed task is returned at once; unlike
     * Google Fit, the account and permissions are never checked.
     */
    public Task<Void> subscribe(DataType dataType) {
        LocalHistory.subscribe(dataType);
        return Tasks.<Void>forResult(null);
    }

    public Task<Void> unsubscribe(DataType dataType) {
        LocalHistory.unsubscribe(dataType);
        return Tasks.<Void>forResult(null);
    }
}
