/*
 * Assets-screen action that asks for a switch to the given tab.
 */
package app.assets

import navigation.Tab

data class SwitchTab(val tab: Tab) : AssetsAction
