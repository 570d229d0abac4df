package provider;

/** The configuration ProviderHolder builds once; its callers use no member of it. */
public final class ProviderConfig {}
