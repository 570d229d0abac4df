/*
 * Developer-console event carrying whether a clipboard copy succeeded.
 */
package app.devtools

data class CopiedResult(val ok: Boolean) : DevToolsEvent
