package app.assets

import navigation.NavTab

/**
 * Assets action carrying the tab to switch to.
 */
data class SwitchTab(val tab: NavTab) : AssetsAction
