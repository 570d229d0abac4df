/*
 * Builds the request data for a Google ID credential option: two bundles from the same server
 * client id, both allowing auto-select and carrying the same type-priority value, with no
 * supported types.
 */
package app.credentials2;

import android.os.Bundle;

import java.util.Set;

import app.ui.common.UiHelpers;

public final class GoogleIdOptionRequest {
    public final Bundle credentialBundle;
    public final Bundle compatBundle;
    public final Set supportedTypes;
    public final String serverClientId;

    public GoogleIdOptionRequest(String serverClientId) {
        Bundle bundleBuildGoogleIdBundle = UiHelpers.buildGoogleIdBundle(serverClientId);
        Bundle bundleBuildGoogleIdBundle2 = UiHelpers.buildGoogleIdBundle(serverClientId);
        // An immutable empty set.
        Set emptySet = java.util.Collections.emptySet();
        this.credentialBundle = bundleBuildGoogleIdBundle;
        this.compatBundle = bundleBuildGoogleIdBundle2;
        this.supportedTypes = emptySet;
        bundleBuildGoogleIdBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundleBuildGoogleIdBundle2.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", true);
        bundleBuildGoogleIdBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        bundleBuildGoogleIdBundle2.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000);
        this.serverClientId = serverClientId;
        // The empty-id check runs last, after both bundles are built; an empty id throws
        // IllegalArgumentException, and no request object is returned.
        if (serverClientId.length() <= 0) {
            throw new IllegalArgumentException("serverClientId should not be empty");
        }
    }
}
