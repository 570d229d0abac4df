package app.kyc.ui

// Closes one of the owner's selectors once a value has been picked.
class ResetFlagAction(@JvmField val owner: ErrorWrapper, @JvmField val caseIndex: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // The picked value is ignored; 0 closes the first selector, any other index the second.
        when (caseIndex) {
            0 -> {
                owner.firstSelectorOpen.value = false
            }
            else -> {
                owner.secondSelectorOpen.value = false
            }
        }
    }
}
