/*
 * Packs four float components into one long color through ColorUtils.packColor, using the target
 * inherited from ColorConnector, which gets the source, destination and mode.
 */
package app.color;

import app.graphics.ColorUtils;

public final class PackedColorConverter extends ColorConnector {

    public PackedColorConverter(LayoutOwner source, LayoutOwner destination, int mode) {
        super(source, destination, mode);
    }

    @Override
    public final long convert(float first, float second, float third, float fourth) {
        return ColorUtils.packColor(first, second, third, fourth, this.target);
    }
}
