/*
 * Produces time-ordered UUIDs from a millisecond clock and ten random bytes. The bytes, the last
 * timestamp and the shared SecureRandom are static state that the lock guards, so concurrent calls
 * never see a half-updated counter. readInt packs four of those bytes for generate.
 */
package app.identity;

import com.posthog.internal.PostHogDateProvider;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public abstract class UuidGenerator {
    /**
     * Starts at -1 so the first call takes the fresh-random branch; clock may be null, in which
     * case generate uses System.currentTimeMillis.
     */
    public static long lastTimestamp = -1;
    public static PostHogDateProvider clock;
    public static final byte[] randomBytes = new byte[10];
    public static final SecureRandom random = new SecureRandom();
    public static final ReentrantLock lock = new ReentrantLock();

    // Version 7 UUID: millisecond timestamp followed by random bits; within the same
    // millisecond the random bits are incremented instead of drawn again.
    public static UUID generate() {
        long timestamp = clock != null ? clock.currentTimeMillis() : System.currentTimeMillis();

        UUID uuid;
        lock.lock();
        try {
            if (timestamp == lastTimestamp) {
                boolean overflow = true;
                // Increments the ten bytes as one big-endian counter, so 0x12 0xFF in bytes 8 and
                // 9 becomes 0x13 0x00; the carry stops at the first byte that wasn't 0xFF.
                for (int i = 9; -1 < i; i--) {
                    if (overflow) {
                        byte b = randomBytes[i];
                        randomBytes[i] = (byte) (b + 1);
                        overflow = b == -1;
                    }
                }
                // overflow is still true only if all ten bytes were 0xFF.
                if (overflow) {
                    throw new IllegalStateException("overflow on same millisecond");
                }
            } else {
                lastTimestamp = timestamp;
                random.nextBytes(randomBytes);
            }

            // The low 48 bits of the timestamp go in the top bits, with bytes 0 and 1 below them;
            // for timestamp 1, 0xAB and 0xCD give 0x1ABCD.
            long firstLong = timestamp << 16 |
                    ((randomBytes[0] & 0xFFL) << 8) +
                    (randomBytes[1] & 0xFFL);

            // Bytes 2-9 form the 64 bits; shifting left by 2 and then right by 2 clears the top
            // two bits, so the OR below sets variant bits 10.
            long secondLong = ((readInt(randomBytes, 2) << 32) +
                    (readInt(randomBytes, 6) << 32 >>> 32)) << 2
                    >>> 2;

            // Replaces bits 12-15 with version 7, so 0x1ABCD becomes 0x17BCD.
            firstLong &= ~0xf000L;
            firstLong |= 0x7000L;

            secondLong |= 0x8000000000000000L;

            uuid = new UUID(firstLong, secondLong);
        } finally {
            lock.unlock();
        }
        return uuid;
    }

    /**
     * Reads four bytes as a big-endian int; the first byte isn't masked, so the sign may extend,
     * and generate discards that with its shifts.
     */
    public static long readInt(byte[] bytes, int offset) {
        return (bytes[offset] << 24)
                + ((bytes[offset+1] & 0xFFL) << 16)
                + ((bytes[offset+2] & 0xFFL) << 8)
                + (bytes[offset+3] & 0xFFL);
    }
}
