/*
 * Stand-in for an R8-merged static holder of the first commit: the shrinker gathered unrelated static
 * functions under this name. Each member here hands on to the function it stood for; the members are
 * only those that the code in the build calls.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import app.payment.ThreeDsOverlay;
import approval.PendingInfo;
import kotlin.jvm.functions.Function1;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public class AccountScreens {

    private AccountScreens() {
    }

    /** The shrinker merged kotlinx.serialization's SerialKind into this name: its kinds pass a value up. */
    protected AccountScreens(int value) {
    }

    /** org.koin.core.parameter.parametersOf(value). */
    public static ParametersHolder newVarargsHolder(Object value) {
        return ParametersHolderKt.parametersOf(value);
    }

    /** app.payment.showPendingDialog(active): the 3-D Secure overlay over the page the user sees. */
    public static void showPendingDialog(int changed, Composer composer, boolean active) {
        ThreeDsOverlay.showPendingDialog(active, composer, changed);
    }

    /** app.payment.showPendingContent: a 3-D Secure request's sheet. */
    public static void showPendingContent(PendingInfo info, long remainingSeconds, long totalSeconds, boolean enabled, boolean canRespond, Function1 onAction, Composer composer, int changed) {
        ThreeDsOverlay.showPendingContent(info, remainingSeconds, totalSeconds, enabled, canRespond, onAction, composer, changed);
    }

    /** app.payment.showPendingDetails: a 3-D Secure request's merchant, card and time. */
    public static void showPendingDetails(PendingInfo info, Composer composer, int changed) {
        ThreeDsOverlay.showPendingDetails(info, composer, changed);
    }

    /** app.payment.showThreeDsPending: a 3-D Secure request's amount. */
    public static void showThreeDsPending(PendingInfo info, Composer composer, int changed) {
        ThreeDsOverlay.showThreeDsPending(info, composer, changed);
    }

    /** app.payment.PendingCountdown: the time left to answer, in words. */
    public static void PendingCountdown(long remainingSeconds, Composer composer, int changed) {
        ThreeDsOverlay.PendingCountdown(remainingSeconds, composer, changed);
    }

    /** app.payment.showCountdown: the time left as a ring. */
    public static void showCountdown(long remainingSeconds, long totalSeconds, Composer composer, int changed) {
        ThreeDsOverlay.showCountdown(remainingSeconds, totalSeconds, composer, changed);
    }

    // The app's composables whose restart lambdas (ArrowLambda, CardHeaderAction) call them here.

    /** app.ui.pager.StyledLabel */
    public static void StyledLabel(String title, androidx.compose.ui.text.TextStyle style, app.ui.text.AppColors colors, Composer composer, int changed) {
        app.ui.pager.KitControlsKt.StyledLabel(title, style, colors, composer, changed);
    }

    /** components.ClickableLabel */
    public static void ClickableLabel(String text, boolean selected, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier,
                                      boolean small, Composer composer, int changed) {
        components.ClickableLabelKt.ClickableLabel(text, selected, onClick, modifier, small, composer, changed);
    }
}
