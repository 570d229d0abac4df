package store

/** What a store does after a consumer failed. */
enum class ConsumerResult { CONTINUE, CLOSE_STORE }
