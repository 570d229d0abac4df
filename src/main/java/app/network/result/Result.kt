package app.network.result

/**
 * Outcome of a server call: [Success] with the decoded data or [Failure] with the error.
 */
sealed interface Result<out T> {
    typealias Success<T> = app.network.result.Success<T>
    typealias Failure = app.network.result.Failure
}

data class Success<out T>(val value: T) : Result<T>
