package app.account

/**
 * A verified identity: [email] is what its code was verified for (an e-mail address or a phone
 * number) and [fpReqId] the challenge the server gave for it.
 */
data class Account(val id: String, val email: String, val fpReqId: String)
