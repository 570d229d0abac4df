package app.ui.text;

import app.dispatch.SwitchedValueProvider;

import app.locale.Language;

import app.locale.LocaleManager2;

import runtime.Composer;

import runtime.ComposeHelper;

import runtime.ComposeMemory;

import runtime.DevToolsState;

import runtime.LastSentUpdated;

import runtime.NodeFilterTarget;

import runtime.RecomposeScope;

import theme.ThemeStore;

import composable.ComposableLambda;

import composable.ComposableLambdaFactory;

public abstract class AppTheme {
    /**
     * Argument order must match the AppColors constructor. The inline labels are only comments, so
     * the compiler does not check them.
     */
    public static final AppColors LightColors = new AppColors(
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

    public static final AppColors DarkColors = new AppColors(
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


    public static final DevToolsState colorsLocal = new DevToolsState(new SwitchedValueProvider(6));
    public static final LastSentUpdated themeLocal = new LastSentUpdated(new SwitchedValueProvider(7));


    /**
     * If isDark is null, the stored dark-mode setting decides the palette. Bit 0 of defaults means
     * isDark was omitted. Both the locale and the chosen palette are provided to content.
     */
    public static final void Theme(Boolean isDark, final ComposableLambda content, Composer composer, final int changed, final int defaults) {
        composer.startGroup(1369672667);
        final int useDefault = defaults & 0x1;
        int flags;
        if (useDefault != 0) {
            // With isDark defaulted, the composer is not asked whether it changed and bits 0x6 are
            // set directly. Otherwise bit 4 is set if it changed and bit 2 if it did not.
            flags = (changed | 0x6);
        }
        else {
            flags = (changed | (composer.changed(isDark) ? 4 : 2));
        }
        // Skips only when bit 0x10 and bit 0x2 are set, bit 0x1 is clear, and the composer allows
        // skipping. For example, 0x12 skips, but 0x14, where isDark changed, recomposes.
        if ((flags & 0x13) == 0x12 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            if (useDefault != 0) {
                // Applied only on the executing path, after the skip check. The restart block
                // below then captures null and keeps the defaults bit, so each re-run falls back
                // to the store again.
                isDark = null;
            }
            // Both flows are collected even when isDark is given, so the calls made here do not
            // depend on the argument.
            final ComposeMemory localeState = ComposeHelper.collectAsState(LocaleManager2.localeFlow, composer);
            final ComposeMemory darkState = ComposeHelper.collectAsState(ThemeStore.darkModeFlow, composer);
            // An explicit isDark takes precedence over the stored setting. A null value from the
            // store would throw during unboxing.
            final AppColors value = (isDark != null ? isDark.booleanValue() : ((Boolean) darkState.getValue()).booleanValue()) ? DarkColors : LightColors;
            final NodeFilterTarget colorsValue = colorsLocal.provides(value);
            final NodeFilterTarget themeValue = themeLocal.provides((Language) localeState.getValue());
            ComposeHelper.provide(new NodeFilterTarget[] { colorsValue, themeValue }, ComposableLambdaFactory.create(630186139, new ContentLambda(content, 2), composer), composer, 56);
        }
        final RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Re-runs Theme with the same content and defaults. The changed value passed here is
            // discarded by that constructor, which uses a fixed mask on restart.
            scope.block = new ThemedLambda(isDark, content, changed, defaults);
        }
    }
}
