/*
 * Pairs a client hook with its callback, which may be null.
 */
package app.plugin

import io.ktor.client.plugins.api.ClientHook

class HookEntry(val hook: ClientHook<*>, val callback: Function<*>?)
