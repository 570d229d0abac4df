/*
 * Pairs a title key with an optional subtitle key.
 */
package app.profile

data class KycPresentation(val titleKey:String, val subtitleKey:String?)
