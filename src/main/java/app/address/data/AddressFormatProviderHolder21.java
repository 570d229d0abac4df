/*
 * One shared static final kotlin Lazy wrapping a new AddressFormatProvider(21).
 */
package app.address.data;

import com.bumptech.glide.c_2;
import kotlin.Lazy;

public abstract class AddressFormatProviderHolder21 {
    public static final Lazy value = c_2.E(new AddressFormatProvider(21));
}
