package app.di

/** The deep-link handler SessionPair holds; its callers use no member of it. */
class DeepLinkHandler
