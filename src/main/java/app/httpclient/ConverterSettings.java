/*
 * Holds registered types and converters in insertion-ordered collections, both empty at start,
 * with UTF-8 as the charset.
 */
package app.httpclient;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ConverterSettings {

    public final LinkedHashSet registeredTypes = new LinkedHashSet();
    public final LinkedHashMap registeredConverters = new LinkedHashMap();
    public final Charset charset = kotlin.text.Charsets.UTF_8;
}
