package app.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Adapter: Google sign-in's intent builder under the name the recovered code uses; createSignInIntent is
 * the sign-in intent of a client with these options.
 */
public final class SignInIntents {
    public static final Logger logger = new Logger();

    private SignInIntents() {
    }

    public static Intent createSignInIntent(Context context, GoogleSignInOptions options) {
        return GoogleSignIn.getClient(context, options).getSignInIntent();
    }

    public static final class Logger {
        public void debug(String message) {
            Log.d("GoogleSignInCommon", message);
        }
    }
}
