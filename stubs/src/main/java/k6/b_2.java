package k6;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.RecordingClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;

/**
 * Adapter: Fit's RecordingClient under its minified name: a = Fitness.getRecordingClient, c = subscribe,
 * d = unsubscribe.
 */
public final class b_2 extends RecordingClient {
    private b_2(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    public static b_2 a(Context context, GoogleSignInAccount account) {
        return new b_2(context, account);
    }

    public Task<Void> c(DataType dataType) {
        return subscribe(dataType);
    }

    public Task<Void> d(DataType dataType) {
        return unsubscribe(dataType);
    }
}
