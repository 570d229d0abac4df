/* Stand-in for the page framework's error type (the framework is not served by any registry). */
package C1

class JalderelException(message: String) : RuntimeException(message)
