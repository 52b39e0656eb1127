package app.signin;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

/**
 * Adapter: Google sign-in's extension parcelable under the name the recovered code uses (only as the
 * value type of the options' extension map).
 */
public abstract class SignInClientCache extends GoogleSignInOptionsExtensionParcelable {
    private SignInClientCache(com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension extension) {
        super(extension);
    }
}
