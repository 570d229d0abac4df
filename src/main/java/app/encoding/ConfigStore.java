/*
 * Contract for name-to-string configuration with iteration, emptiness and case-sensitivity
 * queries.
 */
package app.encoding;

import java.util.Set;

public interface ConfigStore {

    Set entries();

    void forEach(kotlin.jvm.functions.Function2 action);

    boolean isCaseInsensitive();

    String get(String name);

    boolean isEmpty();
}
