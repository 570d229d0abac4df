package referral

/** What the referral page's store is told. */
interface ReferralEvent

/** Load the referral data (the page opens, or the user retries after an error). */
data object ReferralLoad : ReferralEvent

data object ReferralRefresh : ReferralEvent

data object ReferralReset : ReferralEvent

data object ReferralDismiss : ReferralEvent

data object ReferralError : ReferralEvent

/** One-off effect: an error to show. */
class ReferralErrorEffect
