/*
 * Renders KycGateScreen in an off-screen Compose scene and drives it only through the semantics
 * tree. Each query renders a fresh frame and flattens every semantics node, and taps or scrolls
 * work by invoking the nodes' semantic actions. The tests open the option sheet and filter it, and
 * scroll the date picker's month wheel to see where the chosen value lands. They also check
 * CalendarDate's day clamping directly.
 */
package app.kyc.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import app.ui.pager.CalendarDate
import app.ui.pager.DatePart
import app.ui.pager.plusDatePart
import kyc.KycGateScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentGalleryTest {

    /**
     * Density 1 makes the dp sizes used below equal the pixel bounds read from the semantics
     * nodes.
     */
    private val scene = ImageComposeScene(400, 3000, Density(1f)) { KycGateScreen(currentComposer, 0) }
    private var frame = 0L

    private fun nodes(): List<SemanticsNode> {
        // Each call moves the frame clock forward by 16 ms, given in nanoseconds, so recomposition
        // and animations advance between queries. The rendered image is closed at once because
        // only semantics are read.
        scene.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach { walk(it) }
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun texts() = nodes().filter { it.config.getOrNull(SemanticsProperties.Text) != null }

    private fun shown(text: String) = texts().any { it.config[SemanticsProperties.Text].joinToString() == text }

    private fun tap(text: String) {
        // The last node with this text is taken. The loop then climbs through parents until one
        // has a click action, because the label itself may not be clickable, and it fails on !! if
        // no ancestor has one.
        var node: SemanticsNode = texts().last { it.config[SemanticsProperties.Text].joinToString() == text }
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun anOverlayOpensFromItsTriggerAndAChoiceClosesIt() {
        assertFalse(shown("US Dollar"))
        tap("Option Sheet")
        assertTrue(shown("US Dollar"))

        // The search keeps the options whose label holds the text.
        val field = nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("dollar"))
        assertTrue(shown("US Dollar"))
        assertFalse(shown("Chinese Yuan"))

        tap("US Dollar")
        assertFalse(shown("US Dollar"))
    }

    @Test
    fun theLastMonthTurnsIntoTheDatePickersBand() {
        tap("Time Picker")
        // The wheels are the 220 dp lists: year, month, day.
        val month = nodes().filter { SemanticsActions.ScrollToIndex in it.config && it.boundsInRoot.height == 220f }.sortedBy { it.boundsInRoot.left }[1]
        month.config[SemanticsActions.ScrollToIndex].action!!.invoke(11)
        // A few extra frames let the scroll settle before the bounds are measured.
        repeat(5) { nodes() }
        val column = nodes().first { it.id == month.id }.boundsInRoot
        val december = texts().first { it.config[SemanticsProperties.Text].joinToString() == "12" && it.boundsInRoot.left >= column.left && it.boundsInRoot.right <= column.right }
        // The band is the middle of the five 44 dp rows.
        assertEquals(column.top + 110f, december.boundsInRoot.center.y, 1f)
    }

    @Test
    fun theDatePickerKeepsTheDayInsideTheMonthPicked() {
        // 31 January plus two months clamps to 28 February 2023, and 29 February 2024 with its
        // YEAR part given 2025 becomes the 28th, because 2025 has no 29 February.
        assertEquals(CalendarDate(2023, 2, 28), CalendarDate(2023, 1, 31).plusDatePart(DatePart.MONTH, 2))
        assertEquals(CalendarDate(2025, 2, 28), CalendarDate(2024, 2, 29).plusDatePart(DatePart.YEAR, 2025))
    }
}
