/*
 * Login action carrying new email text; equality compares only v.
 */
package app.auth3

data class EmailChanged(
    val v: String,
) : LoginAction {
}
