package app.session

/**
 * The challenge store's current lease: [id] rises with every verification started and every
 * clear, [owner] is the key whose challenge was kept under it, and [active] is false once it was
 * cleared or released.
 */
data class LeaseValue(val id: Long, val owner: String?, val active: Boolean)
