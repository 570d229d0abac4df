/* Stand-in for the page framework's snapshot observer of a scene (the framework is not served by any registry). */
package P3

class SnapshotObserver
