/*
 * Stand-in for the page framework's view event (the framework is not served by any registry; the
 * app's pages are compose pages): one of the app's empty event lambdas takes it.
 */
package app.event

class ViewEvent
