/*
 * Stand-in for the shrinker's merged holder PayPasswordScreen: the members other files call by that
 * name hand on to the app's composables of PayPasswordScreen.kt.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.bribenex.presentation.security.PayPasswordStore

object PayPasswordScreen {
    /** SegmentedTabs: a row of pill tabs, [selectedIndex] selected; a tap hands its index to [onSelect]. */
    @JvmStatic
    @Composable
    fun showSelectableList(
        segments: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        modifier: Modifier = Modifier,
        variant: Int = 16,
    ) = SegmentedTabs(segments, selectedIndex, onSelect, modifier, variant)

    // The pay-password page's pieces under the names PayPasswordContent, SecurityPreviewContent and
    // TextActionLambda call.
    @JvmStatic
    @Composable
    fun showForgotPasswordAction(store: PayPasswordStore) = ForgotPasswordAction(store)

    @JvmStatic
    @Composable
    fun showChangeOldPasswordField(store: PayPasswordStore) = OldPasswordField(store)

    @JvmStatic
    @Composable
    fun showVerificationCodeInput(store: PayPasswordStore) = CodeField(store)

    @JvmStatic
    @Composable
    fun showPayPasswordForm(store: PayPasswordStore) = PayPasswordForm(store)

    @JvmStatic
    @Composable
    fun showLoadingPlaceholder() = PayPasswordSkeleton()

    @JvmStatic
    @Composable
    fun showSuccessMessage(message: String) = SuccessContent(message)

    @JvmStatic
    @JvmName("showPasswordField")
    @Composable
    fun showPasswordField(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        placeholder: String,
        errorKey: String?,
        imeAction: ImeAction,
    ) = PasswordField(value, onValueChange, label, placeholder, errorKey, imeAction)
}
