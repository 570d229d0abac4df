package app.account

import app.session.CardSessionState

/**
 * A verified identity: [email] is what its code was verified for (an e-mail address or a phone
 * number), [fpReqId] the challenge the server gave for it and [id] the lease it was kept under.
 */
data class Account(val id: CardSessionState, val email: String, val fpReqId: String)
