/*
 * Supplies a lazy layout with item keys, content types and per-item composition from an interval
 * scope. Keys come from itemsList first and fall back to the scope. Content types are resolved by
 * finding the interval that holds a global index and converting that index to a local one. Item
 * composes each entry inside a restart group, so the group can be rerun with the same arguments.
 */
package app.notification

import intervals.IntervalMap

import lambdas.TrackedLambdas

import lazylayout.ItemProvider

import restart.RestartLambda

import runtime.GroupComposer

class IntervalItemProvider(
    val state: ListState,
    val scope: IntervalListScope,
    val content: LazyListIntervalScope,
    val itemsList: IntervalMap
) : ItemProvider {
    /**
     * This is the size of the scope's interval map, not of itemsList.
     */
    override fun getItemCount(): Int = scope.intervals.size

    override fun getKey(index: Int): Any {
        val key = itemsList.getKey(index)
        if (key == null) {
            // When itemsList has no key for this index, the scope supplies one instead.
            return scope.getKey(index)
        }
        return key
    }

    override fun getContentType(index: Int): Any? {
        val intervalContent = scope.intervals.get(index)
        // A global index is turned into an offset within its interval before the type function is
        // called. Example: an interval starting at 10 and index 13 gives local index 3.
        val localIntervalIndex = index - intervalContent.startIndex
        return intervalContent.value.type.invoke(localIntervalIndex)
    }

    override fun getIndex(key: Any): Int = itemsList.getIndex(key)

    override fun Item(index: Int, key: Any, composer: GroupComposer, changed: Int) {
        composer.startRestartGroup(-1892290256)
        // One change bit pair is ORed in per argument: index gives 4 or 2, key gives 32 or 16, and
        // this provider gives 256 or 128.
        val dirty = (if (composer.changed(index)) 4 else 2) or changed or
            (if (composer.changed(key)) 32 else 16) or
            (if (composer.changedInstance(this)) 256 else 128)
        // Skipping happens only when the 0x93-masked bits equal 146 and the composer is skipping.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            io.sentry.config.a_2.d(
                key,
                index,
                state.pinnedItems,
                TrackedLambdas.rememberLambda(2077158588, ItemContentLambda(this, index, 0), composer),
                composer,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70)
            )
        }
        // endRestartGroup must pair with the startRestartGroup above. The returned scope receives
        // a block that calls Item again with the same index, key and changed values.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.block = RestartLambda(this, index, key, changed, 3)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalItemProvider) return false
        // Equality and hashCode depend only on scope, so providers with different state or
        // itemsList still compare equal when their scopes match.
        return scope == other.scope
    }

    override fun hashCode(): Int = scope.hashCode()
}
