package app.ui.text

import font.FontWeight

object TypeTokens {
    /**
     * Only the weight varies, and size and line height come from TypeToken.
     */
    val defaultToken: TypeToken = TypeToken(
        weight = FontWeight.tokenWeight
    )
}
