package provider;

/** The interface ProviderHolder implements; its callers use no member of it. */
public interface LayoutOwner {}
