/*
 * One shared static kotlin Lazy wrapping a new AddressFormatData(15), read directly or via
 * getValue.
 */
package app.address.data;

import com.bumptech.glide.c_2;
import kotlin.Lazy;

public abstract class AddressFormatDataHolder15 {
    public static final Lazy value = c_2.E(new AddressFormatData(15));

    public static final Lazy getValue() {
        return value;
    }
}
