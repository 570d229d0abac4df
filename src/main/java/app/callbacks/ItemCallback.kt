package app.callbacks

import androidx.compose.runtime.MutableState
import app.push.model.NotifItem

/** A notification row's swipe: an opened row's number becomes [openedNo], a closed one clears it. */
class ItemCallback(val item: NotifItem, val kind: Int, val openedNo: MutableState<String?>) : (Boolean) -> Unit {
    override fun invoke(opened: Boolean) {
        openedNo.value = if (opened) item.notificationNo else null
    }
}
