/*
 * Exception for malformed input that carries a caller-supplied message.
 */
package app.error2

import java.nio.charset.MalformedInputException

class MessageException( override val message: String):MalformedInputException(0)
