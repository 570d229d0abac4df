package network

/** An HTTP response's status [code]. */
class HttpStatus(val code: Int)
