/*
 * Static pass-through helpers that wrap Android platform APIs for layouts, broadcasts and the
 * Credential Manager. Each helper forwards its arguments to one framework call or constructor and
 * returns the framework result where there is one.
 */
package app.ui2;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.text.Layout;

public abstract class PlatformCompat {
    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static int getLineBottom(Layout layout, int line) {
        // Passing false as includeLineSpacing gives the line's bottom without the extra line
        // spacing.
        return layout.getLineBottom(line, false);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        // Returns the options with sender identity sharing turned on for receivers.
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static ClearCredentialStateRequest createClearCredentialStateRequest(Bundle bundle) {
        return new ClearCredentialStateRequest(bundle);
    }

    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        // Requires the option to be served by a system credential provider.
        return builder.setIsSystemProviderRequired(true);
    }

    public static CredentialOption.Builder createGoogleIdOption(Bundle retrievalData, Bundle queryData) {
        // The type string selects Google ID token credentials. retrievalData is the request data
        // and queryData is the candidate query data.
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", retrievalData, queryData);
    }

    public static GetCredentialRequest.Builder createGetCredentialRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static void emptyStub() {
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // A null receiver permission means no permission is required to receive. The bundle is
        // passed as the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }
}
