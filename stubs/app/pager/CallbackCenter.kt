/*
 * Stand-in for the page framework's callback table (the framework is not served by any registry):
 * the callbacks a pager waits for from its host, by pager id and name.
 */
package app.pager

object CallbackCenter {
    val callbackMap = HashMap<String, HashMap<String, (Any?) -> Any?>>()
}
