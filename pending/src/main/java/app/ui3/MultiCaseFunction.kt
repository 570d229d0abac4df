/*
 * Implements a two-argument function whose kind picks the operation and whose receiver is cast to
 * the object it works on. The operations are: building a popup through P3.h from a PopupHost;
 * forwarding two strings to W.a_2.a; finding an item index for every lane from a lane table kept
 * relative to a moving anchor; recording a flag from a descriptor; and shifting a float and
 * clamping it to a limit.
 */
package app.ui3

import java.util.Arrays
import kotlin.jvm.internal.i_2
import n9.n_2
import o.O_2
import o.h0_2
import app.draw.r_2

class MultiCaseFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int,
) : i_2(arity, flags, owner, receiver, name, signature), C8.e {
        override fun g(p0: Any?, p1: Any?): Any? {
            when (kind) {
                0 -> {
    val onDismissRequest = p0 as C8.a_2
    val context = p1 as r8.h
    val host = this.receiver as PopupHost
    val rootKView = host.rootViewState.getValue() as S4.i_2
    val density = V3.c_2(host.densityHolder.density)
    val sizeHolder = host.sizeState
    // The packed size keeps the width in the high 32 bits and the height in the low 32 bits.
    val bounds = V3.g_2(
        0,
        0,
        (((sizeHolder.i as h0_2).getValue() as V3.h).a shr 32).toInt(),
        (((sizeHolder.i as h0_2).getValue() as V3.h).a and 0xffffffffL).toInt(),
    )
    val positionProvider = P3.b_2.b
    return P3.h(bounds, density, host.layoutDirection, context, positionProvider, onDismissRequest, rootKView)
}

1, 2, 3 -> {
    val first = p0 as String
    val second = p1 as String
    this.receiver as W.a_2
    return W.a_2.a(first, second)
}

4 -> {
    // Example with anchor 0 and four lanes: if item 5 is stored as 3, it sits in lane 2. Lanes 0
    // and 1 then get earlier items and lane 3 a later one.
    var itemIndex = (p0 as Number).toInt()
    val laneCount = (p1 as Number).toInt()
    val state = this.receiver as k3.d_2
    val indices = IntArray(laneCount)
    val layoutInfo = (state.c.getValue() as k3.a_2).b
    if (itemIndex >= 0) {
        val items = layoutInfo.i as E1.a_2
        if (itemIndex < items.b) {
            items.g(itemIndex).c
            throw ClassCastException()
        }
    }
    val end = itemIndex + laneCount
    val laneInfo = state.d
    val oldAnchor = laneInfo.b
    var growth = end - oldAnchor
    var lane = 0
    // A range ending under 131072 entries past the anchor keeps the anchor and only calls f. For
    // anchor 0, item 5 and four lanes, growth becomes 10, so f(10, 0) is called.
    if (growth >= 0 && growth < 131072) {
        growth++
        laneInfo.f(growth, 0)
    } else {
        // Move the window of stored lanes so that it covers the requested range.
        laneInfo.b = Math.max(end - (laneInfo.c as IntArray).size / 2, 0)
        // Slots vacated by the shift are zeroed, and a zero slot reads back as -1, an unknown
        // lane.
        val shift = laneInfo.b - oldAnchor
        if (shift >= 0) {
            val lanes = laneInfo.c as IntArray
            if (shift < lanes.size) {
                o8.k_2.k0(0, shift, lanes.size, lanes, lanes)
            }
            val cleared = laneInfo.c as IntArray
            Arrays.fill(cleared, Math.max(0, cleared.size - shift), (laneInfo.c as IntArray).size, 0)
        } else {
            val backShift = -shift
            val lanes = laneInfo.c as IntArray
            // Moving the anchor back grows the table with f while the size stays under 131072.
            // Past that, k0 moves the kept entries and the first backShift slots are zeroed.
            if (lanes.size + backShift < 131072) {
                laneInfo.f(lanes.size + backShift + 1, backShift)
            } else {
                if (backShift < lanes.size) {
                    o8.k_2.k0(backShift, 0, lanes.size - backShift, lanes, lanes)
                }
                val cleared = laneInfo.c as IntArray
                Arrays.fill(cleared, 0, Math.min(cleared.size, backShift), 0)
            }
        }
    }
    val spans = laneInfo.d as o8.j_2
    if (!spans.isEmpty()) {
        spans.first()
        throw ClassCastException()
    }
    if (!spans.isEmpty()) {
        spans.last()
        throw ClassCastException()
    }
    // Stored lanes are offset by one; -1 marks an item without a known lane.
    val anchor = laneInfo.b
    val startLane: Int
    if (itemIndex >= anchor) {
        val lanes = laneInfo.c as IntArray
        startLane = if (itemIndex < lanes.size + anchor) lanes[itemIndex - anchor] - 1 else -1
    } else {
        startLane = -1
    }
    // Both -1 and -2 mean no known lane and leave the start lane at 0; any other negative value
    // throws.
    if (startLane != -2 && startLane != -1) {
        if (startLane < 0) {
            val message = O_2.b("Expected positive lane number, got ", startLane, " instead.")
            throw IllegalArgumentException(message.toString())
        }
        lane = Math.min(startLane, laneCount)
    }
    // Search backwards for the nearest item in each earlier lane.
    var previous = itemIndex
    // Each walk continues from the index found for the lane above. It stops on an item in the
    // wanted lane or one with an unknown lane, so an unknown item can be chosen too.
    for (laneIndex in lane - 1 downTo 0) {
        previous--
        while (true) {
            if (-1 >= previous) {
                previous = -1
                break
            }
            val offset = laneInfo.b
            val found: Int
            if (previous >= offset) {
                val lanes = laneInfo.c as IntArray
                found = if (previous < lanes.size + offset) lanes[previous - offset] - 1 else -1
            } else {
                found = -1
            }
            if (found == laneIndex || found == -1 || found == -2) {
                break
            }
            previous--
        }
        indices[laneIndex] = previous
        // Once the walk passes index 0, the lane gets -1, t0 is applied to indices with -1, and no
        // earlier lanes are searched.
        if (previous == -1) {
            o8.k_2.t0(indices, -1, laneIndex, 2)
            break
        }
    }
    indices[lane] = itemIndex
    // Search forwards for the nearest item in each later lane.
    while (++lane < laneCount) {
        itemIndex++
        val limit = laneInfo.b + (laneInfo.c as IntArray).size
        while (true) {
            // An index at or past the window end, anchor plus table size, is taken as the lane's
            // item.
            if (itemIndex < limit) {
                val offset = laneInfo.b
                val found: Int
                if (itemIndex >= offset) {
                    val lanes = laneInfo.c as IntArray
                    found = if (itemIndex < lanes.size + offset) lanes[itemIndex - offset] - 1 else -1
                } else {
                    found = -1
                }
                if (found != lane && found != -1 && found != -2) {
                    itemIndex++
                    continue
                }
            } else {
                itemIndex = laneInfo.b + (laneInfo.c as IntArray).size
            }
            indices[lane] = itemIndex
            break
        }
    }
    return indices
}

5 -> {
    val descriptor = p0 as j9.g_2
    val index = (p1 as Number).toInt()
    val marker = this.receiver as n_2
    // The flag is true only when descriptor.j(index) is false and descriptor.i(index).g() is true.
    // It is also stored in marker.b.
    val optional = !descriptor.j(index) && descriptor.i(index).g()
    marker.b = optional
    return optional
}

6 -> {
    val value = (p0 as Number).toFloat()
    val limit = (p1 as Number).toFloat()
    this.receiver as r_2
    // For value 1.0 and limit 2.0, the sum 2.5707964 is capped to 2.0. With limit 3.0, the sum is
    // returned.
    return Math.min(value + 1.5707964f, limit)
}

else -> {
    val value = (p0 as Number).toFloat()
    val limit = (p1 as Number).toFloat()
    this.receiver as r_2
    // For value 1.0 and limit 0.0, this gives max(-0.5707964, 0.0) = 0.0.
    return Math.max(value - 1.5707964f, limit)
}

}
}
}
