/*
 * Runtime exception with several message and cause constructors.
 */
package app.parcel

import android.os.Parcel

/**
 * 自定义运行时异常(RuntimeException 子类),构造器携带消息/原因的多种组合。
 */
open class ParcelException : RuntimeException {

    constructor()
    constructor(reason: Int)
    constructor(msg: String) : super(msg)
    constructor(msg: String?, cause: Throwable?) : super(msg, cause)
    constructor(msg: String?, reason: Int) : super(msg)
    constructor(cause: Throwable?) : super(cause)
    /**
     * For example, a prefix "bad" at position 8 of 16 gives "bad Parcel: pos=8 size=16". A null
     * prefix prints as "null".
     */
    constructor(msg: String?, p: Parcel) : super(buildMessage(msg, p))

    companion object {
        private fun buildMessage(prefix: String?, p: Parcel): String =
            "$prefix Parcel: pos=" + p.dataPosition() + " size=" + p.dataSize()
    }
}
