package net.syvovel

import io.ktor.util.AttributeKey

/** The generation of the session lease a request was signed with. */
internal val TokenGenerationKey = AttributeKey<Long>("TokenGeneration")
