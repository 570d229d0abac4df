/*
 * Describes a shadow-only graphics layer built from elevation, shape, clip and ambient and spot
 * shadow colors, with value equality and hashing over those fields. create and update both install
 * a kind-0 MultiCaseLambda capturing this element as the node's layer block, and that block copies
 * the fields into the layer scope.
 */
package app.canvas

import app.graphics.ColorFilterSpec
import app.graphics.LayerModifierNode
import app.graphics.LayerShape

import app.draw.ModifierBase

import app.encoding.HashUtils

import androidx.datastore.preferences.protobuf.n_2

import app.jalderel.bridge.EmptyValueHolder
import app.jalderel.bridge.NodeUtils

import app.units.DimensionUtils

class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: LayerShape,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long
): EmptyValueHolder() {
    /**
     * Folds the fields with multiplier 31 in the order elevation, shape, clip, ambient, spot,
     * covering the same fields that equals compares.
     */
    override fun hashCode(): Int {
        val _e2 = elevation.hashCode()
        val _31 = _e2 * 31 + shape.hashCode()
        val _hashPair = HashUtils.combine(_31*31 , 31 , clip)
        val _i2 = ColorFilterSpec.hashSeed
        val _scoped_extra4th = n_2.a(_hashPair, 31 ,ambientColor)
        val _j2 = spotColor.hashCode()
        return _scoped_extra4th + _j2
    }

    override fun toString(): String =
        "ShadowGraphicsLayerElement(elevation=" +
                DimensionUtils.format(elevation) +
                ", shape=" +
                shape +
                ", clip=" +
                clip +
                ", ambientColor=" +
                ColorFilterSpec.format(ambientColor) +
                ", spotColor=" +
                ColorFilterSpec.format(spotColor) +
                ')'


    /**
     * A new node gets a layer block bound to this element.
     */
    override fun create(): ModifierBase = LayerModifierNode().apply {
        layerBlock = MultiCaseLambda(0 , this@ShadowGraphicsLayerElement)
    }

    /**
     * Swaps in a block capturing the new element and passes it to the node's coordinator, when one
     * exists, so that the layer is re-applied.
     */
    override fun update(node: ModifierBase) {
        (node as LayerModifierNode).apply {
            layerBlock = MultiCaseLambda(0 , this@ShadowGraphicsLayerElement)
            NodeUtils.requireCoordinatorFor(this, 2).coordinator?.let { a ->
                a.updateLayerBlock(
                    layerBlock,
                    true )
            }
        }
    }

    /**
     * Elevation and colors are compared through their helper functions rather than ==.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (
                (other is ShadowGraphicsLayerElement) && DimensionUtils.equalValues(elevation, other.elevation) && shape == other.shape && clip == other.clip &&
                        ColorFilterSpec.equalColors(ambientColor , other.ambientColor) && ColorFilterSpec.equalColors(spotColor , other.spotColor))


}
