package kyc

import android.content.Context
import app.model.AppDispatchers

/** What an ID image capture needs: a context to start MediaCaptureActivity from, and the main dispatcher. */
class EnvelopeContext(val context: Context, val dispatchers: AppDispatchers)
