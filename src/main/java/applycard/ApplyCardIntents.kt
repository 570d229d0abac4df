package applycard

import com.bribenex.core.navigation.Route
import app.card2.ApplyCardData
import app.card2.ProfileEvent
import app.card2.UiEvent
import app.card3.AddressOption
import app.card3.ApplyV2Result
import app.network.result.Result

/** Loads the page's data. */
data object Init : ProfileEvent

data class DataLoaded(val result: Result<ApplyCardData>) : ProfileEvent

data class VerifyCodeChanged(val value: String) : ProfileEvent

data object SendCode : ProfileEvent

/** The send result for the number it was sent to, at [time]. */
data class CodeSent(val areaCode: String, val phone: String, val result: Result<Unit>, val time: Long) : ProfileEvent

data class CountdownTick(val now: Long) : ProfileEvent

/** Checks the SMS code and moves on to the supplement step. */
data object VerifyCode : ProfileEvent

data class CodeVerified(val areaCode: String, val phone: String, val result: Result<Unit>) : ProfileEvent

data object BackToMaterials : ProfileEvent

/** Goes back to the form from a rejected application. */
data object EditApplication : ProfileEvent

data class AgreementChecked(val checked: Boolean) : ProfileEvent

data object OpenAgreement : ProfileEvent

data object AgreementClosed : ProfileEvent

data object AddressSpecFailed : ProfileEvent

data object Submit : ProfileEvent

data class Submitted(val result: Result<ApplyV2Result>, val time: Long) : ProfileEvent

/** The server refused a new application. */
data object ApplyBlocked : UiEvent

/** Opens the card agreement's page. */
data class OpenAgreementPage(val route: Route) : UiEvent

/** The text an address option is submitted with: its English name. */
fun optionLabel(option: AddressOption): String = option.label
