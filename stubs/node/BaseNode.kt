/*
 * Stand-in for the page framework's base of its declarative objects (the framework is not served by
 * any registry): its subclasses pass the kind of object they are.
 */
package node

abstract class BaseNode(val kind: Int)
