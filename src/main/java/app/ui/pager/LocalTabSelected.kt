package app.ui.pager

import androidx.compose.runtime.compositionLocalOf

/** Whether the main-screen tab around the caller is the one shown. */
val LocalTabSelected = compositionLocalOf { true }
