/*
 * Stand-in for a page-framework declarative type (the framework is not served by any registry; the
 * app's pages are compose pages): one of the app's empty view-building lambdas takes it.
 */
package app.ui.pager

class PagerAction
