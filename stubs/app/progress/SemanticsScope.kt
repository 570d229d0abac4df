// Stand-in: the shrinker's name for Compose's SemanticsPropertyReceiver, the receiver of a semantics block.
package app.progress

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver
