/*
 * Pairs a token status with an optional expected generation for ending requests.
 */
package app.session2

import app.auth5.TokenStatus

data class EndRequestKey(val reason: TokenStatus, val expectedGeneration: Long?)
