/*
 * Requests opening the legal document named by an AboutLinkType.
 */
package app.auth3

import app.model.AboutLinkType

internal data class OpenLegalAction(
    val document: AboutLinkType,
) : RegisterSubmitInput {
    override fun toString(): String = "OpenLegal(doc=$document)"
}
