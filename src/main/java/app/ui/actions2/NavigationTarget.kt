package app.ui.actions2

import androidx.compose.runtime.Composable

/**
 * One tab of the main screen: its icon asset, the text key of its title and its content.
 */
class NavigationTarget(
    /**
     * All three fields are set once in the constructor and never change.
     */
    val icon: String,
    val titleKey: String,
    val content: @Composable () -> Unit,
)
