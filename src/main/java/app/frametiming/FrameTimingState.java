/*
 * Keeps lists of millisecond timestamps for frames and hitches, plus static helpers that prune or
 * search such lists by time range. removeBefore and containsInRange lock the list only when sync
 * is true, while lastInRange always locks it. isActive reports true only when both recording and
 * started are set.
 */
package app.frametiming;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.bridge.FrameListener;
import jalderel.render.TaskSampler;

public final class FrameTimingState implements TaskSampler, FrameListener {

    public boolean recording;
    public boolean started;
    /**
     * frameTimes, hitchStamps and driveHitchTimes are synchronized lists, whose iterators require
     * the caller to hold the list's lock; hitchTimes is a plain ArrayList.
     */
    public final List frameTimes = Collections.synchronizedList(new ArrayList());
    public final ArrayList hitchTimes = new ArrayList();
    public final List hitchStamps = Collections.synchronizedList(new ArrayList());
    public final List driveHitchTimes = Collections.synchronizedList(new ArrayList());
    public boolean enabled = true;

    /**
     * Scans the whole list instead of stopping early, so order does not matter: [5, 12, 8] with
     * cutoff 10 becomes [12].
     */
    public static final void removeBefore(List list, long cutoffMs, boolean sync) {
        if (sync) {
            synchronized (list) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    long value = ((Number) iterator.next()).longValue();

                    if (value < cutoffMs) {
                        iterator.remove();
                    }
                }

            }
        } else {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                long value = ((Number) iterator.next()).longValue();

                if (value < cutoffMs) {
                    iterator.remove();
                }
            }
        }

    }

    // Last value in [startMs, endMs), or -1 if there is none; stops at the first value past the range.
    public static final long lastInRange(List list, long startMs, long endMs) {
        // The early break assumes ascending order: for [1, 4, 6, 9] and range [3, 7) the result is
        // 6, and 9 ends the scan.
        synchronized (list) {
            long last = -1L;
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                long value = ((Number) iterator.next()).longValue();

                if (startMs <= value && value < endMs) {
                    last = value;
                } else if (value >= endMs) {
                    break;
                }
            }

            return last;
        }
    }

    /**
     * Returns at the first hit and never breaks early, so order is irrelevant. An empty list gives
     * false, and [10, 3] with range [2, 5) gives true.
     */
    public static final boolean containsInRange(List list, long startMs, long endMs, boolean sync) {
        if (sync) {
            synchronized (list) {
                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    long value = ((Number) iterator.next()).longValue();

                    if (startMs <= value && value < endMs) {
                        return true;
                    }
                }

            }
        } else {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                long value = ((Number) iterator.next()).longValue();

                if (startMs <= value && value < endMs) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * enabled is not consulted here.
     */
    public final boolean isActive() {
        return this.recording && this.started;
    }
}
