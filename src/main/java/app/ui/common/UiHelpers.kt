package app.ui.common

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The app's started Koin container, for code that has no scope of its own. */
object UiHelpers {
    fun getKoinApplication(): Koin = GlobalContext.get()
}
