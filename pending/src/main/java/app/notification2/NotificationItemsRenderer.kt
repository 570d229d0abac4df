package app.notification2

import app.callbacks.ItemCallback
import app.locale.LocalizedStrings
import app.push.model.NotifItem
import app.state.NotifUiState
import app.ui.pager.ComposeUtil
import app.ui4.AccountScreens
import com.bribenex.presentation.notification.NotifListStore
import o.a0_2
import o.p_2
import ui.layout.ComposableItemContent

class NotificationItemsRenderer(
    val notifications: List<NotifItem>,
    val store: NotifListStore,
    val selectedNo: a0_2,
    val navCallback: NotifUiState,
) : Function4<h3.b_2, Int, p_2, Int, Unit> {

    override fun invoke(
        itemScope: h3.b_2,
        m: Int,
        c: p_2,
        b: Int,
    ) {
        // When the bits under mask 6 are clear, bit 4 or bit 2 is added depending on
        // c.f(itemScope).
        val changed = if ((b and 6) == 0) {
            b or if (c.f(itemScope)) 4 else 2
        } else {
            b
        }
        // Likewise for m, bit 32 or 16 is added under mask 0x30. Example: b = 0 with both checks
        // false gives 2 or 16 = 18, and 18 and 0x93 is 18, not 146, so the row is drawn.
        if (((if ((b and 0x30) == 0) {
                changed or if (c.d(m)) 32 else 16
            } else {
                changed
            }) and 0x93) != 146 || !c.B()
        ) {
            // m indexes notifications directly; an m out of range throws.
            val item = notifications[m]
            c.W(-154367548)
            val notifId = item.notificationNo
            val isSelected = (selectedNo.value as String?) == item.notificationNo
            val deleteLabelStr = LocalizedStrings.format("notif.action.delete")
            val rawTitle = item.title
            val bold = item.read
            // An unread item gets the "notif.unread" text and a space in front of its title.
            val titleStr = if (!bold) {
                LocalizedStrings.format("notif.unread") + " " + rawTitle
            } else {
                rawTitle
            }
            val outerMod = AccountScreens.clipWithShape(g3.j0_2.l(z3.t_2.a, 16, 4), m3.e.b(8))

            c.W(-1633490746)
            val changed_ = c.f(item)
            var rememberedRead = c.L()
            // A new ItemCallback is built and passed to c.f0 only when c.f(item) is true or c.L()
            // returned o.l_2.a; otherwise the value from c.L() is used.
            if (changed_ || rememberedRead === o.l_2.a) {
                rememberedRead = ItemCallback(item, 3, selectedNo)
                c.f0(rememberedRead)
            }
            val readAction = rememberedRead as Function1<Any?, Unit>
            c.p(false)

            c.W(-1633490746)
            val changedStore = c.h(store) or c.f(item)
            var rememberedDelete = c.L()
            // Delete and long-press actions differ only in the last argument, 0 or 1, and are also
            // rebuilt when c.h(store) is true.
            if (changedStore || rememberedDelete === o.l_2.a) {
                rememberedDelete = NotificationItemAction(store, item, 0)
                c.f0(rememberedDelete)
            }
            val deleteAction = rememberedDelete as Function0<Unit>
            c.p(false)

            c.W(-1633490746)
            val changedStore2 = c.h(store) or c.f(item)
            var rememberedLongPress = c.L()
            if (changedStore2 || rememberedLongPress === o.l_2.a) {
                rememberedLongPress = NotificationItemAction(store, item, 1)
                c.f0(rememberedLongPress)
            }
            val longPressAction = rememberedLongPress as Function0<Unit>
            c.p(false)

            ComposeUtil.SwipeToDeleteRow(
                id = notifId,
                selected = isSelected,
                onItemClick = readAction,
                backLabel = deleteLabelStr,
                onSwipeFailed = deleteAction,
                onLongPressDrag = longPressAction,
                modifier = outerMod,
                line1 = titleStr,
                line2 = w.i_2.b(522723366, ComposableItemContent(item, 11, navCallback), c),
                composer = c,
                mod = 100663296,
            )
            c.p(false)
        } else {
            c.Q()
        }
    }
}
