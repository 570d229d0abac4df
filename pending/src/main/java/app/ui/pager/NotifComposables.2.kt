/*
 * Two helpers: wrapHandlers passes block to a9.t_2 and pairs the result with transform in an
 * l9.q_2, while transferState copies d, e and the f state from one z3.m_2 to another when their c
 * values match.
 */
package app.ui.pager

fun wrapHandlers(
    block: (Any?, Any?) -> Any?,
    transform: (Any?) -> Any?,
): l9.q_2 {
    val adapter = a9.t_2(3, block)
    return l9.q_2(adapter, transform)
}

// ========== 状态迁移 ==========

/** 两者 key 相同且状态不同时，把 source 的状态复制到 target */
fun transferState(target: c2.b_2?, source: c2.b_2?) {
    // Both arguments must be z3.m_2 instances; a null or any other type returns without touching
    // the target.
    val targetPainter = target as? z3.m_2 ?: return
    val sourcePainter = source as? z3.m_2 ?: return
    val key = targetPainter.c
    if (sourcePainter.c != key) return
    val state = sourcePainter.f.value as X2.e
    if (state == targetPainter.f.value) return

    targetPainter.d.value = sourcePainter.d.value
    targetPainter.e = sourcePainter.e
    // The target gets a new state object of the source's subtype, not the source's own instance.
    when (state) {
        is X2.c_2 -> {
            transferState(null, null)
            targetPainter.W(X2.c_2())
        }
        is X2.d_2 -> {
            targetPainter.W(X2.d_2(targetPainter))
        }
        is X2.b_2 -> {
            key?.length
            transferState(null, state.a)
            targetPainter.W(X2.b_2(null))
        }
    }
}
