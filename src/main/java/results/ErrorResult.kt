package results

/** An integer result code handed on as an error (ResultCallback kind 1). */
class ErrorResult(val code: Int)
