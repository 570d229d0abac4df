/*
 * Stand-in for the component runtime's thread factory settings (the Firebase component runtime can't
 * be had here): the priority and StrictMode policy its threads run their work with.
 */
package app.threads

import android.os.StrictMode

class ThreadConfig(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
