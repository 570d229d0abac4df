package app.auth8

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics

/** Exposes [value] under [name] in the node's semantics, where debugging and tests can read it. */
fun Modifier.debugProp(name: String, value: Any?): Modifier =
    semantics { set(SemanticsPropertyKey<Any?>(name), value) }
