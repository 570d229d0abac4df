package app.transaction

/** 交易渠道；每个渠道有自己的详情接口，[UNKNOWN] 没有。 */
enum class Channel(val code: String) {
    FIREBLOCKS("fireblocks"),
    TEVAU("tevau"),
    INTERNAL_ADJUSTMENT("internal_adjustment"),
    UNKNOWN("unknown");

    companion object {
        fun all(): List<Channel> = entries
    }
}
