package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.locale.Language
import app.locale.LocaleManager2
import app.payment.showPendingDialog
import app.theme.ThemeStore
import com.bribenex.ui.theme.ThemedComposeContainer
import locals.CompositionLocals

object AppTheme {
    /**
     * Argument order must match the AppColors constructor. The inline labels are only comments, so
     * the compiler does not check them.
     */
    @JvmField
    val LightColors = AppColors(
            /*      isDark      */        false,
            /*      bg          */        4294967295L,
            /*      surface     */        4294506744L,
            /*      danger      */        4293610326L,
            /*      success     */        4278493528L,
            /*      textPrimary */        4278782217L,
            /*      textSecondary */        4286216826L,
            /*      border      */        4293980400L,
            /*      bgSecondary */        4294506744L,
            /*      bgTertiary  */        4293980400L,
            /*      bgMask      */        2147483648L,
            /*      bgInverse   */        4278190080L,
            /*      bgTabs      */        4294967295L,
            /*      bgBlue      */        4292470015L,
            /*      bgRed       */        4294829286L,
            /*      bgGreen     */        4292671466L,
            /*      bgOrange    */        4294962646L,
            /*      bgGray      */        4293980400L,
            /*      bgBrand     */        4294770674L,
            /*      cardInverse */        4294967295L,
            /*      cardNested  */        4293980400L,
            /*      cardModal   */        4294506744L,
            /*      textTertiary */        4289309097L,
            /*      textDisabled */        4291282887L,
            /*      textInverse */        4294967295L,
            /*      textBrand   */        4289781042L,
            /*      textBrandStrong */        4285902592L,
            /*      dividerSubtle */        4293190884L,
            /*      dividerStrong */        4292598747L,
            /*      btnPrimary  */        4278190080L,
            /*      btnPrimaryPressed */        4280624421L,
            /*      btnSecondary */        4293980400L,
            /*      btnSecondaryPressed */        4293190884L,
            /*      btnDisabled */        4293980400L,
            /*      checkboxDisabled */        4293190884L,
            /*      funcInverse  */        4294967295L,
            /*      switchTrackOff */        4291282887L
    );

    @JvmField
    val DarkColors = AppColors(
            /*      isDark      */       true,
            /*      bg          */       4278782217L,
            /*      surface     */       4279505940L,
            /*      danger      */       4294077814L,
            /*      success     */       4279948926L,
            /*      textPrimary */       4294967295L,
            /*      textSecondary */       4289309097L,
            /*      border      */       4280624421L,
            /*       bgSecondary */       4279505940L,
            /*       bgTertiary */       4280624421L,
            /*       bgMask     */       2566914048L,
            /*       bgInverse  */       4294967295L,
            /*       bgTabs     */       4279505940L,
            /*       bgBlue     */       4278197335L,
            /*       bgRed      */       4283045658L,
            /*       bgGreen    */       4278266648L,
            /*       bgOrange   */       4284888832L,
            /*       bgGray     */       4280624421L,
            /*       bgBrand    */       4281362432L,
            /*       cardInverse */       4280624421L,
            /*       cardNested  */       4280624421L,
            /*       cardModal   */       4280624421L,
            /*       textTertiary */       4286216826L,
            /*       textDisabled */       4284111450L,
            /*       textInverse */       4278190080L,
            /*       textBrand   */       4291818574L,
            /*       textBrandStrong */       4291818574L,
            /*       dividerSubtle */       4282006074L,
            /*       dividerStrong */       4284111450L,
            /*       btnPrimary  */       4294967295L,
            /*       btnPrimaryPressed */       4293980400L,
            /*       btnSecondary */       4280624421L,
            /*       btnSecondaryPressed */       4282006074L,
            /*       btnDisabled */       4279505940L,
            /*       checkboxDisabled */       4282006074L,
            /*       funcInverse  */       4278190080L,
            /*       switchTrackOff */       4282006074L
    );


    @JvmField
    val colorsLocal = staticCompositionLocalOf { LightColors }
    @JvmField
    val themeLocal = compositionLocalOf { Language.ZH_CN }

    /** The palette of the theme around the caller. */
    val colors: AppColors
        @Composable get() = colorsLocal.current

    /**
     * If isDark is null, the stored dark-mode setting decides the palette. Both the locale and the
     * chosen palette are provided to content. The page's outermost theme then shows the 3-D Secure
     * overlay while its page is the one in front (ContentLambda kind 0).
     */
    @Composable
    @JvmStatic
    fun Theme(isDark: Boolean? = null, content: @Composable () -> Unit) {
        // Both flows are collected even when isDark is given.
        val localeState = LocaleManager2.localeFlow.collectAsState()
        val darkState = ThemeStore.darkModeFlow.collectAsState()
        // An explicit isDark takes precedence over the stored setting.
        val value = if (isDark ?: darkState.value) DarkColors else LightColors
        val container = CompositionLocals.localView.current as? ThemedComposeContainer
        CompositionLocalProvider(colorsLocal provides value, themeLocal provides localeState.value, CompositionLocals.localView provides null, content = content)
        // Compared by identity, so only the page that holds the owner token shows the overlay.
        val ownerMatch = container != null && container.viewModelHolder.value.activeOwner.collectAsState().value === container.ownerToken
        showPendingDialog(ownerMatch)
        gate.content(ownerMatch)
    }
}
