/*
 * Exception with only a message, thrown when parsed text yields no array.
 */
package json

class JSONException2 : Exception {
    constructor(s: String) : super(s)
}
