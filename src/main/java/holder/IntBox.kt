package holder

/** Holds one int, as IntHolder hands it on. */
open class IntBox(@JvmField val value: Int)
