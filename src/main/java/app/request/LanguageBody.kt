package app.request

import kotlinx.serialization.Serializable

/** Body of POST /client/user/language: the language's tag, e.g. "en-US". */
@Serializable
data class LanguageBody(val language: String)
