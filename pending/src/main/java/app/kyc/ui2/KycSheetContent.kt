/*
 * Runs the KYC sheet body, KycSheetContent2 with the stored actions, config, content callback and
 * dismiss handler, inside ProvideSheetSettings so that body reads sheetSettings.
 */
package app.kyc.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.text.Actions

internal class KycSheetContent(
    private val sheetSettings: SheetSettings,
    private val actions: Actions,
    private val config: Config,
    private val content: (Any?, Any?) -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        ProvideSheetSettings(sheetSettings) {
            KycSheetContent2(actions, config, content, onDismiss)
        }
    }
}
