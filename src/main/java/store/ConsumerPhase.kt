package store

/** The stage of a store consumer in which a failure happened. */
enum class ConsumerPhase
