package app.model

/** A transaction entry as ListRenderer keys it: its kind and its value. */
class TxnRecord(val kind: Enum<*>, val value: Any?)
