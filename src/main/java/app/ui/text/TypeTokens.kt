/*
 * Holds the shared default type token, built with normal font weight.
 */
package app.ui.text

import androidx.compose.ui.text.font.FontWeight

object TypeTokens {
    val defaultToken: TypeToken = TypeToken(
        weight = FontWeight.Normal
    )
}
