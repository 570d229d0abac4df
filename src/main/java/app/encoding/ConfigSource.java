/*
 * Contract for key-to-list configuration with lookup, write and key-set views.
 */
package app.encoding;

import java.util.List;
import java.util.Set;

public interface ConfigSource {

    Set entries();

    List get2(String key);

    void put(String key, List values);

    Set names();
}
