/*
 * Holds a snapshot of a view's rotation, scale, translation, pivot and skew. The snapshot is read
 * from the view, reset to identity, or parsed from a tween string. PropertyEvaluator interpolates
 * between two such states into a third. apply writes the fields back onto the view, adding a
 * camera distance for 3D rotation and a skew matrix through the shadow helper.
 */
package app.animation

import android.content.res.Resources
import android.graphics.Matrix
import android.util.TypedValue
import android.view.View
import accessibility.OverScrollRegistry
import app.ui.pager.LayoutUtils
import jalderel.render.RenderFlags
import kotlin.math.sqrt
import kotlin.math.tan

class TransformState(val target: View, tween: String?) {
    var rotation = 0f
    var rotationX = 0f
    var rotationY = 0f
    var scaleX = 1f
    var scaleY = 1f
    var translationX = 0f
    var translationY = 0f
    var pivotX = 0f
    var pivotY = 0f
    var skewX = 0f
    var skewY = 0f

    init {
        // null copies the view's live values, leaving skew at 0. An empty string gives the
        // identity transform, and any other string is parsed.
        if (tween == null) {
            rotation = target.rotation
            rotationX = target.rotationX
            rotationY = target.rotationY
            scaleX = target.scaleX
            scaleY = target.scaleY
            translationX = target.translationX
            translationY = target.translationY
            pivotX = target.pivotX
            pivotY = target.pivotY
        } else if (tween == "") {
            rotation = 0f
            rotationX = 0f
            rotationY = 0f
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
            translationY = 0f
            pivotX = 0f
            pivotY = 0f
            resetSkew()
        } else {
            // The format is "rotation|sx sy|tx ty|px py" with an optional "|skewX skewY" and then
            // an optional "|rotX rotY"; translation and pivot are fractions of the layout size.
            // For "45|1 1|0.5 0|0.5 0.5" on a 200 by 100 layout, translationX is 100, translationY
            // is 0 and the pivot is (100, 50). Fewer than four segments, a segment with one
            // number, or a non-numeric token throws.
            val vals = tween.split("|")
            rotation = vals[0].toFloat()
            var temp = vals[1].split(" ")
            scaleX = temp[0].toFloat()
            scaleY = temp[1].toFloat()
            temp = vals[2].split(" ")
            translationX = temp[0].toFloat() * LayoutUtils.getLayoutWidth(target)
            translationY = temp[1].toFloat() * LayoutUtils.getLayoutHeight(target)
            temp = vals[3].split(" ")
            pivotX = temp[0].toFloat() * LayoutUtils.getLayoutWidth(target)
            pivotY = temp[1].toFloat() * LayoutUtils.getLayoutHeight(target)
            if (vals.size > 4) {
                temp = vals[4].split(" ")
                skewX = temp[0].toFloat()
                skewY = temp[1].toFloat()
            }
            if (vals.size > 5) {
                temp = vals[5].split(" ")
                rotationX = temp[0].toFloat()
                rotationY = temp[1].toFloat()
            }
        }
    }

    fun apply() {
        target.rotation = rotation
        target.rotationX = rotationX
        target.rotationY = rotationY
        target.scaleX = scaleX
        target.scaleY = scaleY
        target.translationX = translationX
        target.translationY = translationY
        target.pivotX = pivotX
        target.pivotY = pivotY
        // The camera distance is changed only when there is rotation around the X or Y axis.
        if (rotationX != 0f || rotationY != 0f) {
            val distance = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                Resources.getSystem().displayMetrics,
            )
            // distance is one dip in pixels, so at density 2 the camera distance is 4 × 1280 × √5,
            // about 11449.
            target.cameraDistance = distance * distance * 1280f * sqrt(5.0).toFloat()
        }
        if (skewX == 0f && skewY == 0f) {
            // An existing matrix is cleared only when a helper already exists; none is created.
            OverScrollRegistry.shadowHelper(target)?.setMatrix(null)
        } else {
            // Skew angles are in degrees. tan turns them into shear factors, so 45 gives 1.0, and
            // the shear is centered on the pivot.
            val x = Math.toRadians(skewX.toDouble())
            val y = Math.toRadians(skewY.toDouble())
            val helper = OverScrollRegistry.getOrCreateShadowHelper(target)
            val matrix = Matrix()
            matrix.setSkew(tan(x).toFloat(), tan(y).toFloat(), pivotX, pivotY)
            helper.setMatrix(matrix)
        }
        val flags = RenderFlags.current
    }

    fun resetSkew() {
        // The early return skips the helper lookup when there is no skew to clear.
        if (skewX == 0f && skewY == 0f) {
            return
        }
        skewX = 0f
        skewY = 0f
        OverScrollRegistry.shadowHelper(target)?.setMatrix(null)
    }
}
