/*
 * Builds a Magnifier for a view and a 100 ms linear animator that moves it from (startX, startY)
 * to (endX, endY); the fields must be set before starting it.
 */
package app.dispatch

import android.animation.ValueAnimator
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Magnifier

/**
 * 放大镜及其位置动画
 */
class MagnifierAnimator(
    view: View
) {
    // 放大镜实例
    @JvmField
    val magnifier: Magnifier = if (Build.VERSION.SDK_INT >= 29) {
        // API 29 and above use the Builder; older releases use the constructor.
        Magnifier.Builder(view).build()
    } else {
        Magnifier(view)
    }

    @JvmField
    var visible: Boolean = false

    @JvmField
    var centerX: Float = 0f

    @JvmField
    var centerY: Float = 0f

    // 动画起始和结束值
    @JvmField
    var startY: Float = 0f

    @JvmField
    var startX: Float = 0f

    @JvmField
    var endX: Float = 0f

    @JvmField
    var endY: Float = 0f

    @JvmField
    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 100
        interpolator = LinearInterpolator()
        addUpdateListener { animator ->
            // 计算插值的 x, y 坐标
            val animatedValue = animator.animatedValue as Float
            // Linear interpolation, for example startX 10, endX 30 and fraction 0.5 give posX 20.
            val posX = startX + ((endX - startX) * animatedValue)
            val posY = startY + ((endY - startY) * animatedValue)
            // 更新放大镜位置
            magnifier.show(posX, posY)
        }
    }
}
