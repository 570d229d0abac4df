/*
 * Draws one notification row of a lazy list per invoke. It reads the item at index m, builds its
 * title and selection state, remembers read, delete and long-press callbacks, and passes them all
 * to ComposeUtil.SwipeToDeleteRow. The bit tests on b, with c.skipping, decide whether the row is
 * redrawn or skipped. Callbacks are rebuilt only when the item or store changes, so unchanged rows
 * keep the same instances across recompositions.
 */
package app.notification2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.callbacks.ItemCallback
import app.locale.LocalizedStrings
import app.push.model.NotifItem
import app.notification.NotifUiState
import app.presentation.sideeffects.composed
import app.ui.pager.ComposeUtil
import com.bribenex.presentation.notification.NotifListStore
import ui.layout.ComposableItemContent

/**
 * One instance serves every row: store, selectedNo and navCallback are shared, and only m picks
 * the notification.
 */
class NotificationItemsRenderer(
    val notifications: List<NotifItem>,
    val store: NotifListStore,
    val selectedNo: MutableState<String?>,
    val navCallback: NotifUiState,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        itemScope: LazyItemScope,
        m: Int,
        c: Composer,
        b: Int,
    ) {
        // When the bits under mask 6 are clear, bit 4 or bit 2 is added depending on
        // c.changed(itemScope).
        val changed = if ((b and 6) == 0) {
            b or if (c.changed(itemScope)) 4 else 2
        } else {
            b
        }
        // The row is skipped only when the masked flags equal 146 and c.skipping is true, and bit
        // 128 can come only from b. With b=128 and neither itemScope nor m changed, the flags go
        // 130, then 146, so the row is skipped; with b=0 they reach only 18, so the row is always
        // drawn.
        if (((if ((b and 0x30) == 0) {
                changed or if (c.changed(m)) 32 else 16
            } else {
                changed
            }) and 0x93) != 146 || !c.skipping
        ) {
            // m must be a valid index into notifications, or this throws.
            val item = notifications[m]
            c.startReplaceGroup(-154367548)
            val notifId = item.notificationNo
            val isSelected = selectedNo.value == item.notificationNo
            val deleteLabelStr = LocalizedStrings.format("notif.action.delete")
            val rawTitle = item.title
            val bold = item.read
            // Items with read false get the localized unread label and a space before their title;
            // read items show the raw title.
            val titleStr = if (!bold) {
                LocalizedStrings.format("notif.unread") + " " + rawTitle
            } else {
                rawTitle
            }
            // Padding comes before clip, so the 8 dp rounded clip applies inside the 16 by 4 dp
            // margin.
            val outerMod = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).clip(RoundedCornerShape(8.dp))

            // rememberedValue reads slots in order, so these three groups must keep their order,
            // or one callback would get another's remembered value.
            c.startReplaceGroup(-1633490746)
            val changed_ = c.changed(item)
            var rememberedRead = c.rememberedValue()
            // A new ItemCallback is built and remembered only when c.changed(item) is true or
            // c.rememberedValue() returned Composer.Empty; otherwise the remembered value is used.
            if (changed_ || rememberedRead === Composer.Empty) {
                rememberedRead = ItemCallback(item, 3, selectedNo)
                c.updateRememberedValue(rememberedRead)
            }
            val readAction = rememberedRead as Function1<Any?, Unit>
            c.endReplaceGroup()

            c.startReplaceGroup(-1633490746)
            // Because or does not short-circuit, both change checks always run.
            val changedStore = c.changedInstance(store) or c.changed(item)
            var rememberedDelete = c.rememberedValue()
            // Delete and long-press actions differ only in the last argument, 0 or 1, and are also
            // rebuilt when c.changedInstance(store) is true.
            if (changedStore || rememberedDelete === Composer.Empty) {
                rememberedDelete = NotificationItemAction(store, item, 0)
                c.updateRememberedValue(rememberedDelete)
            }
            val deleteAction = rememberedDelete as Function0<Unit>
            c.endReplaceGroup()

            c.startReplaceGroup(-1633490746)
            val changedStore2 = c.changedInstance(store) or c.changed(item)
            var rememberedLongPress = c.rememberedValue()
            if (changedStore2 || rememberedLongPress === Composer.Empty) {
                rememberedLongPress = NotificationItemAction(store, item, 1)
                c.updateRememberedValue(rememberedLongPress)
            }
            val longPressAction = rememberedLongPress as Function0<Unit>
            c.endReplaceGroup()

            composed(c) {
                ComposeUtil.SwipeToDeleteRow(
                    notifId,
                    isSelected,
                    readAction,
                    deleteLabelStr,
                    deleteAction,
                    longPressAction,
                    outerMod,
                    titleStr,
                    { rememberComposableLambda(522723366, true, ComposableItemContent(item, 11, navCallback))(currentComposer, 0) },
                )
            }
            c.endReplaceGroup()
        } else {
            // Skipping keeps the row's previous output and its remembered callbacks.
            c.skipToGroupEnd()
        }
    }
}
