/*
 * Returns a new session id string from the imported generateUuid on each invocation.
 */
package app.di

import webcontent.generateUuid as newSessionId

internal class SessionIdFunction: () -> String {
    override fun invoke(): String = newSessionId()
}
