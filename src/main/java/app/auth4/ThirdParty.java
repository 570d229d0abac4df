/*
 * A LoginRequest that carries only the LoginProvider to sign in with, compared by that provider.
 */
package app.auth4;

import app.model.LoginProvider;

public final class ThirdParty implements LoginRequest {
    public final LoginProvider provider;

    public ThirdParty(LoginProvider provider) {
        this.provider = provider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThirdParty)) return false;
        ThirdParty that = (ThirdParty) o;
        return provider == that.provider;
    }

    @Override
    public int hashCode() {
        // provider must be non-null, since its hashCode is called here without a check.
        return provider.hashCode();
    }

    @Override
    public String toString() {
        return "ThirdParty(provider=" + provider + ")";
    }
}
