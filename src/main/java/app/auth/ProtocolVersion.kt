package app.auth

import app.config3.AppConfig

/**
 * The version of the user agreement and privacy terms a registration accepts; the tree's config
 * names no other, so the first.
 */
val AppConfig.protocolVersion: String get() = "1"
