package app.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.Storage;

/**
 * Adapter: Google sign-in's account store under the name the recovered code uses; signedInAccount is the
 * account that Google sign-in saved last (null when nobody signed in), read again on each getInstance.
 */
public final class SignInClient {
    private static SignInClient instance;

    public GoogleSignInAccount signedInAccount;

    private SignInClient() {
    }

    public static synchronized SignInClient getInstance(Context context) {
        if (instance == null) {
            instance = new SignInClient();
        }
        synchronized (instance) {
            instance.signedInAccount = Storage.getInstance(context.getApplicationContext()).getSavedDefaultGoogleSignInAccount();
        }
        return instance;
    }
}
