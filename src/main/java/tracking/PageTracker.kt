package tracking

import kotlinx.coroutines.flow.MutableStateFlow

/** The name of the page the user sees, updated as pages resume. */
object PageTracker {
    val currentPage = MutableStateFlow<String?>(null)
}
