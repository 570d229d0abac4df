/*
 * Stand-in for compose ui's modifier element that is composed where it is used (the library keeps
 * that class private): modifier chains holding none need no composing.
 */
package app.draw

import androidx.compose.ui.Modifier

abstract class IgnoredModifierElement : Modifier.Element
