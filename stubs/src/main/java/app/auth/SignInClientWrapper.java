package app.auth;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.dynamite.DynamiteModule;

import java.util.List;

/**
 * Adapter: Google sign-in's client under the name the recovered code uses: its context, its options and
 * its sign-in mode, which is chosen as the client chooses it (4 = Play services present, 3 = the AppAuth
 * fallback module, 2 = no implementation).
 */
public final class SignInClientWrapper {
    public final Context context;
    public final GoogleSignInOptions signInOptions;

    public SignInClientWrapper(Activity activity, GoogleSignInOptions signInOptions) {
        this.context = activity.getApplicationContext();
        this.signInOptions = signInOptions;
    }

    /** The options the sign-in client is built with: these scopes, for this account when there is one. */
    public static GoogleSignInOptions options(List<Scope> scopes, Account account) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder();
        for (Scope scope : scopes) {
            builder.requestScopes(scope);
        }
        if (account != null) {
            builder.setAccountName(account.name);
        }
        return builder.build();
    }

    public int getSignInMode() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(context, 12451000);
        if (status == 0) {
            return 4;
        }
        if (availability.getErrorResolutionIntent(context, status, null) != null
                || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") == 0) {
            return 2;
        }
        return 3;
    }
}
