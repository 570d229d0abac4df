/*
 * Stand-in for the support library's fragment (an AAR this build does not use); nothing in the build
 * calls a member of it.
 */
package androidx.fragment.app

open class Fragment
