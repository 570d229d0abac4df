/*
 * Compares version strings numerically and turns the installed version, measured against the
 * latest and minimum ones, into a CacheMode.
 */
package app.ui.pager

import app.cache.CacheMode

/** Compares dotted version strings part by part; missing or non-numeric parts count as 0. */
fun compareVersions(a: String, b: String): Int {
    val partsA = a.split(".")
    val partsB = b.split(".")
    for (i in 0 until maxOf(partsA.size, partsB.size)) {
        val x = partsA.getOrNull(i)?.toIntOrNull() ?: 0
        val y = partsB.getOrNull(i)?.toIntOrNull() ?: 0
        if (x != y) return x.compareTo(y)
    }
    return 0
}

/**
 * The minimum is checked first: 1.0 under minimum 1.2 gives FORCE; 1.3 under latest 1.4 gives
 * SOFT; anything else gives NONE.
 */
fun checkAppVersion(current: String, latest: String, minSupported: String): CacheMode =
    if (compareVersions(current, minSupported) < 0) CacheMode.FORCE
    else if (compareVersions(current, latest) < 0) CacheMode.SOFT
    else CacheMode.NONE
