package app.cardapply.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.session2.UserStatePresenter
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

    /**
     * Sets [state]'s identity-review flags from the session's [poiStatus] (approved; submitted or in
     * review) and works the account's status out again.
     */
    @JvmStatic
    fun updateApplyStatus(state: UserStatePresenter, poiStatus: String?) {
        state.verified = poiStatus == "APPROVED"
        state.kycPending = poiStatus == "SUBMITTED" || poiStatus == "REVIEWING"
        state.refreshState()
    }
}
