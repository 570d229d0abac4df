package app.session2

import navigation.MainTab

/**
 * Tab switch request; equal tabs compare equal as data class values.
 */
data class SwitchMainTab(val tab: MainTab) : RouteRegistry
