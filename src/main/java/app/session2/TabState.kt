/*
 * Wraps a navigation tab as a tab state value.
 */
package app.session2

data class Tab(val tab: navigation.Tab)
