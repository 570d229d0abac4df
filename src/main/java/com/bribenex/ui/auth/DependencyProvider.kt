package com.bribenex.ui.auth

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** The Koin container a page resolves its stores from (started by the application). */
object DependencyProvider {
    fun setupKoin(page: Any): Koin = GlobalContext.get()
}
