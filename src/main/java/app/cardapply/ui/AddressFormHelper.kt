package app.cardapply.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bribenex.hk.JalderelRenderActivity
import org.json.JSONObject

// Composable address-form sections and small text rows of the card apply screen.
object AddressFormHelper {

    /** Opens [pageName] with [pageData] as its parameters in a new render activity. */
    @JvmStatic
    fun openJalderelPage(context: Context, pageName: String, pageData: JSONObject) {
        val intent = Intent(context, JalderelRenderActivity::class.java)
            .putExtra("pageName", pageName)
            .putExtra("pageData", pageData.toString())
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
