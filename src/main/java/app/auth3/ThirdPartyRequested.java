/*
 * LoginAction carrying the chosen LoginProvider; equality compares providers by reference, and the
 * hash comes from the provider, which must not be null.
 */
package app.auth3;

import app.model.LoginProvider;

public final class ThirdPartyRequested implements LoginAction {
    public final LoginProvider provider;

    public ThirdPartyRequested(LoginProvider loginProvider) {
        this.provider = loginProvider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThirdPartyRequested)) {
            return false;
        }
        return this.provider == ((ThirdPartyRequested) obj).provider;
    }

    @Override
    public final int hashCode() {
        return this.provider.hashCode();
    }

    @Override
    public final String toString() {
        return "ThirdPartyRequested(provider=" + this.provider + ")";
    }
}
