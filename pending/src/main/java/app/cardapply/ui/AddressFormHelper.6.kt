/*
 * Holds two static helpers that share no state. One attaches a handler to a pager state's frame
 * event, creating and registering that event on first use. The other walks a memory-mapped font's
 * table directory and metadata table, and returns a MetadataTable pointing at the little-endian
 * root table of the first matching data map, or throws IOException.
 */
package app.cardapply.ui

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import base.Contract
import buttons.ActionButtonContent
import callbacks.ControllerAction
import callbacks.FunctionRef
import callbacks.IndexedRestart
import callbacks.TextPairRestart
import cardapi.ApplicationStatus
import cardapply.CardApplyData
import cardapply.CardApplyState
import cardapply.CardStatus
import cardscreen.ScreenRestart
import cardscreen.StoreAction
import cardscreen.SummaryRestart
import com.bribenex.presentation.card.ApplyCardStore
import compose.ComposeHelpers
import composables.LambdaFactory
import controllers.CardController
import drawing.Backgrounds
import functions.Action
import functions.Action1
import graphics.Colors
import i18n.Strings
import images.AssetImages
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import app.layout.Arrangements
import layout.ColumnLayout
import layout.ColumnScopeModifiers
import layout.RowLayout
import layout.Sizing
import layout.Spacing
import loading.Loaded
import messages.ErrorMessages
import metadata.MetadataTable
import modifiers.ModifierMaterializer
import nodes.NodeSetters
import pager.FrameEvent
import pager.PagerEvent
import pager.PagerState
import review.ReviewState
import runtime.Markers
import runtime.UiComposer
import runtime.Updaters
import shapes.RoundedShapes
import text.Texts
import app.ui.text.AppColors
import theme.ThemeLocals
import time.Timestamp
import ui.Alignments
import ui.BaseModifier

abstract class AddressFormHelper : Contract {

    companion object {

        /**
         * An event already stored under "FrameEvent" is reused, so repeated calls only replace the
         * handler; pagerId and position are copied from the state only when the event is first
         * created.
         */
        @JvmStatic
        fun setFrameEventHandler(state: PagerState, handler: Action1) {
            var event = state.events()["FrameEvent"] as PagerEvent?
            if (event == null) {
                event = FrameEvent()
                val pagerId = state.pagerId
                val position = state.position
                event.pagerId = pagerId
                event.position = position
                state.events()["FrameEvent"] = event
            }
            (event as FrameEvent).handler = handler
        }

        /**
         * Scans the font's table directory for the 'meta' table and returns the root table
         * of its 'Emji'/'emji' data entry.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataTable {
            // The duplicate shares content but has its own position and byte order, so the
            // caller's buffer is not moved.
            val data = buffer.duplicate()
            // The font header is big-endian: a 4-byte version is skipped, then the unsigned 16-bit
            // table count is read, then 6 more header bytes are skipped.
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            val tableCount = data.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var entryIndex = 0
            var tableIndex = 0
            // Holds the matched table's offset, or -1 when no record matches.
            var metaOffset: Long
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                // Each 16-byte record is a tag, a skipped checksum, an unsigned 32-bit offset and
                // a skipped length.
                val tag = data.getInt()
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.getInt().toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metaOffset != -1L) {
                // This seeks to metaOffset, an absolute offset. For example, at position 60 with
                // offset 400, skip is 340.
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                // After 12 skipped bytes comes the unsigned count of data maps, each a tag, an
                // offset from the table start and an ignored length.
                val entryCount = data.getInt().toLong() and 0xffffffffL
                while (entryIndex < entryCount) {
                    val tag = data.getInt()
                    val dataOffset = data.getInt().toLong() and 0xffffffffL
                    data.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++
                        continue
                    }
                    (data as Buffer).position((dataOffset + metaOffset).toInt())
                    // The position now sits at the map's data, dataOffset bytes past metaOffset.
                    val table = MetadataTable()
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    // This absolute read leaves the position in place. For example, data at 500
                    // with root offset 12 puts the table at 512.
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    table.buffer = data
                    table.position = tablePosition
                    // The signed int at the table start is subtracted to find the vtable. For
                    // example, 512 minus 8 gives 504, whose first short is the vtable size.
                    val vtableStart = tablePosition - data.getInt(tablePosition)
                    table.vtableStart = vtableStart
                    table.vtableSize = (table.buffer as ByteBuffer).getShort(vtableStart).toInt()
                    return table
                }
            }
            // Reached when no record or no data map matches.
            throw IOException("Cannot read metadata.")
        }

    }
}
