/*
 * Pairs a push id with an arrival phase, printed as Key(...).
 */
package app.session2

data class PushKey(
    val pushId: String,
    val phase: ArrivalTrigger,
) {
    override fun toString(): String = "Key(pushId=$pushId, phase=$phase)"
}
