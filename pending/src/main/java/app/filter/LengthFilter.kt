/*
 * Base input filter that keeps the measured length of the whole field within maxLength. Subclasses
 * supply measure, the length of a range under their counting rules, and truncate, the part of a
 * range that fits a given budget. filter measures the text before and after the replaced range,
 * works out how much may be inserted, and then accepts the source, refuses it, or trims it,
 * calling listener whenever it refuses or trims.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import app.dispatch.PropertySupplier
import bridge.AdapterRegistry
import jalderel.render.RenderContext

abstract class LengthFilter(
    private val maxLength: Int,
    renderView: RenderContext,
    reporter: Function0<*>,
    private val listener: PropertySupplier,
    private val processor: Function0<*>
) : InputFilter {
    abstract fun truncate(start: Int, end: Int, dstart: Int, dest: CharSequence): CharSequence
    abstract fun measure(dest: CharSequence, start: Int, dend: Int): Int

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {
        // An empty source range is a deletion and falls through to null, so deletions are never
        // blocked.
        if (start < end) {
            // For example, maxLength 20 with 8 counted before dstart and 5 after dend leaves 20 -
            // 8 - 5 = 7 for the insertion.
            val appendingLength = measure(dest, 0, dstart)    //替换位置之前的文本长度
            val backingLength = measure(dest, dend, dest.length)    //替换位置之后的文本长度

            //可追加的最大长度=最大长度-替换位置之前的文本长度-替换位置之后的文本长度
            val appendableLength = maxLength - appendingLength - backingLength
            //追加的部分 没有可追加的部分
            if (appendableLength <= 0) {
                //满了吧
                listener()
                // The empty string replaces the source, so nothing is inserted.
                return ""
            }

            //文本后处理
            val textPostProcessor = processor() as String
            val processed: CharSequence = source
            if (textPostProcessor.isNotEmpty()) {
                val adapter = AdapterRegistry.uncaughtExceptionHandlerAdapter
            }

            // ⚠️ 后处理改变了文本时 按处理后的整体内容截断
            if (processed != source) {
                if (appendableLength >= countAll(this, processed)) {
                    return processed
                }
                listener()
                return truncate(0, processed.length, appendableLength, processed)
            }

            // ⚠️ 若source中有超过应该截断的 返回替换内容
            if (appendableLength < measure(source, start, end)) {
                listener()
                // The third argument passes the budget, not an offset: with 7 left, truncate
                // returns the part of source[start, end) that measures at most 7.
                return truncate(start, end, appendableLength, source)
            }
        }
        // Null keeps the source unchanged.
        return null
    }


    companion object {
        /**
         * Measures all of source with the given filter's rules.
         */
        fun countAll(filter: LengthFilter, source: CharSequence): Int {
            return filter.measure(source, 0, source.length)
        }
    }
}
