/*
 * Route registry entry that asks for a switch to a main tab.
 */
package app.session2

import navigation.Tab as MainTab

data class SwitchMainTab(val tab: MainTab) : RouteRegistry
