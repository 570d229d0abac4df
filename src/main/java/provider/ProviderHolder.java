/*
 * Holds one shared ProviderHolder instance and one ProviderConfig, both created at class
 * initialization.
 */
package provider;

public final class ProviderHolder implements LayoutOwner {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public static final ProviderConfig CONFIG = new ProviderConfig();
}
