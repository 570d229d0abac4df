/*
 * Stand-in, under the name the shrinker merged them into, for page-framework helpers and one ktor charset helper (the framework
 * is not served by any registry). Each member hands on to the framework function it stands for; only
 * the members that the code in the build calls are here.
 */
package app.cardapply.ui

import jalderel.pager.PagerRegistry
import ui.flex.PagerScope

object ApiRequests {
    /** The framework's PagerScope.getPager(): the page with the scope's page id. */
    @JvmStatic
    fun pagerOf(scope: PagerScope): Any? = PagerRegistry.getPager(scope.getLabel())

    /** ktor's Charset.name extension (io.ktor.utils.io.charsets): the charset's canonical name. */
    @JvmStatic
    fun charsetName(charset: java.nio.charset.Charset): String = charset.name()
}
