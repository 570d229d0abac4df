/*
 * Draws one region of the KYC flow from the current state, and sends user actions back through
 * onAction instead of changing state itself. Index 0 lays out the title, the step indicator and
 * the form for step 1, 2 or 3. Index 1 shows that step's main button. Any other index shows an
 * action bar that flips the long-term ID flag. A step outside 1 to 3 still gets its title and
 * indicator, but no form and no button.
 */
package app.kyc.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.ActionButton
import app.kyc.IdLongTermChanged
import app.kyc.KycIntent as KycAction
import app.kyc.KycState
import app.kyc.SaveProfile
import app.kyc.Submit
import app.kyc.ToReviewStep
import app.locale.LocalizedStrings

// Renders one part of the KYC screen, chosen by caseIndex.
internal class KycStepLambda(
    private val state: KycState,
    private val onAction: (KycAction) -> Unit,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke() {
        // The index is fixed when the object is built, so each instance always draws the same
        // region.
        when (caseIndex) {
            0 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                ) {
                    Spacer(Modifier.height(16.dp))
                    ScopeSet.StepTitle(state.step)
                    Spacer(Modifier.height(16.dp))
                    ScopeSet.StepIndicator(state.step)
                    Spacer(Modifier.height(16.dp))
                    // Only steps 1, 2 and 3 have a form here, and any other step value leaves this
                    // space empty.
                    when (state.step) {
                        1 -> {
                            ScopeSet.Step1Form(state, onAction)
                        }

                        2 -> {
                            ScopeSet.Step2Form(state, onAction)
                        }

                        3 -> {
                            ScopeSet.Step3Form(state, onAction)
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                }
            }

            1 -> {
                // The button only sends an action; the caller's state must then change saving,
                // submitting or step for the button to update.
                when (state.step) {
                    1 -> {
                        val label = LocalizedStrings.format("kyc.action.saveNext")
                        // Keyed on onAction so the same click lambda is kept across recompositions
                        // until the callback itself changes.
                        val onClick = remember(onAction) { { onAction(SaveProfile) } }
                        ActionButton(
                            label,
                            onClick,
                            enabled = state.canSaveProfile(),
                            loading = state.savingProfile
                        )
                    }

                    2 -> {
                        val label: String = LocalizedStrings.format("kyc.action.next")
                        val onClick = remember(onAction) { { onAction(ToReviewStep) } }
                        ActionButton(
                            label,
                            onClick,
                            enabled = state.canReview()
                        )
                    }

                    // On the last step the button sends Submit. It is enabled while the state is
                    // editable and shows loading while submitting is true.
                    3 -> {
                        val label = LocalizedStrings.format("kyc.action.next")
                        val onClick = remember(onAction) { { onAction(Submit) } }
                        ActionButton(
                            label,
                            onClick,
                            enabled = state.isEditable(),
                            loading = state.submitting
                        )
                    }
                }
            }

            else -> {
                val enabled = state.idLongTerm
                // State is also a key because the lambda reads idLongTerm when clicked. Without
                // that key it would keep the old state: if idLongTerm was false when remembered,
                // every later click would still send IdLongTermChanged(true).
                val onClick = remember(onAction, state) { { onAction(IdLongTermChanged(!state.idLongTerm)) } }
                ScopeSet.ActionBar(enabled, onClick)
            }
        }
    }

}
