/* Stand-in for the page framework's composing-thread marker (the framework is not served by any registry). */
package N8

class ThreadIdHolder {
    var threadId: Long? = null
}
