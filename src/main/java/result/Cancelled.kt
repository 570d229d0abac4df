package result

import app.network.result.ApiError

/** The user closed the sign-in prompt: nothing failed, nothing is shown. */
data object Cancelled : ApiError
