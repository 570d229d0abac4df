/*
 * Contract for turning a color string into a boxed Integer color value.
 */
package bridge;

public interface ColorParser {

   Integer toColor(String colorString);

}
