package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The system clipboard, where the app puts text for the user to paste elsewhere. */
class AddressValidator(private val context: Context) {
    /** Puts [text] on the clipboard; false when there is no clipboard to use. */
    fun copy(text: String): Boolean {
        val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        return true
    }

    /** Copies the support team's e-mail address. */
    fun copySupportContact(): Boolean = copy(SUPPORT_EMAIL)

    companion object {
        const val SUPPORT_EMAIL = "support@mail.example"
    }
}
