package app.ui

import androidx.compose.runtime.Composable
import common.AppToast

/** A short message over the page; [onDismiss] runs when it goes away by itself. */
@Composable
fun Toast(message: String?, onDismiss: () -> Unit) = AppToast(message, onDismiss)
