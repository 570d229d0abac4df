/*
 * Stand-in for the shrinker's merged holder ScopeSet of the KYC page: the members KycStepLambda
 * calls by that name hand on to the app's composables of components/KycComponents.kt.
 */
package app.kyc.ui2

import androidx.compose.runtime.Composable
import app.kyc.KycIntent
import app.kyc.KycState

object ScopeSet {
    @Composable
    fun StepTitle(step: Int) = components.StepTitle(step)

    @Composable
    fun StepIndicator(step: Int) = components.StepIndicator(step)

    @Composable
    fun Step1Form(state: KycState, onAction: (KycIntent) -> Unit) = components.Step1Form(state, onAction)

    @Composable
    fun Step2Form(state: KycState, onAction: (KycIntent) -> Unit) = components.Step2Form(state, onAction)

    @Composable
    fun Step3Form(state: KycState, onAction: (KycIntent) -> Unit) = components.Step3Form(state, onAction)

    @Composable
    fun ActionBar(enabled: Boolean, onClick: () -> Unit) = components.ActionBar(enabled, onClick)
}
