package app.task

import android.content.Intent

/** Hands an intent to the launch function it holds in [state]. */
class IntentLauncher(val state: (Intent) -> Unit)
