/*
 * Stand-in for the page framework's pager (the framework is not served by any registry): the app's
 * pages are its compose pages, so the pager is the compose page.
 */
package pager

typealias PagerImpl = ComposeContainer
