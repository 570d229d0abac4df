/*
 * Holds one ScopeSet built with 5. Its initializer also creates profile and email Scope objects
 * without keeping them.
 */
package app.settings;

import scopes.ScopeSet;
import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final ScopeSet profileScope = new ScopeSet(5);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
