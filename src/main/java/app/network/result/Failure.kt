/*
 * Result case holding an ApiError and no value, hence its Nothing type parameter.
 */
package app.network.result

data class Failure(val error: ApiError) : Result<Nothing>
