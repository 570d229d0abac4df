/*
 * An exception whose type string is the fixed prefix, a slash and errorSpec.a. The same string is
 * passed to the f_2 superclass and returned by a().
 */
package credentials

import R.f_2
import S.a_2

class PublicKeyDomException(
    errorSpec: a_2,
    message: String?,
) : f_2(
    message,
    TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION + "/" + errorSpec.a
) {
    private val type = TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION + "/" + errorSpec.a

    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    override fun a(): String = type

    companion object {
        const val TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION =
            "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION"
    }
}
