package app.ui.common

import android.os.Bundle
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's started Koin container, for code that has no scope of its own. */
object UiHelpers {
    fun getKoinApplication(): Koin = GlobalContext.get()

    /** The Google identity library's GetGoogleIdOption.toBundle: the server client id of the option. */
    @JvmStatic
    fun buildGoogleIdBundle(serverClientId: String): Bundle =
        Bundle().apply { putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId) }
}
